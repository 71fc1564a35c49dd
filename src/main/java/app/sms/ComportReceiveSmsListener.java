package app.sms;

import android.content.DialogInterface;

import com.example.p01.Comport;

import w.b_2;

/**
 * Any button on the dialog passes RECEIVE_SMS to b_2.e for the given Comport.
 */
public final class ComportReceiveSmsListener implements DialogInterface.OnClickListener {
    public ComportReceiveSmsListener(Comport comport) {
        this.comport = comport;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.comport, new String[]{"android.permission.RECEIVE_SMS"});
    }

    public final Comport comport;
}
