package text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** A SpannableStringBuilder that appends a text with one span over it. */
public class SpannedTextBuilder extends SpannableStringBuilder {
    public SpannedTextBuilder appendStyled(CharSequence text, Object span) {
        append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
