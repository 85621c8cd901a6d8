package com.norritec.act_preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: language dialog, vector toggle and Done, kept in the "pref" preferences. */
@RunWith(RobolectricTestRunner.class)
public class Activity_preferencesTest {
    private Activity_preferences start() {
        return Robolectric.buildActivity(Activity_preferences.class).setup().get();
    }

    private SharedPreferences pref(Activity a) {
        return a.getSharedPreferences("pref", Activity.MODE_PRIVATE);
    }

    @Test
    public void startScreenOpensSettingsAndRestartsAfterThem() {
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        main.OnBtnPref_Click(null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_preferences.class.getName(), started.getComponent().getClassName());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity_level2.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChosenInTheDialogIsSavedAndTheScreenRestarts() {
        Activity_preferences a = start();
        ListView lv = a.findViewById(R.id.lv);
        lv.performItemClick(null, 0, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup rg = d.findViewById(R.id.rg_lang);
        assertEquals(R.id.radio0, rg.getCheckedRadioButtonId());
        rg.check(R.id.radio1);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pref(a).getInt("locale_idx", 0));
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.LANG_EN), new PreferenceData(a).getOptionValue(a, 0));
    }

    @Test
    public void darkChoiceTurnsTheScreensDark() {
        Activity_preferences a = start();
        ((ListView) a.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getListView().performItemClick(null, 2, 2);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        android.util.TypedValue light = new android.util.TypedValue();
        main.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        assertEquals(0, light.data);
    }

    @Test
    public void cancelKeepsTheLanguage() {
        Activity_preferences a = start();
        ((ListView) a.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) d.findViewById(R.id.rg_lang)).check(R.id.radio5);
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(a.isFinishing());
        assertEquals(0, new PreferenceData(a).getLocaleIdx());
    }

    @Test
    public void vectorCheckboxTogglesAndDoneSavesWithOk() {
        Activity_preferences a = start();
        ListView lv = a.findViewById(R.id.lv);
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 1920);
        lv.getChildAt(2).findViewById(R.id.cb).performClick();
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertTrue(pref(a).getBoolean("bUseVector", false));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
