/*
 * Lets a rationale dialog's button trigger the SEND_SMS request for a SetPort screen. The result
 * comes back to SmsScreen.onRequestPermissionsResult, which toasts on request code 100.
 */
package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.SetPort;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given SetPort.
 */
public final class PermissionRationaleOkListener implements DialogInterface.OnClickListener {
    public PermissionRationaleOkListener(SetPort setPort) {
        this.setPort = setPort;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.setPort, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    /**
     * This is the screen that both requests the permission and receives the result.
     */
    public final SetPort setPort;
}
