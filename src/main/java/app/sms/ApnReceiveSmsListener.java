package app.sms;

import android.content.DialogInterface;

import com.example.p01.apn;

import w.b_2;

/**
 * Any button on the dialog passes RECEIVE_SMS to b_2.e for the given apn.
 */
public final class ApnReceiveSmsListener implements DialogInterface.OnClickListener {
    public ApnReceiveSmsListener(apn apnActivity) {
        this.apn = apnActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.apn, new String[]{"android.permission.RECEIVE_SMS"});
    }

    public final apn apn;
}
