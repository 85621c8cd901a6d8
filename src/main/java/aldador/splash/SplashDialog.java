/*
 * Shows a non-cancelable dialog with three text lines and share, order and OK buttons, where OK
 * stays disabled through a countdown. setup builds the view and starts a Timer whose task runs
 * once a second on a background thread and posts to timerHandler. show must follow setup, since it
 * calls initViews, which creates that handler on the UI thread before the first tick one second
 * later. A button press stops the timer, closes the dialog and passes ACTION_OK, ACTION_ORDER or
 * ACTION_SHARE to the listener set by setListener.
 */
package aldador.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.R;

import app.dialog.ResultListener;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class SplashDialog implements View.OnClickListener {
    final String tag = "EECAL";
    AlertDialog dialog;
    AlertDialog.Builder builder;
    String title;
    WeakReference activityRef;
    Context context;
    Activity activity;
    View dialogView;
    TextView info1View, info2View, info3View;
    Button shareButton, orderButton, okButton;
    final int minCount = 0;
    final int maxCount = 1;
    int countdown = 3;
    boolean countdownDone = false;
    Timer timer = null;
    static Handler timerHandler;
    public static int ACTION_OK = 0;
    public static int ACTION_ORDER = 1;
    public static int ACTION_SHARE = 2;
    private ResultListener listener;



    public void setup(Context context, Activity activity, String title)
    {
        this.context = context;
        this.activity = activity;
        this.title = title;
        // Throws ClassCastException unless the activity is a MainActivity_level2; only a weak
        // reference is kept, so show can check the activity is still alive.
        MainActivity_level2 mainActivity = (MainActivity_level2)activity;
        activityRef = new WeakReference(mainActivity);
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setIcon(R.drawable.icon_jlcpcb);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_splash, null);
        builder.setView(dialogView);

        info1View = dialogView.findViewById(R.id.tv_info1);
        info2View = dialogView.findViewById(R.id.tv_info2);
        info3View = dialogView.findViewById(R.id.tv_info3);

        shareButton = dialogView.findViewById(R.id.btn_share);
        orderButton = dialogView.findViewById(R.id.btn_order);
        okButton = dialogView.findViewById(R.id.btn_ok);
        shareButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // OK starts disabled and shows the countdown number instead of a label until the handler
        // receives message 1.
        okButton.setEnabled(false);

        okButton.setText(countdown + "");

        //countdown
        timer = new Timer();
        countdownDone = false;
        timer.scheduleAtFixedRate(countdownTask, 1000, 1000);
    }



    public void show() {
        initViews();


        if (activityRef.get() != null) {
            if (!((MainActivity_level2)activityRef.get()).isFinishing()) {

                dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }


    /**
     * With countdown at 3, ticks at 1, 2 and 3 seconds lower it to 2, 1 and 0 and post message 0
     * each time. The tick at 4 seconds finds 0 and posts message 1, which enables OK.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // countdownDone is set by the handler on the UI thread; checking it stops any tick
            // that runs before the timer cancellation takes effect.
            if (countdownDone == true) {
                return;
            }
            if (countdown == 0) {
                timerHandler.sendEmptyMessage(1);
            } else {
                countdown--;
                timerHandler.sendEmptyMessage(0);
            }
        }
    };



    public void initViews() {

        info1View.setText(context.getText(R.string.jlcpcb1));
        info2View.setText(context.getText(R.string.jlcpcb2));
        info3View.setText(context.getText(R.string.jlcpcb3));

        // The handler is static, so a later dialog's initViews replaces the one that earlier
        // timers post to.
        timerHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    //count text
                    okButton.setText(countdown + "");
                } else {
                    countdownDone = true;
                    timer.cancel();
                    okButton.setEnabled(true);
                    okButton.setText("OK");
                }
            }
        };



    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Requires dialog to have been created in show and listener to have been set before any
        // button press is handled.
        timer.cancel();
        dialog.dismiss();
        if (v == orderButton) {
            listener.onResult("" , ACTION_ORDER);
        }
        if (v == shareButton) {
            listener.onResult("" , ACTION_SHARE);
        }
        if (v == okButton) {
            listener.onResult("" , ACTION_OK);
        }

    }
}
