package com.norritec.group_math_tool.act_root_finding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.aldador.tools.FileRoots;
import com.norritec.common.Activity_webview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.menu.ToolItem;

/** Root finding (the x.d preview screen): roots, the preview's degree limit, export and FAQ. */
@RunWith(RobolectricTestRunner.class)
public class Activity_root_findingTest {
    @Before
    public void forgetSharedFolders() throws Exception {
        FileRoots.forget();
    }

    private Activity_root_finding open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            ToolItem item = (ToolItem) o;
            if (item.activityClass == Activity_root_finding.class) {
                app.setCallback(item);
                return Robolectric.buildActivity(Activity_root_finding.class, new Intent().putExtra("groupIdx", item.mode)).setup().get();
            }
        }
        throw new AssertionError("not in the math list");
    }

    private static AlertDialog find(Activity_root_finding a, String coefficients) {
        ((EditText) a.findViewById(R.id.et_coe)).setText(coefficients);
        a.findViewById(R.id.btn_root_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog d) {
        return d == null ? "" : shadowOf(d).getMessage().toString();
    }

    @Test
    public void findsComplexRootsAndExportsThem() throws Exception {
        Activity_root_finding a = open();
        assertEquals(a.getString(R.string.find_root), a.getSupportActionBar().getTitle().toString());
        AlertDialog d = find(a, "1 2 2");
        assertTrue(message(d), message(d).startsWith("Polynomial:\r\nx^2 + 2x + 2\r\n\r\nRoots :\n"));
        assertTrue(message(d), message(d).contains("-1.0000 + 1.0000 i") && message(d).contains("-1.0000 - 1.0000 i"));
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] files = new File(((Myapp) a.getApplication()).getSharePath()).listFiles((dir, n) -> n.startsWith("roots_") && n.endsWith(".txt"));
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).contains("x^2 + 2x + 2 = 0"));
    }

    @Test
    public void thePreviewStopsAtTheSecondOrder() {
        assertFalse(message(find(open(), "1 0 0 -1")).contains("Polynomial:"));
    }

    @Test
    public void aConstantHasNoRootsToFind() {
        Activity_root_finding a = open();
        assertEquals(a.getString(R.string.ERR_IN_FINDING_ROOTS), message(find(a, "5")));
        assertEquals(a.getString(R.string.no_data_available), message(find(a, " ")));
    }

    @Test
    public void theFaqOpensItsPage() throws Exception {
        Activity_root_finding a = open();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_faq));
        Intent faq = shadowOf(a).getNextStartedActivity();
        Activity_webview w = Robolectric.buildActivity(Activity_webview.class, faq).setup().get();
        String url = shadowOf((WebView) w.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertEquals("file:///android_asset/faq_root_finding/faq_root_finding_en.htm", url);
        w.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }
}
