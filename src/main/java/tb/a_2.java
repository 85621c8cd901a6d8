/*
 * Declares an abstract Collection base that also implements bc.a_2 and adds no members.
 */
package tb;

import java.util.Collection;

public abstract class a_2 implements Collection, bc.a_2 {}
