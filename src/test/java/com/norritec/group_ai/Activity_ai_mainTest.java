package com.norritec.group_ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_ai.llm.Activity_llm;
import com.norritec.group_ai.resource.Activity_ai_tools_main;
import com.norritec.group_ai.resource.ResourceEntry;
import com.norritec.group_ai.tips.Activity_chatgpt_tip;
import com.norritec.group_ai.tips.TipItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import app.listing.ListItem;

/** The AI menu, the AI tools list with its filter and sort, the prompt tips and the LLM links. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ai_mainTest {
    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void tap(ListView lv, int pos) {
        lv.performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPage(Context c, String path) throws Exception {
        try (InputStream in = c.getAssets().open(path)) {
            assertNotNull(path, in);
        }
    }

    private static String row(ListView lv, int pos, int id) {
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensItsScreensAndShipsItsPages() throws Exception {
        Activity_ai_main a = open(Activity_ai_main.class);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(14, lv.getAdapter().getCount());
        tap(lv, 1);
        assertEquals(Activity_chatgpt_tip.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(lv, 2);
        assertEquals(Activity_llm.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the premium entry goes through the licence gate, which refuses in the free version
        tap(lv, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        for (int i = 3; i < 14; i++) {
            String page = ((ListItem) lv.getAdapter().getItem(i)).subtitle;
            assertPage(a, page);
            assertPage(a, page.replace(".htm", "_dark.htm"));
        }
    }

    @Test
    public void toolsListFiltersSortsAndOpensTheSite() {
        Activity_ai_tools_main a = open(Activity_ai_tools_main.class);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(43, lv.getAdapter().getCount());
        assertEquals("ChatGPT", row(lv, 0, R.id.tv_title));

        ((Spinner) a.findViewById(R.id.spinner_ai)).setSelection(5); // music
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lv.getAdapter().getCount());
        for (int i = 0; i < 2; i++) assertTrue(((ResourceEntry) lv.getAdapter().getItem(i)).isMusic());

        ((Spinner) a.findViewById(R.id.spinner_ai)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a).clickMenuItem(R.id.menu_sort); // ascending
        assertEquals("Adobe firefly", row(lv, 0, R.id.tv_title));
        shadowOf(a).clickMenuItem(R.id.menu_sort); // descending
        assertEquals("Synthesia", row(lv, 0, R.id.tv_title));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.synthesia.io/?via=sampleuser")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(view, browser);
        tap(lv, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.synthesia.io/?via=sampleuser", started.getDataString());
    }

    @Test
    public void tipsAreGroupedAndProTipsLocked() throws Exception {
        Activity_chatgpt_tip a = open(Activity_chatgpt_tip.class);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(23, lv.getAdapter().getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("Programming", ((TextView) first.findViewById(R.id.tv_sectionname)).getText().toString());
        assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.ll_section).getVisibility());
        for (int i = 0; i < 23; i++) assertPage(a, ((TipItem) lv.getAdapter().getItem(i)).path);
        tap(lv, 0);
        assertNull(ShadowDialog.getLatestDialog());
        tap(lv, 3); // "Code conversion" is a pro tip
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void llmListIsSortedByNameAndNumbered() {
        Activity_llm a = open(Activity_llm.class);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("1. BERT", row(lv, 0, R.id.title));
        assertEquals("10. PaLM", row(lv, 9, R.id.title));
        assertEquals(View.VISIBLE, lv.getAdapter().getView(5, null, lv).findViewById(R.id.tv_new).getVisibility()); // GPT-4o
        // no browser on this device: the tap says so instead of failing
        tap(lv, 0);
        assertEquals("No app available to open this link", ShadowToast.getTextOfLatestToast());
    }
}
