package app.math;

import org.apache.commons.math3.fraction.BigFraction;

import java.util.Locale;

/** An exact fraction (commons-math3 BigFraction) that prints as a fraction or as a decimal. */
public class Rational {
    private final BigFraction value;

    public Rational(BigFraction value) {
        this.value = value;
    }

    public BigFraction getValue() {
        return value;
    }

    /** "n/d" (or "n" when whole) with asFraction, else the value with dp decimal places. */
    public String format(boolean asFraction, int dp) {
        if (!asFraction) {
            return String.format(Locale.getDefault(), "%." + dp + "f", value.doubleValue());
        }
        if (value.getDenominator().equals(java.math.BigInteger.ONE)) {
            return value.getNumerator().toString();
        }
        return value.getNumerator() + "/" + value.getDenominator();
    }
}
