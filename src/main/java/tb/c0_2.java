/*
 * Declares an empty, package-private abstract class that has no members.
 */
package tb;

abstract class c0_2 {}
