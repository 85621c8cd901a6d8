/*
 * Groups four consecutive fixed int constants in an abstract class used only for its static
 * fields.
 */
package app.ids;

public abstract class AttrIds {
    public static final int attrOne = 2130771998;
    public static final int attrTwo = 2130771999;
    public static final int attrThree = 2130772000;
    public static final int attrFour = 2130772001;
}
