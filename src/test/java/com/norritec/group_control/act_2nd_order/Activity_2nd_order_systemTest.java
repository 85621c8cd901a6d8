package com.norritec.group_control.act_2nd_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_2nd_order_systemTest {
    private Activity_2nd_order_system a;

    private void enter(String num, String den) {
        ((EditText) a.findViewById(R.id.et_numerator)).setText(num);
        ((EditText) a.findViewById(R.id.et_denominator)).setText(den);
        a.findViewById(R.id.btn_cal).performClick();
    }

    @Test
    public void underdampedSystem() {
        a = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        enter("4", "1 2 4");
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString().replace("\r", "");
        assertTrue(shown, shown.startsWith("Poles\np1 : -1.0000 - 1.7321 i\np2 : -1.0000 + 1.7321 i\n"));
        assertTrue(shown, shown.endsWith("Natural frequency ωn : 2.0000\nDamping ratio ζ : 0.5000\nUnderdamped\n"));
    }

    @Test
    public void negativeDampingIsReported() {
        a = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        enter("1", "1 -2 4");
        assertTrue(((TextView) a.findViewById(R.id.tv_result)).getText().toString().endsWith("Poles in the right half plane: the system is unstable."));
    }

    @Test
    public void negativeConstantTermIsReported() {
        a = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        enter("1", "1 1 -2"); // poles 1 and -2
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString().replace("\r", "");
        assertTrue(shown, shown.endsWith("Damping ratio ζ : 0.3536\nUnstable\nPoles in the right half plane: the system is unstable."));
    }

    @Test
    public void negativeConstantTermOpensNoChart() {
        a = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("1");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1 1 -2");
        a.findViewById(R.id.btn_step).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theStepChartIntentSurvivesParcelling() {
        a = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        enter("2", "1 3 2");
        a.findViewById(R.id.btn_step).performClick();
        Parcel p = Parcel.obtain();
        shadowOf(a).getNextStartedActivity().writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        SecondOrderModel m = (SecondOrderModel) copy.getSerializableExtra("SecondOrderSystem");
        // overdamped, poles -1 and -2: c(t) = 1 - 2 e^-t + e^-2t
        assertEquals(1 - 2 * Math.exp(-1) + Math.exp(-2), m.cal_ct(1), 1e-9);
    }

    @Test
    public void typingAfterPastedSpacesCollapsesThem() {
        a = Robolectric.buildActivity(Activity_2nd_order_system.class, new Intent().putExtra("groupIdx", 5)).setup().get();
        EditText et = a.findViewById(R.id.et_denominator);
        et.setText("1   2   3"); // one pass leaves "1  2  3"
        et.append("4");
        assertEquals("1 2 34", et.getText().toString());
    }
}
