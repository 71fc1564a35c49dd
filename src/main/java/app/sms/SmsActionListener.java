/*
 * Handles clicks for several SMS command screens and for one clearable text field, and picks the
 * work by the action code given at construction. For codes 0 to 6 it casts the target to one
 * screen type and checks the SEND_SMS permission. If the permission is missing, it asks for it.
 * Otherwise it builds a device command, sends it through SmsManager with sent and delivered
 * PendingIntents, and records the send. Recording appends a row to the screen's parallel lists,
 * rebuilds the screen's log view from them, adds the newest row to the screen's running log text
 * and stores that text in the "myKey" preferences under a key for that screen. Some screens then
 * check their inputs again and show a toast naming an empty or out-of-range field, and any other
 * code clears the holder's EditText.
 */
package app.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.p01.ConnectionPort;
import com.example.p01.DigitalDutputWithPulse;
import com.example.p01.R;
import com.example.p01.RemoveApn;
import com.example.p01.SendSms;
import com.example.p01.SetPort;
import com.example.p01.apn;
import com.example.p01.services;

import textinput.ClearableInputHolder;

import java.text.DateFormat;
import java.util.Date;

/**
 * Each instance pairs an action code with its target object; both are fixed at construction and
 * never change afterwards.
 */
public final class SmsActionListener implements View.OnClickListener {

   // Selects which screen the click belongs to; target is that screen.
   public final int action;

   /**
    * Held as Object so one listener class can serve every screen; onClick casts it to the type
    * that matches action, so a mismatched pair throws ClassCastException on the first click.
    */
   public final Object target;

   /**
    * Runs one branch per click and returns nothing. Every case ends in a return, so no case falls
    * through into the next one.
    */
   @Override
   public final void onClick(View it) {
      // Codes 0 to 6 are SMS screens; every other value, negative ones included, reaches default
      // and clears a text field.
      switch (this.action) {
         case 0:
            // The cast fails with ClassCastException if target is not a ConnectionPort, and
            // nothing around it catches that.
            final ConnectionPort connectionPort = (ConnectionPort) this.target;

            // The permission check comes first: without SEND_SMS granted, nothing is sent or
            // logged on this click, and the user must click again after granting.
            if (ContextCompat.checkSelfPermission(connectionPort, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {

               // shouldShowRequestPermissionRationale returns true once the user has denied before
               // without choosing not to be asked again; in that case an explanatory dialog is
               // shown instead of the system prompt.
               if (ActivityCompat.shouldShowRequestPermissionRationale(connectionPort, "android.permission.SEND_SMS")) {
                  // The dialog is built on the screen itself, which serves as its Context.
                  AlertDialog.Builder builder = new AlertDialog.Builder(connectionPort);

                  // The title and message are fixed escaped strings that every rationale dialog in
                  // this class also uses.
                  builder.setTitle("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u062c\u0648\u0632");

                  builder.setMessage("\u0628\u0631\u0627\u06cc \u0639\u0645\u0644\u06a9\u0631\u062f \u0635\u062d\u06cc\u062d \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u062a\u0627\u06cc\u06cc\u062f \u0634\u0648\u062f");

                  // The positive button gets a listener built around this screen; the negative
                  // button gets a separate listener that holds no screen reference.
                  builder.setPositiveButton("درخواست", new ConnectionPortRationaleOkListener(connectionPort));
                  builder.setNegativeButton("ذخیره نکردن", new CancelDialogListener());
                  builder.create().show();

               } else {
                  // Asks the system directly with request code 100; the answer goes to the
                  // screen's permission result callback, not back to this method.
                  ActivityCompat.requestPermissions(connectionPort, new String[]{"android.permission.SEND_SMS"}, 100);
               }

            } else {
               // Holds the formatted send time for the log row.
               String objectToAdd;

               // Everything from receiver registration to the preference write sits in one try, so
               // any exception ends in the failure toast and skips whatever logging has not yet
               // run.
               try {
                  // A new pair of receivers is registered on every click that gets here; they
                  // listen for the broadcasts that the PendingIntents below fire.
                  connectionPort.registerReceiver(new SmsSentReceiver(), new IntentFilter(connectionPort.sentAction));
                  connectionPort.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(connectionPort.deliveredAction));

                  // The action string and request code 0 identify this PendingIntent; SmsManager
                  // fires it when sending the message finishes, whether it succeeds or fails.
                  PendingIntent sendPendingIntent = PendingIntent.getBroadcast(connectionPort, 0, new Intent(connectionPort.sentAction), 0);

                  // SmsManager fires this one when the network reports delivery, and the
                  // SmsDeliveryReceiver registered above receives it.
                  PendingIntent deliverPendingIntent = PendingIntent.getBroadcast(connectionPort, 0, new Intent(connectionPort.deliveredAction), 0);

                  // Uses the SmsManager of the default subscription.
                  SmsManager smsManager = SmsManager.getDefault();
                  // The mode and port chosen on the screen select one of four fixed command texts
                  // below; any other pair sends nothing.
                  String type = connectionPort.selectedMode;
                  String port = connectionPort.selectedPort;

                  // Port "1" is logged as rs232 and port "2" as rs485, while the command text
                  // carries the number. Example: mode tcp-server on port 1 sends "set port 1 mode
                  // tcp-server" and logs port = rs232.
                  if (type == "tcp-server" && port == "1") {
                     // A null service-center address makes the platform use the default SMSC.
                     smsManager.sendTextMessage(connectionPort.phoneNumber, null, "set port 1 mode tcp-server", sendPendingIntent, deliverPendingIntent);

                     // A duration of 0 is the value of Toast.LENGTH_SHORT.
                     Toast.makeText(connectionPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", 0).show();
                     // getDateTimeInstance formats with the default locale and time zone, so
                     // stored rows read differently on devices with other settings.
                     objectToAdd = DateFormat.getDateTimeInstance().format(new Date());

                     // The three lists are parallel: index i in each describes the same send, so
                     // all three must gain one item before the loop reads them by index.
                     connectionPort.sentPorts.add("rs232");
                     connectionPort.sentModes.add("tcp-server");
                     connectionPort.sentDates.add(objectToAdd);
                     // The view is cleared and rebuilt in full from the lists rather than appended
                     // to, so it shows every send held in memory, oldest first.
                     connectionPort.sendLogView.setText("");

                     // The loop bound comes from sentDates and the other lists are read at the
                     // same index, so a shorter list would throw IndexOutOfBoundsException into
                     // the catch.
                     for (int i = 0; i < connectionPort.sentDates.size(); i++) {
                        connectionPort.sendLogView.append(connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n");
                        // lastEntry is overwritten on each pass, so after the loop it holds only
                        // the newest row with the CM header. Example: with three sends stored, the
                        // view shows rows 0 to 2 and lastEntry is row 2.
                        connectionPort.lastEntry = "****CM SMS SEND**** \n" + connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n";
                     }

                     // Appends only the newest row to the running log and makes savedLog point at
                     // the same string, so the stored log grows by one entry per send and does not
                     // repeat earlier rows.
                     connectionPort.savedLog = connectionPort.logText = connectionPort.logText + connectionPort.lastEntry;

                     // MODE_PRIVATE keeps the "myKey" file to this app; the same file holds the
                     // logs of the other screens in this class, each under its own key.
                     SharedPreferences sh = connectionPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_connection_mode", connectionPort.savedLog);
                     // apply writes to disk asynchronously and reports no errors, unlike commit.
                     editor.apply();

                  } else if (type == "tcp-server" && port == "2") {
                     smsManager.sendTextMessage(connectionPort.phoneNumber, null, "set port 2 mode tcp-server", sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(connectionPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", 0).show();
                     objectToAdd = DateFormat.getDateTimeInstance().format(new Date());

                     connectionPort.sentPorts.add("rs485");
                     connectionPort.sentModes.add("tcp-server");
                     connectionPort.sentDates.add(objectToAdd);
                     connectionPort.sendLogView.setText("");

                     for (int i = 0; i < connectionPort.sentDates.size(); i++) {
                        connectionPort.sendLogView.append(connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n");
                        connectionPort.lastEntry = "****CM SMS SEND**** \n" + connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n";
                     }

                     connectionPort.savedLog = connectionPort.logText = connectionPort.logText + connectionPort.lastEntry;

                     SharedPreferences sh = connectionPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_connection_mode", connectionPort.savedLog);
                     editor.apply();

                  } else if (type == "tcp-client" && port == "1") {
                     smsManager.sendTextMessage(connectionPort.phoneNumber, null, "set port 1 mode tcp-client", sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(connectionPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", 0).show();
                     objectToAdd = DateFormat.getDateTimeInstance().format(new Date());

                     connectionPort.sentPorts.add("rs232");
                     connectionPort.sentModes.add("tcp-client");
                     connectionPort.sentDates.add(objectToAdd);
                     connectionPort.sendLogView.setText("");

                     for (int i = 0; i < connectionPort.sentDates.size(); i++) {
                        connectionPort.sendLogView.append(connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n");
                        connectionPort.lastEntry = "****CM SMS SEND**** \n" + connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n";
                     }

                     connectionPort.savedLog = connectionPort.logText = connectionPort.logText + connectionPort.lastEntry;

                     SharedPreferences sh = connectionPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_connection_mode", connectionPort.savedLog);
                     editor.apply();

                  } else if (type == "tcp-client" && port == "2") {
                     smsManager.sendTextMessage(connectionPort.phoneNumber, null, "set port 2 mode tcp-client", sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(connectionPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", 0).show();
                     objectToAdd = DateFormat.getDateTimeInstance().format(new Date());

                     connectionPort.sentPorts.add("rs485");
                     connectionPort.sentModes.add("tcp-client");
                     connectionPort.sentDates.add(objectToAdd);
                     connectionPort.sendLogView.setText("");

                     for (int i = 0; i < connectionPort.sentDates.size(); i++) {
                        connectionPort.sendLogView.append(connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n");
                        connectionPort.lastEntry = "****CM SMS SEND**** \n" + connectionPort.sentDates.get(i).toString() + "\nport = \t\t" + connectionPort.sentPorts.get(i).toString() + "\nmode = \t\t" + connectionPort.sentModes.get(i).toString() + "\n*****************************\n";
                     }

                     connectionPort.savedLog = connectionPort.logText = connectionPort.logText + connectionPort.lastEntry;

                     SharedPreferences sh = connectionPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_connection_mode", connectionPort.savedLog);
                     editor.apply();

                  } else {
                     // Reached when the mode and port pair matches none of the four branches,
                     // including when either one is empty; the check below may then add a second
                     // toast naming the empty field.
                     Toast.makeText(connectionPort, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", 0).show();
                  }

               } catch (Exception e) {
                  // Shows the same text as the unmatched case, so the user sees one message for
                  // both a thrown exception and an unmatched choice.
                  Toast.makeText(connectionPort, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", 0).show();
               }

               // This check runs after the send attempt whatever its outcome, and it only adds a
               // hint toast.
               String toast1 = "";

               // There are four outcomes: only the port is empty, only the mode is empty, both are
               // filled (return with no hint), or both are empty (combined hint). Example: a
               // chosen mode with a blank port gives "Port is empty!!!".
               if (connectionPort.selectedPort.isEmpty() && !connectionPort.selectedMode.isEmpty()) {
                  toast1 = "Port is empty!!!";
               } else if (connectionPort.selectedMode.isEmpty() && !connectionPort.selectedPort.isEmpty()) {
                  toast1 = "Type is empty!!!";
               } else {
                  // At this point both are empty or both are filled; if filled there is nothing to
                  // report, so the method ends.
                  if (!connectionPort.selectedMode.isEmpty() || !connectionPort.selectedPort.isEmpty()) {
                     return;
                  }

                  toast1 = "Port and Type is empty!!!";
               }

               // Reached only after one of the three hint texts has been set.
               Toast.makeText(connectionPort, toast1, 0).show();
            }

            return;

         case 1:

            // The cast fails here if target is not a DigitalDutputWithPulse.
            final DigitalDutputWithPulse digitalDutputWithPulse = (DigitalDutputWithPulse) this.target;

            // Stays empty if the read of the field below never runs.
            String seconds = "";

            // Same permission flow as case 0: a rationale dialog or a direct request with code
            // 100, and nothing else happens on this click.
            if (ContextCompat.checkSelfPermission(digitalDutputWithPulse, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {

               if (ActivityCompat.shouldShowRequestPermissionRationale(digitalDutputWithPulse, "android.permission.SEND_SMS")) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(digitalDutputWithPulse);

                  builder.setTitle("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u062c\u0648\u0632");

                  builder.setMessage("\u0628\u0631\u0627\u06cc \u0639\u0645\u0644\u06a9\u0631\u062f \u0635\u062d\u06cc\u062d \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u062a\u0627\u06cc\u06cc\u062f \u0634\u0648\u062f");

                  // Uses this screen's own positive listener and a separate close listener.
                  builder.setPositiveButton("درخواست", new DigitalOutputRationaleOkListener(digitalDutputWithPulse));
                  builder.setNegativeButton("ذخیره نکردن", new DialogCloseListener());
                  builder.create().show();
               } else {
                  ActivityCompat.requestPermissions(digitalDutputWithPulse, new String[]{"android.permission.SEND_SMS"}, 100);
               }

            } else {
               String toast2;
               String msg;
               String phoneNumber;

               try {
                  // Receivers and PendingIntents are set up as in case 0, with this screen's
                  // action strings.
                  digitalDutputWithPulse.registerReceiver(new SmsSentReceiver(), new IntentFilter(digitalDutputWithPulse.sentAction));
                  digitalDutputWithPulse.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(digitalDutputWithPulse.deliveredAction));

                  PendingIntent sendPendingIntent = PendingIntent.getBroadcast(digitalDutputWithPulse, 0, new Intent(digitalDutputWithPulse.sentAction), 0
                  );

                  PendingIntent deliverPendingIntent = PendingIntent.getBroadcast(digitalDutputWithPulse, 0, new Intent(digitalDutputWithPulse.deliveredAction), 0
                  );

                  SmsManager smsManager = SmsManager.getDefault();

                  // The pulse length comes straight from the field on each click, not from a
                  // stored value.
                  seconds = ((EditText) digitalDutputWithPulse.findViewById(R.id.et_pulse_second)).getText().toString();
                  // parseInt throws NumberFormatException on an empty or non-numeric field, which
                  // jumps to the catch before any send; statusCode keeps the parsed value for the
                  // range checks.
                  digitalDutputWithPulse.statusCode = Integer.parseInt(seconds);

                  // The command joins the selected output and the typed seconds. Example: output
                  // "1" and seconds "3" give "set do 1 pulse 3".
                  msg = "set do " + digitalDutputWithPulse.selectedOutput + " pulse " + seconds;
                  // Holds the selected output, which picks between the two branches below; the
                  // message still goes to the screen's phoneNumber field.
                  phoneNumber = digitalDutputWithPulse.selectedOutput;

                  // Sends only for output "1" with seconds from 0 to 4 inclusive. A 5 or a
                  // negative value passes neither branch, so nothing is sent and no failure toast
                  // appears, and the check after the try shows the range hint.
                  if (!seconds.isEmpty() && phoneNumber == "1" && digitalDutputWithPulse.statusCode <= 4 && digitalDutputWithPulse.statusCode >= 0) {
                     smsManager.sendTextMessage(digitalDutputWithPulse.phoneNumber, null, msg, sendPendingIntent, deliverPendingIntent);

                     // This is the same success text that every case in this class shows.
                     toast2 = " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f";
                     Toast.makeText(digitalDutputWithPulse, toast2, 0).show();
                     String msgSent = DateFormat.getDateTimeInstance().format(new Date());

                     // sentMessages keeps the output, sentNumbers the seconds and sentDates the
                     // time, one row per send at matching indexes.
                     digitalDutputWithPulse.sentMessages.add(digitalDutputWithPulse.selectedOutput);
                     digitalDutputWithPulse.sentNumbers.add(seconds);
                     digitalDutputWithPulse.sentDates.add(msgSent);
                     digitalDutputWithPulse.sendLogView.setText("");

                     // Rebuilds the whole view; because each pass overwrites pendingText, it ends
                     // as the newest row with the DOWP header.
                     for (int i = 0; i < digitalDutputWithPulse.sentDates.size(); i++) {
                        digitalDutputWithPulse.sendLogView.append(digitalDutputWithPulse.sentDates.get(i).toString() + "\ndo = \t\t" + digitalDutputWithPulse.sentMessages.get(i).toString() + "\npulse(s) = \t\t" + digitalDutputWithPulse.sentNumbers.get(i).toString() + "\n*****************************\n");
                        digitalDutputWithPulse.pendingText = "****DOWP SMS SEND**** \n" + digitalDutputWithPulse.sentDates.get(i).toString() + "\ndo = \t\t" + digitalDutputWithPulse.sentMessages.get(i).toString() + "\npulse(s) = \t\t" + digitalDutputWithPulse.sentNumbers.get(i).toString() + "\n*****************************\n";
                     }

                     // draftText is the running log, and only the newest row is added to it;
                     // savedLog shares the result that gets stored.
                     digitalDutputWithPulse.savedLog = digitalDutputWithPulse.draftText = digitalDutputWithPulse.draftText + digitalDutputWithPulse.pendingText;
                     SharedPreferences sh = digitalDutputWithPulse.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     // Stored under this screen's own key in the shared "myKey" file.
                     editor.putString("value_send_log_digital_output_pulse", digitalDutputWithPulse.savedLog);
                     editor.apply();
                  } else if (!seconds.isEmpty() && phoneNumber == "2" && digitalDutputWithPulse.statusCode <= 4 && digitalDutputWithPulse.statusCode >= 0) {
                     smsManager.sendTextMessage(digitalDutputWithPulse.phoneNumber, null, msg, sendPendingIntent, deliverPendingIntent);

                     toast2 = " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f";
                     Toast.makeText(digitalDutputWithPulse, toast2, 0).show();
                     String format = DateFormat.getDateTimeInstance().format(new Date());

                     digitalDutputWithPulse.sentMessages.add(digitalDutputWithPulse.selectedOutput);
                     digitalDutputWithPulse.sentNumbers.add(seconds);
                     digitalDutputWithPulse.sentDates.add(format);
                     digitalDutputWithPulse.sendLogView.setText("");

                     for (int i = 0; i < digitalDutputWithPulse.sentDates.size(); i++) {
                        digitalDutputWithPulse.sendLogView.append(digitalDutputWithPulse.sentDates.get(i).toString() + "\ndo = \t\t" + digitalDutputWithPulse.sentMessages.get(i).toString() + "\npulse(s) = \t\t" + digitalDutputWithPulse.sentNumbers.get(i).toString() + "\n*****************************\n");
                        digitalDutputWithPulse.pendingText = "****DOWP SMS SEND**** \n" + digitalDutputWithPulse.sentDates.get(i).toString() + "\ndo = \t\t" + digitalDutputWithPulse.sentMessages.get(i).toString() + "\npulse(s) = \t\t" + digitalDutputWithPulse.sentNumbers.get(i).toString() + "\n*****************************\n";
                     }

                     digitalDutputWithPulse.savedLog = digitalDutputWithPulse.draftText = digitalDutputWithPulse.draftText + digitalDutputWithPulse.pendingText;
                     SharedPreferences sh = digitalDutputWithPulse.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_digital_output_pulse", digitalDutputWithPulse.savedLog);
                     editor.apply();
                  }

               } catch (Exception e) {
                  // Also catches the NumberFormatException from an empty or non-numeric field, so
                  // such input shows this toast first and then the hint below.
                  Toast.makeText(digitalDutputWithPulse, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
               }

               // Reads the field again so the hint reflects its current text even if the try
               // stopped early.
               msg = ((EditText) digitalDutputWithPulse.findViewById(R.id.et_pulse_second)).getText().toString();
               // Reused here as the hint text, and empty means there is nothing to show.
               phoneNumber = "";

               // Example: a blank field gives "Second is empty!!!", "7" parses to 7 and gives the
               // range hint, and "2" parses and ends with no hint.
               if (msg.isEmpty()) {
                  phoneNumber = "Second is empty!!!";
               } else if (msg.isEmpty()) {
                  return;
               } else {
                  // A number with more digits than an int holds is out of range as well (-1).
                  try {
                     digitalDutputWithPulse.statusCode = Integer.parseInt(msg);
                  } catch (NumberFormatException e) {
                     digitalDutputWithPulse.statusCode = -1;
                  }

                  // Values 0 to 4, the ones the send check above accepts, end without a hint;
                  // any other value gets the range hint.
                  if (digitalDutputWithPulse.statusCode <= 4 && digitalDutputWithPulse.statusCode >= 0) {
                     return;
                  }

                  phoneNumber = "Enter Your Second  between 0 - 4";
               }

               // Shown only for an empty field or an out-of-range value.
               Toast.makeText(digitalDutputWithPulse, phoneNumber, 0).show();
            }

            return;

         case 2:
            // The cast fails here if target is not a RemoveApn; this case reads no input fields.
            final RemoveApn removeApn = (RemoveApn) this.target;

            if (ContextCompat.checkSelfPermission(removeApn, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
               // Permission handling is left to the screen's requestSmsPermission, and this click
               // sends nothing.
               removeApn.requestSmsPermission();
            } else {
               try {
                  // Same receiver and PendingIntent setup as the other cases, with this screen's
                  // action strings.
                  removeApn.registerReceiver(new SmsSentReceiver(), new IntentFilter(removeApn.sentAction));
                  removeApn.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(removeApn.deliveredAction));

                  PendingIntent sendPendingIntent = PendingIntent.getBroadcast(removeApn, 0, new Intent(removeApn.sentAction), 0);

                  PendingIntent deliverPendingIntent = PendingIntent.getBroadcast(removeApn, 0, new Intent(removeApn.deliveredAction), 0
                  );

                  SmsManager smsManager = SmsManager.getDefault();

                  // A fixed command for SIM slot 1 with four empty quoted fields; no user input
                  // goes into it.
                  smsManager.sendTextMessage(removeApn.phoneNumber, null, "set sim 1 '' '' '' ''", sendPendingIntent, deliverPendingIntent);

                  Toast.makeText(removeApn, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", 0).show();
                  String format = DateFormat.getDateTimeInstance().format(new Date());

                  // sentMessages and sentDates are parallel and grow together.
                  removeApn.sentMessages.add("remove apn sim 1");

                  // The date pairs with the label added just above, at the same index.
                  removeApn.sentDates.add(format);
                  removeApn.sendLogView.setText("");

                  // Rebuilds the view; pendingText keeps the newest row with the RAPN header.
                  for (int i = 0; i < removeApn.sentDates.size(); i++) {
                     removeApn.sendLogView.append(removeApn.sentDates.get(i).toString() + "\ntype = \t\t" + removeApn.sentMessages.get(i).toString() + "\n*****************************\n");
                     removeApn.pendingText = "****RAPN SMS SEND**** \n" + removeApn.sentDates.get(i).toString() + "\ntype = \t\t" + removeApn.sentMessages.get(i).toString() + "\n*****************************\n";
                  }

                  // Adds only the newest row to draftText, and savedLog holds the same string.
                  removeApn.savedLog = removeApn.draftText = removeApn.draftText + removeApn.pendingText;

                  SharedPreferences sh = removeApn.getSharedPreferences("myKey", Context.MODE_PRIVATE);

                  SharedPreferences.Editor editor = sh.edit();
                  // The key value_send_log_remove_apn keeps this screen's log apart from the
                  // others in "myKey".
                  editor.putString("value_send_log_remove_apn", removeApn.savedLog);

                  editor.apply();
               } catch (Exception e) {
                  // Any failure from registration to apply lands here; rows already added to the
                  // lists before the failure stay in them.
                  Toast.makeText(removeApn, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", 0).show();
               }
            }

            return;

         case 3:

            // The cast fails here if target is not a SendSms; this case only sends a fixed test
            // text.
            final SendSms sendSms = (SendSms) this.target;

            if (ContextCompat.checkSelfPermission(sendSms, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
               // The screen handles the permission request itself, and nothing is sent on this
               // click.
               sendSms.requestSmsPermission();

            } else {
               try {
                  sendSms.registerReceiver(new SmsSentReceiver(), new IntentFilter(sendSms.sentAction));
                  sendSms.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(sendSms.deliveredAction));

                  PendingIntent sendPendingIntent = PendingIntent.getBroadcast(sendSms, 0, new Intent(sendSms.sentAction), 0);

                  PendingIntent deliverPendingIntent = PendingIntent.getBroadcast(sendSms, 0, new Intent(sendSms.deliveredAction), 0
                  );

                  SmsManager smsManager = SmsManager.getDefault();

                  // The message body is a fixed string, and no list, view or preference is
                  // touched, so these sends leave no log.
                  smsManager.sendTextMessage(sendSms.phoneNumber, null, " \u062a\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9", sendPendingIntent, deliverPendingIntent);

                  Toast.makeText(sendSms, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", 0).show();

               } catch (Exception e) {
                  // Failure toast; no hint step follows in this case.
                  Toast.makeText(sendSms, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", 0).show();
               }
            }

            return;

         case 4:

            // The cast fails here if target is not a SetPort; selectedState and selectedPort
            // choose the command.
            final SetPort setPort = (SetPort) this.target;

            // Holds the send time first and is later reused for the hint text.
            String format;

            // Same permission flow as case 0, with this screen's dialog listeners.
            if (ContextCompat.checkSelfPermission(setPort, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {

               if (ActivityCompat.shouldShowRequestPermissionRationale(setPort, "android.permission.SEND_SMS")) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(setPort);

                  builder.setTitle("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u062c\u0648\u0632");
                  builder.setMessage("\u0628\u0631\u0627\u06cc \u0639\u0645\u0644\u06a9\u0631\u062f \u0635\u062d\u06cc\u062d \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u062a\u0627\u06cc\u06cc\u062f \u0634\u0648\u062f");
                  builder.setPositiveButton("درخواست", new PermissionRationaleOkListener(setPort));
                  builder.setNegativeButton("ذخیره نکردن", new DialogDismissListener());
                  builder.create().show();
               } else {
                  ActivityCompat.requestPermissions(setPort, new String[]{"android.permission.SEND_SMS"}, 100);
               }

            } else {

               try {
                  setPort.registerReceiver(new SmsSentReceiver(), new IntentFilter(setPort.sentAction));
                  setPort.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(setPort.deliveredAction));
                  PendingIntent sendPendingIntent = PendingIntent.getBroadcast(setPort, 0, new Intent(setPort.sentAction), 0
                  );
                  PendingIntent deliverPendingIntent = PendingIntent.getBroadcast(setPort, 0, new Intent(setPort.deliveredAction), 0
                  );
                  SmsManager smsManager = SmsManager.getDefault();

                  // State "1" means disable and "2" means enable; port "1" is logged as rs232 and
                  // "2" as rs485. Example: state "2" with port "1" sends "set port 1 enable".
                  if (setPort.selectedState == "1" && setPort.selectedPort == "1") {
                     smsManager.sendTextMessage(setPort.phoneNumber, null, "set port 1 disable", sendPendingIntent, deliverPendingIntent);

                     // In this branch the success toast appears before logging; in the next two it
                     // appears after, and in the last one before again.
                     Toast.makeText(setPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();

                     format = DateFormat.getDateTimeInstance().format(new Date());

                     // sentPorts, sentStates and sentDates are parallel and each gains one item
                     // per send.
                     setPort.sentPorts.add("rs232");
                     setPort.sentStates.add("disable");
                     setPort.sentDates.add(format);
                     setPort.sendLogView.setText("");

                     // Rebuilds the view; lastEntry ends as the newest row under the SP header.
                     for (int i = 0; i < setPort.sentDates.size(); i++) {
                        setPort.sendLogView.append(setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n");

                        setPort.lastEntry = "****SP SMS SEND**** \n" + setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n";
                     }

                     // The running log gains only the newest row, and savedLog shares it.
                     setPort.savedLog = setPort.logText = setPort.logText + setPort.lastEntry;

                     SharedPreferences sh = setPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();

                     // All four branches write the same key, value_send_log_set_port.
                     editor.putString("value_send_log_set_port", setPort.savedLog);
                     editor.apply();
                  } else if (setPort.selectedState == "1" && setPort.selectedPort == "2") {
                     smsManager.sendTextMessage(setPort.phoneNumber, null, "set port 2 disable", sendPendingIntent, deliverPendingIntent);

                     format = DateFormat.getDateTimeInstance().format(new Date());
                     setPort.sentPorts.add("rs485");
                     setPort.sentStates.add("disable");
                     setPort.sentDates.add(format);
                     setPort.sendLogView.setText("");

                     for (int i = 0; i < setPort.sentDates.size(); i++) {
                        setPort.sendLogView.append(setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n");

                        setPort.lastEntry = "****SP SMS SEND**** \n" + setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n";
                     }

                     setPort.savedLog = setPort.logText = setPort.logText + setPort.lastEntry;
                     SharedPreferences sh = setPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_set_port", setPort.savedLog);
                     editor.apply();

                     Toast.makeText(setPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                  } else if (setPort.selectedState == "2" && setPort.selectedPort == "1") {
                     smsManager.sendTextMessage(setPort.phoneNumber, null, "set port 1 enable", sendPendingIntent, deliverPendingIntent);

                     format = DateFormat.getDateTimeInstance().format(new Date());

                     setPort.sentPorts.add("rs232");
                     setPort.sentStates.add("enable");
                     setPort.sentDates.add(format);
                     setPort.sendLogView.setText("");

                     for (int i = 0; i < setPort.sentDates.size(); i++) {
                        setPort.sendLogView.append(setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n");
                        setPort.lastEntry = "****SP SMS SEND**** \n" + setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n";
                     }

                     setPort.savedLog = setPort.logText = setPort.logText + setPort.lastEntry;

                     SharedPreferences sh = setPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_set_port", setPort.savedLog);
                     editor.apply();

                     Toast.makeText(setPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                  } else if (setPort.selectedState == "2" && setPort.selectedPort == "2") {
                     smsManager.sendTextMessage(setPort.phoneNumber, null, "set port 2 enable", sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(setPort, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();

                     format = DateFormat.getDateTimeInstance().format(new Date());

                     setPort.sentPorts.add("rs485");
                     setPort.sentStates.add("enable");
                     setPort.sentDates.add(format);
                     setPort.sendLogView.setText("");

                     for (int i = 0; i < setPort.sentDates.size(); i++) {
                        setPort.sendLogView.append(setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n");
                        setPort.lastEntry = "****SP SMS SEND**** \n" + setPort.sentDates.get(i).toString() + "\ntype = \t\t" + setPort.sentPorts.get(i).toString() + "\naction = \t\t" + setPort.sentStates.get(i).toString() + "\n*****************************\n";
                     }

                     setPort.savedLog = setPort.logText = setPort.logText + setPort.lastEntry;
                     SharedPreferences sh = setPort.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_send_log_set_port", setPort.savedLog);
                     editor.apply();
                  } else {
                     // Any other pair, including an empty state or port, sends nothing, and the
                     // check below may add a hint.
                     Toast.makeText(setPort, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e) {
                  Toast.makeText(setPort, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
               }

               // The hint text starts empty and is set by one of three cases below.
               format = "";

               // Mirrors the check in case 0 with "Action" in place of "Type". Example: a chosen
               // port with a blank state gives "Action is empty!!!", and both chosen ends with no
               // hint.
               if (setPort.selectedPort.isEmpty() && !setPort.selectedState.isEmpty()) {
                  format = "Port is empty!!!";
               } else if (setPort.selectedState.isEmpty() && !setPort.selectedPort.isEmpty()) {
                  format = "Action is empty!!!";
               } else {
                  if (!setPort.selectedState.isEmpty() || !setPort.selectedPort.isEmpty()) {
                     return;
                  }
                  format = "Port and Action is empty!!!";
               }

               // Reached only after a hint has been set.
               Toast.makeText(setPort, format, Toast.LENGTH_SHORT).show();
            }

            return;

         case 5:

            // The cast fails here if target is not an apn; the command is built from five text
            // fields on that screen.
            final apn apnActivity = (apn) this.target;

            // Holds the send time, then is reused for the hint text.
            String apnFormat;

            // Same permission flow as case 0, with this screen's dialog listeners.
            if (ContextCompat.checkSelfPermission(apnActivity, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {

               if (ActivityCompat.shouldShowRequestPermissionRationale(apnActivity, "android.permission.SEND_SMS")) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(apnActivity);

                  builder.setTitle("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u062c\u0648\u0632");

                  builder.setMessage("\u0628\u0631\u0627\u06cc \u0639\u0645\u0644\u06a9\u0631\u062f \u0635\u062d\u06cc\u062d \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u062a\u0627\u06cc\u06cc\u062f \u0634\u0648\u062f");

                  builder.setPositiveButton("درخواست", new ApnRationaleOkListener(apnActivity));
                  builder.setNegativeButton("ذخیره نکردن", new DismissDialogListener());

                  builder.create().show();
               } else {
                  ActivityCompat.requestPermissions(apnActivity, new String[]{"android.permission.SEND_SMS"}, 100);
               }
            } else {

               try {
                  apnActivity.registerReceiver(new SmsSentReceiver(), new IntentFilter(apnActivity.sentAction));
                  apnActivity.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(apnActivity.deliveredAction));
                  PendingIntent sendPendingIntent = PendingIntent.getBroadcast(apnActivity, 0, new Intent(apnActivity.sentAction), 0
                  );
                  PendingIntent deliverPendingIntent = PendingIntent.getBroadcast(apnActivity, 0, new Intent(apnActivity.deliveredAction), 0
                  );
                  SmsManager smsManager = SmsManager.getDefault();
                  // The fields are looked up on every click, so their current text is what gets
                  // sent.
                  EditText et_apn_apnActivity = apnActivity.findViewById(R.id.ed_apn_apnActivity);
                  EditText et_apnUsername_apnActivity = apnActivity.findViewById(R.id.ed_apnUsername_apnActivity);
                  EditText et_apnPassword_apnActivity = apnActivity.findViewById(R.id.ed_apnPassword_apnActivity);
                  EditText et_number_sim_apn_activity = apnActivity.findViewById(R.id.et_number_sim_apn_activity);

                  EditText et_ip_apn_activity = apnActivity.findViewById(R.id.et_ip_apn_activity);

                  // Values are read as raw text without trimming, so a field holding only spaces
                  // counts as filled in the isEmpty checks.
                  String apn = et_apn_apnActivity.getText().toString();

                  String apnUser = et_apnUsername_apnActivity.getText().toString();

                  String apnPassword = et_apnPassword_apnActivity.getText().toString();

                  String simNumber = et_number_sim_apn_activity.getText().toString();

                  String ip = et_ip_apn_activity.getText().toString();
                  // parseInt runs before any emptiness check, so a blank or non-numeric SIM field
                  // throws into the catch; nothing is sent and the failure toast shows. Example:
                  // "2" gives sim1 = 2.
                  int sim1 = Integer.parseInt(simNumber);

                  // Four shapes are sent, and all need a SIM number and an APN: no ip and no
                  // credentials, ip only, ip with both credentials, or both credentials without
                  // ip. Any other mix, such as a user name alone, sends nothing and shows no toast
                  // here.
                  if (!simNumber.isEmpty() && !apn.isEmpty() && ip.isEmpty() && apnUser.isEmpty() && apnPassword.isEmpty()) {
                     // An empty ip is sent as the quoted pair ''. Example: SIM 1 with APN "net"
                     // gives "set sim 1 '' net".
                     String apnConfig = "set sim " + sim1 + " '' " + apn;

                     smsManager.sendTextMessage(apnActivity.phoneNumber, null, apnConfig, sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(apnActivity, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                     apnFormat = DateFormat.getDateTimeInstance().format(new Date());

                     // The six parallel lists gain one item each; a blank ip, user or password is
                     // stored as an empty string so the indexes stay aligned.
                     apnActivity.sentSimNumbers.add(sim1);
                     apnActivity.sentIps.add("");
                     apnActivity.sentApns.add(apn);
                     apnActivity.sentUsers.add("");
                     apnActivity.sentPasswords.add("");
                     apnActivity.sentDates.add(apnFormat);
                     apnActivity.sendLogView.setText("");

                     // The loop bound is sentApns.size(), and every other list is read at the same
                     // index.
                     for (int i = 0; i < apnActivity.sentApns.size(); i++) {
                        apnActivity.sendLogView.append(apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n");

                        // After the loop, lastEntry keeps only the newest row with the APN header.
                        apnActivity.lastEntry = "****APN SMS SEND**** \n" + apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n";

                     }

                     // ScrollingMovementMethod lets the log view scroll through text longer than
                     // its height.
                     apnActivity.sendLogView.setMovementMethod(new ScrollingMovementMethod());
                     // The running log gains the newest row, and savedLog shares it.
                     apnActivity.savedLog = apnActivity.logText = apnActivity.logText + apnActivity.lastEntry;
                     SharedPreferences sh = apnActivity.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     // Every APN branch stores its log under value_apn_send.
                     editor.putString("value_apn_send", apnActivity.savedLog);
                     editor.apply();

                  } else if (!simNumber.isEmpty() && !apn.isEmpty() && !ip.isEmpty() && apnUser.isEmpty() && apnPassword.isEmpty()) {
                     String apnConfig = "set sim " + sim1 + " " + ip + " " + apn;
                     smsManager.sendTextMessage(apnActivity.phoneNumber, null, apnConfig, sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(apnActivity, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                     apnFormat = DateFormat.getDateTimeInstance().format(new Date());

                     apnActivity.sentSimNumbers.add(sim1);
                     apnActivity.sentIps.add(ip);
                     apnActivity.sentApns.add(apn);
                     apnActivity.sentUsers.add("");
                     apnActivity.sentPasswords.add("");
                     apnActivity.sentDates.add(apnFormat);
                     apnActivity.sendLogView.setText("");

                     for (int i = 0; i < apnActivity.sentApns.size(); i++) {
                        apnActivity.sendLogView.append(apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n");

                        apnActivity.lastEntry = "****APN SMS SEND**** \n" + apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n";
                     }

                     apnActivity.sendLogView.setMovementMethod(new ScrollingMovementMethod());

                     apnActivity.savedLog = apnActivity.logText = apnActivity.logText + apnActivity.lastEntry;
                     SharedPreferences sh = apnActivity.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_apn_send", apnActivity.savedLog);
                     editor.apply();
                     // The movement method is set again here; each call to setMovementMethod
                     // replaces the previous one.
                     apnActivity.sendLogView.setMovementMethod(new ScrollingMovementMethod());
                  } else if (!simNumber.isEmpty() && !apn.isEmpty() && !ip.isEmpty() && !apnUser.isEmpty() && !apnPassword.isEmpty()) {
                     String apnConfig = "set sim " + sim1 + " " + ip + " " + apn + " '" + apnUser + "' '" + apnPassword + "'";
                     smsManager.sendTextMessage(apnActivity.phoneNumber, null, apnConfig, sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(apnActivity, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                     apnFormat = DateFormat.getDateTimeInstance().format(new Date());

                     apnActivity.sentSimNumbers.add(sim1);
                     apnActivity.sentIps.add(ip);
                     apnActivity.sentApns.add(apn);
                     apnActivity.sentUsers.add(apnUser);
                     apnActivity.sentPasswords.add(apnPassword);
                     apnActivity.sentDates.add(apnFormat);
                     apnActivity.sendLogView.setText("");

                     for (int i = 0; i < apnActivity.sentApns.size(); i++) {
                        apnActivity.sendLogView.append(apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n");

                        apnActivity.lastEntry = "****APN SMS SEND**** \n" + apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n";
                     }

                     apnActivity.sendLogView.setMovementMethod(new ScrollingMovementMethod());
                     apnActivity.savedLog = apnActivity.logText = apnActivity.logText + apnActivity.lastEntry;
                     SharedPreferences sh = apnActivity.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_apn_send", apnActivity.savedLog);
                     editor.apply();
                     apnActivity.sendLogView.setMovementMethod(new ScrollingMovementMethod());
                  } else if (!simNumber.isEmpty() && !apn.isEmpty() && ip.isEmpty() && !apnUser.isEmpty() && !apnPassword.isEmpty()) {
                     String apnConfig = "set sim " + sim1 + " '' " + apn + " '" + apnUser + "' '" + apnPassword + "'";
                     smsManager.sendTextMessage(apnActivity.phoneNumber, null, apnConfig, sendPendingIntent, deliverPendingIntent);

                     Toast.makeText(apnActivity, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                     apnFormat = DateFormat.getDateTimeInstance().format(new Date());

                     apnActivity.sentSimNumbers.add(sim1);
                     apnActivity.sentIps.add("");
                     apnActivity.sentApns.add(apn);
                     apnActivity.sentUsers.add(apnUser);
                     apnActivity.sentPasswords.add(apnPassword);
                     apnActivity.sentDates.add(apnFormat);
                     apnActivity.sendLogView.setText("");

                     for (int i = 0; i < apnActivity.sentApns.size(); i++) {
                        apnActivity.sendLogView.append(apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n");

                        apnActivity.lastEntry = "****APN SMS SEND**** \n" + apnActivity.sentDates.get(i).toString() + "\nsim number = \t\t" + apnActivity.sentSimNumbers.get(i).toString() + "\npin = \t\t" + apnActivity.sentIps.get(i).toString() + "\napn = \t\t" + apnActivity.sentApns.get(i).toString() + "\napn User = \t\t" + apnActivity.sentUsers.get(i).toString() + "\napn pass = \t\t" + apnActivity.sentPasswords.get(i).toString() + "\n*****************************\n";
                     }

                     apnActivity.sendLogView.setMovementMethod(new ScrollingMovementMethod());
                     apnActivity.savedLog = apnActivity.logText = apnActivity.logText + apnActivity.lastEntry;
                     SharedPreferences sh = apnActivity.getSharedPreferences("myKey", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sh.edit();
                     editor.putString("value_apn_send", apnActivity.savedLog);
                     editor.apply();
                     apnActivity.sendLogView.setMovementMethod(new ScrollingMovementMethod());
                  }
               } catch (Exception e) {
                  // Also reached when parsing the SIM field fails; the hint below then explains a
                  // blank field.
                  Toast.makeText(apnActivity, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
               }

               // The check after sending reads only the APN and the SIM number; no hint is ever
               // shown for the ip or the credentials.
               EditText apn = apnActivity.findViewById(R.id.ed_apn_apnActivity);

               String apn_string = apn.getText().toString();

               EditText simNumber_editText = apnActivity.findViewById(R.id.et_number_sim_apn_activity);

               String getSimNumber = simNumber_editText.getText().toString();

               apnFormat = "";

               // Example: SIM "1" with a blank APN gives "APN is empty!!!", and with both filled
               // the method ends with no hint even if no branch above sent anything.
               if (apn_string.isEmpty() && !getSimNumber.isEmpty()) {
                  apnFormat = "APN is empty!!!";
               } else if (getSimNumber.isEmpty() && !apn_string.isEmpty()) {
                  apnFormat = "Number of slot Sim is empty!!!";
               } else {
                  // Both are filled, so there is nothing to report.
                  if (!getSimNumber.isEmpty() || !apn_string.isEmpty()) {
                     return;
                  }
                  apnFormat = " APN and Number of slot Sim is empty!!!";
               }

               // Shown only after a hint has been set.
               Toast.makeText(apnActivity, apnFormat, Toast.LENGTH_SHORT).show();
            }

            return;
         case 6:

            // The cast fails here if target is not a services; this case sends a fixed reboot
            // command.
            final services services = (services) this.target;

            if (ContextCompat.checkSelfPermission(services, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
               // The screen handles the permission request itself, and nothing is sent on this
               // click.
               services.requestSmsPermission();
            } else {
               try {
                  services.registerReceiver(new SmsSentReceiver(), new IntentFilter(services.sentAction));
                  services.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(services.deliveredAction));
                  PendingIntent sendPendingIntent = PendingIntent.getBroadcast(services, 0, new Intent(services.sentAction), 0
                  );
                  PendingIntent deliverPendingIntent = PendingIntent.getBroadcast(services, 0, new Intent(services.deliveredAction), 0
                  );
                  SmsManager smsManager = SmsManager.getDefault();

                  // The command body is the fixed word "reboot".
                  smsManager.sendTextMessage(services.phoneNumber, null, "reboot", sendPendingIntent, deliverPendingIntent);

                  Toast.makeText(services, " \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0622\u063a\u0627\u0632 \u0634\u062f", Toast.LENGTH_SHORT).show();
                  String rebootDate = DateFormat.getDateTimeInstance().format(new Date());

                  // sentMessages and sentDates stay parallel, one item each per send.
                  services.sentMessages.add("reboot");
                  services.sentDates.add(rebootDate);
                  services.sendLogView.setText("");

                  // Rebuilds the view; pendingText ends as the newest row under the SVS header.
                  for (int i = 0; i < services.sentDates.size(); i++) {
                     services.sendLogView.append(services.sentDates.get(i).toString() + "\ntype = \t\t" + services.sentMessages.get(i).toString() + "\n*****************************\n");

                     services.pendingText = "****SVS SMS SEND**** \n" + services.sentDates.get(i).toString() + "\ntype = \t\t" + services.sentMessages.get(i).toString() + "\n*****************************\n";

                  }

                  // Appends only that row to draftText, and savedLog shares the string.
                  services.savedLog = services.draftText = services.draftText + services.pendingText;

                  SharedPreferences sh = services.getSharedPreferences("myKey", Context.MODE_PRIVATE);

                  SharedPreferences.Editor editor = sh.edit();

                  // Stored under value_send_log_svs in the shared "myKey" file.
                  editor.putString("value_send_log_svs", services.savedLog);
                  editor.apply();

               } catch (Exception e) {
                  // Failure toast; no hint step follows.
                  Toast.makeText(services, " \u067e\u06cc\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
               }
            }

            return;

         default:
            // Every code outside 0 to 6 lands here, so target must be a ClearableInputHolder or
            // the cast throws.
            final ClearableInputHolder inputHolder = (ClearableInputHolder) this.target;
            EditText editText = inputHolder.editText;

            // A holder without an EditText is left untouched, and updateClearState is not called.
            if (editText != null) {
               Editable text = editText.getText();

               if (text != null) {
                  // Clears the existing Editable in place rather than setting new text.
                  text.clear();
               }

               // Runs after clearing so the holder sees the empty text, and it is called even when
               // getText returned null.
               inputHolder.updateClearState();
            }

            return;
      }

   }

   /**
    * Stores both values without checks; a mismatch between action and target only shows up as a
    * ClassCastException in onClick.
    */
   public SmsActionListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }
}
