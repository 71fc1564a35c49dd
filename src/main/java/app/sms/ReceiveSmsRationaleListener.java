package app.sms;

import android.content.DialogInterface;

import com.example.p01.Feedback;

import w.b_2;

/**
 * Any button on the dialog passes RECEIVE_SMS to b_2.e for the given Feedback.
 */
public final class ReceiveSmsRationaleListener implements DialogInterface.OnClickListener {
    public ReceiveSmsRationaleListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.feedback, new String[]{"android.permission.RECEIVE_SMS"});
    }

    public final Feedback feedback;
}
