/*
 * Holds the state and steps the SMS screens share. A subclass calls showScreen first, then
 * choosePort if it has a port group, then logReceivedSms. That last call looks up the log views
 * and registers a ReceiveLogReceiver for SMS_RECEIVED, which onDestroy unregisters. Each received
 * SMS goes into three parallel lists, is redrawn into receiveLogView, and is appended to
 * logHistory, which is stored in "myKey" preferences under the screen's key. Every permission
 * request uses code 100, the code onRequestPermissionsResult reacts to.
 */
package com.example.p01;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.sms.OkDialogListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shared part of the screens that the SMS listeners serve: shows the device's number, asks for the
 * SMS permissions, and logs every SMS received while the screen is open under the screen's key.
 */
public class SmsScreen extends AppCompatActivity {

    public String phoneNumber = "";
    /**
     * These action strings are the IntentFilter actions and the PendingIntent actions for sent and
     * delivered reports, so both sides must use the same values.
     */
    public String sentAction = "SMS_SENT";
    public String deliveredAction = "SMS_DELIVERED";
    /**
     * Set in logReceivedSms; it stays null on screens that never call it, such as SendSms.
     */
    public TextView sendLogView;
    public String savedLog;
    /**
     * Stays "" until the group bound by choosePort is checked.
     */
    public String selectedPort = "";

    public TextView senderView, contentView, receiveLogView;
    /**
     * Index i of the three lists describes one received SMS; they grow together until the receive
     * reset clears all three.
     */
    public ArrayList<String> receivedNumbers = new ArrayList<>();
    public ArrayList<String> receivedMessages = new ArrayList<>();
    public ArrayList<String> receivedDates = new ArrayList<>();
    /**
     * Starts as "" for each new screen instance. The first SMS stored therefore replaces whatever
     * an earlier visit saved under the same key.
     */
    public String logHistory = "";
    /**
     * Non-null only after logReceivedSms, which lets onDestroy tell whether there is anything to
     * unregister.
     */
    public ReceiveLogReceiver smsReceiver;

    /**
     * Sets the layout and shows the number handed over in "number_seted_main".
     */
    public final void showScreen(int layout) {
        setContentView(layout);
        // Expects the starting Intent to carry this extra, as MainActivity always does.
        phoneNumber = getIntent().getStringExtra("number_seted_main");
        TextView phoneNumberTextView = findViewById(R.id.tv_top_showNumber);
        if (phoneNumber.isEmpty()) {
            phoneNumberTextView.setText("number is empty");
        } else {
            phoneNumberTextView.setText(phoneNumber);
        }
    }

    /**
     * Sets selectedPort to "1" or "2" from the screen's RS232/RS485 group.
     */
    public final void choosePort() {
        ((RadioGroup) findViewById(R.id.rg_port)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rb_port_1, including rb_port_2, gives "2".
                selectedPort = checkedId == R.id.rb_port_1 ? "1" : "2";
            }
        });
    }

    /**
     * Checks RECEIVE_SMS as DigitalOutput does (the rationale dialog only where the screen has a
     * listener for it), logs received SMS under key with the given header, and binds the two reset
     * buttons; the send log reset also clears sentLists.
     */
    public final void logReceivedSms(String key, String header, DialogInterface.OnClickListener rationaleListener, final List<?>... sentLists) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Without a listener for the positive button there is no dialog, so a null argument
            // always takes the direct request path.
            if (rationaleListener != null && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به دریافت پیامک تایید شود");
                builder.setPositiveButton("درخواست", rationaleListener);
                builder.setNegativeButton("ذخیره نکردن", new OkDialogListener());
                builder.create().show();
            } else {
                // The answer arrives in onRequestPermissionsResult with code 100.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 100);
            }
        } else {
            Toast.makeText(this, "مجوز دریافت پیامک قبلا دریافت شده", Toast.LENGTH_SHORT).show();
        }

        // The views are looked up before the receiver is registered because onReceive writes to
        // them. The layout must contain all four ids.
        senderView = findViewById(R.id.sender);
        contentView = findViewById(R.id.content);
        sendLogView = findViewById(R.id.tv_rst_send);
        receiveLogView = findViewById(R.id.tv_rst_rec);

        IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new ReceiveLogReceiver(key, header);
        // Requiring BROADCAST_SMS means only broadcasters holding that permission can deliver to
        // this receiver. Registration lasts until onDestroy.
        registerReceiver(smsReceiver, smsFilter, Manifest.permission.BROADCAST_SMS, null);

        findViewById(R.id.bt_rst_Log_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLogView.setText("");
                // Clears every list the subclass passed, e.g. Comport's seven, so the send log
                // starts over.
                for (List<?> list : sentLists) {
                    list.clear();
                }
            }
        });
        // As on DigitalOutput, logHistory is kept, so the stored log outlives what the screen shows.
        findViewById(R.id.bt_rst_Log_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveLogView.setText("");
                receivedNumbers.clear();
                receivedMessages.clear();
                receivedDates.clear();
            }
        });
    }

    /**
     * Asks for SEND_SMS, first showing a rationale dialog when the platform reports an earlier
     * denial, as Feedback.requestSendSmsPermission does.
     */
    public final void requestSmsPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("درخواست مجوز");
            builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به ارسال پیامک تایید شود");
            builder.setPositiveButton("درخواست", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Uses code 100 like the direct path, so both routes end in the same toast
                    // handling.
                    ActivityCompat.requestPermissions(SmsScreen.this, new String[]{Manifest.permission.SEND_SMS}, 100);
                }
            });
            builder.setNegativeButton("ذخیره نکردن", new DismissDialogListener());
            builder.create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            // Pairs with the registration in logReceivedSms; the null check covers screens that
            // never registered.
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes pass through with only the superclass handling.
        if (requestCode == 100) {
            // Only the first grant result is read. An empty array, which the platform gives for an
            // interrupted request, takes the else branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "مجوز خواسته شده اعطا شد \n لطفا بار دیگر دستور را ارسال نمایید.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "در حال بررسی مجوز", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows each received SMS, rebuilds the receive log and appends the newest entry to the
     * stored log under the screen's key.
     */
    public final class ReceiveLogReceiver extends BroadcastReceiver {
        private final String key;
        private final String header;

        ReceiveLogReceiver(String key, String header) {
            this.key = key;
            this.header = header;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A long SMS arrives as several PDUs in one broadcast, so each one is parsed
            // separately.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            SmsMessage[] messages = new SmsMessage[pdus.length];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }
            // The sender is taken from the first part; the bodies of all parts are joined in order
            // below.
            String sender = messages[0].getOriginatingAddress();
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : messages) {
                body.append(message.getMessageBody());
            }
            senderView.setText(sender);
            contentView.setText(body);

            receivedNumbers.add(sender);
            receivedMessages.add(body.toString());
            receivedDates.add(DateFormat.getDateTimeInstance().format(new Date()));
            receiveLogView.setText("");
            // The view is rebuilt from every stored SMS. After the loop, entry holds only the
            // newest one, e.g. the third SMS's text after three arrivals.
            String entry = "";
            for (int i = 0; i < receivedNumbers.size(); i++) {
                entry = receivedDates.get(i) + "\nnumber = \t\t" + receivedNumbers.get(i) + "\nMessage = \t\t" + receivedMessages.get(i) + "\n*****************************\n";
                receiveLogView.append(entry);
            }
            // Each SMS adds one header line plus its entry to logHistory.
            logHistory = logHistory + header + "\n" + entry;
            // This is the same "myKey" file that SmsCommandClickListener writes send logs to,
            // under a different key.
            SharedPreferences.Editor editor = getSharedPreferences("myKey", MODE_PRIVATE).edit();
            editor.putString(key, logHistory);
            editor.apply();
        }
    }
}
