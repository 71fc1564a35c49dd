/*
 * Runs a screen that shows the target number and SIM state, stores the chosen output, and logs SMS
 * replies. onCreate reads the number from the launching intent and records the checked port in
 * selectedOutput. It passes the send button and this activity to SmsActionListener, asks for
 * RECEIVE_SMS when missing and registers PulseSmsReceiver. Each incoming SMS is added to three
 * parallel received lists, redrawn into the receive log and appended to logHistory, which is
 * written to SharedPreferences. onDestroy unregisters the receiver that onCreate registered, so
 * both steps follow the activity's lifetime.
 */
package com.example.p01;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.sms.OkDialogListener;
import sms.PulseReceiveSmsListener;

import app.sms.SmsActionListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * State lives in public fields, and this activity instance is passed to SmsActionListener and
 * PulseReceiveSmsListener.
 */
public class DigitalDutputWithPulse extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * sentNumbers, sentMessages and sentDates are parallel lists where index i in each describes
     * one sent entry, so they have to be changed together, as the send-log clear button does.
     */
    public ArrayList<String> sentNumbers = new ArrayList<>();
    public ArrayList<String> sentMessages = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public TextView sendLogView;

    public String draftText = "";
    public String phoneNumber = "";
    public PulseSmsReceiver smsReceiver;
    public IntentFilter smsFilter;
    public TextView senderView, contentView;
    public  String  selectedOutput = "";
    public TextView receiveLogView;
    /**
     * receivedNumbers, receivedMessages and receivedDates are kept index-aligned by
     * PulseSmsReceiver, and the receive log text is rebuilt from them on every message.
     */
    public ArrayList<String> receivedNumbers = new ArrayList<>();
    public ArrayList<String> receivedMessages = new ArrayList<>();
    public ArrayList<String> receivedDates = new ArrayList<>();
    public String sentAction = "SMS_SENT";
    public String deliveredAction = "SMS_DELIVERED";

    public String pendingText;
    public String latestLog;
    /**
     * logHistory only grows: each incoming SMS appends one formatted block, and the receive-log
     * clear button does not reset it, so the saved preference keeps entries the screen no longer
     * shows.
     */
    public String logHistory = "";
    public String savedLog;
    public Button sendLogButton;
    public Button receiveLogButton;
    public int statusCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_dutput_with_pulse);

        Intent activity_dwitch_digitalPulse = getIntent();
        // The launching intent is expected to carry number_seted_main; when it holds an empty
        // string, placeholder text is shown instead of a number.
        phoneNumber = activity_dwitch_digitalPulse.getStringExtra("number_seted_main");
        TextView phoneNumberTextView = findViewById(R.id.tv_top_showNumber);

        if (phoneNumber.isEmpty()){
            phoneNumberTextView.setText("number is empty");
        }else{
            phoneNumberTextView.setText(phoneNumber);
        }

        // show toast fo SIM state
        final TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String simState = "";
        // Any state not listed below leaves simState as the empty string, so the toast then shows
        // no text.
        switch (tel.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                simState = "Sim absent";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simState = "Network locked";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simState = "Pin required";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simState = "PUK required";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                simState = "Unknown";
                break;
            case TelephonyManager.SIM_STATE_READY:
                simState = "سیم کارت در دسترس است";
                break;
        }

        // display SIM state
        Toast.makeText(this, simState,
                Toast.LENGTH_SHORT).show();

        Button setWithDO =  findViewById(R.id.set_DO_with_pulse);
        final RadioGroup rgPort =  findViewById(R.id.rg_port_pulse);
        // handle port group

        rgPort.setOnCheckedChangeListener((new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Checking any id other than the two cases below leaves selectedOutput unchanged.
                switch (checkedId) {
                    // handle click actions on port

                    case R.id.rb_do1_with_pulse: {
                        // selectedOutput stays empty until the user picks a port, because there is
                        // no default selection.
                        selectedOutput = "1";
                        break;
                    }
                    case R.id.rb_do2_with_pulse: {
                        selectedOutput = "2";
                        break;
                    }
                }
            }
        }));

        // Clicks on the send button go to SmsActionListener, which is constructed with 1 and this
        // activity.
        setWithDO.setOnClickListener((new SmsActionListener(1, this)));

        // check permission(sms receive)

        if (ContextCompat.checkSelfPermission(DigitalDutputWithPulse.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(DigitalDutputWithPulse.this, Manifest.permission.RECEIVE_SMS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DigitalDutputWithPulse.this);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به دریافت پیامک تایید شود");
                builder.setPositiveButton("درخواست", new PulseReceiveSmsListener( DigitalDutputWithPulse.this));

                builder.setNegativeButton("ذخیره نکردن", new OkDialogListener());
                builder.create().show();
            } else {

                ActivityCompat.requestPermissions(DigitalDutputWithPulse.this, new String[]{Manifest.permission.RECEIVE_SMS}, 100);
            }


        } else {
            Toast.makeText(DigitalDutputWithPulse.this, "مجوز دریافت پیامک قبلا دریافت شده", Toast.LENGTH_SHORT).show();
        }


        // These views are looked up before the receiver is registered, because onReceive writes
        // the sender and body into them.
        senderView = findViewById(R.id.sender);
        contentView = findViewById(R.id.content);


        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new PulseSmsReceiver();
        // Requiring BROADCAST_SMS limits delivery to broadcasters holding that permission. With no
        // handler given, onReceive runs on the main thread, so it cannot fire before onCreate
        // returns and the log views below are assigned.
        registerReceiver(smsReceiver, smsFilter, Manifest.permission.BROADCAST_SMS, null);

        sendLogButton = findViewById(R.id.bt_rst_Log_send);
        sendLogView = findViewById(R.id.tv_rst_send);

        receiveLogView = findViewById(R.id.tv_rst_rec);
        receiveLogButton = findViewById(R.id.bt_rst_Log_receive);

        // Clears the visible send log and all three backing lists together, so they stay
        // index-aligned.
        sendLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // وقتی دکمه رو فشار میدی، لاگ ها پاک میشن
                sendLogView.setText("");
                sentDates.clear();
                sentMessages.clear();
                sentNumbers.clear();
            }
        });

        receiveLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the on-screen receive log and its lists are cleared; logHistory and the
                // saved preference keep their earlier entries.
                receiveLogView.setText("");
                receivedNumbers.clear();
                receivedMessages.clear();
                receivedDates.clear();
            }
        });

    }

    @Override
    public final void onDestroy() {
        // Pairs with the registerReceiver call in onCreate: every created instance registers its
        // own receiver, so each destroyed instance has to remove it.
        super.onDestroy();
        // حذف رسیور هنگام بستن صفحه
        unregisterReceiver(smsReceiver);
    }




    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // check result of the receive SMS permission request
        if (requestCode == 100) {
            // grantResults can be empty when the request is interrupted. Only index 0 is checked
            // because code 100 requests RECEIVE_SMS alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String text = "مجوز خواسته شده اعطا شد \n لطفا بار دیگر دستور را ارسال نمایید.";
                Toast.makeText(DigitalDutputWithPulse.this, text, Toast.LENGTH_SHORT).show();
            } else {
                String text = "در حال بررسی مجوز";
                Toast.makeText(DigitalDutputWithPulse.this, text, Toast.LENGTH_SHORT).show();
            }
        }
    }




    // receives incoming SMS and adds them to the receive log
    public final class PulseSmsReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The pdus extra holds one byte array per SMS part, so a long message arrives as
            // several parts in a single broadcast.
            Bundle bundle = intent.getExtras();
            Object[] smsExtras = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[smsExtras.length];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) smsExtras[i]);
            }
            // The sender comes from the first part, and the bodies are joined in part order; for
            // example, parts "AB" and "CD" give "ABCD".
            String sender = messages[0].getOriginatingAddress();
            String messageBody = "";
            for (SmsMessage message : messages) {
                messageBody += message.getMessageBody();

            }
            senderView.setText(sender);
            contentView.setText(messageBody);

            // This is the time the broadcast was handled on this device, in the default locale's
            // date-time format, not the timestamp carried by the SMS.
            String currentDate = DateFormat.getDateTimeInstance().format(new Date());
            String number = sender;
            String Message = messageBody;
            String Date = currentDate;

            // All three lists grow by one together, so index i refers to the same message in each.
            receivedNumbers.add(number);
            receivedMessages.add(Message);
            receivedDates.add(Date);


            // The whole receive log is redrawn from the lists every time rather than appending
            // only the new entry.
            receiveLogView.setText("");


            // Each pass overwrites latestLog, so after the loop it holds only the last index,
            // which is the message just added. With three stored messages it is set for 0, 1 and 2
            // and ends as entry 2. The lists are never empty here because one entry was just
            // added.
            for (int i = 0; i < receivedNumbers.size(); i++) {
                receiveLogView.append(receivedDates.get(i) +
                        "\nnumber = \t\t" +
                        receivedNumbers.get(i) +
                        "\nMessage = \t\t" +
                        receivedMessages.get(i).toString() + "\n" +
                        "*****************************"+"\n");


                // دریافت از دستگاه (پاسخ)

                latestLog = ""+
                        "****DOWP SMS REC**** "+"\n"+"" +
                        receivedDates.get(i) +
                        "\nnumber = \t\t" +
                        receivedNumbers.get(i) +
                        "\nMessage = \t\t" +
                        receivedMessages.get(i).toString() + "\n" +
                        "*****************************"+"\n";
            }

            // Only the newest block is appended, so logHistory gains exactly one entry per
            // broadcast even though the loop above visited every index.
            logHistory = "" + (logHistory + latestLog);
            savedLog = logHistory;

            // ذخیره لاگ در SharedPreferences
            SharedPreferences sharedPref = getSharedPreferences("myKey", MODE_PRIVATE);
            // apply writes in the background. The full history sits under one key in the myKey
            // file, which DigitalOutput also uses under its own key.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("value_rec_log_digital_output_pulse", savedLog);
            editor.apply(); // ذخیره

        }

    }




}
