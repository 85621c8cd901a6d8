/*
 * Provides string helpers that check for null arguments and then delegate. regionMatches picks the
 * case-sensitive or case-insensitive String.regionMatches, and replace rebuilds a string with
 * every occurrence of a substring swapped, finding matches with StringSearch.indexOf.
 * replaceWithDefaults sets ignoreCase to false when the mask has the 4 bit set and then forwards
 * to replace.
 */
package app.text;

import app.jvm.Intrinsics;
import app.ranges.RangesKt;

abstract class StringsJVMKt extends StringsCommon {
    public static final boolean regionMatches(String str, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        return !ignoreCase ? str.regionMatches(thisOffset, other, otherOffset, length) : str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String replaceWithDefaults(String str, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return replace(str, oldValue, newValue, ignoreCase);
    }

    public static final String replace(String str, String oldValue, String newValue, boolean ignoreCase) {
        int i;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(oldValue, "oldValue");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        int occurrenceIndex = StringSearch.indexOf(str, oldValue, 0, ignoreCase);
        if (occurrenceIndex < 0) {
            return str;
        }
        int length = oldValue.length();
        // A step of at least 1 keeps the search moving for an empty oldValue; replacing "" with
        // "-" in "ab" inserts at 0, 1 and 2, giving "-a-b-".
        int searchStep = RangesKt.coerceAtLeast(length, 1);
        // Initial capacity allows for one replacement; a negative value means the int sum
        // overflowed, which is reported as OutOfMemoryError.
        int resultLength = str.length() - length + newValue.length();
        if (resultLength < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(resultLength);
        int lastEnd = 0;
        do {
            sb.append(str, lastEnd, occurrenceIndex).append(newValue);
            lastEnd = occurrenceIndex + length;
            // Only an empty oldValue can match at the end, and this check ends the loop after that
            // final insertion.
            if (occurrenceIndex >= str.length()) {
                break;
            }
            occurrenceIndex = StringSearch.indexOf(str, oldValue, occurrenceIndex + searchStep, ignoreCase);
            i = occurrenceIndex;
        } while (i > 0);
        sb.append(str, lastEnd, str.length());
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.append(this, i, length).toString()");
        return result;
    }
}
