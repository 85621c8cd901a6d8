package com.norritec.group_resource.usb_id;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PCI ids: rows from pci.db, device-name search. */
@RunWith(RobolectricTestRunner.class)
public class Activity_pci_dbTest {
    @Test
    public void listsDevicesAndNameSearchNarrows() {
        Activity_pci_db a = Robolectric.buildActivity(Activity_pci_db.class).setup().get();
        assertEquals(15, Activity_usb_dbTest.rows(a));
        Activity_usb_dbTest.search(a, "", "virtio");
        assertEquals(3, Activity_usb_dbTest.rows(a));
    }
}
