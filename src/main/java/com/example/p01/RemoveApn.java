/*
 * Sets up a two-button screen whose received SMS are logged under "value_rec_log_remove_apn". Only
 * sentMessages and sentDates are cleared by the send-log reset.
 */
package com.example.p01;

import android.os.Bundle;

import app.sms.SmsActionListener;
import app.sms.SmsCommandListener;

import java.util.ArrayList;

/**
 * Screen that clears the APN settings of SIM 1 or SIM 2 by SMS.
 */
public class RemoveApn extends SmsScreen {

    public ArrayList<String> sentMessages = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String pendingText;
    public String draftText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_remove_apn);

        // The two SIM buttons go to different listener classes: SmsActionListener mode 2 and
        // SmsCommandListener mode 5's neighbour, mode 4.
        findViewById(R.id.bt_remove_apn_sim_1).setOnClickListener(new SmsActionListener(2, this));
        findViewById(R.id.bt_remove_apn_sim_2).setOnClickListener(new SmsCommandListener(4, this));

        logReceivedSms("value_rec_log_remove_apn", "****RAPN SMS REC**** ", null, sentMessages, sentDates);
    }
}
