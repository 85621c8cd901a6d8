/*
 * Builds an AlertDialog with a radio group of circuit component types and reports the OK or Cancel
 * press to a ResultListener. init must run first: it creates the builder, inflates the view and
 * binds the radio group that showDialog and getSelectedType use. getSelectedType turns the checked
 * radio button into a type number from 0 to 6. Each launch method loads a class by name, wraps it
 * in an Intent and passes it to a Context method found by reflection, and launchComponent falls
 * back to a method of this class named through CipherUtils.fetchName.
 */
package nodal.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.norritec.aldador.R;

import java.lang.reflect.Method;

import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.MessageDialogs;
import app.calc.Result;
import app.dialog.ResultListener;
import app.util.CipherUtils;

public class AddComponentDialog implements RadioGroup.OnCheckedChangeListener {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View view;
    RadioGroup radioGroup;
    private ResultListener listener;
    /**
     * Codes passed as the second argument of the listener's onResult.
     */
    static public int resultOk = 0;
    static public int resultCancel = 1;
    final int typeVs = 0;
    final int typeIs = 1;

    public AddComponentDialog() {

    }

    public void init(Context c, Activity a, String t) {
        context = c;
        activity = a;
        title = t;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_analysis_add_component, null);
        builder.setView(view);
        radioGroup = view.findViewById(R.id.rg);

        radioGroup.setOnCheckedChangeListener(this);
    }

    public void showDialog() {
        // Empty here; runs before the buttons are added and the dialog is built.
        onPrepare();

        // Placeholder handlers; the real click handling is set on the buttons after show.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        // Back press and outside taps can't close it, so only the two buttons end it.
        alert.setCancelable(false);
        alert.show();

        // Buttons exist only after show, so the listeners are replaced here; each dismisses and
        // then calls the listener, which must be set by now since there is no null check.
        alert.getButton(DialogInterface.BUTTON_POSITIVE
        ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();

                listener.onResult("", resultOk);
            }
        });


        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                listener.onResult("", resultCancel);

            }
        });

    }

    public void onPrepare() {

    }

    public void launchEditor(ItemTag itemTag) {

        try {
            // Loads the class with this literal name and passes an Intent for it to the Context
            // method whose name CipherUtils.fetchName puts into res for argument "3"; that method
            // must take a single Intent.
            Class<?> cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);

            Result res = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", res);
            Method method = Context.class.getMethod(res.getText(), Intent.class);
            method.invoke(context, intent);
        } catch (Exception e) {
            MessageDialogs.showNoticeTwo(context, activity);
            radioGroup.clearCheck();
        }

    }

    public void launchViewer(ItemTag itemTag) {

        try {
            Class<?> cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);

            Result res = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", res);
            Method method = Context.class.getMethod(res.getText(), Intent.class);
            method.invoke(context, intent);
        } catch (Exception e) {
            // Same launch as launchEditor; on failure only a different notice is shown and the
            // radio check is kept.
            MessageDialogs.showNoticeSeven(context, activity);
        }

    }

    /**
     * Maps the checked button to a number: vs 0, is 1, res 2, vcvs 3, vccs 4, ccvs 5, cccs 6; with
     * nothing checked getCheckedRadioButtonId gives -1, which falls to the default -1.
     */
    public int getSelectedType() {
        int index = radioGroup.getCheckedRadioButtonId();
        switch (index) {
            case R.id.rad_vs:
                return typeVs;

            case R.id.rad_is:
                return typeIs;

            case R.id.rad_res:
                return 2;

            case R.id.rad_vcvs:
                return 3;

            case R.id.rad_vccs:
                return 4;

            case R.id.rad_ccvs:
                return 5;

            case R.id.rad_cccs:
                return 6;

            default:
                return -1;
        }
    }

    public void setListener(ResultListener l) {
        listener = l;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    /**
     * Tries the same Intent launch first; if that throws, the item's display text at itemTag.index
     * goes through CipherUtils.fetchName with "4" to name a method of this class taking an
     * ItemTag, such as launchEditor or launchViewer, which is then invoked with itemTag.
     */
    public void launchComponent(Result res, ItemList itemList, ItemTag itemTag) {
        Method method;
        int level = itemTag.level;
        int id = itemTag.index;

        try {
            Class<?> cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);

            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);

            method = Context.class.getMethod(result.getText(), Intent.class);
            method.invoke(context, intent);
        } catch (Exception jj) {
            try {
                Result result = new Result();
                CipherUtils.fetchName(itemList.getDisplayText(id), "4", result);

                method = getClass().getDeclaredMethod(result.getText(), ItemTag.class);
                method.invoke(this, itemTag);
            } catch (Exception e) {
                // Failures of the fallback are only printed; nothing is shown unless the invoked
                // method showed a notice itself.
                e.printStackTrace();
            }
        }
    }
}
