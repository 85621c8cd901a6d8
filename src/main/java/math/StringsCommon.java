package math;

import org.apache.commons.math3.fraction.BigFraction;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.math.Rational;

/** Turns the doubles of a matrix into exact fractions for math.Root. */
public abstract class StringsCommon {

    /**
     * Each value is taken as the decimal it prints as (0.1 gives 1/10), rounded to dp decimal
     * places when dp is above 0.
     */
    public static Rational[][] toRationalArray(double[][] data, int dp) {
        Rational[][] out = new Rational[data.length][];
        for (int i = 0; i < data.length; i++) {
            out[i] = new Rational[data[i].length];
            for (int j = 0; j < data[i].length; j++) {
                BigDecimal d = BigDecimal.valueOf(data[i][j]);
                if (dp > 0) d = d.setScale(dp, RoundingMode.HALF_UP);
                BigFraction f = d.scale() > 0
                        ? new BigFraction(d.unscaledValue(), BigDecimal.TEN.toBigInteger().pow(d.scale()))
                        : new BigFraction(d.toBigInteger());
                out[i][j] = new Rational(f);
            }
        }
        return out;
    }
}
