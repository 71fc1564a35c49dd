/*
 * Lets the positive button of a rationale dialog trigger the SEND_SMS request for an apn screen.
 * The platform returns the answer to that activity's onRequestPermissionsResult.
 */
package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.apn;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given apn.
 */
public final class ApnRationaleOkListener implements DialogInterface.OnClickListener {
    public ApnRationaleOkListener(apn apnActivity) {
        this.apn = apnActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.apn, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    /**
     * This is the activity passed to requestPermissions, and it receives the result.
     */
    public final apn apn;
}
