/*
 * If SEND_SMS is not granted, the work is handed to feedback.requestSendSmsPermission and the
 * click sends nothing, so the user must tap again after granting. Otherwise it registers sent and
 * delivered receivers, sends the command with matching PendingIntents, and appends the command and
 * a timestamp to feedback's parallel lists. It then redraws the send log view, adds the newest
 * entry to feedback.pendingContent, and stores the result under "value_send_log_feedback". Any
 * exception stops the remaining steps and shows a toast instead.
 */
package app.sms;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.p01.Feedback;

import java.text.DateFormat;
import java.util.Date;

// Sends the fixed SMS command picked by mode to the target number and logs it, with the same
// steps as SmsCommandListener2's logging sends.
public final class SmsCommandClickListener
        implements View.OnClickListener {
    /**
     * Command text per mode; mode is the index, so it must be 0 to 9.
     */
    private static final String[] COMMANDS = {
            "get port do1 dest addr 1", "get port do1 dest addr 3", "get port do2 dest addr 1",
            "get port do2 dest addr 3", "get do 1", "get cell", "get sim 1", "get port 1",
            "get port 1 tcp-port", "get port 1 max-conn"};
    /**
     * Index into COMMANDS, fixed for the listener's lifetime.
     */
    public final int mode;
    /**
     * Supplies the context, target number, broadcast actions, log lists, log view and saved log
     * text that every send reads and updates.
     */
    public final Feedback feedback;

    public SmsCommandClickListener(Feedback feedback, int mode) {
        this.mode = mode;
        this.feedback = feedback;
    }

    /**
     * Checks permission, registers receivers, sends, records the send in the log, then persists
     * the log.
     */
    @Override
    public final void onClick(View v) {
        int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            this.feedback.requestSendSmsPermission();
            return;
        }
        try {
            // A mode outside 0 to 9 throws ArrayIndexOutOfBoundsException here, before anything is
            // registered or sent, and the catch below reports it.
            String command = COMMANDS[this.mode];
            this.feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(this.feedback.sentAction));
            this.feedback.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(this.feedback.deliveredAction));
            // Both PendingIntents use request code 0. They stay distinct because their Intents
            // carry different actions, and those actions match the filters registered just above.
            PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
            PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
            // A null service-center address makes SmsManager use the default one.
            SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, command, pIsent, pIdeliver);
            Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
            String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
            // The two lists grow together: index i of sentMessages holds the command and index i
            // of sentNumbers holds the date-time string of the same send.
            this.feedback.sentMessages.add(command);
            this.feedback.sentNumbers.add(currentDateTimeString);
            this.feedback.sendLogView.setText("");
            // The view is cleared and rebuilt from every stored send. Each pass overwrites
            // pendingNumber, so after the loop it holds only the newest entry, e.g. the third
            // send's entry after three sends.
            for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
            }
            // The stored log grows by exactly one entry per successful click, with the "FB SMS
            // SEND" header.
            this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
            this.feedback.savedLog = this.feedback.pendingContent;
            // This is the same "myKey" preferences file SmsScreen uses for received-SMS logs,
            // under a different key.
            SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
            editor.putString("value_send_log_feedback", this.feedback.savedLog);
            editor.apply();
        } catch (Exception e) {
            Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
        }
    }
}
