/*
 * A complex-number value that offers arithmetic, magnitude, exact equality, text formatting and
 * Parcelable support. Every arithmetic method builds a new MyComplex and leaves both operands
 * unchanged. Parcelling writes real and then imag, and the Parcel constructor reads them back in
 * that order.
 */
package com.norritec.act_dft;

import android.os.Parcel;
import android.os.Parcelable;

public class MyComplex implements Parcelable {

    private double real;
    private double imag;

    public MyComplex(double real, double imag) {
        super();
        this.real = real;
        this.imag = imag;
    }

    public double magnitude()
    {
        // hypot avoids overflow or underflow when squaring; for example, (3, 4) gives 5.
        return Math.hypot(real, imag);
    }

    public double getImag() {
        return imag;
    }


    public MyComplex multiply(MyComplex other) {
        // For example, (1+2j)(3+4j) = (3 - 8) + (4 + 6)j = -5 + 10j.
        final double newRe = this.real * other.real - this.imag * other.imag;
        final double newIm = this.real * other.imag + this.imag * other.real;
        return new MyComplex(newRe, newIm);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        MyComplex other = (MyComplex) obj;
        if (real == other.real && imag == other.imag) return true;
        return false;
    }

    public MyComplex add(MyComplex other) {
        final double newRe = this.real + other.real;
        final double newIm = this.imag + other.imag;
        return new MyComplex(newRe, newIm);
    }

    public double getReal() {
        return real;
    }

    public MyComplex divide(MyComplex other) {
        // (a+bj)/(c+dj) = ((ac+bd) + (bc-ad)j) / (c^2+d^2)
        final double d = other.real * other.real + other.imag * other.imag;
        // For example, (1+2j)/(3+4j): d = 25, giving 11/25 + 2/25 j = 0.44 + 0.08j. A zero divisor
        // yields Infinity or NaN parts, not an exception.
        return new MyComplex((real * other.real + imag * other.imag) / d, (imag * other.real - real * other.imag) / d);
    }

    /**
     * As toString(), with the given number of decimals in the device's locale: (1, -2) with 2
     * gives "1.00 - 2.00j".
     */
    public String toString(int digits) {
        // For example, digits 3 gives "%.3f"; in the default locale the decimal mark may be a
        // comma.
        String f = "%." + digits + "f";
        String re = String.format(java.util.Locale.getDefault(), f, real);
        // The absolute value is used because the sign is written by the " - " or " + " separator.
        String im = String.format(java.util.Locale.getDefault(), f, Math.abs(imag));
        if (imag == 0) {
            return re;
        }
        if (real == 0) {
            // With no real part the sign stays in the number, so (0, -2) with 1 gives "-2.0j".
            return String.format(java.util.Locale.getDefault(), f, imag) + "j";
        }
        return re + (imag < 0 ? " - " : " + ") + im + "j";
    }

    @Override
    public String toString() {
        // Uses Double's default text, so (1.5, -2) gives "1.5 - 2.0j" and (0, 0) gives "0.0".
        if (imag==0) {
            return real+"";
        }
        if (real==0) {
            return imag + "j";
        }
        if (imag<0) {
            return real + " - " + (-imag) + "j";
        }
        return real + " + " + imag + "j";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them.
        dest.writeDouble(real);
        dest.writeDouble(imag);
    }

    public static final Parcelable.Creator<MyComplex> CREATOR
            = new Parcelable.Creator<MyComplex>()
    {
        @Override
        public MyComplex createFromParcel(Parcel d)
        {
            return new MyComplex(d);
        }

        @Override
        public MyComplex[] newArray(int size)
        {
            return new MyComplex[size];
        }
    };


    public MyComplex(Parcel d)
    {
        real = d.readDouble();
        imag = d.readDouble();
    }

}
