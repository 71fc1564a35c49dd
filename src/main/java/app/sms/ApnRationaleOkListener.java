package app.sms;

import android.content.DialogInterface;

import com.example.p01.apn;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given apn.
 */
public final class ApnRationaleOkListener implements DialogInterface.OnClickListener {
    public ApnRationaleOkListener(apn apnActivity) {
        this.apn = apnActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.apn, new String[]{"android.permission.SEND_SMS"});
    }

    public final apn apn;
}
