package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.MaxConnection;

/**
 * Any button on the dialog passes RECEIVE_SMS to ActivityCompat.requestPermissions, with request
 * code 100, for the given MaxConnection, ignoring
 * which.
 */
public final class MaxConnectionReceiveSmsListener implements DialogInterface.OnClickListener {
    public MaxConnectionReceiveSmsListener(MaxConnection maxConnection) {
        this.maxConnection = maxConnection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.maxConnection, new String[]{"android.permission.RECEIVE_SMS"}, 100);
    }

    public final MaxConnection maxConnection;
}
