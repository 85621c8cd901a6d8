package text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** A SpannableStringBuilder that also appends a piece of text under one style span. */
public class SpannedTextBuilder extends SpannableStringBuilder {
    public SpannedTextBuilder appendWithSpan(CharSequence text, Object span) {
        append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
