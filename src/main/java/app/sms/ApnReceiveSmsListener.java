package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.apn;

/**
 * Any button on the dialog passes RECEIVE_SMS to ActivityCompat.requestPermissions, with request
 * code 100, for the given apn.
 */
public final class ApnReceiveSmsListener implements DialogInterface.OnClickListener {
    public ApnReceiveSmsListener(apn apnActivity) {
        this.apn = apnActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.apn, new String[]{"android.permission.RECEIVE_SMS"}, 100);
    }

    public final apn apn;
}
