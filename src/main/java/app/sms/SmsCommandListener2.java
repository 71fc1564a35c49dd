/*
 * Turns a button click into one outgoing SMS: the mode fixed at construction picks a command
 * string, which is sent to the Feedback's targetNumber once SEND_SMS is granted. Modes 0 to 7 run
 * inline in onClick, 8 and 9 call helpers, and any other value reaches the max-conn helper. Each
 * send first registers receivers for the sent and delivered actions and builds PendingIntents for
 * them. Afterwards, every mode but 6 records a timestamp and the command on the Feedback, redraws
 * its log view and saves the growing log to SharedPreferences. Listeners that share one Feedback
 * write into one history.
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

// Sends the fixed SMS command picked by mode to the target number and logs it.
public final class SmsCommandListener2
        implements View.OnClickListener {
    /**
     * Chooses the command in onClick. Values 0 to 9 each have a branch, and any other value, such
     * as 10 or -1, sends the max-conn command. It is final, so a listener sends the same command
     * for its whole life.
     */
    public final int mode;
    /**
     * Serves as the Context for permission checks, receivers, PendingIntents, toasts and
     * preferences. It also owns every list, view and string this class updates, so nothing is kept
     * in the listener itself.
     */
    public final Feedback feedback;

    /**
     * Stores both arguments as given, with no range check on mode, so an out-of-range value
     * selects the max-conn command rather than failing.
     */
    public SmsCommandListener2( Feedback feedback, int mode) {
        this.mode = mode;
        this.feedback = feedback;
    }

    /**
     * Mode 8 helper, and the pattern every logging mode follows: check permission, register the
     * two receivers, build the PendingIntents, send, toast, then update the lists, view, pending
     * text and stored log in that order. The logging runs only after sendTextMessage returns, so a
     * throw from the send leaves the history unchanged.
     */
    private final void sendGetPort2() {
        Feedback feedback = this.feedback;
        // When SEND_SMS is not granted, the only action is the call to requestSendSmsPermission.
        // No receiver is registered and nothing is sent or logged, so this click has no further
        // effect here.
        int permission = ContextCompat.checkSelfPermission(feedback, Manifest.permission.SEND_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            feedback.requestSendSmsPermission();
        } else {
            try {
                Feedback feedback2 = this.feedback;
                // Receivers are registered before the send so they are already listening when the
                // sent and delivered broadcasts come back. Every call registers a fresh pair and
                // this class never unregisters them, so after three clicks that reach this point,
                // one sent broadcast reaches three SmsSentReceiver instances.
                feedback2.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback2.sentAction));
                Feedback feedback3 = this.feedback;
                feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                // Both PendingIntents use request code 0, flags 0 and an intent that carries only
                // an action. The sent and delivered intents differ by action, so they stay
                // distinct, while repeated clicks match the same existing PendingIntent for each
                // action.
                PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                // A null service-centre argument leaves the choice to the platform default. The
                // call only queues the message, so the toast and log updates that follow mean the
                // send was handed off, not that it was sent or delivered. Those outcomes arrive
                // later through the two PendingIntents.
                SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get port 2", pIsent, pIdeliver);
                Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                // Uses the device's default locale and time zone, so the stored timestamp text
                // changes format with the phone's settings.
                String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                // The command and its timestamp are added as a pair, the command to sentMessages
                // and the timestamp to sentNumbers. The redraw loop indexes both lists by the same
                // i2 but is bounded only by sentNumbers, so the two lists must keep equal lengths.
                // Adding to one without the other would misalign entries or throw
                // IndexOutOfBoundsException.
                this.feedback.sentMessages.add("get port 2");
                this.feedback.sentNumbers.add(currentDateTimeString);
                // Clearing first and then rebuilding from the full lists keeps the view equal to
                // the whole history, rather than appending only the newest entry.
                this.feedback.sendLogView.setText("");
                // Worked example: after a mode 0 send and then this one, the lists hold two pairs.
                // The view receives two blocks, each a timestamp, a type line and a row of
                // asterisks. pendingNumber ends as the get port 2 block with the FB SMS SEND
                // header in front.
                for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                    this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                    // pendingNumber is overwritten on every pass, so only the value from the last
                    // index, the entry just added, survives the loop.
                    this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                }
                // pendingContent grows by exactly one block per logging send, unlike the view,
                // which is rebuilt each time. If pendingContent is null at this point, Java string
                // concatenation puts the text null at the front.
                this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                // savedLog is set to the same string, so after each logging send it equals
                // pendingContent.
                this.feedback.savedLog = this.feedback.pendingContent;
                // The whole accumulated log is written under one key in the private preferences
                // file, so the stored string grows with every send. apply updates the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                editor.putString("value_send_log_feedback", this.feedback.savedLog);
                editor.apply();
            } catch (Exception e) {
                // Exceptions thrown later by the receivers, when broadcasts arrive, do not pass
                // through this catch; it covers only the calls made during the click.
                Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mode 9. Same steps as sendGetPort2 with the tcp-port command text.
     */
    private final void sendGetPort2TcpPort() {
        Feedback feedback = this.feedback;
        int permission = ContextCompat.checkSelfPermission(feedback, Manifest.permission.SEND_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            feedback.requestSendSmsPermission();
        } else {
            try {
                Feedback feedback2 = this.feedback;
                // These registrations add to those left by earlier clicks in any mode, since all
                // listeners use the Feedback's shared sent and delivered actions.
                feedback2.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback2.sentAction));
                Feedback feedback3 = this.feedback;
                feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                // The command text is written twice, here and in the sentMessages add below. The
                // log shows the second literal, so editing one without the other makes the log
                // disagree with what was sent. The same holds for every logging mode.
                SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get port 2 tcp-port", pIsent, pIdeliver);
                Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                this.feedback.sentMessages.add("get port 2 tcp-port");
                this.feedback.sentNumbers.add(currentDateTimeString);
                this.feedback.sendLogView.setText("");
                for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                    this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                    this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                }
                // onClick and all three helpers append to the same pendingContent, so the stored
                // log interleaves blocks from every mode in the order the sends happened.
                this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                this.feedback.savedLog = this.feedback.pendingContent;
                SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                editor.putString("value_send_log_feedback", this.feedback.savedLog);
                editor.apply();
            } catch (Exception e) {
                Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fallback helper: onClick calls it after the switch, so it runs for every mode value that has
     * no case, not for one specific mode.
     */
    private final void sendGetPort2MaxConn() {
        Feedback feedback = this.feedback;
        int permission = ContextCompat.checkSelfPermission(feedback, Manifest.permission.SEND_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            feedback.requestSendSmsPermission();
        } else {
            try {
                Feedback feedback2 = this.feedback;
                feedback2.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback2.sentAction));
                Feedback feedback3 = this.feedback;
                feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get port 2 max-conn", pIsent, pIdeliver);
                Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                // From here on the steps match sendGetPort2 exactly, and only the recorded command
                // differs.
                this.feedback.sentMessages.add("get port 2 max-conn");
                this.feedback.sentNumbers.add(currentDateTimeString);
                this.feedback.sendLogView.setText("");
                for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                    this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                    this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                }
                this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                this.feedback.savedLog = this.feedback.pendingContent;
                SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                editor.putString("value_send_log_feedback", this.feedback.savedLog);
                editor.apply();
            } catch (Exception e) {
                // As in the other helpers, this toast is the only signal of a failure; the
                // exception itself is neither logged nor rethrown.
                Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches on mode. Every case ends in return, so no case falls into the next, and the call
     * after the switch runs only when mode matched no case.
     */
    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // Mode 0 sends get info inline, following the same sequence as sendGetPort2.
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        // feedback and feedback3 are local aliases of this.feedback, the same
                        // object, so registering through them is the same as registering through
                        // the field.
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                        // These are rebuilt on every click rather than stored, but because they
                        // match the existing ones, the results of successive sends arrive through
                        // the same two PendingIntents.
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get info", pIsent, pIdeliver);
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        this.feedback.sentMessages.add("get info");
                        this.feedback.sentNumbers.add(currentDateTimeString);
                        this.feedback.sendLogView.setText("");
                        for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                            this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                            this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        // The entry just added is the last index, so this line appends the get
                        // info block to pendingContent.
                        this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                        this.feedback.savedLog = this.feedback.pendingContent;
                        SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        editor.putString("value_send_log_feedback", this.feedback.savedLog);
                        editor.apply();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                // Case 0 has no break, so without this return, control would fall into case 1 and
                // send its command as well.
                return;
            }
            // Mode 1 follows the same steps with its own command text.
            case 1: {
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get port do1 dest addr 2", pIsent, pIdeliver);
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        // The timestamp is taken after sending, so it marks when the send was
                        // queued, not when the click happened.
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        this.feedback.sentMessages.add("get port do1 dest addr 2");
                        this.feedback.sentNumbers.add(currentDateTimeString);
                        this.feedback.sendLogView.setText("");
                        for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                            this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                            this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                        this.feedback.savedLog = this.feedback.pendingContent;
                        SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        editor.putString("value_send_log_feedback", this.feedback.savedLog);
                        editor.apply();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Mode 2 follows the same steps with its own command text.
            case 2: {
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        // Unlike the other modes, mode 2 registers SmsStatusReceiver instead of
                        // SmsDeliveryReceiver for the delivered action. From this point on,
                        // delivery broadcasts also reach an SmsStatusReceiver instance.
                        feedback3.registerReceiver(new SmsStatusReceiver(), new IntentFilter(feedback3.deliveredAction));
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get port do1 dest addr 4", pIsent, pIdeliver);
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        this.feedback.sentMessages.add("get port do1 dest addr 4");
                        this.feedback.sentNumbers.add(currentDateTimeString);
                        this.feedback.sendLogView.setText("");
                        for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                            this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                            this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                        this.feedback.savedLog = this.feedback.pendingContent;
                        SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        editor.putString("value_send_log_feedback", this.feedback.savedLog);
                        editor.apply();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Mode 3 follows the same steps with its own command text.
            case 3: {
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        // Modes 1 to 4 differ only in do1 or do2 and addr 2 or 4 in the command
                        // text. The rest of each branch is the same sequence.
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get port do2 dest addr 2", pIsent, pIdeliver);
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        this.feedback.sentMessages.add("get port do2 dest addr 2");
                        this.feedback.sentNumbers.add(currentDateTimeString);
                        this.feedback.sendLogView.setText("");
                        for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                            this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                            this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                        this.feedback.savedLog = this.feedback.pendingContent;
                        SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        editor.putString("value_send_log_feedback", this.feedback.savedLog);
                        editor.apply();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Mode 4 follows the same steps with its own command text.
            case 4: {
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get port do2 dest addr 4", pIsent, pIdeliver);
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        this.feedback.sentMessages.add("get port do2 dest addr 4");
                        this.feedback.sentNumbers.add(currentDateTimeString);
                        this.feedback.sendLogView.setText("");
                        for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                            this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                            this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                        this.feedback.savedLog = this.feedback.pendingContent;
                        SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        editor.putString("value_send_log_feedback", this.feedback.savedLog);
                        // apply is called on every logging send, so after any send the stored
                        // value matches savedLog at that moment.
                        editor.apply();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Mode 5 follows the same steps with its own command text.
            case 5: {
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get do 2", pIsent, pIdeliver);
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        this.feedback.sentMessages.add("get do 2");
                        this.feedback.sentNumbers.add(currentDateTimeString);
                        // The view is cleared even though the lists hold every earlier entry. The
                        // loop below redraws all of them, so after n logging sends the view shows
                        // n blocks.
                        this.feedback.sendLogView.setText("");
                        for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                            this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                            this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                        this.feedback.savedLog = this.feedback.pendingContent;
                        SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        editor.putString("value_send_log_feedback", this.feedback.savedLog);
                        editor.apply();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Mode 6 sends its fixed text with the same receivers and PendingIntents but, unlike
            // every other mode, stops after the toast.
            case 6: {
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "8\"\"63", pIsent, pIdeliver);
                        // Mode 6 adds nothing to the lists, view, pendingContent or stored log.
                        // This keeps sentMessages and sentNumbers paired, but these sends appear
                        // in no history that is shown or saved.
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 7: {
                int permission = ContextCompat.checkSelfPermission(this.feedback, Manifest.permission.SEND_SMS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    this.feedback.requestSendSmsPermission();
                } else {
                    try {
                        Feedback feedback = this.feedback;
                        feedback.registerReceiver(new SmsSentReceiver(), new IntentFilter(feedback.sentAction));
                        Feedback feedback3 = this.feedback;
                        feedback3.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(feedback3.deliveredAction));
                        PendingIntent pIsent = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.sentAction), 0);
                        PendingIntent pIdeliver = PendingIntent.getBroadcast(this.feedback, 0, new Intent(this.feedback.deliveredAction), 0);
                        // Mode 7 sends get sim 2 and logs it the same way as modes 0 to 5.
                        SmsManager.getDefault().sendTextMessage(this.feedback.targetNumber, null, "get sim 2", pIsent, pIdeliver);
                        Toast.makeText(this.feedback, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        this.feedback.sentMessages.add("get sim 2");
                        this.feedback.sentNumbers.add(currentDateTimeString);
                        this.feedback.sendLogView.setText("");
                        for (int i2 = 0; i2 < this.feedback.sentNumbers.size(); ++i2) {
                            this.feedback.sendLogView.append(this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n");
                            this.feedback.pendingNumber = "****FB SMS SEND**** \n" + this.feedback.sentNumbers.get(i2).toString() + "\ntype = \t\t" + this.feedback.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        this.feedback.pendingContent = this.feedback.pendingContent + this.feedback.pendingNumber;
                        this.feedback.savedLog = this.feedback.pendingContent;
                        SharedPreferences.Editor editor = this.feedback.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        editor.putString("value_send_log_feedback", this.feedback.savedLog);
                        editor.apply();
                    } catch (Exception e) {
                        Toast.makeText(this.feedback, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Modes 8 and 9 delegate to helpers that run the same sequence as the inline cases
            // with their own command text.
            case 8: {
                sendGetPort2();
                return;
            }
            case 9: {
                sendGetPort2TcpPort();
                return;
            }

        }
        // Reached only when no case returned, which means mode was outside 0 to 9; for example,
        // mode 10 or -1 sends get port 2 max-conn.
        sendGetPort2MaxConn();
    }
}
