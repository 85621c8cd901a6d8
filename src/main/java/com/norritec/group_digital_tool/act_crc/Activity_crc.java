/*
 * Computes and shows a CRC of a user-edited message for one of three widths. Three CrcCalculator
 * fields hold independent parameter sets, and the spinner position picks which one every getter,
 * setter and edit action reads or writes. Each change ends in refreshDisplay, whether it comes
 * from a dialog result, a checkbox toggle, a radio switch or a spinner pick. refreshDisplay copies
 * the selected calculator's settings back into the buttons and checkboxes and recomputes the
 * result. The message is kept in two separate forms, text for ASCII mode and bytes for hex mode,
 * and the radio group chooses which one is shown, edited and hashed.
 */
package com.norritec.group_digital_tool.act_crc;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.crc.CrcCalculator;
import app.crc.CrcUtil;
import app.dialog.HexInputDialog;
import app.dialog.NumberInputDialog;
import app.dialog.ResultListener;
import app.dialog.TextInputDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_crc extends MyLangCompat implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    final String appTag = "EECAL";
    RadioGroup inputTypeGroup;
    Spinner crcSpinner;
    Button polynomialButton;
    Button initialValueButton;
    Button finalXorButton;
    Button messageButton;
    CheckBox inputReflectedBox;
    CheckBox outputReflectedBox;
    TextView crcResultView;

    /**
     * ASCII-mode message, hashed as its bytes in the default charset. It is not converted when the
     * mode switches to hex.
     */
    String messageText = "test123";
    /**
     * Hex-mode message, kept apart from messageText, so each mode shows the form last edited in
     * that mode.
     */
    byte[] messageBytes = {0x4d, 0x5a, 0x33};

    final int LIMIT = 1000;
    CrcCalculator crc8Calc;
    CrcCalculator crc16Calc;
    CrcCalculator crc32Calc;

    /**
     * These values must follow the order of the spinner's entries, because every method maps
     * getSelectedItemPosition() onto a calculator through them.
     */
    final int CRC8_INDEX = 0;
    final int CRC16_INDEX = 1;
    final int CRC32_INDEX = 2;

    /**
     * The index argument is not needed, since every getter re-reads the spinner position itself.
     */
    public void onCrcTypeSelected(int selectedIndex) {
        refreshDisplay();
    }

    /**
     * The value goes to the calculator selected when the dialog result arrives, not the one
     * selected when the dialog opened. A position outside 0 to 2 changes nothing but still
     * redraws.
     */
    public void setFinalXor(long finalXorValue, String text) {
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        if (crc_type_index == CRC8_INDEX) {
            crc8Calc.setXorOut(finalXorValue);
        }
        if (crc_type_index == CRC16_INDEX) {
            crc16Calc.setXorOut(finalXorValue);
        }
        if (crc_type_index == CRC32_INDEX) {
            crc32Calc.setXorOut(finalXorValue);
        }
        refreshDisplay();
    }

    /**
     * Follows the same dispatch as setFinalXor. The new initial value is used by the computation
     * that refreshDisplay starts.
     */
    public void setInitialValue(long initialValue, String text) {
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        if (crc_type_index == CRC8_INDEX) {
            crc8Calc.setInit(initialValue);
        }
        if (crc_type_index == CRC16_INDEX) {
            crc16Calc.setInit(initialValue);
        }
        if (crc_type_index == CRC32_INDEX) {
            crc32Calc.setInit(initialValue);
        }
        refreshDisplay();
    }

    /**
     * Replaces only the ASCII message and leaves messageBytes untouched.
     */
    public void setMessageText(String msg) {
        messageText = msg;
        refreshDisplay();
    }

    public void setMessageBytes(byte[] msg) {
        messageBytes = msg;
        refreshDisplay();
    }

    public void setPolynomial(long polynomialValue, String poly) {
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        if (crc_type_index == CRC8_INDEX) {
            crc8Calc.setPoly(polynomialValue);
        }
        if (crc_type_index == CRC16_INDEX) {
            crc16Calc.setPoly(polynomialValue);
        }
        if (crc_type_index == CRC32_INDEX) {
            crc32Calc.setPoly(polynomialValue);
        }
        refreshDisplay();
    }

    /**
     * Reads the checkbox instead of taking a parameter, so it must run after the box state has
     * changed. It is reached through onCheckedChanged, including from refreshDisplay's own
     * setChecked calls.
     */
    public void applyOutputReflected() {
        boolean b = outputReflectedBox.isChecked();
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        if (crc_type_index == CRC8_INDEX) {
            crc8Calc.setReflectOut(b);
        }
        if (crc_type_index == CRC16_INDEX) {
            crc16Calc.setReflectOut(b);
        }
        if (crc_type_index == CRC32_INDEX) {
            crc32Calc.setReflectOut(b);
        }

        refreshDisplay();
    }

    public void applyInputReflected() {
        boolean b = inputReflectedBox.isChecked();
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        if (crc_type_index == CRC8_INDEX) {
            crc8Calc.setReflectIn(b);
        }
        if (crc_type_index == CRC16_INDEX) {
            crc16Calc.setReflectIn(b);
        }
        if (crc_type_index == CRC32_INDEX) {
            crc32Calc.setReflectIn(b);
        }

        refreshDisplay();
    }

    /**
     * Every getter reads the currently selected calculator, so after a spinner change this shows
     * that width's own parameters. setChecked notifies onCheckedChanged only when the state
     * actually flips. That path writes the same value back into the calculator and refreshes
     * again, and the nested pass finds nothing left to change, so the recursion stops.
     */
    public void refreshDisplay() {
        int crc_type_index = crcSpinner.getSelectedItemPosition();

        String polynomialText = getPolynomialText();
        polynomialButton.setText(polynomialText);

        String initialValueText = getInitialValueText();
        initialValueButton.setText(initialValueText);

        String finalXorText = getFinalXorText();
        finalXorButton.setText(finalXorText);

        String messgeTxt = getMessageText();
        messageButton.setText(messgeTxt);

        inputReflectedBox.setChecked(isInputReflected());
        outputReflectedBox.setChecked(isOutputReflected());

        crcResultView.setText(getCrcText());
    }

    public void initViews() {
        crcResultView = findViewById(R.id.tv_msg);
        crcSpinner = findViewById(R.id.spinner_crc);
        polynomialButton = findViewById(R.id.btn_polynomial);
        initialValueButton = findViewById(R.id.btn_initial_value);
        finalXorButton = findViewById(R.id.btn_final_xor);
        messageButton = findViewById(R.id.btn_message_value);
        polynomialButton.setOnClickListener(this);
        initialValueButton.setOnClickListener(this);
        finalXorButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);

        inputReflectedBox = findViewById(R.id.cb_input_reflected);
        outputReflectedBox = findViewById(R.id.cb_output_reflected);
        inputReflectedBox.setOnCheckedChangeListener(this);
        outputReflectedBox.setOnCheckedChangeListener(this);

        inputTypeGroup = findViewById(R.id.rg_input_type);
        inputTypeGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Hashes messageBytes in hex mode and messageText's default-charset bytes otherwise, then pads
     * the result to the width's digit count. %02X and %04X are minimum widths, so a value wider
     * than the CRC would print extra digits. Any position other than 0 to 2 returns an empty
     * string.
     */
    public String getCrcText() {
        boolean is_hex = isHexInput();
        long crc2 = 0;
        long crc = 0;
        int crc_type_index = crcSpinner.getSelectedItemPosition();

        if (crc_type_index == CRC8_INDEX) {
            crc2 = CrcUtil.compute(crc8Calc, is_hex ? messageBytes : messageText.getBytes());
            return String.format("CRC = 0x%02X", crc2);
        }
        if (crc_type_index == CRC16_INDEX) {
            crc = CrcUtil.compute(crc16Calc, is_hex ? messageBytes : messageText.getBytes());
            return String.format("CRC = 0x%04X", crc);
        }
        if (crc_type_index == CRC32_INDEX) {
            crc = CrcUtil.compute(crc32Calc, is_hex ? messageBytes : messageText.getBytes());
            // The mask keeps the low 32 bits, so a sign-extended result such as -1L prints as
            // FFFFFFFF instead of sixteen F digits.
            return String.format("CRC = 0x%08X", crc & 0xffffffffL);
        }
        return "";
    }

    /**
     * Unlike getCrcText, any position other than 0 or 1 falls through to the 32-bit calculator,
     * masked to 32 bits for the same sign-extension reason.
     */
    public String getFinalXorText() {
        int crc_type_index = crcSpinner.getSelectedItemPosition();

        if (crc_type_index == CRC8_INDEX) {
            return String.format("0x%02X", crc8Calc.getXorOut());
        }
        if (crc_type_index == CRC16_INDEX) {
            return String.format("0x%04X", crc16Calc.getXorOut());
        }
        return String.format("0x%08X", crc32Calc.getXorOut() & 0xffffffffL);
    }


    public String getInitialValueText() {
        int crc_type_index = crcSpinner.getSelectedItemPosition();

        if (crc_type_index == CRC8_INDEX) {
            return String.format("0x%02X", crc8Calc.getInit());
        }
        if (crc_type_index == CRC16_INDEX) {
            return String.format("0x%04X", crc16Calc.getInit());
        }
        return String.format("0x%08X", crc32Calc.getInit() & 0xffffffffL);
    }


    /**
     * Positions 0 and 1 read the 8- and 16-bit calculators, and anything else reads the 32-bit
     * one, the same as the text getters.
     */
    public boolean isInputReflected() {
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        if (crc_type_index == CRC8_INDEX) {
            return crc8Calc.isReflectIn();
        }
        if (crc_type_index == CRC16_INDEX) {
            return crc16Calc.isReflectIn();
        }
        return crc32Calc.isReflectIn();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        refreshDisplay();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == inputReflectedBox) {
            applyInputReflected();
        }
        if (buttonView == outputReflectedBox) {
            applyOutputReflected();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crc);
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle(getString(R.string.cyclic_redundancy_check));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.cyclic_redundancy_check);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();
        // Each calculator keeps its own settings, so changing the CRC type only needs a redraw.
        crcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onCrcTypeSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        crcSpinner.setSelection(0);
        // width, polynomial, initial value, reflect input, reflect output, final XOR
        crc8Calc = new CrcCalculator(8, 0x07L, 0x00L, false, false, 0x00);
        crc16Calc = new CrcCalculator(16, 0x1021, 0x0000, false, false, 0x0000);
        // -1L sets every bit, so the initial value and final XOR are all ones, which the 32-bit
        // getters mask to FFFFFFFF for display.
        crc32Calc = new CrcCalculator(32, 0x04c11db7, -1L, true, true, -1L);

        // check() notifies the radio listener, which redraws, only if the checked button changes.
        // The explicit refresh after it covers the case where ASCII was already checked. Both run
        // after the calculators exist, which refreshDisplay needs.
        inputTypeGroup.check(R.id.rad_ascii);
        refreshDisplay();
    }

    public void editFinalXor() {
        // Byte width for each CRC type, indexed by spinner position (8 bits gives 1, 16 gives 2,
        // 32 gives 4), passed to the dialog with the current value. The position must be 0 to 2 or
        // the array lookup throws.
        int[] index = {1, 2, 4};
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        long finalXor = 0;

        if (crc_type_index == CRC8_INDEX) {
            finalXor = crc8Calc.getXorOut();
        }
        if (crc_type_index == CRC16_INDEX) {
            finalXor = crc16Calc.getXorOut();
        }
        if (crc_type_index == CRC32_INDEX) {
            finalXor = crc32Calc.getXorOut();
        }

        NumberInputDialog dialog = new NumberInputDialog();
        dialog.setup(context, this, getString(R.string.final_XOR_value), finalXor, index[crc_type_index]);
        dialog.showDialog();
        // The listener applies the dialog's value only for resultOk. Any other result leaves the
        // calculator unchanged.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String szText, int id) {
                if (id == NumberInputDialog.resultOk) {
                    setFinalXor(dialog.getValue(), dialog.getText());
                }
            }
        });
    }

    /**
     * Follows the same flow as editFinalXor, starting from the selected calculator's initial
     * value.
     */
    public void editInitialValue() {
        int[] index = {1, 2, 4};
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        long initialValue = 0;

        if (crc_type_index == CRC8_INDEX) {
            initialValue = crc8Calc.getInit();
        }
        if (crc_type_index == CRC16_INDEX) {
            initialValue = crc16Calc.getInit();
        }
        if (crc_type_index == CRC32_INDEX) {
            initialValue = crc32Calc.getInit();
        }

        NumberInputDialog dialog = new NumberInputDialog();
        dialog.setup(context, this, getString(R.string.initial_value), initialValue, index[crc_type_index]);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String szText, int id) {
                if (id == NumberInputDialog.resultOk) {
                    setInitialValue(dialog.getValue(), dialog.getText());
                }
            }
        });
    }

    /**
     * Follows the same flow for the polynomial. The result is written to whichever calculator is
     * selected when it arrives.
     */
    public void editPolynomial() {
        int[] index = {1, 2, 4};
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        long polynomialValue = 0;

        if (crc_type_index == CRC8_INDEX) {
            polynomialValue = crc8Calc.getPoly();
        }
        if (crc_type_index == CRC16_INDEX) {
            polynomialValue = crc16Calc.getPoly();
        }
        if (crc_type_index == CRC32_INDEX) {
            polynomialValue = crc32Calc.getPoly();
        }

        NumberInputDialog dialog = new NumberInputDialog();
        dialog.setup(context, this, getString(R.string.polynomial), polynomialValue, index[crc_type_index]);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String szText, int id) {
                if (id == NumberInputDialog.resultOk) {
                    setPolynomial(dialog.getValue(), dialog.getText());
                }
            }
        });
    }

    public boolean isOutputReflected() {
        int crc_type_index = crcSpinner.getSelectedItemPosition();
        if (crc_type_index == CRC8_INDEX) {
            return crc8Calc.isReflectOut();
        }
        if (crc_type_index == CRC16_INDEX) {
            return crc16Calc.isReflectOut();
        }
        return crc32Calc.isReflectOut();
    }


    /**
     * Edits messageText only. A result other than OK keeps the previous text.
     */
    public void showAsciiMessageDialog() {
        TextInputDialog dialog = new TextInputDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE), messageText);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String szText, int id) {
                if (id == HexInputDialog.resultOk) {
                    String str = dialog.getText();
                    setMessageText(str);
                }
            }
        });
    }

    /**
     * Opens the dialog with the current bytes. On OK, whatever parseBytes returns replaces
     * messageBytes as a whole.
     */
    public void showHexMessageDialog() {
        HexInputDialog dialog = new HexInputDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE), messageBytes);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String szText, int id) {
                if (id == HexInputDialog.resultOk) {
                    byte[] bytes = dialog.parseBytes();
                    setMessageBytes(bytes);
                }
            }
        });
    }

    /**
     * True only when the hex button is checked. Any other id, including -1 when none is checked,
     * counts as ASCII.
     */
    public boolean isHexInput() {
        return (inputTypeGroup.getCheckedRadioButtonId() == R.id.rad_hex);
    }

    /**
     * Hex mode writes each byte as two uppercase digits joined by commas, so {0x4d, 0x5a, 0x33}
     * gives 4D,5A,33. Formatter adds 256 to a negative Byte, so (byte) 0xFF prints FF. An empty
     * array gives an empty string.
     */
    public String getMessageText() {
        if (!isHexInput()) {
            return messageText;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < messageBytes.length; i++) {
                stringBuilder.append(String.format(Locale.getDefault(), "%02X", messageBytes[i]));
                if (i != messageBytes.length - 1) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }
    }

    /**
     * The radio state at click time decides which dialog opens, and so which message form is
     * edited.
     */
    public void editMessage() {
        if (isHexInput()) {
            showHexMessageDialog();
        } else {
            showAsciiMessageDialog();
        }
    }

    /**
     * The 32-bit case is masked so a sign-extended polynomial still prints eight digits.
     */
    public String getPolynomialText() {
        int crc_type_index = crcSpinner.getSelectedItemPosition();

        if (crc_type_index == CRC8_INDEX) {
            return String.format("0x%02X", crc8Calc.getPoly());
        }
        if (crc_type_index == CRC16_INDEX) {
            return String.format("0x%04X", crc16Calc.getPoly());
        }
        return String.format("0x%08X", crc32Calc.getPoly() & 0xffffffffL);
    }

    @Override
    public void onClick(View v) {
        if (v == polynomialButton) {
            editPolynomial();
        }

        if (v == initialValueButton) {
            editInitialValue();
        }

        if (v == finalXorButton) {
            editFinalXor();
        }
        if (v == messageButton) {
            editMessage();
        }
    }
}
