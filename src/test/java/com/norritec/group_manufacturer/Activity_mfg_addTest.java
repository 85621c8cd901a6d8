package com.norritec.group_manufacturer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import database.DatabaseCopier;
import database.DatabaseCounter;

/** Adding a manufacturer: empty field ignored, duplicate name refused, new name stored. */
@RunWith(RobolectricTestRunner.class)
public class Activity_mfg_addTest {
    private Activity_mfg_add start() {
        Context c = RuntimeEnvironment.getApplication();
        DatabaseCopier.copy(c, R.raw.semi_mfg, DatabaseCounter.DB_NAME); // as the start screen does
        return Robolectric.buildActivity(Activity_mfg_add.class).setup().get();
    }

    private void add(Activity_mfg_add a, String name, String product, String website) {
        ((EditText) a.findViewById(R.id.et_mfg)).setText(name);
        ((EditText) a.findViewById(R.id.et_product)).setText(product);
        ((EditText) a.findViewById(R.id.et_website)).setText(website);
        a.OnBtnAdd(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void addsNewNameOnly() {
        Activity_mfg_add a = start();
        add(a, "Sitronix", "  ", "www.sitronix.com.tw");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        add(a, "Nexperia", "Discretes", "www.nexperia.com");
        assertEquals("Duplicate record !", message());
        assertEquals(59, DatabaseCounter.count(a, "mfg"));

        add(a, "Sitronix", "Display driver ICs", "www.sitronix.com.tw");
        assertEquals("Record is added.", message());
        assertEquals(60, DatabaseCounter.count(a, "mfg"));
    }
}
