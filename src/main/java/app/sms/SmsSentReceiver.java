/*
 * Shows a short toast for this broadcast's result code, in Persian text: delivered for RESULT_OK,
 * not delivered for RESULT_CANCELED.
 */
package app.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class SmsSentReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String message;
        // The code is the one the sender or an earlier receiver set, not read from the intent.
        int resultCode = getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            message = "پیامک تحویل داده شد";
        } else if (resultCode != Activity.RESULT_CANCELED) {
            // Any other code still reaches the toast below, which then shows empty text.
            message = "";
        } else {
            message = "پیامک تحویل داده نشد";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
