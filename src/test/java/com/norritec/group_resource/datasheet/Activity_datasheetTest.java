package com.norritec.group_resource.datasheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Datasheets: a row opens a dialog whose buttons open the product page and the PDF; an empty link hides its button. */
@RunWith(RobolectricTestRunner.class)
public class Activity_datasheetTest {
    private AlertDialog open(Activity_datasheet a, int row) {
        ((ListView) a.findViewById(R.id.lv)).performItemClick(null, row, row);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void dialogButtonsOpenPageAndPdf() {
        Activity_datasheet a = Robolectric.buildActivity(Activity_datasheet.class).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        int withPdf = -1, withoutPdf = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            DatasheetItem item = (DatasheetItem) lv.getAdapter().getItem(i);
            if (item.link.length() > 0 && withPdf < 0) withPdf = i;
            if (item.link.length() == 0 && withoutPdf < 0) withoutPdf = i;
        }
        DatasheetItem item = (DatasheetItem) lv.getAdapter().getItem(withPdf);
        open(a, withPdf).findViewById(R.id.btnDownloadPDF).performClick();
        assertEquals(item.link, shadowOf(a).getNextStartedActivity().getDataString());
        open(a, withPdf).findViewById(R.id.btnGoogle).performClick();
        assertEquals(item.section, shadowOf(a).getNextStartedActivity().getDataString());

        assertEquals(View.GONE, open(a, withoutPdf).findViewById(R.id.btnDownloadPDF).getVisibility());
    }
}
