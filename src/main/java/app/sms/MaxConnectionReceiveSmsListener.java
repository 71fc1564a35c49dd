package app.sms;

import android.content.DialogInterface;

import com.example.p01.MaxConnection;

import w.b_2;

/**
 * Any button on the dialog passes RECEIVE_SMS to b_2.e for the given MaxConnection, ignoring
 * which.
 */
public final class MaxConnectionReceiveSmsListener implements DialogInterface.OnClickListener {
    public MaxConnectionReceiveSmsListener(MaxConnection maxConnection) {
        this.maxConnection = maxConnection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.maxConnection, new String[]{"android.permission.RECEIVE_SMS"});
    }

    public final MaxConnection maxConnection;
}
