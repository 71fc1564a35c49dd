package app.sms;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.example.p01.TCP_Port;

/**
 * Any button on the dialog passes SEND_SMS to ActivityCompat.requestPermissions, with request code
 * 100, for the given TCP_Port.
 */
public final class TcpPortSendSmsListener implements DialogInterface.OnClickListener {
    public TcpPortSendSmsListener(TCP_Port tcpPort) {
        this.tcpPort = tcpPort;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(this.tcpPort, new String[]{"android.permission.SEND_SMS"}, 100);
    }

    public final TCP_Port tcpPort;
}
