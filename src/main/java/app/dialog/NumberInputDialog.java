/*
 * Hex keypad entry of a value of byteCount bytes, limited to 2 × byteCount digits. setup formats
 * the incoming value into digits as zero-padded uppercase hex. Digit keys append a digit,
 * backspace removes one and AC clears, each followed by refreshDisplay. refreshDisplay shows
 * digits and disables the 16 digit keys once the entry is full. OK and Cancel only dismiss and
 * report; getValue and getText read digits, which keeps what was typed.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norritec.aldador.R;

import app.util.CommonUtils;

import java.util.Locale;

public class NumberInputDialog implements View.OnClickListener {
    public static int resultOk = 0, resultCancel = 1;   //dialog result

    AlertDialog.Builder dialogBuilder;
    TextView display;
    View dialogView;
    Context context;
    Activity activity;
    StringBuilder digits;

    String title;
    long value;
    /**
     * 2 × byteCount is the digit limit used by appendDigit and refreshDisplay.
     */
    int byteCount;
    private ResultListener listener;

    Button acButton;
    ImageButton backspaceButton;
    /**
     * digitButtons[i] enters hex digit i.
     */
    Button[] digitButtons = new Button[16];

    public NumberInputDialog() {


    }

    public void setup(Context c, Activity a, String title, long lng, int byteCount) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = lng;
        this.byteCount = byteCount;
        digits = new StringBuilder();
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_input_hex, null);
        dialogBuilder.setView(dialogView);

        display = dialogView.findViewById(R.id.tv_value);
        int[] digitIds = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d, R.id.btn_e, R.id.btn_f};

        for (int i = 0; i < digitButtons.length; i++) {
            digitButtons[i] = dialogView.findViewById(digitIds[i]);
            digitButtons[i].setOnClickListener(this);

        }
        acButton = dialogView.findViewById(R.id.btn_ac);
        backspaceButton = dialogView.findViewById(R.id.ibtn_bs);

        acButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);


        //set current number
        String s = "";
        // Gives 2, 4 or 8 digits. Any byteCount other than 1 or 2 uses 8, because default falls
        // through into case 4. Example: byteCount 2 and value 0x1F give "001F".
        switch (byteCount) {
            case 1:
                s = String.format(Locale.getDefault(), "%02X", value);
                break;
            case 2:
                s = String.format(Locale.getDefault(), "%04X", value);
                break;
            default:
            case 4:
                s = String.format(Locale.getDefault(), "%08X", value);
                break;


        }
        digits = new StringBuilder(s);


    }

    public void showDialog() {
        refreshDisplay();
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();

        // No parsing happens on OK; the entry stays in digits for getValue and getText.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", resultOk);
            }
        });


        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", resultCancel);
            }
        });


    }

    public void refreshDisplay() {
        display.setText(digits.toString());

        int len = digits.toString().length();

        // The entry is full when its length is exactly 2 × byteCount. Then the digit keys are
        // disabled, while AC and backspace stay usable. Example with byteCount 1: "3F" disables
        // them, and backspace to "3" enables them again.
        boolean estate = (len == 2 * byteCount) ? true : false;

        for (int i = 0; i < digitButtons.length; i++) {
            digitButtons[i].setEnabled(!estate);
        }

    }

    public String getText() {
        return digits.toString();
    }

    public long getValue() {

        // Parses digits as hex with 0L as the fallback argument. Example: "001F" gives 31.
        return CommonUtils.parseHexLongOr(digits.toString(), 0L);
    }

    public void clear() {
        digits = new StringBuilder();
        refreshDisplay();
    }

    public void backspace() {
        int len = digits.length();
        if (len == 0)
            return;
        digits.delete(len - 1, len);
        refreshDisplay();
    }

    public void appendDigit(int index) {
        int maxlen = 2 * byteCount;
        // Refuses a digit when the entry is full, independent of the disabled buttons, since this
        // method can also be called directly.
        if (digits.length() == maxlen) {
            return;
        }
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char ch = hexChars[index];

        digits.append(ch);
        refreshDisplay();
    }


    public void setListener(ResultListener lsn) {
        listener = lsn;
    }

    @Override
    public void onClick(View view) {
        if (view == acButton) {
            clear();
        }
        if (view == backspaceButton) {
            backspace();
        }
        for (int i = 0; i < digitButtons.length; i++) {
            if (view == digitButtons[i]) {
                appendDigit(i);
            }
        }

    }
}
