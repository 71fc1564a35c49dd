package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.Comport;

/**
 * Any button on the dialog passes RECEIVE_SMS to ActivityCompat.requestPermissions, with request
 * code 100, for the given Comport.
 */
public final class ComportReceiveSmsListener implements DialogInterface.OnClickListener {
    public ComportReceiveSmsListener(Comport comport) {
        this.comport = comport;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.comport, new String[]{"android.permission.RECEIVE_SMS"}, 100);
    }

    public final Comport comport;
}
