package app.units;

import java.util.Locale;

public class DmsCoordinate {
    int degrees = 0;
    int minutes = 0;
    double seconds = 0.0;
    boolean latitude = false;

    /**
     * The sign is kept only on degrees; minutes and seconds stay non-negative. For example,
     * -73.991231 gives -73°, 59' and about 28.43".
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
        return dms;
    }

    /**
     * The sign of degrees alone decides the sign of the whole sum.
     */
    public double toDecimal() {
        boolean negative = degrees < 0;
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
     * The direction letter comes from the sign of degrees, and degrees are printed unsigned. Zero
     * counts as N or E.
     */
    public String formatDms() {
        String direction;
        if (latitude) {
            direction = degrees >= 0 ? "N" : "S";
        } else {
            direction = degrees >= 0 ? "E" : "W";
        }
        return String.format(Locale.getDefault(), "%d°%d'%.2f\"%s", Math.abs(degrees), minutes, seconds, direction);
    }

    public void setComponents(int degrees, int minutes, double seconds, boolean latitude) {
        this.latitude = latitude;
        this.degrees = degrees;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
