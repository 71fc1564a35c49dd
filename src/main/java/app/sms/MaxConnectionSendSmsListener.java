package app.sms;

import android.content.DialogInterface;

import com.example.p01.MaxConnection;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given MaxConnection.
 */
public final class MaxConnectionSendSmsListener implements DialogInterface.OnClickListener {
    public MaxConnectionSendSmsListener(MaxConnection maxConnection) {
        this.maxConnection = maxConnection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.maxConnection, new String[]{"android.permission.SEND_SMS"});
    }

    public final MaxConnection maxConnection;
}
