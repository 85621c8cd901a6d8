/*
 * Holds three fixed int constants in an abstract, static-only class.
 */
package app.ids;

public abstract class ViewIds {
    public static final int viewOne   = 2131361794;
    public static final int viewTwo   = 2131361831;
    public static final int viewThree = 2131361843;
}
