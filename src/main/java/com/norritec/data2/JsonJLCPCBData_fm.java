package com.norritec.data2;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the sponsor banner data that callers hand to the file manager (the ad service is
 * not part of this build): no banner is enabled, and a banner tap opens nothing.
 */
public class JsonJLCPCBData_fm {
    public boolean adsEnabled;

    public static JsonJLCPCBData_fm fromBundle(Context context, Bundle extras) {
        return new JsonJLCPCBData_fm();
    }

    public void openUrl(Context context) {
    }
}
