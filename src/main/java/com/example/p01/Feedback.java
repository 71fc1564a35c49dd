/*
 * Screen that shows the target number passed in from the main screen, wires a grid of buttons to
 * command listeners that each receive this activity and an integer, and logs incoming SMS. On
 * create it reports the SIM state in a toast, asks for RECEIVE_SMS when it is not yet granted, and
 * registers the inner SmsReceiver, which onDestroy unregisters. Each received SMS is added to
 * three parallel lists that drive the received-log view. Its formatted entry is also added to a
 * string saved in the "myKey" preferences under "value_rec_log_feedback", where Log_app reads it.
 * requestSendSmsPermission and onRequestPermissionsResult both use request code 100.
 */
package com.example.p01;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.sms.DialogDismissListener;
import app.sms.ReceiveSmsRationaleListener;
import app.sms.SmsCommandClickListener;
import app.sms.SmsCommandListener2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The public fields can be reached by anything holding this activity, including the listeners
 * constructed with it. The three received lists stay index-aligned, so entry i of each describes
 * the same message.
 */
public class Feedback extends AppCompatActivity {

    /**
     * Set in onCreate from the "number_seted_main" intent extra and shown at the top of the
     * screen.
     */
    public String targetNumber= "";
    /**
     * Parallel lists that the clear-send-log button empties together with sendLogView.
     */
    public ArrayList<String> sentNumbers = new ArrayList<>();
    public ArrayList<String> sentMessages = new ArrayList<>();
    public String sentAction = "SMS_SENT";
    public String deliveredAction = "SMS_DELIVERED";

    public TextView senderView , contentView ,sendLogView , recLogView;
    public IntentFilter smsFilter;
    public SmsReceiver smsReceiver;
    @SuppressLint("StaticFieldLeak")
    public Button clearSendLogButton, clearRecLogButton;
    public String pendingNumber;
    public String pendingContent = "";
    /**
     * Each received SMS adds one element to all three lists in the same call, so equal indices
     * refer to the same message. The clear-received-log button empties all three at once.
     */
    public ArrayList<String> receivedNumbers = new ArrayList<>();
    public ArrayList<String> receivedMessages = new ArrayList<>();
    public ArrayList<String> receivedTimes = new ArrayList<>();
    public static final int DEFAULT_FLAG = 0;
    /**
     * Accumulated text of the entries received while this instance lives. It starts null and is
     * treated as empty on the first append.
     */
    public String recLog;
    /**
     * Formatted text, with a header line, of the newest received message, set inside the log
     * rebuild loop.
     */
    public String lastLogEntry;
    /**
     * Copy of recLog that is written to preferences after each message.
     */
    public String savedLog;

    /**
     * Order matters here: views are bound before their listeners are set, and the receiver is
     * registered before the clear buttons are wired. The receiver is never registered outside this
     * method, so onDestroy always has one to remove.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        //get number send from main screen and show ui number right up screen
        targetNumber = getIntent().getStringExtra("number_seted_main");
        // An empty extra gives a placeholder label instead of a blank one; otherwise the label is
        // the number itself.
        TextView tvTargetNumber = findViewById(R.id.tv_top_showNumber);
        if (targetNumber.isEmpty()) {tvTargetNumber.setText("number is empty");}
        else {tvTargetNumber.setText(targetNumber);}

        //get signal of sim card before run program
        TelephonyManager manager =   (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Only the six listed states get a label. Any other state falls to the default, so the
        // toast shows an empty string.
        int simState = manager.getSimState();
        String status;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT: status = "Sim absent";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN: status = "Unknown";
                break;
            case TelephonyManager.SIM_STATE_READY: status = "سیم کارت در دسترس است";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED: status = "Pin required";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED: status = "PUK required";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED: status = "Network locked";
                break;
            default: status = "";
                break;
        }
        // The toast is shown even when status is empty.
        Toast.makeText(this,status, Toast.LENGTH_SHORT).show();

        // Bind the buttons that request values with sms
        Button buttonGetInfo = findViewById(R.id.btn_get_info);
        // Every id below must exist in activity_feedback, because each findViewById result is used
        // right away to set a listener, with no null check.
        Button buttonGetCell = findViewById(R.id.btn_get_cell);

        Button buttonGetApnSim1 = findViewById(R.id.btn_Apn_sim_1);
        Button buttonGetApnSim2 = findViewById(R.id.btn_Apn_sim_2);

        Button buttonGetPort1 = findViewById(R.id.btn_get_port_1);
        Button buttonGetPort2 = findViewById(R.id.btn_get_port_2);

        Button buttonGetPort1Tcp = findViewById(R.id.btn_get_port_1_tcp_port);
        Button buttonGetPort2Tcp = findViewById(R.id.btn_get_port_2_tcp_port);

        Button buttonGetPort1MaxConn = findViewById(R.id.btn_get_port_1_max_conn);
        Button buttonGetPort2MaxConn = findViewById(R.id.btn_get_port_2_max_conn);

        Button buttonGetPort1Do1DestAddr1 = findViewById(R.id.btn_get_port_do1_dest_addr_1);
        Button buttonGetPort1Do1DestAddr2 = findViewById(R.id.btn_get_port_do1_dest_addr_2);
        Button buttonGetPort1Do1DestAddr3 = findViewById(R.id.btn_get_port_do1_dest_addr_3);
        Button buttonGetPort1Do1DestAddr4 = findViewById(R.id.btn_get_port_do1_dest_addr_4);

        Button buttonGetPort1Do2DestAddr1 = findViewById(R.id.btn_get_port_do2_dest_addr_1);
        Button buttonGetPort1Do2DestAddr2 = findViewById(R.id.btn_get_port_do2_dest_addr_2);
        Button buttonGetPort1Do2DestAddr3 = findViewById(R.id.btn_get_port_do2_dest_addr_3);
        Button buttonGetPort1Do2DestAddr4 = findViewById(R.id.btn_get_port_do2_dest_addr_4);

        Button buttonGetDo1 = findViewById(R.id.btn_get_do_1);
        Button buttonGetDo2 = findViewById(R.id.btn_get_do_2);

        Button buttonTestFeedBack = findViewById(R.id.btn_test_feedback);

        //define event of buttons
        buttonGetInfo.setOnClickListener(new SmsCommandListener2(this, 0));
        // Each listener is built with this activity and an integer. Within each class every number
        // appears once: SmsCommandClickListener uses 0 to 9 and SmsCommandListener2 uses 0 to 10.
        // A button is therefore told apart by its class and number together, not by the number
        // alone.
        buttonGetCell.setOnClickListener(new SmsCommandClickListener(this, 5));

        buttonGetApnSim1.setOnClickListener(new SmsCommandClickListener(this, 6));
        buttonGetApnSim2.setOnClickListener(new SmsCommandListener2(this, 7));

        buttonGetPort1.setOnClickListener(new SmsCommandClickListener(this, 7));
        buttonGetPort2.setOnClickListener(new SmsCommandListener2(this, 8));

        buttonGetPort1Tcp.setOnClickListener(new SmsCommandClickListener(this, 8));
        buttonGetPort2Tcp.setOnClickListener(new SmsCommandListener2(this, 9));

        buttonGetPort1MaxConn.setOnClickListener(new SmsCommandClickListener(this, 9));
        buttonGetPort2MaxConn.setOnClickListener(new SmsCommandListener2(this, 10));
        //Port 1 Destination address

        buttonGetPort1Do1DestAddr1.setOnClickListener(new SmsCommandClickListener(this, 0));
        buttonGetPort1Do1DestAddr2.setOnClickListener(new SmsCommandListener2(this, 1));
        buttonGetPort1Do1DestAddr3.setOnClickListener(new SmsCommandClickListener(this, 1));
        buttonGetPort1Do1DestAddr4.setOnClickListener(new SmsCommandListener2(this, 2));
        //Port 2 Destination address
        buttonGetPort1Do2DestAddr1.setOnClickListener(new SmsCommandClickListener(this, 2));
        buttonGetPort1Do2DestAddr2.setOnClickListener(new SmsCommandListener2(this, 3));
        buttonGetPort1Do2DestAddr3.setOnClickListener(new SmsCommandClickListener(this, 3));
        buttonGetPort1Do2DestAddr4.setOnClickListener(new SmsCommandListener2(this, 4));

        buttonGetDo1.setOnClickListener(new SmsCommandClickListener(this, 4));
        buttonGetDo2.setOnClickListener(new SmsCommandListener2(this, 5));
        //test feedback to main send message simple
        buttonTestFeedBack.setOnClickListener(new SmsCommandListener2(this, 6));

        // Check if the RECEIVE_SMS permission is already granted.
        int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        // Only the RECEIVE_SMS grant is checked here; SEND_SMS goes through
        // requestSendSmsPermission.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {

                // Provide an additional rationale to the user.
                // This would happen if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The positive button delegates to ReceiveSmsRationaleListener with this activity,
                // and the negative button uses DialogDismissListener.
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به دریافت پیامک تایید شود");
                builder.setPositiveButton("درخواست", new ReceiveSmsRationaleListener(this));
                builder.setNegativeButton("ذخیره نکردن", new DialogDismissListener());
                // The dialog is created and shown at once, while onCreate is still running.
                builder.create().show();
            } else {
                // The permission has not been granted yet. Make a request for it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 100);
            }
        } else {
            // Already granted, so the user only sees a confirmation toast and no request is made.
            Toast.makeText(this, "مجوز دریافت پیامک قبلا دریافت شده", Toast.LENGTH_SHORT).show();
        }

        // These two views show only the newest message's sender and body; the full history goes to
        // recLogView.
        senderView = findViewById(R.id.sender);
        contentView = findViewById(R.id.content);

        // register a receiver that receives the events from an sms is received
        smsFilter = new IntentFilter();
        // The filter matches the system broadcast sent when an SMS arrives.
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new SmsReceiver();

        // Passing BROADCAST_SMS as the broadcaster permission limits delivery to senders that hold
        // that permission. The receiver stays registered until onDestroy, which must keep the
        // matching unregister call.
        this.registerReceiver(smsReceiver, smsFilter, Manifest.permission.BROADCAST_SMS, null);

        clearSendLogButton = findViewById(R.id.bt_rst_Log_send);
        sendLogView = findViewById(R.id.tv_rst_send);

        recLogView = findViewById(R.id.tv_rst_rec);
        clearRecLogButton = findViewById(R.id.bt_rst_Log_receive);

        // The sendLogView text and both sent lists are emptied together so they stay in step.
        clearSendLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear the displayed sent numbers and messages
                sendLogView.setText("");
                sentMessages.clear();
                sentNumbers.clear();
            }
        });

        // The view and all three received lists are cleared together, because the receiver
        // rebuilds the view from the lists. recLog and the stored preference are not touched, so
        // the saved log keeps earlier entries.
        clearRecLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear the displayed received numbers, messages and times
                recLogView.setText("");
                receivedNumbers.clear();
                receivedMessages.clear();
                receivedTimes.clear();
            }
        });

    }

    /**
     * This method does not check whether SEND_SMS is already granted; it always ends in either a
     * rationale dialog or a direct request. Both paths use request code 100, the same code as the
     * RECEIVE_SMS request.
     */
    public final void requestSendSmsPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
            // Provide an additional rationale to the user.
            // This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("درخواست مجوز");
            builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به ارسال پیامک تایید شود");
// Add the buttons
            builder.setPositiveButton("درخواست", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                    // Make the permission request.
                    ActivityCompat.requestPermissions(Feedback.this, new String[]{Manifest.permission.SEND_SMS}, 100);
                }
            });
            // The negative choice closes the dialog and makes no request.
            builder.setNegativeButton("ذخیره نکردن", new DismissDialogListener());
// Create the AlertDialog
            builder.create().show();
        } else {
            // The permission has not been granted yet. Make a request for it.
            ActivityCompat.requestPermissions(Feedback.this, new String[]{Manifest.permission.SEND_SMS}, 100);
        }
    }
    /**
     * Undoes the registerReceiver call made in onCreate. The inner receiver holds an implicit
     * reference to this activity and its views.
     */
    @Override
    public final void onDestroy(){
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }
    /**
     * SEND_SMS and RECEIVE_SMS requests share code 100, so this method cannot tell them apart and
     * shows the same toast for either. Only the first result is inspected. An empty grantResults
     * array, which a cancelled request produces, counts as not granted.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String text= "";
        if(requestCode == 100) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //successfully granted permission
                text= "مجوز خواسته شده اعطا شد \n لطفا بار دیگر دستور را ارسال نمایید.";
            } else {
                text= "در حال بررسی مجوز";
            }
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Non-static inner receiver, so it can write directly to the activity's views, lists and
     * preferences.
     */
    public final class SmsReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread for each SMS-received broadcast. A long message arrives as
         * several PDUs in one intent: they are decoded in order, the sender is taken from the
         * first, and the bodies are concatenated. A three-part message therefore yields one log
         * entry, not three.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The broadcast carries its raw PDUs as an Object array under the "pdus" extra, and
            // each element is a byte array.
            Object[] messages = (Object[]) bundle.get("pdus");
            SmsMessage[] sms = new SmsMessage[messages.length];

            for (int n = 0; n < messages.length; n++) {
                sms[n] = SmsMessage.createFromPdu((byte[]) messages[n]);
            }
            // Indexing sms[0] requires at least one PDU in the broadcast.
            String sender = sms[0].getOriginatingAddress();
            StringBuilder content = new StringBuilder();
            for (SmsMessage message : sms) {
                content.append(message.getMessageBody());
            }
            senderView.setText(sender);
            contentView.setText(content.toString());
            // The receive time is the device clock when the broadcast is handled, formatted in the
            // default locale's date-time style.
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            Date date = new Date();
            String currentDateTimeString = dateFormat.format(date);
            // All three adds happen together so the lists stay index-aligned.
            receivedNumbers.add(sender);
            receivedMessages.add(content.toString());
            receivedTimes.add(currentDateTimeString);
            // The view is cleared and rebuilt from every stored entry, so after each message it
            // matches the lists. With n stored messages, n blocks are appended.
            recLogView.setText("");
            // Display all received SMS numbers and messages
            for (int i = 0; i < receivedNumbers.size(); i++) {
                recLogView.append(
                        receivedTimes.get(i)
                        +"\nnumber = \t\t"+receivedNumbers.get(i)
                        +"\nMessage = \t\t"+
                        receivedMessages.get(i).toString()

                        +"\n*****************************\n"
                );
                // Reassigned on every iteration, so after the loop it holds the entry for the last
                // index, which is the message just added. For example, with 3 stored messages,
                // iterations 0, 1 and 2 each overwrite it and entry 2 remains.
                lastLogEntry = "****FB SMS REC**** \n"
                        +receivedTimes.get(i)
                        +"\nnumber = \t\t"
                        +receivedNumbers.get(i)
                        +"\nMessage = \t\t"
                        +receivedMessages.get(i).toString()
                        +"\n*****************************\n";
            }
            // Only the newest entry is appended, so the saved text grows by one entry per message
            // instead of repeating the whole list. A null recLog counts as empty.
            recLog = (recLog == null ? "" : recLog)+lastLogEntry;
            savedLog= recLog;
            // Written to the "myKey" file that Log_app reads, and apply writes it asynchronously.
            // recLog lives only in this instance, so the stored value is replaced by what this
            // instance has gathered since it was created.
            SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("value_rec_log_feedback", savedLog);
            // Apply the changes
            editor.apply();
        }
    }
}
