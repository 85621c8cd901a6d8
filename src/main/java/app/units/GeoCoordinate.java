/*
 * Holds a latitude and longitude in decimal degrees in public fields that other code reads and
 * writes directly. Each value is formatted to six decimals in the default locale, either signed or
 * as an absolute value with a hemisphere letter.
 */
package app.units;

import java.util.Locale;

public class GeoCoordinate {
    public double latitude = 40.7381928;
    public double longitude = -73.991231;

    public String formatLatitude() {
        return String.format(Locale.getDefault(), "%.6f", latitude);
    }

    /**
     * Zero counts as N; the default 40.7381928 gives 40.738193°N.
     */
    public String formatLatitudeWithHemisphere() {
        String text = String.format(Locale.getDefault(), "%.6f", Math.abs(latitude)) + "°";
        text += latitude >= 0 ? "N" : "S";
        return text;
    }

    public String formatLongitude() {
        return String.format(Locale.getDefault(), "%.6f", longitude);
    }

    /**
     * Zero counts as E; the default -73.991231 gives 73.991231°W.
     */
    public String formatLongitudeWithHemisphere() {
        String text = String.format(Locale.getDefault(), "%.6f", Math.abs(longitude)) + "°";
        text += longitude >= 0 ? "E" : "W";
        return text;
    }

    public void setCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
