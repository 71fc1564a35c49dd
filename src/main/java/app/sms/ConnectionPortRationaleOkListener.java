/*
 * Lets a rationale dialog's button trigger the SEND_SMS request for a ConnectionPort screen. The
 * answer comes back to SmsScreen.onRequestPermissionsResult, which reacts to request code 100.
 */
package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.ConnectionPort;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given ConnectionPort.
 */
public final class ConnectionPortRationaleOkListener implements DialogInterface.OnClickListener {
    public ConnectionPortRationaleOkListener(ConnectionPort connectionPort) {
        this.connectionPort = connectionPort;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.connectionPort, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    /**
     * This is the screen that both asks for the permission and receives the result.
     */
    public final ConnectionPort connectionPort;
}
