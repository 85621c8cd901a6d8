package com.norritec.group_programming_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_programming_language.act_fortran.Activity_lang_fortran_main;
import com.norritec.group_programming_language.arduino_lang_ref.Activity_arduino_fn;
import com.norritec.group_programming_language.asm_8051.Activity_asm_8051_main;
import com.norritec.group_programming_language.lang_octave.Activity_lang_octave_main;
import com.norritec.group_programming_language.lang_rust.Activity_lang_rust;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import app.braderen.RustTopic;
import app.lang.adapter.LangItem;
import app.listing.ListItem;

/** The programming-language menu and its reference lists. */
@RunWith(RobolectricTestRunner.class)
public class Activity_program_mainTest {
    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void assertPage(Context c, String path) throws Exception {
        try (InputStream in = c.getAssets().open(path)) {
            assertNotNull(path, in);
        }
    }

    private static Dialog tap(ListView lv, int pos) {
        lv.performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuListsTheLanguagesAndShipsItsPages() throws Exception {
        Activity_program_main a = open(Activity_program_main.class);
        ListView lv = a.findViewById(R.id.listView1);
        assertEquals(a.items.size(), lv.getAdapter().getCount());
        TextView title = lv.getAdapter().getView(0, null, lv).findViewById(R.id.title);
        assertEquals(a.getString(R.string.asm8051), title.getText().toString());
        for (Object o : a.items) {
            ListItem item = (ListItem) o;
            if (item.itemClass == null) {
                assertPage(a, item.subtitle);
                assertPage(a, item.subtitle.replace(".htm", "_dark.htm"));
            }
        }
        // the licence gate refuses the tap: nothing opens
        lv.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eachListShipsThePagesOfItsRows() throws Exception {
        Activity_asm_8051_main asm = open(Activity_asm_8051_main.class);
        assertEquals(4, ((ListView) asm.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals(4, asm.getAssets().list("asm_8051").length);

        ListView lv = open(Activity_lang_fortran_main.class).findViewById(R.id.lv);
        assertEquals(10, lv.getAdapter().getCount());
        for (int i = 0; i < 10; i++) assertPage(lv.getContext(), ((LangItem) lv.getAdapter().getItem(i)).htmlPath);

        lv = open(Activity_lang_octave_main.class).findViewById(R.id.lv);
        assertEquals(13, lv.getAdapter().getCount());
        for (int i = 0; i < 13; i++) assertPage(lv.getContext(), ((RustTopic) lv.getAdapter().getItem(i)).page);

        lv = open(Activity_lang_rust.class).findViewById(R.id.lv);
        assertEquals(14, lv.getAdapter().getCount());
        for (int i = 0; i < 14; i++) assertPage(lv.getContext(), ((RustTopic) lv.getAdapter().getItem(i)).page);
    }

    @Test
    public void proTopicIsLockedAndFreeTopicIsNot() {
        Activity_lang_rust rust = open(Activity_lang_rust.class);
        ListView lv = rust.findViewById(R.id.lv);
        assertNull(tap(lv, 0));
        // "Vector" (row 8) is a pro topic: the free version shows the notice instead
        assertNotNull(tap(lv, 8));
        TextView pro = lv.getAdapter().getView(8, null, lv).findViewById(R.id.tv_pro);
        assertEquals(android.view.View.VISIBLE, pro.getVisibility());

        Activity_lang_octave_main octave = open(Activity_lang_octave_main.class);
        assertNotNull(tap((ListView) octave.findViewById(R.id.lv), 12));
    }

    @Test
    public void arduinoReferenceGroupsItsFunctionsAndNeedsTheNetwork() {
        Activity_arduino_fn a = open(Activity_arduino_fn.class);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(55, lv.getAdapter().getCount());
        TextView group = lv.getAdapter().getView(3, null, lv).findViewById(R.id.tv_group);
        assertEquals("Analog I/O", group.getText().toString());
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog d = tap(lv, 0);
        assertNotNull(d);
    }
}
