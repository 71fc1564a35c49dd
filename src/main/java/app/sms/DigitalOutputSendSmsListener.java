package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.DigitalOutput;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given DigitalOutput.
 */
public final class DigitalOutputSendSmsListener implements DialogInterface.OnClickListener {
    public DigitalOutputSendSmsListener(DigitalOutput digitalOutput) {
        this.digitalOutput = digitalOutput;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.digitalOutput, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    public final DigitalOutput digitalOutput;
}
