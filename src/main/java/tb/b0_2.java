/*
 * Declares an abstract subclass of g0_2 that adds no members.
 */
package tb;

public abstract class b0_2 extends g0_2 {}
