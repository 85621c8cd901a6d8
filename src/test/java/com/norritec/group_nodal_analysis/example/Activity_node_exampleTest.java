package com.norritec.group_nodal_analysis.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.norritec.aldador.R;
import com.norritec.group_nodal_analysis.nodal_anaysis_result.Activity_nodal_analysis_result;
import com.norritec.group_thevenin.Activity_thevenin_edit;

import circuit.Circuit;
import circuit.ValidationCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Example circuits: each nodal example loads and solves; a Thevenin example opens the calculator. */
@RunWith(RobolectricTestRunner.class)
public class Activity_node_exampleTest {
    private Activity_node_example start(int exampleIndex) {
        return Robolectric.buildActivity(Activity_node_example.class, new Intent().putExtra("EXAMPLE_INDEX", exampleIndex)).setup().get();
    }

    private String solve(Activity_node_example a, int position) {
        ((Spinner) a.findViewById(R.id.spinner_circuit)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_calculate).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_nodal_analysis_result.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("KEY_RESULT");
    }

    @Test
    public void everyNodalExampleSolves() {
        Activity_node_example a = start(0);
        for (int i = 0; i < 8; i++) {
            String result = solve(a, i);
            assertTrue(result, result.startsWith("V("));
        }
        // hand calculations: (32 - VB) / 2 = (VB - 20) / 4 + VB / 8 gives VB = 24 V; the VCVS
        // example drives 4 * 1.25 V
        assertTrue(solve(a, 1).contains("V(VB) = 24.0000 V"));
        assertTrue(solve(a, 4).contains("V(V3) = 5.0000 V"));
    }

    @Test
    public void theveninExampleOpensCalculatorWithItsCircuit() {
        Activity_node_example a = start(1);
        for (int i = 0; i < 5; i++) {
            ((Spinner) a.findViewById(R.id.spinner_circuit)).setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(R.id.btn_equ).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(Activity_thevenin_edit.class.getName(), next.getComponent().getClassName());
            assertTrue(((Circuit) next.getSerializableExtra("Circuit")).validCheck() == ValidationCode.VALID_OK);
        }
    }
}
