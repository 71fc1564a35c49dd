/*
 * Lets a rationale dialog's button trigger the SEND_SMS request for a Destination_Ip_Port screen.
 * The grant or denial comes back to SmsScreen.onRequestPermissionsResult, which handles request
 * code 100.
 */
package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.Destination_Ip_Port;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given Destination_Ip_Port.
 */
public final class DestinationPermissionListener implements DialogInterface.OnClickListener {
    public DestinationPermissionListener(Destination_Ip_Port destination) {
        this.destination = destination;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.destination, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    /**
     * This is the screen used both as requester and as receiver of the permission result.
     */
    public final Destination_Ip_Port destination;
}
