package com.norritec.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.calc.DeviceUtils;
import app.menu.ToolItem;

/** The tool lists behind the start screen, and the licence gate in front of their tools. */
@RunWith(RobolectricTestRunner.class)
public class Activity_gTest {
    private Activity_g open(int group) {
        Activity_g a = Robolectric.buildActivity(Activity_g.class, new Intent().putExtra("groupIdx", group)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void rulerButtonOpensTheConverterList() {
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        main.findViewById(R.id.ibtn_ruler).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_g.class.getName(), started.getComponent().getClassName());
        assertEquals(9, started.getIntExtra("groupIdx", -1));
    }

    @Test
    public void listsTheToolsOfItsGroup() {
        for (int group : new int[]{9, 5}) {
            Activity_g a = open(group);
            ListView list = a.findViewById(R.id.lv_calculator_main);
            ArrayList<?> tools = ToolItem.getToolsForCategory(a, group);
            assertEquals(tools.size(), list.getAdapter().getCount());
            for (int i = 0; i < tools.size(); i++) {
                TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title);
                assertEquals(((ToolItem) tools.get(i)).title, title.getText().toString());
            }
        }
    }

    @Test
    public void fileManagerMenuOpensTheFileManager() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity_g a = open(9);
        shadowOf(a).clickMenuItem(R.id.menu_filemanager);
        Intent started = shadowOf(a).getNextStartedActivity();
        com.norritec.fm.fileManager_activity fm = Robolectric.buildActivity(com.norritec.fm.fileManager_activity.class, started).setup().get();
        assertFalse(fm.isFinishing());
    }

    @Test
    public void backingOutOfTheFilePickerKeepsTheList() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity_g a = open(9);
        shadowOf(a).clickMenuItem(R.id.menu_sharefile);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
    }

    @Test
    public void withoutExtrasItCloses() {
        Activity_g a = Robolectric.buildActivity(Activity_g.class).create().get();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theGateRefusesAToolTap() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        assertTrue(DeviceUtils.isLocked(app));
        assertFalse(DeviceUtils.isUnlocked(app));
        Activity_g a = open(5);
        assertTrue(a.groups.size() > 0);
        a.onItemClicked(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
