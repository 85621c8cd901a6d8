package com.norritec.group_resource.usb_pci_s;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DatabaseCopier;

/** PCI ids over pci_s.db (which the app ships nowhere; the test puts the pci table in place). */
@RunWith(RobolectricTestRunner.class)
public class Activity_pci_db_sTest {
    @Test
    public void listsAndVendorNameSearchNarrows() {
        DatabaseCopier.copy(RuntimeEnvironment.getApplication(), R.raw.pci, "pci_s.db");
        Activity_pci_db_s a = Robolectric.buildActivity(Activity_pci_db_s.class).setup().get();
        assertEquals(15, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals(3, Activity_usb_db_sTest.searchVendorName(a, "red hat"));
    }
}
