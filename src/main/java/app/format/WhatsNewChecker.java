/*
 * Decides whether to show a "what's new" list by comparing the level stored in preferences under
 * "WhatnewLevel" (0 if absent) with LATEST_VERSION. saved_level is read only in the constructor,
 * so after markSeen an existing instance still reports the old level; a new instance is needed.
 */
package app.format;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.util.PrefsStore;

public class WhatsNewChecker {
    int saved_level;

    /**
     * Raising this needs a matching block in getChangeLog.
     */
    static int LATEST_VERSION = 72;

    public WhatsNewChecker(Context ctx) {
        saved_level = PrefsStore.getIntPref(ctx, "WhatnewLevel", 0);
    }


    public boolean needs_update() {
        if (saved_level < LATEST_VERSION) {
            return true;
        } else {
            return false;
        }
    }

    public ArrayList getChangeLog(Context ctx) {
        ArrayList<Object> change_log = new ArrayList<>();

        // The blocks are cumulative: a saved level of 70 yields the entries for 71 and 72, and a
        // saved level of 0 yields all three.
        if (saved_level < LATEST_VERSION) {
            if (saved_level < 70) {
                change_log.add("\r\n");
                change_log.add("* " + ctx.getString(R.string.pd_power_decoy) + "\r\n");
                change_log.add("* " + "typst" + "\r\n");
            }
            if (saved_level < 71) {
                change_log.add("\r\n");
                change_log.add("* " + ctx.getString(R.string.whatsnew_search_resource) + "\r\n");
            }
            if (saved_level < 72) {
                change_log.add("\r\n");
                change_log.add("* " + ctx.getString(R.string.dxf_file) + "\r\n");
            }
        }
        return change_log;
    }

    public void markSeen(Context ctx) {
        PrefsStore.putIntPref(ctx, "WhatnewLevel", LATEST_VERSION);
    }
}
