/*
 * Runs a read-then-write counter update against ThingSpeak on a background thread. When the
 * network is up, readFeed fetches the latest channel entry, the shared ThingSpeakFeed parses it
 * and raises its slot counter, and writeFeed sends the new values as an update request. Nothing is
 * reported to the handler or the progress bar; onPostExecute only logs the time since
 * onPreExecute.
 */
package aldador.splash;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.CommonUtils;
import app.util.Logger;

public class ThingSpeakTask extends AsyncTask<String, Integer, Void> {
    Context context;
    Activity activity;
    Handler handler;
    long startTime;
    long elapsedMs;
    /**
     * Holds the field values between parseFeeds and updateUrl, so both calls must go through this
     * one instance.
     */
    ThingSpeakFeed feed;
    ProgressBar progressBar;
    final String apiKey = "YOUR_ANDROIDRANK_API_KEY";   //key for androidrank.org
    final String rankUrl = "https://www.androidrank.org/api/application/";
    String result;
    int progress = 0;
    int extraState = 0;
    int extraCount = 0;
    final int progressStep = 500;
    final int progressMax = 2000;
    int progressCount = 0;


    public ThingSpeakTask(Context context, Activity activity, Handler handler, ProgressBar progressBar)
    {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.progressBar = progressBar;
        feed = new ThingSpeakFeed();
    }

    /**
     * Sends the update as a GET, the HttpURLConnection default, and returns the reply with each
     * line ended by "\n", or null on any exception; doInBackground ignores the reply.
     */
    public String writeFeed()
    {
        try {
            String url = feed.updateUrl();
            URL urlObj = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();

            try {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
                in.close();
                return sb.toString();
            } finally {
                // Disconnects on both the return path and a read failure.
                conn.disconnect();

            }
        } catch (Exception e)
        {
            Logger.exception("ERROR", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns the body of the latest-entry request, or null when the URL, connection or read
     * fails; the exception is logged with its message.
     */
    public String readFeed()
    {

        try {
            String url = feed.feedUrl();
            URL urlObj = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();

            try {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
                in.close();
                return sb.toString();
            } finally {
                conn.disconnect();

            }
        } catch (Exception e)
        {
            Logger.exception("ERROR", e.getMessage(), e);
            return null;
        }
    }



    @Override
    protected Void doInBackground(String... params) {

        result = "";
        // Offline, the task sends nothing and result stays empty.
        if (CommonUtils.isNetworkConnected(context))
        {
            result = readFeed();
            // A failed read means nothing is parsed or written, and result stays empty.
            if (result == null) { result = ""; return null; }
            Logger.debug("EECAL","doInBackground: " + result);
            // Must precede writeFeed(), because it fills the values updateUrl() sends. A body that
            // fails to parse is not written back, so the stored counters are kept.
            if (!feed.parseFeeds(result)) return null;
            writeFeed();


        }

        return null;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
    }


    protected void onPreExecute() {

        progress = 0;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPostExecute(Void result) {
        elapsedMs = System.currentTimeMillis() - startTime;
        Logger.info("EECAL","Benchmark write = " + elapsedMs + " ms");

    }

}
