package filecopy;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import app.util.FileShareUtils;

/**
 * Copies a picked document to a local file away from the main thread, showing the progress bar,
 * then hands the handler a message: arg1 MSG_SUCCESS with obj the copy's path, or MSG_ERROR with
 * obj the error text.
 */
public class FileCopyTask extends AsyncTask<String, Void, Message> {
    public static final int MSG_ERROR = 0;
    public static final int MSG_SUCCESS = 1;

    private final Context context;
    private final ProgressBar progressBar;
    private final Handler handler;
    private final Uri uri;
    private final String path;

    public FileCopyTask(Context context, Activity activity, ProgressBar progressBar, Handler handler, Uri uri, String path) {
        this.context = context.getApplicationContext();
        this.progressBar = progressBar;
        this.handler = handler;
        this.uri = uri;
        this.path = path;
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Message doInBackground(String... args) {
        Message msg = FileShareUtils.copyUriToFile(context, uri, path);
        if (msg.arg1 == MSG_SUCCESS) {
            msg.obj = path;
        }
        return msg;
    }

    @Override
    protected void onPostExecute(Message msg) {
        progressBar.setVisibility(View.GONE);
        handler.sendMessage(msg);
    }
}
