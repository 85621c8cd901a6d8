package app.units;

import java.util.Locale;

public class DmsCoordinate {
    int degrees = 0;
    int minutes = 0;
    double seconds = 0.0;
    boolean latitude = false;
    boolean negative = false;

    /**
     * The sign is kept on degrees, and also in a separate flag for values whose degrees are zero;
     * minutes and seconds stay non-negative. For example, -73.991231 gives -73°, 59' and about 28.43".
     */
    public static DmsCoordinate fromDecimal(double decimalValue, boolean latitude) {
        boolean negative = decimalValue < 0.0;
        double absoluteValue = Math.abs(decimalValue);
        int wholeDegrees = (int) absoluteValue;
        double fraction = absoluteValue - wholeDegrees;
        int wholeMinutes = (int) (fraction * 60.0);
        double remainderSeconds = (fraction - wholeMinutes / 60.0) * 3600.0;

        DmsCoordinate dms = new DmsCoordinate();
        dms.degrees = negative ? -wholeDegrees : wholeDegrees;
        dms.minutes = wholeMinutes;
        dms.seconds = remainderSeconds;
        dms.latitude = latitude;
        dms.negative = negative;
        return dms;
    }

    /**
     * The sign of degrees, or the sign flag when degrees are zero, decides the sign of the whole sum.
     */
    public double toDecimal() {
        boolean negative = isNegative();
        return (Math.abs(degrees) + (minutes / 60.0) + (seconds / 3600.0)) * (negative ? -1.0 : 1.0);
    }

    public String degreesText() {
        return "" + degrees;
    }

    public String minutesText() {
        return "" + minutes;
    }

    public String secondsText() {
        return String.format("%.2f", seconds);
    }

    /**
     * The direction letter comes from the sign of degrees, or the sign flag when degrees are zero,
     * and degrees are printed unsigned. Zero without the flag counts as N or E.
     */
    public String formatDms() {
        String direction;
        if (latitude) {
            direction = !isNegative() ? "N" : "S";
        } else {
            direction = !isNegative() ? "E" : "W";
        }
        return String.format(Locale.getDefault(), "%d°%d'%.2f\"%s", Math.abs(degrees), minutes, seconds, direction);
    }

    private boolean isNegative() {
        return degrees < 0 || (degrees == 0 && negative);
    }

    public void setComponents(int degrees, int minutes, double seconds, boolean latitude) {
        this.latitude = latitude;
        this.negative = degrees < 0;
        this.degrees = degrees;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
