/*
 * Sets up a connection-mode screen. The port group goes through choosePort and the mode group
 * through a local listener, and bt_send goes to SmsActionListener with mode 0. Received SMS are
 * logged under "value_rec_log_connection_mode".
 */
package com.example.p01;

import android.os.Bundle;
import android.widget.RadioGroup;

import app.sms.SmsActionListener;

import java.util.ArrayList;

/**
 * Screen that sets a port's connection mode (tcp-server or tcp-client) by SMS.
 */
public class ConnectionPort extends SmsScreen {

    public String selectedMode = "";
    public ArrayList<String> sentPorts = new ArrayList<>();
    public ArrayList<String> sentModes = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String lastEntry;
    public String logText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_connection_port);

        choosePort();
        ((RadioGroup) findViewById(R.id.rg_mode)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rb_tcp_server gives "tcp-client"; before any pick
                // selectedMode is "".
                selectedMode = checkedId == R.id.rb_tcp_server ? "tcp-server" : "tcp-client";
            }
        });
        findViewById(R.id.bt_send).setOnClickListener(new SmsActionListener(0, this));

        // With a null rationale listener, logReceivedSms asks for RECEIVE_SMS directly even after
        // a denial.
        logReceivedSms("value_rec_log_connection_mode", "****CM SMS REC**** ", null, sentPorts, sentModes, sentDates);
    }
}
