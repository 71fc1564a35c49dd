package app.sms;

import android.content.DialogInterface;

import com.example.p01.Comport;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given Comport.
 */
public final class ComportSendSmsListener implements DialogInterface.OnClickListener {
    public ComportSendSmsListener(Comport comport) {
        this.comport = comport;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.comport, new String[]{"android.permission.SEND_SMS"});
    }

    public final Comport comport;
}
