/*
 * Shows an error dialog for a code passed in the launching Intent, then closes the app's
 * activities. onCreate first derives the extra's key in read_csv_key, then reads the code stored
 * under that key, then calls show_dialog. show_dialog runs the code through MyHelper.d, appends
 * localized explanations for recognized numbers, and offers either OK or an email with device
 * details.
 */
package com.norritec.z;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.DeviceInfo;
import app.util.EdgeToEdgeHelper;
import app.util.StringUtils;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

public class Activity_e extends AppCompatActivity {

    Context context = this;
    Myapp app;
    String error_code = "", status = "";
    /**
     * Both texts are produced at construction by applying StringUtils.unescapeShift twice; they
     * prefix the dialog message and the email subject.
     */
    String err_e = "^w2268^w2275^w2275^w2272^w2275", err = StringUtils.unescapeShift(StringUtils.unescapeShift(err_e, 2, true),1,true);
    String status_e = "^w225d", stat = StringUtils.unescapeShift(StringUtils.unescapeShift(status_e, 2, true), 1, true);
    String extra_nc= "794==UGcJtk135UMqR", extra_ne = "";

    public void read_csv_key() {

        R2 r = new R2();
        // extra_ne takes R2's name after the call, and it stays empty if the name is left
        // untouched.
        MyHelper.d(extra_nc, "NOP", r);
        extra_ne = r.get_name();
    }

    public void show_dialog()
    {
        R2 r = new R2();
        MyHelper.d(error_code, "MOVE", r);

        String subject = getString(R.string.app_name_en) + " " + err + stat + r.get_name();
        String deviceinfo = DeviceInfo.buildErrorJson(context, CommonUtils.parseIntOr(r.get_name(),-1));

        String base = r.get_name();
        // The checks are independent and run in this order, so text containing several codes gets
        // each matching explanation appended, separated by blank lines; for example, "19805" alone
        // gains a blank line plus error_19805.
        if (base.contains("19803"))
            base += "\r\n\r\n" + getString(R.string.error_19803);
        if (base.contains("19802"))
            base += "\r\n\r\n" + getString(R.string.error_19802);
        if (base.contains("19804"))
            base += "\r\n\r\n" + getString(R.string.error_19804);
        if (base.contains("19805"))
            base += "\r\n\r\n" + getString(R.string.error_19805);
        if (base.contains("19806"))
            base += "\r\n\r\n" + getString(R.string.error_19806);
        if (base.contains("19807"))
            base += "\r\n\r\n" + getString(R.string.error_19807);

        ConfirmDialog dlg = new ConfirmDialog();
        dlg.configure(context, this, getString(R.string.MESSAGE), err + stat + base, getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
        dlg.show();
        dlg.setResultListener(new ResultListener() {
            @Override
            public void onResult(String value, int button) {
                if (button == ConfirmDialog.BUTTON_OK) {
                    // Closes this activity and the ones below it in the same task.
                    finishAffinity();
                } //ok
                if (button == ConfirmDialog.BUTTON_EMAIL) {   //email
                    CommonUtils.sendEmail(context, new String[]{CipherUtils.decodeText("377=79eq2FiwIDiqIBhgo5ivMEG3CNf972CQnZ", "az328")}, subject, deviceinfo);
                    finishAffinity();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e1);
        app = (Myapp) this.getApplication();
        // Callers waiting for a result receive RESULT_CANCELED whenever this screen finishes,
        // since nothing sets another code.
        setResult(RESULT_CANCELED);

        // Must come before the extras lookup, which uses extra_ne as its key.
        read_csv_key();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        EdgeToEdgeHelper.setupEdgeToEdge(this);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves error_code empty rather than null, and without any extras it
            // keeps its initial empty value.
            error_code = bundle.getString(extra_ne);
            if (error_code == null)
                error_code = "";
        }

        show_dialog();

    }

} //class
