package app.util;

import android.content.Context;

import com.norritec.aldador.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public abstract class DateUtils {

    public static String formatTime(long if_time) {
        // The fixed-width 14-digit local time makes string order match time order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(if_time);
    }

    public static String currentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
    }

    /**
     * day difference from date1 and date2
     *
     * @param date1 date in long format
     * @param date2 date ing long format
     * @return day difference
     */
    public static int daysBetween(long date1, long date2) {
        int diff;

        // The divisor is 86,400,000 ms and the result truncates toward zero, so ±36 hours gives
        // ±1. Days with a DST change are not exactly 24 hours.
        diff = (int) ((date1 - date2) / (24 * 60 * 60 * 1000));
        return diff;
    }

    /**
     * convert a yyyyMMddHHmmss datetime string to time
     *
     * @param c datetime string
     * @return time in long (milliseconds), 0 if it cannot be parsed
     */
    public static long parseTime(String c) {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = df.parse(c);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (date == null) ? 0 : date.getTime();
    }

    public static long parseTimeQuiet(String c) {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date result = null;
        long std = 0;
        try {
            result = df.parse(c);
            if (result != null) {
                std = result.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return std;
    }

    public static long parseTimeOrZero(String c) {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        long std = 0;
        try {
            Date result = df.parse(c);
            std = result.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return std;
    }

    /**
     * Build the expiry info from the encoded library version and the check digit.
     */
    public static CodeGenerator buildDialogInfo(Context ctx, String xstr_libver, String checkdigit) {
        String expiry_str;
        final Random rand = new Random(System.currentTimeMillis());

        // CodeGenerator receives checkdigit reversed.
        checkdigit = StringUtils.reverseChars(checkdigit);
        CodeGenerator g = new CodeGenerator(checkdigit);
        expiry_str = currentTime();

        // The decoded value is compared as a yyyyMMddHHmmss string against now. Greater means
        // later, which selects the first resource string.
        if (CipherUtils.decodeText(xstr_libver, "271==BfgWIk").compareTo(expiry_str) > 0) {
            g.setup(ctx.getString(R.string.AXCD287), parseTimeQuiet(expiry_str), parseTimeQuiet(CipherUtils.decodeText(xstr_libver, "271==BfgWIk")));
        } else {
            g.setup(ctx.getString(R.string.tu757), parseTimeQuiet(expiry_str), parseTimeQuiet(CipherUtils.decodeText(xstr_libver, "271==BfgWIk")));
        }
        return g;
    }
}
