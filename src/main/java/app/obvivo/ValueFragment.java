package app.obvivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.dialog.DoubleInputDialog;
import app.dialog.InductorDialog;
import app.dialog.ResultListener;
import app.dialog.UnitInputDialog;

/**
 * Calculator tab (filters, 555 timers, capacitors, oscillators) whose inputs are buttons: each
 * button shows a value and opens the dialog for its quantity; an accepted entry stores the value
 * and calls onValuesChanged(). Subclasses add their buttons in addValues() and show the result.
 */
public abstract class ValueFragment extends Fragment {
    protected final ArrayList<Button> buttons = new ArrayList<>();
    protected final ArrayList<String> names = new ArrayList<>();
    protected final ArrayList<Object> dialogs = new ArrayList<>();
    protected double[] values;
    protected View rootView;

    protected abstract int layoutId();

    protected abstract void addValues();

    protected abstract String formatValue(int index, double value);

    protected abstract void onValuesChanged();

    /** dialog is a UnitInputDialog subclass, an InductorDialog or a DoubleInputDialog. */
    protected void addValue(String name, Object dialog) {
        LinearLayout ll = rootView.findViewById(R.id.ll_values);
        Button b = new Button(getActivity());
        final int index = buttons.size();
        b.setOnClickListener(v -> showValueDialog(index));
        ll.addView(b);
        buttons.add(b);
        names.add(name);
        dialogs.add(dialog);
    }

    public void setValue(int index, double value) {
        values[index] = value;
        buttons.get(index).setText(names.get(index) + " = " + formatValue(index, value));
        onValuesChanged();
    }

    public void showValueDialog(final int index) {
        Object d = dialogs.get(index);
        if (d instanceof InductorDialog) {
            final InductorDialog dialog = (InductorDialog) d;
            dialog.setup(getActivity(), getActivity(), names.get(index), values[index]);
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String settingKey, int resultCode) {
                    if (resultCode == InductorDialog.resultOk) setValue(index, dialog.getValue());
                }
            });
            dialog.showDialog();
        } else if (d instanceof DoubleInputDialog) {
            final DoubleInputDialog dialog = (DoubleInputDialog) d;
            dialog.setup(getActivity(), getActivity(), names.get(index), values[index]);
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String settingKey, int resultCode) {
                    if (resultCode == DoubleInputDialog.RESULT_OK) setValue(index, dialog.getValue());
                }
            });
            dialog.show();
        } else {
            final UnitInputDialog dialog = (UnitInputDialog) d;
            dialog.setup(getActivity(), getActivity(), names.get(index), values[index], index);
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String settingKey, int resultCode) {
                    if (resultCode == UnitInputDialog.RESULT_OK) setValue(index, dialog.getValue());
                }
            });
            dialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        buttons.clear();
        names.clear();
        dialogs.clear();
        addValues();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setText(names.get(i) + " = " + formatValue(i, values[i]));
        }
        onValuesChanged();
        return rootView;
    }
}
