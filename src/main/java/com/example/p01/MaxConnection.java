/*
 * Sets up the max-connection screen: choosePort for the port group, SmsCommandListener mode 3 on
 * bt_send, and logging of received SMS.
 */
package com.example.p01;

import android.os.Bundle;

import app.sms.MaxConnectionReceiveSmsListener;
import app.sms.SmsCommandListener;

import java.util.ArrayList;

/**
 * Screen that sets a port's maximum number of connections (1 to 4) by SMS.
 */
public class MaxConnection extends SmsScreen {

    public int maxConnections;
    public ArrayList<String> types = new ArrayList<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String pendingText;
    public String draftText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_max_connection);

        choosePort();
        findViewById(R.id.bt_send).setOnClickListener(new SmsCommandListener(3, this));

        // MaxConnectionReceiveSmsListener becomes the rationale dialog's positive button. The
        // three lists are cleared by the send-log reset.
        logReceivedSms("value_rec_log_max_connection", "****MC SMS REC**** ", new MaxConnectionReceiveSmsListener(this), types, numbers, sentDates);
    }
}
