package app.sms;

import android.content.DialogInterface;

import com.example.p01.SetPort;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given SetPort.
 */
public final class PermissionRationaleOkListener implements DialogInterface.OnClickListener {
    public PermissionRationaleOkListener(SetPort setPort) {
        this.setPort = setPort;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.setPort, new String[]{"android.permission.SEND_SMS"});
    }

    public final SetPort setPort;
}
