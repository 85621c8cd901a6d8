/*
 * Copies bundled report assets (stylesheets, scripts and an image) from the app's assets into a
 * share folder, and records in shared preferences which asset set was last copied. The copy is
 * skipped only when the folder exists and the stored number equals the version field. Otherwise
 * every listed name is copied and the number is stored afterwards, so a run that fails before
 * set_version copies again the next time.
 */
package app.expr;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

import app.util.FileShareUtils;
import app.util.FileUtils;
import app.util.Logger;

public class JqueryCopier implements Serializable {
    final String tag = "EECAL";

    final int version = 3; //version of the copied files
    final String prefKey = "PF_JQUERY_VER_FOR_COPY";


    public void copy_jquery_to_share_if_necessary(Context context, String share_folder) {
        String[] fname = new String[10];
        fname[0] = "formula.css";
        fname[1] = "formula_math.css";
        fname[2] = "";
        fname[3] = "";
        fname[4] = "";
        fname[5] = "jquery-3.4.1.min.js";
        fname[6] = "jscurry-0.3.0.js";
        fname[7] = "jscurry-0.3.0.min.js";
        fname[8] = "";
        fname[9] = "img_notebook_paper.png";

        //test if Share exist
        if (FileUtils.fileExists(share_folder + "") == false) {
            Logger.log(tag, "copy_jquery_to_share_if_necessary: pf_eg1=not exist");
        } else {
            if (get_version(context) == version) {
                Logger.log(tag, "copy_jquery_to_share_if_necessary: not copy");
                return;
            }
            Logger.log(tag, "copy_jquery_to_share_if_necessary:  copy");
        }

        for (int m = 0; m < 10; m++) {
            FileShareUtils.copyAsset(context, "html_report/" + fname[m], share_folder + "/" + fname[m]);

        }

        //store version number
        set_version(context, version);
    }

    public int get_version(Context context) {
        SharedPreferences pref;
        pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Reads 0 when nothing has been stored yet, which never equals version, so the first run
        // copies.
        int ver = pref.getInt(prefKey, 0);
        return ver;
    }

    public void set_version(Context context, int ver) {
        // Storing version number
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the stored number is in place when the copy method
        // returns.
        pref.edit().putInt(prefKey, ver).commit();
    }
}
