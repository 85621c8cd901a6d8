/*
 * Ties a decimal coordinate to two degree-minute-second forms of it. updateDms rebuilds the
 * latitude and longitude DMS objects from the decimal values, and updateCoordinate writes the DMS
 * values back into the decimal ones. Whichever side was edited must be pushed across before
 * buildMapUrl or buildDescription runs: the first reads the decimal side, and the description
 * reads both.
 */
package app.units;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.Logger;
import text.SpannedTextBuilder;

public class LocationInfo {
    public GeoCoordinate coordinate;
    public DmsCoordinate latitudeDms;
    public DmsCoordinate longitudeDms;

    public LocationInfo() {
        coordinate = new GeoCoordinate();
        latitudeDms = new DmsCoordinate();
        longitudeDms = new DmsCoordinate();
        updateDms();
    }

    /**
     * New objects replace the old ones, so a DmsCoordinate reference taken earlier keeps the
     * previous values; the default latitude 40.7381928 becomes 40°44'17.49"N.
     */
    public void updateDms() {
        latitudeDms = DmsCoordinate.fromDecimal(coordinate.latitude, true);
        longitudeDms = DmsCoordinate.fromDecimal(coordinate.longitude, false);
        Logger.log("EECAL", "Latitude (DMS): " + latitudeDms.formatDms());
        Logger.log("EECAL", "Longitude (DMS): " + longitudeDms.formatDms());
    }

    public void updateCoordinate() {
        coordinate.latitude = latitudeDms.toDecimal();
        coordinate.longitude = longitudeDms.toDecimal();
    }

    /**
     * Numbers use a point as decimal separator whatever the locale, since the comma parts the two
     * values.
     */
    public String buildMapUrl() {
        return String.format(Locale.US, "http://maps.google.com/maps?q=%.6f,%.6f", coordinate.latitude, coordinate.longitude);
    }

    /**
     * Each block is a bold label, then the decimal form with its hemisphere, then its DMS form; a
     * blank line separates latitude from longitude.
     */
    public SpannedTextBuilder buildDescription(Context context) {
        SpannedTextBuilder builder = new SpannedTextBuilder();
        builder.appendWithSpan(context.getString(R.string.latitude), new StyleSpan(Typeface.BOLD)).append("\n");
        builder.append(coordinate.formatLatitudeWithHemisphere());
        builder.append(" = ");
        builder.append(latitudeDms.formatDms() + "\n");
        builder.append("\n");
        builder.appendWithSpan(context.getString(R.string.longitude), new StyleSpan(Typeface.BOLD)).append("\n");
        builder.append(coordinate.formatLongitudeWithHemisphere());
        builder.append(" = ");
        builder.append(longitudeDms.formatDms() + "\n");
        return builder;
    }
}
