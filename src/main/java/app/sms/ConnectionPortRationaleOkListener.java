package app.sms;

import android.content.DialogInterface;

import com.example.p01.ConnectionPort;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given ConnectionPort.
 */
public final class ConnectionPortRationaleOkListener implements DialogInterface.OnClickListener {
    public ConnectionPortRationaleOkListener(ConnectionPort connectionPort) {
        this.connectionPort = connectionPort;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.connectionPort, new String[]{"android.permission.SEND_SMS"});
    }

    public final ConnectionPort connectionPort;
}
