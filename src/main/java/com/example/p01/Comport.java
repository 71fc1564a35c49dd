/*
 * Builds a serial-port settings screen where six radio groups each store their checked button's
 * label in a matching String field. Only bt_send hands the work to SmsCommandListener with mode 0.
 * The seven lists are passed to logReceivedSms so the send-log reset button clears them all, and
 * ComportReceiveSmsListener can serve as the RECEIVE_SMS rationale button.
 */
package com.example.p01;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.sms.ComportReceiveSmsListener;
import app.sms.SmsCommandListener;

import java.util.ArrayList;

/**
 * Screen that sets a serial port's baud rate, data bits, parity, stop bits and flow control by
 * SMS. Each value is the text of the radio button picked in its group; nothing is preselected.
 */
public class Comport extends SmsScreen {

    /**
     * Each setting stays "" until its group is first checked. The value is the button's visible
     * text, so renaming a label changes what is stored.
     */
    public String port = "", baudRate = "", dataBit = "", parityBit = "", stopBit = "", flowControl = "";
    public ArrayList<String> ports = new ArrayList<>();
    public ArrayList<String> baudRates = new ArrayList<>();
    public ArrayList<String> dataBits = new ArrayList<>();
    public ArrayList<String> parityBits = new ArrayList<>();
    public ArrayList<String> stopBits = new ArrayList<>();
    public ArrayList<String> flowControls = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public String pendingText;
    public String draftText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_comport);

        // A single listener serves all six groups and picks the field by the group's view id.
        RadioGroup.OnCheckedChangeListener choice = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                String value = ((RadioButton) findViewById(checkedId)).getText().toString();
                int group = radioGroup.getId();
                if (group == R.id.rg_port) {
                    port = value;
                } else if (group == R.id.rg_baud_rate) {
                    baudRate = value;
                } else if (group == R.id.rg_data_bit) {
                    dataBit = value;
                } else if (group == R.id.rg_parity_bit) {
                    parityBit = value;
                } else if (group == R.id.rg_stop_bit) {
                    stopBit = value;
                } else {
                    flowControl = value;
                }
            }
        };
        // choosePort is not called on this screen. It would replace this listener on rg_port and
        // send that group's choice to selectedPort instead of port.
        for (int group : new int[]{R.id.rg_port, R.id.rg_baud_rate, R.id.rg_data_bit, R.id.rg_parity_bit, R.id.rg_stop_bit, R.id.rg_flow_control}) {
            ((RadioGroup) findViewById(group)).setOnCheckedChangeListener(choice);
        }
        findViewById(R.id.bt_send).setOnClickListener(new SmsCommandListener(0, this));

        // A non-null rationale listener lets logReceivedSms show its explanation dialog after an
        // earlier RECEIVE_SMS denial.
        logReceivedSms("value_rec_log_comport", "****CMP SMS REC**** ", new ComportReceiveSmsListener(this),
                ports, baudRates, dataBits, parityBits, stopBits, flowControls, sentDates);
    }
}
