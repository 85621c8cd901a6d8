/*
 * Edits a DeviceFilter in a dialog. setup must run first to create the builder and find the four
 * EditTexts, and setListener must run before a button is pressed. showDialog copies the filter
 * into the fields and shows a dialog that cannot be cancelled. OK writes the fields back into the
 * same DeviceFilter object and reports ok_code, while Cancel only reports cancel_code. Both report
 * an empty string.
 */
package devicedb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import app.dialog.ResultListener;

public class VendorDeviceDialog
{
    Context context;
    Activity activity;
    String title;
    View v;
    /**
     * The caller's filter object is edited in place, so the caller sees the new values through its
     * own reference or getElement.
     */
    DeviceFilter element; //data object
    EditText et_vendor_id;
    EditText et_vendor_name;
    EditText et_device_id;
    EditText et_device_name;
    AlertDialog.Builder dlg;
    private ResultListener listener;
    /**
     * Result codes passed as the second argument to listener.onResult.
     */
    public static int ok_code = 0, cancel_code = 1;

    public VendorDeviceDialog()
    {
    }

    /**
     * Builds only the builder and the field references; nothing is shown until showDialog, which
     * needs these fields to be set.
     */
    public void setup(Context c, Activity a, String title, DeviceFilter elem)
    {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.element = elem;

        //set up dialog
        dlg = new AlertDialog.Builder(context);
        dlg.setTitle(title);;

        //set dialog view
        v = a.getLayoutInflater().inflate(R.layout.dialog_ven_dev, null);
        dlg.setView(v);

        //link view to edittext
        et_vendor_id = (EditText)v.findViewById(R.id.et_ven_id);
        et_vendor_name = (EditText)v.findViewById(R.id.et_ven_name);

        et_device_id = (EditText)v.findViewById(R.id.et_dev_id);
        et_device_name = (EditText)v.findViewById(R.id.et_dev_name);
    }

    public void showDialog()
    {
        fillFields();

        // Buttons must be declared on the builder so getButton can return them after show(). The
        // handlers attached later replace these and skip the builder's automatic dismiss.
        dlg.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dlg.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog m_dlg = dlg.create();
        // Back key and outside touches do not close the dialog, so closing goes through the two
        // buttons.
        m_dlg.setCancelable(false);
        m_dlg.show();

        // getButton is called only after show(), once the buttons exist.
        m_dlg.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Update internal data
                element.vendorId = et_vendor_id.getText().toString().trim();
                element.vendorName = et_vendor_name.getText().toString();;

                element.deviceId = et_device_id.getText().toString().trim();
                element.deviceName = et_device_name.getText().toString().trim();

                m_dlg.dismiss();
                listener.onResult("", ok_code);
            }
        });

        m_dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                m_dlg.dismiss();
                // listener is used with no null check, so setListener must have been called before
                // this runs.
                listener.onResult("", cancel_code);
            }
        });
    }

    /**
     * IDs are shown upper-cased and names unchanged. This needs non-null filter strings, which
     * DeviceFilter's constructor provides as empty strings.
     */
    public void fillFields()
    {
        String s = element.vendorId.toUpperCase();
        et_vendor_id.setText(s);
        et_vendor_name.setText(element.vendorName);

        s = element.deviceId.toUpperCase();
        et_device_id.setText(s);
        et_device_name.setText(element.deviceName);
    }

    public DeviceFilter getElement()
    {
        return element;
    }



    public void setListener(ResultListener l)
    {
        this.listener = l;
    }
}
