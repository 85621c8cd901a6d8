package com.norritec.act_print;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/** The report viewer: shows the page, shares the caller's files, prints the same page. */
@RunWith(RobolectricTestRunner.class)
public class Activity_score_sheetTest {
    @Test
    public void showsTheReportSharesItsFilesAndPrintsThePage() throws Exception {
        // FileProvider caches its roots statically, and each test has its own data folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "share");
        dir.mkdirs();
        File report = new File(dir, "roots.htm");
        report.createNewFile();
        ArrayList<String> files = new ArrayList<>();
        files.add(report.getPath());
        Intent i = new Intent().putExtra("bAssetFile", false).putExtra("strHtml", report.getPath())
                .putStringArrayListExtra("files", files);
        Activity_score_sheet a = Robolectric.buildActivity(Activity_score_sheet.class, i).setup().get();
        WebView wv = a.findViewById(R.id.webview);
        assertEquals("file://" + report.getPath(), shadowOf(wv).getLastLoadedUrl());

        a.findViewById(R.id.ibtn_share).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        wv.loadUrl("about:blank");
        shadowOf(a).clickMenuItem(R.id.menu_print);
        assertEquals("file://" + report.getPath(), shadowOf(wv).getLastLoadedUrl());
    }
}
