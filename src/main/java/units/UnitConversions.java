package units;

/** Conversions between linear ratios and decibels, and between watts and dBm. */
public class UnitConversions {
    public static double dbToLinear(double db) {
        return Math.pow(10, db / 10);
    }

    public static double linearToDb(double ratio) {
        return 10 * Math.log10(ratio);
    }

    public static double wattsToDbm(double watts) {
        return 10 * Math.log10(watts * 1000);
    }

    public static double dbmToWatts(double dbm) {
        return Math.pow(10, dbm / 10) / 1000;
    }
}
