/*
 * Asks the user to update the app in a single-button dialog, then opens settings and closes the
 * task's activities. onCreate sets RESULT_CANCELED, installs the toolbar and shows the dialog.
 * Whatever result the dialog reports, the listener opens settings through SettingsLauncher and
 * calls finishAffinity.
 */
package com.norritec.z;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import launcher.SettingsLauncher;

public class Activity_e2 extends AppCompatActivity {

    Context context = this;
    Myapp app;

    public void setupViews() {

    }

    public void show_dialog()
    {
        {

            ConfirmDialog dlg = new ConfirmDialog();
            dlg.configureOk(context, this, getString(R.string.MESSAGE), getString(R.string.please_update_the_app), getString(R.string.OK), R.drawable.ic_launcher);
            dlg.show();
            dlg.setResultListener(new ResultListener() {
                @Override
                public void onResult(String value, int button) {
                    // There is no button check, so any result from the dialog takes this path.
                    SettingsLauncher.openSettings(context);
                    finishAffinity();
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e2);
        app = (Myapp) this.getApplication();
        setResult(RESULT_CANCELED);

        setupViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        show_dialog();

    }

} //class
