package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.MaxConnection;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given MaxConnection.
 */
public final class MaxConnectionSendSmsListener implements DialogInterface.OnClickListener {
    public MaxConnectionSendSmsListener(MaxConnection maxConnection) {
        this.maxConnection = maxConnection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.maxConnection, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    public final MaxConnection maxConnection;
}
