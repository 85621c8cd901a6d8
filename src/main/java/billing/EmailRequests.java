/*
 * Builds support request emails about an order. Each method formats a string resource with the
 * given order id as the body, adds the English app name in parentheses to a fixed subject, and
 * passes recipient, subject and body to FileShareUtils.sendEmail.
 */
package billing;

import android.content.Context;

import com.norritec.aldador.R;

import app.util.FileShareUtils;
import app.util.Logger;

public abstract class EmailRequests {

    public static void sendTeltevoRequest(Context context, String orderId)
    {
        Logger.log("EECAL", "sendEmailOrderNumber: ");

        String body =
                context.getString(R.string.request_teltevo_1para,orderId
                );
        FileShareUtils.sendEmail(context,new String[]{"support@app.example"},"Request Teltevo circuit "+"("+ context.getString(R.string.app_name_en)+")",body);
    }


    public static void sendTelvaNexRequest(Context context, String orderNumber)
    {
        Logger.log("EECAL", "sendEmailOrderNumber: ");
        String body =
                context.getString(R.string.request_telvanex_1para,orderNumber
                );

        // Logs a second time, now with the order number appended.
        Logger.log("EECAL", "sendEmailOrderNumber: "+orderNumber);
        FileShareUtils.sendEmail(context,new String[]{"support@app.example"},"Request soft copy "+"("+ context.getString(R.string.app_name_en)+")",body);
    }

}
