package group;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Watches the item groups for a screen and reports their state to its handler as a message with
 * arg2 == 1000.
 */
public class GroupController {
    public static final int MSG_STATE = 1000;
    private Activity activity;
    private ArrayList<ItemGroup> groups;
    private Handler handler;

    public GroupController(Activity activity, ArrayList<ItemGroup> groups, Handler handler) {
        this.activity = activity;
        this.groups = groups;
        this.handler = handler;
        Message msg = handler.obtainMessage();
        msg.arg2 = MSG_STATE;
        handler.sendMessage(msg);
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        groups = null;
        activity = null;
    }
}
