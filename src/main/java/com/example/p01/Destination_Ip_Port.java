/*
 * Sets up the destination screen: choosePort for the port group, SmsCommandListener mode 1 on
 * bt_send, and logging of received SMS under "value_rec_log_destination_ip_port".
 */
package com.example.p01;

import android.os.Bundle;

import app.sms.SmsCommandListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Screen that sets one of a port's four destination addresses (IP and port) by SMS.
 */
public class Destination_Ip_Port extends SmsScreen {

    public static final Pattern IP_PATTERN = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    public int number, portNumber;
    public ArrayList<String> types = new ArrayList<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> ips = new ArrayList<>();
    public ArrayList<String> ports = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String pendingText;
    public String draftText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_destination_ip_port);

        choosePort();
        findViewById(R.id.bt_send).setOnClickListener(new SmsCommandListener(1, this));

        // Without a rationale listener, logReceivedSms asks for RECEIVE_SMS directly.
        logReceivedSms("value_rec_log_destination_ip_port", "****DIP SMS REC**** ", null, types, numbers, ips, ports, sentDates);
    }
}
