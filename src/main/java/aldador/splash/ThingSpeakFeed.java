/*
 * Builds request URLs for a fixed ThingSpeak channel: one reads its latest entry and one writes
 * four integer fields. parseFeeds reloads fieldValues from a JSON reply and then adds one to the
 * field at slot. Called in the order read, parse, update, they store the counters back with one
 * raised.
 */
package aldador.splash;

import java.util.Locale;

import app.util.CommonUtils;
import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThingSpeakFeed {
    public static String TAG = "EECAL";
    int channelId = 231137;
    int slot = 0;
    String writeKey = "YOUR_THINGSPEAK_WRITE_KEY";
    int [] fieldValues = new int[]{0 , 0 , 0 , 0};

    public String feedUrl()
    {   //return last reading
        // Locale.US keeps the number in ASCII digits whatever the device locale.
        return String.format(Locale.US,"https://api.thingspeak.com/channels/%d/feeds.json?results=1", channelId);
    }

    public String updateUrl()
    {
        Logger.debug(TAG,String.format("write [%d,%d,%d,%d]",fieldValues[0] , fieldValues[1],fieldValues[2],fieldValues[3]));
        return String.format(Locale.US,"https://api.thingspeak.com/update?api_key=%s&field1=%d&field2=%d&field3=%d&field4=%d",writeKey , fieldValues[0] , fieldValues[1],fieldValues[2],fieldValues[3]);
    }

    /** Returns false when the text holds no feed list. */
    public boolean parseFeeds(String s)
    {
        fieldValues = new int[]{0, 0, 0, 0};
        boolean parsed = false;
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray feeds_array = (JSONArray)jsonObject.get("feeds");
            parsed = true;
            String value_s = "";
            // With results=1 there is a single entry; if more arrive, the last entry's values win.
            for (int i = 0 ; i < feeds_array.length() ; i++)
            {
                JSONObject feed = (JSONObject) feeds_array.get(i);
                String key_list[] = {"field1","field2","field3","field4"};
                int value = 0;
                for(int index = 0 ; index < 4; index++) {
                    String key = key_list[index];
                    value_s = "";
                    // A missing key makes get throw JSONException, which ends parsing with the
                    // fields read so far kept. A JSON null or a non-string value leaves the text
                    // empty, which is converted with the default 0.
                    Object row_s = feed.get(key);
                    if (row_s != null) {
                        if (row_s instanceof String) {
                            value_s = (String) row_s;
                        }
                    }
                    value = CommonUtils.parseIntOr(value_s,0);
                    fieldValues[index] = value;
                }

            }
        } catch (JSONException e) {
            Logger.error(TAG,"Json parsing error: " + e.getMessage());
        }
        // Runs even after a parse failure: a reply without feeds leaves [1,0,0,0] when slot is 0,
        // while an entry with field1 "7" and the other fields "0" gives [8,0,0,0].
        fieldValues[slot] ++;
        return parsed;
    }
}
