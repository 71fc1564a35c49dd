/*
 * Sets up the screen that sends a port's TCP port number by SMS: onCreate shows the layout, runs
 * choosePort, wires the send button to SmsCommandListener in mode 6 with this screen as its
 * target, and logs replies under value_rec_log_tcp_port with the TCPP header.
 */
package com.example.p01;

import android.os.Bundle;

import app.sms.SmsCommandListener;

import java.util.ArrayList;

/**
 * Screen that sets a port's TCP port (0 to 65535) by SMS.
 */
public class TCP_Port extends SmsScreen {

    public int portNumber;
    public ArrayList<String> types = new ArrayList<>();
    public ArrayList<String> portNumbers = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String pendingText;
    public String draftText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_tcp_port);

        choosePort();
        findViewById(R.id.bt_send).setOnClickListener(new SmsCommandListener(6, this));

        logReceivedSms("value_rec_log_tcp_port", "****TCPP SMS REC**** ", null, types, portNumbers, sentDates);
    }
}
