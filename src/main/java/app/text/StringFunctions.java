/*
 * Declares an empty abstract class that only inherits from CharsBase.
 */
package app.text;

public abstract class StringFunctions extends CharsBase {
}
