package app.sms;

import android.content.DialogInterface;

import com.example.p01.DigitalOutput;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given DigitalOutput.
 */
public final class DigitalOutputSendSmsListener implements DialogInterface.OnClickListener {
    public DigitalOutputSendSmsListener(DigitalOutput digitalOutput) {
        this.digitalOutput = digitalOutput;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.digitalOutput, new String[]{"android.permission.SEND_SMS"});
    }

    public final DigitalOutput digitalOutput;
}
