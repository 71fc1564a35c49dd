package app.sms;

import android.content.DialogInterface;

import com.example.p01.Destination_Ip_Port;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given Destination_Ip_Port.
 */
public final class DestinationPermissionListener implements DialogInterface.OnClickListener {
    public DestinationPermissionListener(Destination_Ip_Port destination) {
        this.destination = destination;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.destination, new String[]{"android.permission.SEND_SMS"});
    }

    public final Destination_Ip_Port destination;
}
