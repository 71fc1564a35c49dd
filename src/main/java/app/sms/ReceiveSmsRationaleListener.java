/*
 * Lets a rationale dialog's button trigger the RECEIVE_SMS request for a Feedback screen. Without
 * that permission the screen's SMS_RECEIVED receiver gets nothing.
 */
package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.Feedback;

/**
 * Any button on the dialog passes RECEIVE_SMS to ActivityCompat.requestPermissions, with request
 * code 100, for the given Feedback.
 */
public final class ReceiveSmsRationaleListener implements DialogInterface.OnClickListener {
    public ReceiveSmsRationaleListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.feedback, new String[]{"android.permission.RECEIVE_SMS"}, 100);
    }

    /**
     * This is the activity that asks for RECEIVE_SMS and gets the platform's answer.
     */
    public final Feedback feedback;
}
