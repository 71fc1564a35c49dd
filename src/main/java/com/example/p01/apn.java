/*
 * Sets up the screen that sends a SIM slot's IP, APN, user and password by SMS. onCreate shows the
 * layout, wires the send button to SmsActionListener in mode 5, and starts logging replies under
 * value_apn_rec with the APN header. Unlike the sibling screens, it passes logReceivedSms an
 * ApnReceiveSmsListener bound to this screen rather than null, together with six lists.
 */
package com.example.p01;

import android.os.Bundle;

import app.sms.ApnReceiveSmsListener;
import app.sms.SmsActionListener;

import java.util.ArrayList;

/**
 * Screen that sets a SIM slot's IP, APN, user and password by SMS.
 */
public class apn extends SmsScreen {

    public ArrayList<Integer> sentSimNumbers = new ArrayList<>();
    public ArrayList<String> sentIps = new ArrayList<>();
    public ArrayList<String> sentApns = new ArrayList<>();
    public ArrayList<String> sentUsers = new ArrayList<>();
    public ArrayList<String> sentPasswords = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String lastEntry;
    public String logText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_apn);

        findViewById(R.id.bt_send).setOnClickListener(new SmsActionListener(5, this));

        logReceivedSms("value_apn_rec", "****APN SMS REC**** ", new ApnReceiveSmsListener(this),
                sentSimNumbers, sentIps, sentApns, sentUsers, sentPasswords, sentDates);
    }
}
