/*
 * Runs a screen where the user picks a port and an off/on state, then hands the send button and
 * this activity to SmsCommandListener, and logs SMS replies. onCreate reads the target number from
 * the launching intent, reports SIM state and keeps the two choices in selectedPort and
 * selectedAction. It also requests RECEIVE_SMS if missing and registers OutputSmsReceiver. Each
 * incoming SMS is pushed into three parallel received lists, redrawn into the receive log and
 * appended to logHistory, which is saved to SharedPreferences. onDestroy removes the receiver that
 * onCreate registered.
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
import app.sms.DigitalOutputReceiveSmsListener;

import app.sms.SmsCommandListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * State is held in public fields, and this instance is handed to SmsCommandListener and
 * DigitalOutputReceiveSmsListener.
 */
public class DigitalOutput extends AppCompatActivity {

    /**
     * sentMessages and sentDates are kept index-aligned. This screen has no list of sent numbers,
     * and the send-log clear button empties both lists at once.
     */
    public ArrayList<String> sentMessages = new ArrayList<>();
    public ArrayList<String> sentDates = new ArrayList<>();
    public TextView sendLogView;
    public static final int DEFAULT_STATE = 0;
    public String draftText = "";
    public String phoneNumber = "";
    public OutputSmsReceiver smsReceiver;
    public IntentFilter smsFilter;
    public TextView senderView, contentView;
    /**
     * selectedPort stays "" until a port button is checked, then becomes "1" or "2". It is set
     * independently of selectedAction, so either one can still be empty while the other is set.
     */
    public  String  selectedAction = "", selectedPort = "";
    public TextView receiveLogView;
    /**
     * The three received lists are parallel: OutputSmsReceiver adds one item to each per message,
     * and the receive log is rebuilt from them.
     */
    public ArrayList<String> receivedNumbers = new ArrayList<>();
    public ArrayList<String> receivedMessages = new ArrayList<>();
    public ArrayList<String> receivedDates = new ArrayList<>();
    public String sentAction = "SMS_SENT";
    public String deliveredAction = "SMS_DELIVERED";

    public String pendingText;
    public String latestLog;
    /**
     * logHistory only grows by one block per received SMS. Clearing the receive log does not reset
     * it, so the saved preference keeps older entries.
     */
    public String logHistory = "";
    public String savedLog;
    public Button sendLogButton;
    public Button receiveLogButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_output);

        Intent activity_dwitch_digital = getIntent();
        // The number comes from the number_seted_main extra of the launching intent; an empty
        // value shows placeholder text instead.
        phoneNumber = activity_dwitch_digital.getStringExtra("number_seted_main");
        TextView phoneNumberTextView = findViewById(R.id.tv_top_showNumber);

        if (phoneNumber.isEmpty()){
            phoneNumberTextView.setText("number is empty");
        }else{
            phoneNumberTextView.setText(phoneNumber);
        }

        // show toast fo SIM state
        final TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String simState = "";
        // States missing from these cases leave simState as the empty string, and the toast then
        // shows no text.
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

        Button setWithOutDO =  findViewById(R.id.set_DO_without_pulse);
        final RadioGroup rgPort =  findViewById(R.id.type_port);
        // handle port group

        rgPort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Ids other than the two port buttons leave selectedPort as it was.
                switch (checkedId) {
                    // handle click actions on port

                    case R.id.rb_rs232_without_pulse: {
                        selectedPort = "1";
                        break;
                    }
                    case R.id.rb_rs485_without_pulse: {
                        selectedPort = "2";
                        break;
                    }
                }
            }
        });


        // handle defaultState group

        RadioGroup rgState =  findViewById(R.id.type_port5);

        // This second group only writes selectedAction and never touches selectedPort, so the two
        // choices can be made in either order.
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    // handle click actions on ports
                    /*
                     * if default state getting
                     * from radio different from
                     * off (0) or on (1) then selected
                     * state always be equal to default
                     * */

                    case R.id.rb_off_without_pulse: {
                        // selectedAction also starts empty and changes only when one of these two
                        // buttons is checked.
                        selectedAction = "0";
                        break;
                    }
                    case R.id.rb_on_without_pulse: {
                        selectedAction = "1";
                        break;
                    }
                }
            }
        });


        // Clicks on the send button go to SmsCommandListener, constructed with 2 and this
        // activity.
        setWithOutDO.setOnClickListener((new SmsCommandListener(2, this)));

        // check permission(sms receive)

        if (ContextCompat.checkSelfPermission(DigitalOutput.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(DigitalOutput.this, Manifest.permission.RECEIVE_SMS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DigitalOutput.this);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به دریافت پیامک تایید شود");
                builder.setPositiveButton("درخواست", new DigitalOutputReceiveSmsListener( DigitalOutput.this));

                builder.setNegativeButton("ذخیره نکردن", new OkDialogListener());
                builder.create().show();
            } else {

                ActivityCompat.requestPermissions(DigitalOutput.this, new String[]{Manifest.permission.RECEIVE_SMS}, 100);
            }


        } else {
            Toast.makeText(DigitalOutput.this, "مجوز دریافت پیامک قبلا دریافت شده", Toast.LENGTH_SHORT).show();
        }


        // These views are found before the receiver is registered because onReceive writes the
        // sender and body into them.
        senderView = findViewById(R.id.sender);
        contentView = findViewById(R.id.content);


        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new OutputSmsReceiver();
        // Only broadcasters holding BROADCAST_SMS can reach this receiver. Since no handler is
        // given, onReceive runs on the main thread after onCreate has finished assigning the log
        // views below.
        registerReceiver(smsReceiver, smsFilter, Manifest.permission.BROADCAST_SMS, null);

        sendLogButton = findViewById(R.id.bt_rst_Log_send);
        sendLogView = findViewById(R.id.tv_rst_send);

        receiveLogView = findViewById(R.id.tv_rst_rec);
        receiveLogButton = findViewById(R.id.bt_rst_Log_receive);

        sendLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // وقتی دکمه رو فشار میدی، لاگ ها پاک میشن
                sendLogView.setText("");
                sentMessages.clear();
                sentDates.clear();
            }
        });

        // Empties the on-screen receive log and its three lists together; logHistory and the
        // stored preference are not touched.
        receiveLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveLogView.setText("");
                receivedNumbers.clear();
                receivedMessages.clear();
                receivedDates.clear();
            }
        });

    }

    @Override
    public final void onDestroy() {
        // Each onCreate registers a new receiver, so it has to be unregistered when this instance
        // is destroyed.
        super.onDestroy();
        // حذف رسیور هنگام بستن صفحه
        unregisterReceiver(smsReceiver);
    }




    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // check result of the receive SMS permission request
        if (requestCode == 100) {
            // grantResults may be empty if the request was interrupted. Only the first result
            // matters because code 100 asks for RECEIVE_SMS alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String text = "مجوز خواسته شده اعطا شد \n لطفا بار دیگر دستور را ارسال نمایید.";
                Toast.makeText(DigitalOutput.this, text, Toast.LENGTH_SHORT).show();
            } else {
                String text = "در حال بررسی مجوز";
                Toast.makeText(DigitalOutput.this, text, Toast.LENGTH_SHORT).show();
            }
        }
    }




    // receives incoming SMS and adds them to the receive log
    public final class OutputSmsReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Each element of pdus is the byte array of one SMS part, and a long message can
            // arrive as several parts in one broadcast.
            Bundle bundle = intent.getExtras();
            Object[] smsExtras = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[smsExtras.length];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) smsExtras[i]);
            }
            // The sender is read from the first part only, and the part bodies are concatenated in
            // order; for example, "ON" then "OK" gives "ONOK".
            String sender = messages[0].getOriginatingAddress();
            String messageBody = "";
            for (SmsMessage message : messages) {
                messageBody += message.getMessageBody();

            }
            senderView.setText(sender);
            contentView.setText(messageBody);

            // This records when the broadcast was handled on this device, formatted with the
            // default locale's date-time style, not the SMS's own timestamp.
            String currentDate = DateFormat.getDateTimeInstance().format(new Date());
            String number = sender;
            String Message = messageBody;
            String Date =currentDate ;

            // One item is added to each list so that index i always matches across number, message
            // and date.
            receivedNumbers.add(number);
            receivedMessages.add(Message);
            receivedDates.add(Date);


            // The log text is wiped and fully rewritten from the lists, so it always mirrors their
            // current contents.
            receiveLogView.setText("");



            // latestLog is overwritten on each pass and ends holding the last index, which is the
            // message just added. For example, with two stored messages it ends as entry 1. The
            // lists cannot be empty here because of the adds above.
            for (int i = 0; i < receivedNumbers.size(); i++) {
                receiveLogView.append(receivedDates.get(i) +
                        "\nnumber = \t\t" +
                        receivedNumbers.get(i) +
                        "\nMessage = \t\t" +
                        receivedMessages.get(i).toString()+"\n" +
                        "*****************************"+"\n");
                // دریافت از دستگاه (پاسخ)

                 latestLog = ""+
                        "****DO SMS REC**** "+"\n"+"" +
                        receivedDates.get(i) +
                        "\nnumber = \t\t" +
                        receivedNumbers.get(i) +
                        "\nMessage = \t\t" +
                        receivedMessages.get(i).toString() + "\n" +
                        "*****************************"+"\n";
            }

            // Only the newest block is appended, so each broadcast adds exactly one entry to
            // logHistory.
            logHistory = "" + (logHistory + latestLog);
            savedLog = logHistory;

            // ذخیره لاگ در SharedPreferences
            SharedPreferences sharedPref = getSharedPreferences("myKey", MODE_PRIVATE);
            // The history is stored under its own key in the myKey file, which
            // DigitalDutputWithPulse also writes under a different key. apply saves without
            // blocking the main thread.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("value_rec_log_digital_output", savedLog);
            editor.apply(); // ذخیره

        }

    }




}
