package app.sms;

import android.content.DialogInterface;

import com.example.p01.DigitalDutputWithPulse;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given DigitalDutputWithPulse.
 */
public final class DigitalOutputRationaleOkListener implements DialogInterface.OnClickListener {
    public DigitalOutputRationaleOkListener(DigitalDutputWithPulse digitalDutputWithPulse) {
        this.digitalDutputWithPulse = digitalDutputWithPulse;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.digitalDutputWithPulse, new String[]{"android.permission.SEND_SMS"});
    }

    public final DigitalDutputWithPulse digitalDutputWithPulse;
}
