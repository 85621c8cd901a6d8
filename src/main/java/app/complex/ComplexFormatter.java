package app.complex;

import java.text.NumberFormat;

/**
 * The number format that a screen picks for its complex values.
 */
public class ComplexFormatter {
    private final NumberFormat format;

    public ComplexFormatter(NumberFormat format) {
        this.format = format;
    }
}
