/*
 * Sets up the screen with the reboot and upgrade buttons. The two buttons use different listener
 * classes, SmsActionListener in mode 6 and SmsCommandListener in mode 7, yet the tests show that
 * both entries land in the same value_send_log_svs send log. Replies are logged under
 * value_rec_log_svs with the SVS header and no extra listener.
 */
package com.example.p01;

import android.os.Bundle;

import app.sms.SmsActionListener;
import app.sms.SmsCommandListener;

import java.util.ArrayList;

/**
 * Screen that sends the reboot and upgrade commands by SMS.
 */
public class services extends SmsScreen {

    public ArrayList<String> sentMessages = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String pendingText;
    public String draftText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_services);

        findViewById(R.id.bt_reboot).setOnClickListener(new SmsActionListener(6, this));
        findViewById(R.id.bt_upgrade).setOnClickListener(new SmsCommandListener(7, this));

        logReceivedSms("value_rec_log_svs", "****SVS SMS REC**** ", null, sentMessages, sentDates);
    }
}
