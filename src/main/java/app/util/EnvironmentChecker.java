/*
 * Inspects the runtime environment and reports the first rule that matches, as a ValueHolder
 * carrying a label and a numeric code. runChecks is the only public entry point. It runs the
 * installer check (unless in debug mode), then the build-property check, then the file check, and
 * it returns as soon as one yields a nonzero code. All comparison strings are stored reversed and
 * restored with StringUtils.reverse when they are used.
 */
package app.util;

import android.content.Context;

import java.io.File;

public class EnvironmentChecker {
    /**
     * These static codes are shared by every instance. runChecks overwrites them with 19793 to
     * 19802 on each call, so any result it returns carries those values, not the initial ones.
     */
    public static int code_product = 60001;
    public static int code_fingerprint = 60002;
    public static int code_manufacturer = 60003;
    public static int code_model = 60004;
    public static int code_hw = 60005;
    public static int code_board = 60006;
    public static int code_brand = 60007;
    public static int code_device = 60008;
    public static int code_file = 60009;
    public static int code_installer = 60010;


    /**
     * Checks Build fields in a fixed order and returns at the first field that matches, so only
     * one label is ever reported. Null fields are skipped. Most tests are case-sensitive, but the
     * second MODEL test and the third HARDWARE test lowercase the field first.
     */
    private ValueHolder check_build_prop() {
        ValueHolder vh = new ValueHolder();

        String s = android.os.Build.PRODUCT;
        if (s != null) {
            if ((s.contains(StringUtils.reverse("xobv"))) ||
                (s.contains(StringUtils.reverse("kds"))) ||
                (s.contains(StringUtils.reverse("xon")))
                ) {
                vh.set("Build_product", code_product);
                return vh;
            }
        }
        s = android.os.Build.FINGERPRINT;
        if (s != null) {
            if ((s.endsWith(StringUtils.reverse("syek-tset"))) ||
                (s.endsWith(StringUtils.reverse("syek-ved"))) ||
                (s.contains(StringUtils.reverse("cireneg")))
            ) {
                vh.set("Build_fingerprint", code_fingerprint);
                return vh;
            }
        }
        s = android.os.Build.MANUFACTURER;
        if (s != null) {
            if (s.equals(StringUtils.reverse("noitomyneG"))) {
                vh.set("Build_mfg", code_manufacturer);
                return vh;
            }
        }
        s = android.os.Build.MODEL;
        if (s != null) {
            if ((s.contains(StringUtils.reverse("kds_elgoog"))) ||
                (s.toLowerCase().contains(StringUtils.reverse("x4diord"))) ||
                (s.contains(StringUtils.reverse("rotalumE"))) ||
                (s.contains(StringUtils.reverse("diordnA")))
            ) {
                vh.set("Build_model", code_model);
                return vh;
            }
        }
        s = android.os.Build.HARDWARE;
        if (s != null) {
            if ((s.contains(StringUtils.reverse("hsifdlog"))) ||
                (s.contains(StringUtils.reverse("68xobv"))) ||
                (s.toLowerCase().contains(StringUtils.reverse("xon")))
            ) {
                vh.set("Build_hw", code_hw);
                return vh;
            }
        }
        s = android.os.Build.BOARD;
        if (s != null) {
            if (s.contains(StringUtils.reverse("xon"))) {
                vh.set("Build_board", code_board);
                return vh;
            }
        }
        s = android.os.Build.BRAND;
        if (s != null) {
            if (s.contains(StringUtils.reverse("cireneg"))) {
                vh.set("Build_brand", code_brand);
                return vh;
            }
        }
        s = android.os.Build.DEVICE;
        if (s != null) {
            if (s.contains(StringUtils.reverse("cireneg"))) {
                // This last branch sets the result without returning early, and falls through to
                // the same return below.
                vh.set("Build_device", code_device);
            }
        }

        return vh;
    }

    /**
     * Tests whether each listed path exists. Every hit sets the same label and code, so the loop
     * does not need to stop early and the outcome is the same for one hit or many.
     */
    private ValueHolder check_files() {
        ValueHolder vh = new ValueHolder();
        String[] filename = {"dyneg/tekcos/ved/", "dyneg_dnabesab/tekcos/ved/", "dumeq/tekcos/ved/", "epip_umeq/ved/",
            "cr.68x_diordna.dtneveu", "porp.68x", "cr.68x_MVtt.dtneveu", "cr.68x_MVtt.tini", "68x_MVtt.batsf",
            "68xobv.batsf", "cr.68xobv.tini", "cr.68xobv.dtneveu", "ydna.batsf", "cr.ydna.dtneveu", "xon.batsf",
            "cr.xon.tini", "cr.xon.dtneveu"
        };

        for (int i = 0; i < filename.length; i++) {
            String s = StringUtils.reverse(filename[i]);
            File f = new File(s);
            if (f.exists()) {
                vh.set("Build_file", code_file);
            }

        }

        return vh;
    }

    /**
     * Any installer other than the single expected package, including none, is flagged. A missing
     * installer is mapped to "null", which never equals the expected name.
     */
    private ValueHolder check_installer(Context context) {
        ValueHolder vh = new ValueHolder();

        String interstallerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (interstallerPackageName == null) {
            interstallerPackageName = "null";
        }
        if (interstallerPackageName.compareTo(StringUtils.reverse("gnidnev.diordna.moc")) != 0) {
            vh.set("Build_installer", code_installer);
        }
        return vh;
    }

    public ValueHolder runChecks(Context context, boolean debug_mode) {

        // The codes are reassigned before any check runs, so the helpers read the new values.
        EnvironmentChecker.code_product = 19793;
        code_fingerprint = 19794;
        code_manufacturer = 19795;
        code_model = 19796;
        code_hw = 19797;
        code_board = 19798;
        code_brand = 19799;
        code_device = 19800;
        code_file = 19801;
        code_installer = 19802;
        ValueHolder vh = new ValueHolder();

        // debug mode skips the installer check
        if (debug_mode == false) {
            vh = check_installer(context);
            // Zero is treated as "no match", so a nonzero code stops the remaining checks.
            if (vh.getCode() != 0) return vh;
        }


        vh = check_build_prop();
        if (vh.getCode() != 0) return vh;


        vh = check_files();
        if (vh.getCode() != 0) return vh;

        // When nothing matched, this is the holder from the file check, with a code of 0.
        return vh;
    }


}
