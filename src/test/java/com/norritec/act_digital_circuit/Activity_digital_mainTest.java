package com.norritec.act_digital_circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_ml.act_neural_network.Activity_nn2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The older digital-tools menu (nothing in the program starts it). */
@RunWith(RobolectricTestRunner.class)
public class Activity_digital_mainTest {
    @Test
    public void rowOpensItsToolWithItsEntry() {
        Activity_digital_main a = Robolectric.buildActivity(Activity_digital_main.class).setup().get();
        assertEquals(a.getString(R.string.digital_tools), a.getSupportActionBar().getTitle().toString());
        ListView lv = a.findViewById(R.id.lv);
        int last = lv.getAdapter().getCount() - 1;
        assertEquals(View.VISIBLE, lv.getAdapter().getView(last, null, lv).findViewById(R.id.tv_pro).getVisibility());
        lv.performItemClick(null, last, last);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_nn2.class.getName(), started.getComponent().getClassName());
        DigitalMainData entry = started.getParcelableExtra("DigitalMainData");
        assertEquals(a.getString(R.string.neural_network_playground), entry.title);
    }

    @Test
    public void shareFilesOpensTheFilePicker() {
        Activity_digital_main a = Robolectric.buildActivity(Activity_digital_main.class).setup().get();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sharefile));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(fileManager_activity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("TYPE", 0));
    }

    @Test
    public void backingOutOfTheFilePickerKeepsTheMenu() {
        Activity_digital_main a = Robolectric.buildActivity(Activity_digital_main.class).setup().get();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sharefile));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
    }
}
