/*
 * Shows a toast whenever a broadcast reaches it, picking the text from the broadcast's result
 * code: one string for RESULT_OK and another for RESULT_CANCELED.
 */
package app.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class SmsDeliveryReceiver2
        extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String msg_for_user = "";
        // getResultCode reads the code set on the broadcast being handled, so the intent argument
        // and its extras are never inspected.
        switch (getResultCode()) {
            case Activity.RESULT_OK: {
                msg_for_user = "\u067e\u06cc\u0627\u0645\u06a9 \u062a\u062d\u0648\u06cc\u0644 \u062f\u0627\u062f\u0647 \u0634\u062f";
                break;
            }
            case Activity.RESULT_CANCELED: {
                msg_for_user = "\u067e\u06cc\u0627\u0645\u06a9 \u062a\u062d\u0648\u06cc\u0644 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f";
                break;
            }
        }
        // For any other result code the message stays empty and an empty toast is still shown.
        Toast.makeText(context, msg_for_user, Toast.LENGTH_SHORT).show();
    }
}
