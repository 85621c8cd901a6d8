/*
 * Lets the user edit a byte array as comma-separated hex pairs on a 16-key keypad. setup formats
 * the incoming bytes into buffer. Each key press edits buffer and calls refreshDisplay, which adds
 * a comma after every completed pair and shows the text. On OK, parseBytes splits buffer at the
 * commas, turns each piece into a byte and stores the new array in bytes before the listener gets
 * resultOk. Cancel leaves bytes as it was passed to setup.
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

public class HexInputDialog implements View.OnClickListener {
    public static int resultOk = 0, resultCancel = 1;   //dialog result

    AlertDialog.Builder dialogBuilder;
    TextView display;
    View dialogView;
    Context context;
    Activity activity;
    StringBuilder buffer;

    String title;
    byte[] bytes;
    private ResultListener listener;

    Button clearButton;
    ImageButton backspaceButton;
    /**
     * digitButtons[i] is the key for hex digit i, which lets onClick pass i straight to
     * appendDigit.
     */
    Button[] digitButtons = new Button[16];


    public HexInputDialog() {


    }

    public void setup(Context c, Activity a, String title, byte[] bytes) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.bytes = bytes;
        buffer = new StringBuilder();
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_input_hex_csv, null);
        dialogBuilder.setView(dialogView);

        display = dialogView.findViewById(R.id.tv_value);
        // The ids are listed in digit order 0 to F, so the loop pairs each button with its digit
        // value.
        int[] digitIds = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d, R.id.btn_e, R.id.btn_f};

        for (int i = 0; i < digitButtons.length; i++) {
            digitButtons[i] = dialogView.findViewById(digitIds[i]);
            digitButtons[i].setOnClickListener(this);

        }
        clearButton = dialogView.findViewById(R.id.btn_ac);
        backspaceButton = dialogView.findViewById(R.id.ibtn_bs);

        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);


        //set current number
        buffer = new StringBuilder(formatBytes());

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

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bytes is replaced before the listener runs, so the listener sees the edited
                // array.
                bytes = parseBytes();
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
        int len = buffer.toString().length();
        int rem = (len - 2) % 3;    // a comma follows each pair of hex digits

        // Complete pairs leave lengths 2, 5, 8 and so on. Example: typing A then B gives "AB"
        // (length 2), which becomes "AB,". C and D then give "AB,CD", which becomes "AB,CD,". In
        // Java, length 0 gives -2, so an empty buffer gets no comma.
        if (rem == 0) {
            buffer.append(",");
        }

        display.setText(buffer.toString());

    }

    /**
     * Example: {0x01, (byte)0xFF} gives "01,FF", because %X on a negative byte adds 256. An empty
     * array gives "".
     */
    public String formatBytes() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            builder.append(String.format(Locale.getDefault(), "%02X", bytes[i]));

            if (i != bytes.length - 1)
                builder.append(",");
        }

        return builder.toString();
    }

    public byte[] parseBytes() {

        int len = buffer.toString().length();
        // Drops the trailing separator so the last piece isn't empty. An empty buffer gives no
        // pieces, so the result is an empty list.
        if (len > 0 && buffer.charAt(len - 1) == ',') {
            buffer.delete(len-1,len);
        }
        String[] sarray = buffer.length() == 0 ? new String[0] : buffer.toString().split(",");

        // A new array replaces the field, so the array passed to setup is not written to. A lone
        // digit such as "C" in "AB,C" is still its own piece.
        bytes = new byte[sarray.length];
        for (int i=0; i< sarray.length; i++) {
            // The parse uses 0 as its fallback argument, and the cast keeps only the low 8 bits of
            // the int.
            int j = CommonUtils.parseHexIntOr(sarray[i], 0);
            bytes[i] = (byte) j;
        }

        return bytes;
    }


    public void clear() {
        buffer = new StringBuilder();
        refreshDisplay();
    }

    /**
     * Removes the last hex digit together with any comma after it. Example: "AB,CD," becomes
     * "AB,C", and "AB," becomes "A", in one press.
     */
    public void backspace() {
        int len = buffer.length();
        if (len == 0)
            return;
        if (buffer.charAt(len - 1) == ',') {
            buffer.delete(len - 1, len);
            len--;
        }
        buffer.delete(len-1, len);
        refreshDisplay();
    }

    public void appendDigit(int index) {

        // index must be 0 to 15; onClick only passes positions in digitButtons.
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char ch = hexChars[index];

        buffer.append(ch);
        refreshDisplay();
    }


    public void setListener(ResultListener lsn) {
        listener = lsn;
    }

    @Override
    public void onClick(View view) {
        if (view == clearButton) {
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
