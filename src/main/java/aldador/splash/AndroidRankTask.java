/*
 * Downloads text from the URL given to the constructor on a background thread and hands it, or an
 * empty string, to the caller's Handler when done. onPreExecute sets the bar maximum and the start
 * time that both the read loop and animateProgress use to step the bar by 500 every half second.
 * With no network, no request is made and the bar is animated to full instead. After the first
 * line arrives, a throughput test can drop the download. onPostExecute fills the bar, dismisses
 * the dialog and sends a message whose arg1 is 1000 and whose obj is the text.
 */
package aldador.splash;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.CommonUtils;
import app.util.Logger;

public class AndroidRankTask extends AsyncTask<String, Integer, Void> {
    Context context;
    Activity activity;
    ProgressDialog progressDialog;
    Handler handler;
    String url;
    String result;
    final String apiKey = "YOUR_ANDROIDRANK_API_KEY";   //key for androidrank.org
    final String rankUrl = "https://www.androidrank.org/api/application/";
    long benchmarkMs;   //elapsed time, ms
    int state = 0;
    ProgressBar progressBar;
    long startTime ;
    int extraState = 0;
    int extraCount = 0;
    /**
     * Used both as the time threshold in milliseconds and as the amount added to progress, so four
     * steps reach progressMax.
     */
    final int progressStep = 500;
    final int progressMax = 2000;
    int progress = 0;

    public AndroidRankTask(Context context, Activity activity, ProgressDialog progressDialog, Handler handler, String url, ProgressBar progressBar)
    {
        this.context = context;
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.handler = handler;
        this.url = url;
        this.progressBar = progressBar;

    }


    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    public String fetchJson()
    {
        HttpURLConnection connection = null;
        BufferedReader reader = null;

        // This local start time feeds only the speed check; progress timing uses the field
        // this.startTime set in onPreExecute.
        long startTime = System.currentTimeMillis();
        try {
            URL url;
            url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            InputStream stream = connection.getInputStream();


            StringBuffer buffer = new StringBuffer();
            if (stream == null) {
                // Nothing to do.
                return null;

            }
            reader = new BufferedReader(new InputStreamReader(stream));

            String line;
            boolean speed_check_done = false;
            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");

                //speed check
                long now = System.currentTimeMillis();
                int num_byte = buffer.toString().length();
                double speed = num_byte * 1000.0 / (now - startTime);
                // The check runs once, on the first line: characters read times 1000 over elapsed
                // ms. 50 characters after 200 ms gives 250 per second and reading goes on. 1
                // character after 20000 ms gives 0.05, so the buffer is emptied and the method
                // returns null. If no time has elapsed, the division gives infinity, which passes.
                if (speed_check_done == false) {
                    if (speed < 0.1) {
                        Logger.debug("EECAL", "get_json: Byte=" + num_byte + ", speed (byte per sec)=" + speed);
                        buffer = new StringBuffer();    //too slow: discard what was read and stop reading
                        speed_check_done = true;
                        break;
                    } else {
                        speed_check_done = true;
                    }
                }

                //publish progress every 1/2 sec
                if (now - this.startTime > progressStep) {
                    // Each step moves the shared start time forward, so later steps and the
                    // benchmark in onPostExecute count from the last step.
                    publishProgress(0);
                    this.startTime = now;
                    progress += progressStep;
                }
            }

            // An empty body, or one dropped by the speed check, yields null just as an IO failure
            // does.
            if (buffer.length() == 0) {
                // Nothing to do.
                return null;
            }

            return buffer.toString();

        } catch (IOException e) {
            Logger.exception("EECAL", "IO Exception", e);
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Logger.exception("EECAL", "Error closing stream", e);
                }
            }
        }
    }


    @Override
    protected Void doInBackground(String... params) {

        result = "";
        if (CommonUtils.isNetworkConnected(context))
        {
            result = fetchJson();
            // Null from fetchJson becomes "", so the handler always receives a non-null string.
            if (result == null) result = "";

        } else
        {
            animateProgress();
        }

        return null;
    }

    public void animateProgress()
    {
        // Spins without sleeping until progress reaches 2000, that is four publishes, about two
        // seconds after onPreExecute, since progress starts at 0 on this path.
        do
        {
            long now = System.currentTimeMillis();
            //publish progress every 1/2 sec
            if (now - this.startTime > progressStep) {
                publishProgress(0);
                this.startTime = now;
                progress += progressStep;
            }

        } while (progress < progressMax);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The values passed to publishProgress are ignored; the bar shows the progress field,
        // which the background thread has already advanced.
        progressBar.setProgress(progress);
    }


    protected void onPreExecute() {

        state = 0;
        startTime = System.currentTimeMillis();
        progressBar.setMax(progressMax);
    }

    @Override
    protected void onPostExecute(Void result) {
        progressBar.setProgress(progressMax);
        // Progress steps reset startTime, so this is the time since the last step, or since
        // onPreExecute if none occurred, not since the task began.
        benchmarkMs = System.currentTimeMillis() - startTime;
        Logger.info("EECAL","Benchmark write DB = " + benchmarkMs + " ms");

        if (!activity.isFinishing()) {
            dismissDialog();
        }
        Message msg = new Message();
        msg.arg1 = 1000;
        msg.obj = this.result;
        // Without a handler the text stays only in the result field.
        if (handler!=null) {
            handler.sendMessage(msg);
        }
    }

}
