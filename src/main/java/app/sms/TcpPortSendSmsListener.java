package app.sms;

import android.content.DialogInterface;

import com.example.p01.TCP_Port;

import w.b_2;

/**
 * Any button on the dialog passes SEND_SMS to b_2.e for the given TCP_Port.
 */
public final class TcpPortSendSmsListener implements DialogInterface.OnClickListener {
    public TcpPortSendSmsListener(TCP_Port tcpPort) {
        this.tcpPort = tcpPort;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_2.e(this.tcpPort, new String[]{"android.permission.SEND_SMS"});
    }

    public final TCP_Port tcpPort;
}
