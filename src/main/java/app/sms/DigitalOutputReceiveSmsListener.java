package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.DigitalOutput;

/**
 * Any button on the dialog passes RECEIVE_SMS to ActivityCompat.requestPermissions, with request
 * code 100, for the given DigitalOutput, ignoring
 * which.
 */
public final class DigitalOutputReceiveSmsListener implements DialogInterface.OnClickListener {
    public DigitalOutputReceiveSmsListener(DigitalOutput digitalOutput) {
        this.digitalOutput = digitalOutput;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.digitalOutput, new String[]{"android.permission.RECEIVE_SMS"}, 100);
    }

    public final DigitalOutput digitalOutput;
}
