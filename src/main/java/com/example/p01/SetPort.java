/*
 * Sets up the port-state screen: choosePort for the port, a local listener for the state,
 * SmsActionListener mode 4 on bt_send, and logging of received SMS under "value_rec_log_set_port".
 */
package com.example.p01;

import android.os.Bundle;
import android.widget.RadioGroup;

import app.sms.SmsActionListener;

import java.util.ArrayList;

/**
 * Screen that disables ("1") or enables ("2") a port by SMS.
 */
public class SetPort extends SmsScreen {

    public String selectedState = "";
    public ArrayList<String> sentPorts = new ArrayList<>();
    public ArrayList<String> sentStates = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String lastEntry;
    public String logText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_set_port);

        choosePort();
        ((RadioGroup) findViewById(R.id.rg_state)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rb_disable gives "2"; before any pick selectedState is
                // "".
                selectedState = checkedId == R.id.rb_disable ? "1" : "2";
            }
        });
        findViewById(R.id.bt_send).setOnClickListener(new SmsActionListener(4, this));

        // With a null rationale listener, RECEIVE_SMS is requested directly.
        logReceivedSms("value_rec_log_set_port", "****SP SMS REC**** ", null, sentPorts, sentStates, sentDates);
    }
}
