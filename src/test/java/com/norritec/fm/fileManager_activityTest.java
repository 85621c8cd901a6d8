package com.norritec.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

/** The file manager: pick files for the start screen's share, rename and delete in its own mode. */
@RunWith(RobolectricTestRunner.class)
public class fileManager_activityTest {
    private File dir;

    @Before
    public void files() throws Exception {
        // FileProvider caches its roots statically, and each test has its own data folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = Environment.getExternalStorageDirectory();
        for (String n : new String[]{"b.txt", "a.csv", "c.txt"}) new File(dir, n).createNewFile();
        new File(dir, "sub").mkdirs();
    }

    private fileManager_activity manager(int type) {
        Intent i = new Intent().putExtra("TYPE", type).putExtra("DEF_FILE_OR_PATH", dir.getPath()).putExtra("FLAG", 1);
        return Robolectric.buildActivity(fileManager_activity.class, i).setup().get();
    }

    private ListView list(Activity a) {
        ListView lv = a.findViewById(R.id.lv_files);
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 1920);
        return lv;
    }

    private int row(ListView lv, String name) {
        for (int i = 0; i < lv.getCount(); i++) if (((FileItem) lv.getItemAtPosition(i)).name.equals(name)) return i;
        return -1;
    }

    @Test
    public void startScreenSharesTheFilesPickedInTheManager() throws Exception {
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        File share = new File(main.getFilesDir(), "share");
        share.mkdirs();
        new File(share, "r1.txt").createNewFile();
        new File(share, "r2.txt").createNewFile();
        main.OnBtnShare_Click(null);
        Intent pick = shadowOf(main).getNextStartedActivity();
        fileManager_activity fm = Robolectric.buildActivity(fileManager_activity.class, pick).setup().get();
        ListView lv = list(fm);
        assertEquals("r1.txt", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        lv.performItemClick(null, 1, 1);
        fm.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(fm).getResultIntent();
        ArrayList<String> sel = result.getStringArrayListExtra("FILENAME_SEL");
        assertEquals(2, sel.size());
        assertTrue(sel.get(1).endsWith("/share/r2.txt"));

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void startScreenSharesNothingWhenThePickerIsCancelled() {
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        main.OnBtnShare_Click(null);
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void foldersFirstThenNamesAndSortDirectionFlips() {
        fileManager_activity fm = manager(0);
        ListView lv = list(fm);
        assertEquals("sub", ((FileItem) lv.getItemAtPosition(0)).name);
        assertEquals("a.csv", ((FileItem) lv.getItemAtPosition(1)).name);
        fm.findViewById(R.id.ib_ascend).performClick();
        assertEquals("c.txt", ((FileItem) lv.getItemAtPosition(1)).name);
    }

    @Test
    public void renameSelectedFileAndRefuseAnExistingName() {
        fileManager_activity fm = manager(0);
        ListView lv = list(fm);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row(lv, "b.txt"), 0);
        shadowOf(fm).clickMenuItem(3);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("z.txt");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "z.txt").exists());
        assertFalse(new File(dir, "b.txt").exists());

        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row(lv, "z.txt"), 0);
        shadowOf(fm).clickMenuItem(3);
        d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("a.csv");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "z.txt").exists());
        assertEquals(fm.getString(R.string.rename_conflict),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void deleteAsksAndRemovesOnlyAfterYes() {
        fileManager_activity fm = manager(0);
        ListView lv = list(fm);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row(lv, "c.txt"), 0);
        shadowOf(fm).clickMenuItem(4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "c.txt").exists());
        assertEquals(-1, row(lv, "c.txt"));
    }

    @Test
    public void loadRefusesAMissingFile() {
        Intent i = new Intent().putExtra("TYPE", 2).putExtra("DEF_FILE_OR_PATH", dir.getPath() + "/none.txt");
        fileManager_activity fm = Robolectric.buildActivity(fileManager_activity.class, i).setup().get();
        fm.findViewById(R.id.btn_confirm).performClick();
        assertFalse(fm.isFinishing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("none.txt"));
    }

    @Test
    public void closesWithoutStorageAndDestroysCleanly() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        org.robolectric.android.controller.ActivityController<fileManager_activity> c =
                Robolectric.buildActivity(fileManager_activity.class, new Intent()).setup();
        assertTrue(c.get().isFinishing());
        c.destroy();
    }
}
