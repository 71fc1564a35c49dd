/*
 * Lets a rationale dialog's button trigger the SEND_SMS request for a DigitalDutputWithPulse
 * screen. Because the request code is 100, that activity's onRequestPermissionsResult must look
 * for 100 to see the answer.
 */
package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.DigitalDutputWithPulse;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given DigitalDutputWithPulse.
 */
public final class DigitalOutputRationaleOkListener implements DialogInterface.OnClickListener {
    public DigitalOutputRationaleOkListener(DigitalDutputWithPulse digitalDutputWithPulse) {
        this.digitalDutputWithPulse = digitalDutputWithPulse;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.digitalDutputWithPulse, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    /**
     * This is the activity passed to requestPermissions; the platform sends the result back to it.
     */
    public final DigitalDutputWithPulse digitalDutputWithPulse;
}
