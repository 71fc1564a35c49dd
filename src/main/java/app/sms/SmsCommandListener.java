/*
 * Handles button clicks for several device-configuration screens: it builds a text command, sends
 * it by SMS to the screen's phoneNumber and, on most paths, appends a record of it to that
 * screen's send log. onClick switches on actionType and casts target to the screen type that code
 * expects. Codes 0 to 7 send SMS, 8 hands the click to a PreferenceHost, and any other code
 * toggles password masking on a PasswordToggle's field. Each send path first checks the SEND_SMS
 * permission and returns without sending when it is missing. A logging path registers sent and
 * delivered receivers, sends through SmsManager with PendingIntents for those actions, rebuilds
 * sendLogView from the screen's parallel lists, and persists the growing log text to the "myKey"
 * preferences under a key of its own. All of this state lives in fields of the target screen, so
 * the screen owns the lists and log strings this class changes.
 */
package app.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.p01.Comport;
import com.example.p01.Destination_Ip_Port;
import com.example.p01.DigitalOutput;
import com.example.p01.MaxConnection;
import com.example.p01.R;
import com.example.p01.RemoveApn;
import com.example.p01.SendSms;
import com.example.p01.TCP_Port;
import com.example.p01.services;

import widget.PasswordToggle;
import widget.PreferenceHost;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * One instance is bound to one screen and one action for its whole life. Every click reads the
 * screen's current fields and views again, so edits the user makes between clicks are always
 * picked up.
 */
public final class SmsCommandListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 comport, 1 destination, 2 digital output, 3 max connection,
     * 4 remove APN, 5 APN test, 6 TCP port, 7 upgrade, 8 preference host. Any other value,
     * negative ones included, falls to the password-toggle branch.
     */
    public final int actionType;
    /**
     * Must match actionType: Comport for 0, Destination_Ip_Port for 1, DigitalOutput for 2,
     * MaxConnection for 3, RemoveApn for 4, SendSms for 5, TCP_Port for 6, services for 7,
     * PreferenceHost for 8 and PasswordToggle otherwise. A mismatched pair throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public SmsCommandListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * The clicked view is never read; only actionType and target decide what happens.
     */
    @Override
    public void onClick(View view) {
        // Each action type belongs to one screen, which is passed in as the target
        switch (actionType) {
            case 0:
                sendComportSms();
                break;
            case 1:
                sendDestinationSms();
                break;
            case 2:
                sendDigitalOutputSms();
                break;
            case 3:
                sendMaxConnectionSms();
                break;
            case 4:
                sendRemoveApnSms();
                break;
            case 5:
                sendApnSms();
                break;
            case 6:
                sendTcpPortSms();
                break;
            case 7:
                sendUpgradeSms();
                break;
            case 8:
                // This code does nothing here beyond passing the click to the host's handleClick.
                PreferenceHost preferenceHost = (PreferenceHost) target;
                preferenceHost.handleClick();
                break;
            default:
                // Default branch. It flips the bound field between masked and plain text, keeping
                // the caret in place.
                PasswordToggle passwordToggle = (PasswordToggle) target;
                TextView textView = passwordToggle.editText;
                // When no field is bound, the branch does nothing, and the visibility callback is
                // not called either.
                if (textView != null) {
                    // The caret is read before the transformation is swapped so it can be put back
                    // afterwards. A value of -1 means there is no selection, and that case is
                    // skipped below.
                    int selectionEnd = textView.getSelectionEnd();
                    // After the next three lines, reveal equals whether the field is masked right
                    // now. Masked text is therefore shown, and shown text is masked again.
                    boolean reveal = true;
                    boolean isHidden = textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod);
                    if (!isHidden) {
                        reveal = false;
                    }
                    // Passing null removes the mask, and getInstance supplies the shared password
                    // mask. The text itself is never changed, only how it is drawn.
                    textView.setTransformationMethod(reveal ? null : PasswordTransformationMethod.getInstance());
                    // Restoring the saved caret keeps the cursor where the user left it instead of
                    // wherever the swap puts it.
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    // Called only after the swap and caret restore, so the callback sees the new
                    // masking state.
                    passwordToggle.onVisibilityToggled();
                    break;
                }
                break;
        }
    }

    /**
     * Sends "set port <port> settings <baud> <data> <parity> <stop> <flow>" from the six
     * selections held on the Comport screen. For example, port 1, 9600, 8, none, 1, none gives
     * "set port 1 settings 9600 8 none 1 none".
     */
    private void sendComportSms() {
        Comport comport = (Comport) target;
        // Without SEND_SMS, this call returns without sending anything on this tap.
        if (ContextCompat.checkSelfPermission(comport, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, a dialog explains it and its
            // positive button gets a listener holding the screen. Otherwise the system prompt is
            // requested directly with request code 100, which arrives in the screen's permission
            // callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(comport, "android.permission.SEND_SMS")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(comport);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به ارسال پیامک تایید شود");
                builder.setPositiveButton("درخواست", new ComportSendSmsListener(comport));
                builder.setNegativeButton("ذخیره نکردن", new OkDialogListener());
                builder.create().show();
                return;
            }
            ActivityCompat.requestPermissions(comport, new String[]{"android.permission.SEND_SMS"}, 100);
            return;
        }
        try {
            // The receivers for sentAction and deliveredAction are registered before the send, so
            // the broadcasts fired by the PendingIntents below reach them.
            comport.registerReceiver(new SmsSentReceiver(), new IntentFilter(comport.sentAction));
            comport.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(comport.deliveredAction));
            // The first PendingIntent fires when the radio reports the send result, the second
            // when the delivery report comes back. Both use request code 0 with the screen's own
            // action strings.
            PendingIntent broadcast = PendingIntent.getBroadcast(comport, 0, new Intent(comport.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(comport, 0, new Intent(comport.deliveredAction), 0);
            SmsManager smsManager = SmsManager.getDefault();
            // Any empty selection blocks the send and shows a failure toast here. The check after
            // the try then adds a second toast, so the user sees both. A duration of 0 is
            // Toast.LENGTH_SHORT.
            if (comport.port.isEmpty() || comport.baudRate.isEmpty() || comport.dataBit.isEmpty() || comport.parityBit.isEmpty() || comport.stopBit.isEmpty() || comport.flowControl.isEmpty()) {
                Toast.makeText(comport, " پیامک ارسال نشد", 0).show();
            } else {
                smsManager.sendTextMessage(comport.phoneNumber, null, "set port " + comport.port + " settings " + comport.baudRate + " " + comport.dataBit + " " + comport.parityBit + " " + comport.stopBit + " " + comport.flowControl, broadcast, broadcast2);
                Toast.makeText(comport, " ارسال پیامک آغاز شد", 0).show();
                // The timestamp is formatted in the default locale's date-time style and stored as
                // text next to the six values.
                String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                // The seven lists are parallel: index i of each describes the i-th command sent,
                // so they have to be appended together or the loop below reads mismatched entries.
                comport.ports.add(comport.port);
                comport.baudRates.add(comport.baudRate);
                comport.dataBits.add(comport.dataBit);
                comport.parityBits.add(comport.parityBit);
                comport.stopBits.add(comport.stopBit);
                comport.flowControls.add(comport.flowControl);
                comport.sentDates.add(dateTime);
                // The view is cleared and rebuilt from every entry, so after n sends it shows n
                // blocks in send order.
                comport.sendLogView.setText("");
                for (int i = 0; i < comport.sentDates.size(); i++) {
                    comport.sendLogView.append(comport.sentDates.get(i).toString() + "\nport = \t\t" + comport.ports.get(i).toString() + "\nBound_Rate = \t\t" + comport.baudRates.get(i).toString() + "\nData_Bit = \t\t" + comport.dataBits.get(i).toString() + "\nParity_Bit = \t\t" + comport.parityBits.get(i).toString() + "\nStop_Bit = \t\t" + comport.stopBits.get(i).toString() + "\nFlow_Control = \t\t" + comport.flowControls.get(i).toString() + "\n*****************************\n");
                    // pendingText is overwritten on each pass, so after the loop it holds only the
                    // newest entry's block, with the CMP header in front.
                    comport.pendingText = "****CMP SMS SEND**** \n" + comport.sentDates.get(i).toString() + "\nport = \t\t" + comport.ports.get(i).toString() + "\nBound_Rate = \t\t" + comport.baudRates.get(i).toString() + "\nData_Bit = \t\t" + comport.dataBits.get(i).toString() + "\nParity_Bit = \t\t" + comport.parityBits.get(i).toString() + "\nStop_Bit = \t\t" + comport.stopBits.get(i).toString() + "\nFlow_Control = \t\t" + comport.flowControls.get(i).toString() + "\n*****************************\n";
                }
                // The log grows by one block per send. draftText is the log so far, and assigning
                // the sum back keeps it current for the next send. For example, with two blocks in
                // draftText, savedLog holds three after this send.
                comport.savedLog = comport.draftText + comport.pendingText;
                comport.draftText = comport.savedLog;
                // apply writes in the background. value_send_log_comport is used only by this
                // screen, so the other screens' logs in "myKey" are untouched.
                SharedPreferences.Editor edit = comport.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                edit.putString("value_send_log_comport", comport.savedLog);
                edit.apply();
            }
        } catch (Exception e) {
            Toast.makeText(comport, " پیامک ارسال نشد", 0).show();
        }
        // Tests the same six fields again after the try, so a missing selection also gets an
        // explanatory toast.
        if (comport.port.isEmpty() || comport.baudRate.isEmpty() || comport.dataBit.isEmpty() || comport.parityBit.isEmpty() || comport.stopBit.isEmpty() || comport.flowControl.isEmpty()) {
            Toast.makeText(comport, "All Values Mmust be Selected.!!!", 0).show();
        }
    }

    private void sendDestinationSms() {
        Destination_Ip_Port destination = (Destination_Ip_Port) target;
        // IP_PATTERN is used only by the hint block after the try; the send conditions below do
        // not check the IP text against it.
        Pattern pattern = Destination_Ip_Port.IP_PATTERN;
        if (ContextCompat.checkSelfPermission(destination, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(destination, "android.permission.SEND_SMS")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(destination);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به ارسال پیامک تایید شود");
                builder.setPositiveButton("درخواست", new DestinationPermissionListener(destination));
                builder.setNegativeButton("ذخیره نکردن", new CancelDialogListener());
                builder.create().show();
                return;
            }
            ActivityCompat.requestPermissions(destination, new String[]{"android.permission.SEND_SMS"}, 100);
            return;
        }
        try {
            // Same receiver and PendingIntent setup as the comport path, using this screen's
            // action strings.
            destination.registerReceiver(new SmsSentReceiver(), new IntentFilter(destination.sentAction));
            destination.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(destination.deliveredAction));
            PendingIntent broadcast = PendingIntent.getBroadcast(destination, 0, new Intent(destination.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(destination, 0, new Intent(destination.deliveredAction), 0);
            SmsManager smsManager = SmsManager.getDefault();
            // The text is read from the three EditTexts at click time, so whatever is on screen is
            // what gets checked and sent.
            String numberText = ((EditText) destination.findViewById(R.id.et_no_dest_activity)).getText().toString();
            String ipText = ((EditText) destination.findViewById(R.id.et_ip_dest_activity)).getText().toString();
            String portText = ((EditText) destination.findViewById(R.id.et_port_dest_activity)).getText().toString();
            // Both parses run before any emptiness check. An empty or non-numeric slot or port
            // throws NumberFormatException here, the catch shows the failure toast, and the hint
            // block below says which field is wrong.
            destination.number = Integer.parseInt(numberText);
            destination.portNumber = Integer.parseInt(portText);
            // The message uses the typed text, not the parsed ints. A slot typed as "02" passes
            // the range check as 2 but is sent as "02".
            StringBuilder sb = new StringBuilder();
            sb.append("set port ");
            sb.append(destination.selectedPort);
            sb.append(" dest-addr ");
            sb.append(numberText);
            sb.append(" ");
            sb.append(ipText);
            sb.append(" ");
            sb.append(portText);
            String message = sb.toString();
            int i = destination.number;
            // This branch handles port selection "1" and sends only when all three fields are
            // filled, the slot is 1 to 4 and the port is 0 to 65535. For example, slot 5 or port
            // 70000 sends nothing here, and the hint block reports the range.
            if (!numberText.isEmpty() && !ipText.isEmpty() && !portText.isEmpty() && destination.selectedPort == "1" && i > 0 && i < 5 && destination.portNumber <= 65535 && destination.portNumber >= 0) {
                smsManager.sendTextMessage(destination.phoneNumber, null, message, broadcast, broadcast2);
                Toast.makeText(destination, " ارسال پیامک آغاز شد", 0).show();
                String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                // Five parallel lists: type, slot, IP, port and date. They share indexes and are
                // appended together.
                destination.types.add(destination.selectedPort);
                destination.numbers.add(numberText);
                destination.ips.add(ipText);
                destination.ports.add(portText);
                destination.sentDates.add(dateTime);
                destination.sendLogView.setText("");
                for (int i2 = 0; i2 < destination.sentDates.size(); i2++) {
                    destination.sendLogView.append(destination.sentDates.get(i2).toString() + "\ntype = \t\t" + destination.types.get(i2).toString() + "\nno. = \t\t" + destination.numbers.get(i2).toString() + "\nip = \t\t" + destination.ips.get(i2).toString() + "\nport = \t\t" + destination.ports.get(i2).toString() + "\n*****************************\n");
                    // Only the newest block, with its DIP header, is left in pendingText when the
                    // loop ends.
                    destination.pendingText = "****DIP SMS SEND**** \n" + destination.sentDates.get(i2).toString() + "\ntype = \t\t" + destination.types.get(i2).toString() + "\nno. = \t\t" + destination.numbers.get(i2).toString() + "\nip = \t\t" + destination.ips.get(i2).toString() + "\nport = \t\t" + destination.ports.get(i2).toString() + "\n*****************************\n";
                }
                // The destination log grows by one block per send and is persisted under
                // value_send_log_destination_ip_port.
                destination.savedLog = destination.draftText + destination.pendingText;
                destination.draftText = destination.savedLog;
                SharedPreferences.Editor edit = destination.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                edit.putString("value_send_log_destination_ip_port", destination.savedLog);
                edit.apply();
            } else if (!numberText.isEmpty() && !ipText.isEmpty() && !portText.isEmpty() && destination.selectedPort == "2" && i > 0 && i < 5 && destination.portNumber <= 65535 && destination.portNumber >= 0) {
                smsManager.sendTextMessage(destination.phoneNumber, null, message, broadcast, broadcast2);
                Toast.makeText(destination, " ارسال پیامک آغاز شد", 0).show();
                String dateTime2 = DateFormat.getDateTimeInstance().format(new Date());
                destination.types.add(destination.selectedPort);
                destination.numbers.add(numberText);
                destination.ips.add(ipText);
                destination.ports.add(portText);
                destination.sentDates.add(dateTime2);
                destination.sendLogView.setText("");
                for (int i3 = 0; i3 < destination.sentDates.size(); i3++) {
                    destination.sendLogView.append(destination.sentDates.get(i3).toString() + "\ntype = \t\t" + destination.types.get(i3).toString() + "\nno. = \t\t" + destination.numbers.get(i3).toString() + "\nip = \t\t" + destination.ips.get(i3).toString() + "\nport = \t\t" + destination.ports.get(i3).toString() + "\n*****************************\n");
                    destination.pendingText = "****DIP SMS SEND**** \n" + destination.sentDates.get(i3).toString() + "\ntype = \t\t" + destination.types.get(i3).toString() + "\nno. = \t\t" + destination.numbers.get(i3).toString() + "\nip = \t\t" + destination.ips.get(i3).toString() + "\nport = \t\t" + destination.ports.get(i3).toString() + "\n*****************************\n";
                }
                destination.savedLog = destination.draftText + destination.pendingText;
                destination.draftText = destination.savedLog;
                SharedPreferences.Editor edit2 = destination.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                edit2.putString("value_send_log_destination_ip_port", destination.savedLog);
                edit2.apply();
            }
        } catch (Exception e) {
            Toast.makeText(destination, " پیامک ارسال نشد", 0).show();
        }
        // The fields are read again instead of reusing numberText and the others, because those
        // locals exist only inside the try and are never assigned if an exception comes first.
        String numberInput = ((EditText) destination.findViewById(R.id.et_no_dest_activity)).getText().toString();
        String ipInput = ((EditText) destination.findViewById(R.id.et_ip_dest_activity)).getText().toString();
        String portInput = ((EditText) destination.findViewById(R.id.et_port_dest_activity)).getText().toString();
        // The seven else-if arms cover every combination with at least one empty field, and each
        // names exactly the empty ones. Only the case with all three filled reaches the final
        // else.
        if (!numberInput.isEmpty() && !ipInput.isEmpty() && portInput.isEmpty()) {
            Toast.makeText(destination, " Port is empty!!!", 0).show();
        } else if (!numberInput.isEmpty() && ipInput.isEmpty() && !portInput.isEmpty()) {
            Toast.makeText(destination, " Ip is empty!!!", 0).show();
        } else if (!numberInput.isEmpty() && ipInput.isEmpty() && portInput.isEmpty()) {
            Toast.makeText(destination, "Ip and Port is empty!!!", 0).show();
        } else if (numberInput.isEmpty() && !ipInput.isEmpty() && !portInput.isEmpty()) {
            Toast.makeText(destination, " No. is empty!!!", 0).show();
        } else if (numberInput.isEmpty() && !ipInput.isEmpty() && portInput.isEmpty()) {
            Toast.makeText(destination, "No. and Port is empty!!!", 0).show();
        } else if (numberInput.isEmpty() && ipInput.isEmpty() && !portInput.isEmpty()) {
            Toast.makeText(destination, "No. and Ip is empty!!!", 0).show();
        } else if (numberInput.isEmpty() && ipInput.isEmpty() && portInput.isEmpty()) {
            Toast.makeText(destination, " Ip and No. and Port is empty!!!", 0).show();
        } else {
            // All three are filled here: the slot is checked first, then the port, then the IP.
            // A number with more digits than an int holds is out of range as well (-1).
            int parseInt;
            try {
                parseInt = Integer.parseInt(numberInput);
            } catch (NumberFormatException e) {
                parseInt = -1;
            }
            destination.number = parseInt;
            int parseInt2;
            try {
                parseInt2 = Integer.parseInt(portInput);
            } catch (NumberFormatException e) {
                parseInt2 = -1;
            }
            destination.portNumber = parseInt2;
            // The slot is reported first. For example, slot "5" together with port "70000" gives
            // only the slot toast, and the port is reported after the slot is corrected.
            if (parseInt != 1 && parseInt != 2 && parseInt != 3 && parseInt != 4) {
                Toast.makeText(destination, "Enter Your No.  between 1- 4", 0).show();
            } else if (parseInt2 > 65535 || parseInt2 < 0) {
                Toast.makeText(destination, "Enter Your Port between 0 - 65535", 0).show();
            } else if (!pattern.matcher(ipInput).matches()) {
                Toast.makeText(destination, "Enter your IP correctly!!!", 0).show();
            }
        }
    }

    /**
     * Sends one of four fixed commands, "set do <1|2> <on|off>", chosen from the screen's
     * selectedPort and selectedAction, where action "0" maps to off and "1" to on.
     */
    private void sendDigitalOutputSms() {
        DigitalOutput digitalOutput = (DigitalOutput) target;
        if (ContextCompat.checkSelfPermission(digitalOutput, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(digitalOutput, "android.permission.SEND_SMS")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(digitalOutput);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به ارسال پیامک تایید شود");
                builder.setPositiveButton("درخواست", new DigitalOutputSendSmsListener(digitalOutput));
                builder.setNegativeButton("ذخیره نکردن", new DismissOnClickListener());
                builder.create().show();
                return;
            }
            ActivityCompat.requestPermissions(digitalOutput, new String[]{"android.permission.SEND_SMS"}, 100);
            return;
        }
        try {
            // Same receiver and PendingIntent setup as the other paths, using this screen's action
            // strings.
            digitalOutput.registerReceiver(new SmsSentReceiver(), new IntentFilter(digitalOutput.sentAction));
            digitalOutput.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(digitalOutput.deliveredAction));
            PendingIntent broadcast = PendingIntent.getBroadcast(digitalOutput, 0, new Intent(digitalOutput.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(digitalOutput, 0, new Intent(digitalOutput.deliveredAction), 0);
            SmsManager smsManager = SmsManager.getDefault();
            // Read the nesting inside out. The outer else handles action "0" with port "1" (do 1
            // off), the inner else handles action "0" with port "2" (do 2 off), and the innermost
            // tests handle action "1" with port "1" or "2" (on).
            if (digitalOutput.selectedAction != "0" || digitalOutput.selectedPort != "1") {
                if (digitalOutput.selectedAction != "0" || digitalOutput.selectedPort != "2") {
                    if (digitalOutput.selectedAction == "1" && digitalOutput.selectedPort == "1") {
                        smsManager.sendTextMessage(digitalOutput.phoneNumber, null, "set do 1 on", broadcast, broadcast2);
                        Toast.makeText(digitalOutput, " ارسال پیامک آغاز شد", 0).show();
                        String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                        // sentMessages and sentDates are parallel, and the log records the exact
                        // command text that was sent.
                        digitalOutput.sentMessages.add("set do 1 on");
                        digitalOutput.sentDates.add(dateTime);
                        digitalOutput.sendLogView.setText("");
                        for (int i = 0; i < digitalOutput.sentDates.size(); i++) {
                            digitalOutput.sendLogView.append(digitalOutput.sentDates.get(i).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i).toString() + "\n*****************************\n");
                            // Only the newest block, with its DO header, is left in pendingText
                            // after the loop.
                            digitalOutput.pendingText = "****DO SMS SEND**** \n" + digitalOutput.sentDates.get(i).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i).toString() + "\n*****************************\n";
                        }
                        // draftText plus the newest block becomes both the new draft and the log
                        // persisted under value_send_log_digital_output.
                        StringBuilder sb = new StringBuilder();
                        sb.append(digitalOutput.draftText);
                        sb.append(digitalOutput.pendingText);
                        String log = sb.toString();
                        digitalOutput.draftText = log;
                        digitalOutput.savedLog = log;
                        SharedPreferences.Editor edit = digitalOutput.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        edit.putString("value_send_log_digital_output", digitalOutput.savedLog);
                        edit.apply();
                    } else if (digitalOutput.selectedAction == "1" && digitalOutput.selectedPort == "2") {
                        smsManager.sendTextMessage(digitalOutput.phoneNumber, null, "set do 2 on", broadcast, broadcast2);
                        Toast.makeText(digitalOutput, " ارسال پیامک آغاز شد", 0).show();
                        String dateTime2 = DateFormat.getDateTimeInstance().format(new Date());
                        digitalOutput.sentMessages.add("set do 2 on");
                        digitalOutput.sentDates.add(dateTime2);
                        digitalOutput.sendLogView.setText("");
                        for (int i2 = 0; i2 < digitalOutput.sentDates.size(); i2++) {
                            digitalOutput.sendLogView.append(digitalOutput.sentDates.get(i2).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i2).toString() + "\n*****************************\n");
                            digitalOutput.pendingText = "****DO SMS SEND**** \n" + digitalOutput.sentDates.get(i2).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i2).toString() + "\n*****************************\n";
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(digitalOutput.draftText);
                        sb.append(digitalOutput.pendingText);
                        String log = sb.toString();
                        digitalOutput.draftText = log;
                        digitalOutput.savedLog = log;
                        SharedPreferences.Editor edit2 = digitalOutput.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                        edit2.putString("value_send_log_digital_output", digitalOutput.savedLog);
                        edit2.apply();
                    } else {
                        // Reached for any other pair, including an empty port or action. Those
                        // cases show this toast and then one of the hints below.
                        Toast.makeText(digitalOutput, " پیامک ارسال نشد", 0).show();
                    }
                } else {
                    // Sends port 2 off and logs it exactly like the on branches.
                    smsManager.sendTextMessage(digitalOutput.phoneNumber, null, "set do 2 off", broadcast, broadcast2);
                    Toast.makeText(digitalOutput, " ارسال پیامک آغاز شد", 0).show();
                    String dateTime3 = DateFormat.getDateTimeInstance().format(new Date());
                    digitalOutput.sentMessages.add("set do 2 off");
                    digitalOutput.sentDates.add(dateTime3);
                    digitalOutput.sendLogView.setText("");
                    for (int i3 = 0; i3 < digitalOutput.sentDates.size(); i3++) {
                        digitalOutput.sendLogView.append(digitalOutput.sentDates.get(i3).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i3).toString() + "\n*****************************\n");
                        digitalOutput.pendingText = "****DO SMS SEND**** \n" + digitalOutput.sentDates.get(i3).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i3).toString() + "\n*****************************\n";
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(digitalOutput.draftText);
                    sb.append(digitalOutput.pendingText);
                    String log = sb.toString();
                    digitalOutput.draftText = log;
                    digitalOutput.savedLog = log;
                    SharedPreferences.Editor edit3 = digitalOutput.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                    edit3.putString("value_send_log_digital_output", digitalOutput.savedLog);
                    edit3.apply();
                }
            } else {
                // Sends port 1 off and logs it exactly like the on branches.
                smsManager.sendTextMessage(digitalOutput.phoneNumber, null, "set do 1 off", broadcast, broadcast2);
                Toast.makeText(digitalOutput, " ارسال پیامک آغاز شد", 0).show();
                String dateTime4 = DateFormat.getDateTimeInstance().format(new Date());
                digitalOutput.sentMessages.add("set do 1 off");
                digitalOutput.sentDates.add(dateTime4);
                digitalOutput.sendLogView.setText("");
                for (int i4 = 0; i4 < digitalOutput.sentDates.size(); i4++) {
                    digitalOutput.sendLogView.append(digitalOutput.sentDates.get(i4).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i4).toString() + "\n*****************************\n");
                    digitalOutput.pendingText = "****DO SMS SEND**** \n" + digitalOutput.sentDates.get(i4).toString() + "\ntype = \t\t" + digitalOutput.sentMessages.get(i4).toString() + "\n*****************************\n";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(digitalOutput.draftText);
                sb.append(digitalOutput.pendingText);
                String log = sb.toString();
                digitalOutput.draftText = log;
                digitalOutput.savedLog = log;
                SharedPreferences.Editor edit4 = digitalOutput.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                edit4.putString("value_send_log_digital_output", digitalOutput.savedLog);
                edit4.apply();
            }
        } catch (Exception e) {
            Toast.makeText(digitalOutput, " پیامک ارسال نشد", 0).show();
        }
        // The hints name which of port and action is empty. When both are set, nothing more is
        // shown.
        if (digitalOutput.selectedPort.isEmpty() && !digitalOutput.selectedAction.isEmpty()) {
            Toast.makeText(digitalOutput, "Port is empty!!!", 0).show();
        } else if (!digitalOutput.selectedPort.isEmpty() && digitalOutput.selectedAction.isEmpty()) {
            Toast.makeText(digitalOutput, "Action is empty!!!", 0).show();
        } else if (digitalOutput.selectedPort.isEmpty() && digitalOutput.selectedAction.isEmpty()) {
            Toast.makeText(digitalOutput, "Port and Action is empty!!!", 0).show();
        }
    }

    /**
     * Sends "set port <selectedPort> max-conn <n>", where n is typed on the MaxConnection screen
     * and accepted only from 1 to 4. For example, port "2" with "3" gives "set port 2 max-conn 3".
     */
    private void sendMaxConnectionSms() {
        MaxConnection maxConnection = (MaxConnection) target;
        if (ContextCompat.checkSelfPermission(maxConnection, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(maxConnection, "android.permission.SEND_SMS")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(maxConnection);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به ارسال پیامک تایید شود");
                builder.setPositiveButton("درخواست", new MaxConnectionSendSmsListener(maxConnection));
                builder.setNegativeButton("ذخیره نکردن", new CloseDialogListener());
                builder.create().show();
                return;
            }
            ActivityCompat.requestPermissions(maxConnection, new String[]{"android.permission.SEND_SMS"}, 100);
            return;
        }
        try {
            // Same receiver and PendingIntent setup as the other paths, using this screen's action
            // strings.
            maxConnection.registerReceiver(new SmsSentReceiver(), new IntentFilter(maxConnection.sentAction));
            maxConnection.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(maxConnection.deliveredAction));
            PendingIntent broadcast = PendingIntent.getBroadcast(maxConnection, 0, new Intent(maxConnection.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(maxConnection, 0, new Intent(maxConnection.deliveredAction), 0);
            SmsManager smsManager = SmsManager.getDefault();
            String numberText = ((EditText) maxConnection.findViewById(R.id.ed_nu_max_connction)).getText().toString();
            // The parse runs before the emptiness check. Empty or non-numeric text throws
            // NumberFormatException, the catch shows the failure toast, and the hint below
            // explains the problem.
            maxConnection.maxConnections = Integer.parseInt(numberText);
            // Built from the typed text, so leading zeros are sent as typed.
            String str = "set port " + maxConnection.selectedPort + " max-conn " + numberText;
            int i = maxConnection.maxConnections;
            // Port "1" checks the range in this condition, while port "2" checks it in a nested
            // if. Either way, 0 or 5 sends nothing and gets no toast from the try.
            if (!numberText.isEmpty() && maxConnection.selectedPort == "1" && i > 0 && i < 5) {
                smsManager.sendTextMessage(maxConnection.phoneNumber, null, str, broadcast, broadcast2);
                Toast.makeText(maxConnection, " ارسال پیامک آغاز شد", 0).show();
                String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                // Three parallel lists (type, count, date), appended together so the loop can
                // index them alike.
                maxConnection.types.add(maxConnection.selectedPort);
                maxConnection.numbers.add(numberText);
                maxConnection.sentDates.add(dateTime);
                maxConnection.sendLogView.setText("");
                for (int i2 = 0; i2 < maxConnection.sentDates.size(); i2++) {
                    maxConnection.sendLogView.append(maxConnection.sentDates.get(i2).toString() + "\ntype = \t\t" + maxConnection.types.get(i2).toString() + "\nno. = \t\t" + maxConnection.numbers.get(i2).toString() + "\n*****************************\n");
                    // Only the newest block, with its MC header, is left in pendingText after the
                    // loop.
                    maxConnection.pendingText = "****MC SMS SEND**** \n" + maxConnection.sentDates.get(i2).toString() + "\ntype = \t\t" + maxConnection.types.get(i2).toString() + "\nno. = \t\t" + maxConnection.numbers.get(i2).toString() + "\n*****************************\n";
                }
                // The log grows by one block and is persisted under value_send_log_max_connection.
                StringBuilder sb = new StringBuilder();
                sb.append(maxConnection.draftText);
                sb.append(maxConnection.pendingText);
                String log = sb.toString();
                maxConnection.savedLog = log;
                maxConnection.draftText = log;
                SharedPreferences.Editor edit = maxConnection.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                edit.putString("value_send_log_max_connection", maxConnection.savedLog);
                edit.apply();
            } else if (!numberText.isEmpty() && maxConnection.selectedPort == "2") {
                // Same value as i above. It is read again only for the nested range test of the
                // port "2" branch.
                int i3 = maxConnection.maxConnections;
                if (i3 > 0 && i3 < 5) {
                    smsManager.sendTextMessage(maxConnection.phoneNumber, null, str, broadcast, broadcast2);
                    Toast.makeText(maxConnection, " ارسال پیامک آغاز شد", 0).show();
                    String dateTime2 = DateFormat.getDateTimeInstance().format(new Date());
                    maxConnection.types.add(maxConnection.selectedPort);
                    maxConnection.numbers.add(numberText);
                    maxConnection.sentDates.add(dateTime2);
                    maxConnection.sendLogView.setText("");
                    for (int i4 = 0; i4 < maxConnection.sentDates.size(); i4++) {
                        maxConnection.sendLogView.append(maxConnection.sentDates.get(i4).toString() + "\ntype = \t\t" + maxConnection.types.get(i4).toString() + "\nno. = \t\t" + maxConnection.numbers.get(i4).toString() + "\n*****************************\n");
                        maxConnection.pendingText = "****MC SMS SEND**** \n" + maxConnection.sentDates.get(i4).toString() + "\ntype = \t\t" + maxConnection.types.get(i4).toString() + "\nno. = \t\t" + maxConnection.numbers.get(i4).toString() + "\n*****************************\n";
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(maxConnection.draftText);
                    sb.append(maxConnection.pendingText);
                    String log = sb.toString();
                    maxConnection.savedLog = log;
                    maxConnection.draftText = log;
                    SharedPreferences.Editor edit2 = maxConnection.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                    edit2.putString("value_send_log_max_connection", maxConnection.savedLog);
                    edit2.apply();
                }
            }
        } catch (Exception e) {
            Toast.makeText(maxConnection, " پیامک ارسال نشد", 0).show();
        }
        String numberInput = ((EditText) maxConnection.findViewById(R.id.ed_nu_max_connction)).getText().toString();
        // Runs after the send attempt. It shows a hint for an empty number or a number outside 1
        // to 4, and overwrites maxConnections with the re-parsed value (-1 when it has more
        // digits than an int holds, which is outside 1 to 4 as well).
        if (numberInput.isEmpty()) {
            Toast.makeText(maxConnection, "Num is empty!!!", 0).show();
        } else if (!numberInput.isEmpty()) {
            int parseInt;
            try {
                parseInt = Integer.parseInt(numberInput);
            } catch (NumberFormatException e) {
                parseInt = -1;
            }
            maxConnection.maxConnections = parseInt;
            if (parseInt != 1 && parseInt != 2 && parseInt != 3 && parseInt != 4) {
                Toast.makeText(maxConnection, "Enter Your Num  between 1- 4", 0).show();
            }
        }
    }

    /**
     * Sends the fixed command "set sim 2" followed by four empty quoted fields; there is no input
     * to check. The log stores it under the label "remove apn sim 2" rather than the raw command
     * text.
     */
    private void sendRemoveApnSms() {
        RemoveApn removeApn = (RemoveApn) target;
        if (ContextCompat.checkSelfPermission(removeApn, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            // Permission handling is left to the screen's own requestSmsPermission, and nothing is
            // sent on this tap.
            removeApn.requestSmsPermission();
            return;
        }
        try {
            // Same receiver and PendingIntent setup as the other paths, using this screen's action
            // strings.
            removeApn.registerReceiver(new SmsSentReceiver(), new IntentFilter(removeApn.sentAction));
            removeApn.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(removeApn.deliveredAction));
            PendingIntent broadcast = PendingIntent.getBroadcast(removeApn, 0, new Intent(removeApn.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(removeApn, 0, new Intent(removeApn.deliveredAction), 0);
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(removeApn.phoneNumber, null, "set sim 2 '' '' '' ''", broadcast, broadcast2);
            Toast.makeText(removeApn, " ارسال پیامک آغاز شد", 0).show();
            String dateTime = DateFormat.getDateTimeInstance().format(new Date());
            // sentMessages and sentDates stay parallel, and the label here is what the log view
            // and the stored log show.
            removeApn.sentMessages.add("remove apn sim 2");
            removeApn.sentDates.add(dateTime);
            removeApn.sendLogView.setText("");
            for (int i = 0; i < removeApn.sentDates.size(); i++) {
                removeApn.sendLogView.append(removeApn.sentDates.get(i).toString() + "\ntype = \t\t" + removeApn.sentMessages.get(i).toString() + "\n*****************************\n");
                // Only the newest block, with its RAPN header, is left in pendingText after the
                // loop.
                removeApn.pendingText = "****RAPN SMS SEND**** \n" + removeApn.sentDates.get(i).toString() + "\ntype = \t\t" + removeApn.sentMessages.get(i).toString() + "\n*****************************\n";
            }
            // The log grows by one block and is persisted under value_send_log_remove_apn.
            StringBuilder sb = new StringBuilder();
            sb.append(removeApn.draftText);
            sb.append(removeApn.pendingText);
            String log = sb.toString();
            removeApn.savedLog = log;
            removeApn.draftText = log;
            SharedPreferences.Editor edit = removeApn.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
            edit.putString("value_send_log_remove_apn", removeApn.savedLog);
            edit.apply();
        } catch (Exception e) {
            Toast.makeText(removeApn, " پیامک ارسال نشد", 0).show();
        }
    }

    /**
     * Sends a fixed test text to the SendSms screen's phoneNumber and shows a toast. This is the
     * only send path that keeps no log and writes no preferences.
     */
    private void sendApnSms() {
        SendSms sendSms = (SendSms) target;
        if (ContextCompat.checkSelfPermission(sendSms, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            // Permission handling is left to the screen's requestSmsPermission, and nothing is
            // sent on this tap.
            sendSms.requestSmsPermission();
            return;
        }
        try {
            // The receivers are registered so the sent and delivered reports of the test message
            // still reach the screen.
            sendSms.registerReceiver(new SmsSentReceiver(), new IntentFilter(sendSms.sentAction));
            sendSms.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(sendSms.deliveredAction));
            PendingIntent broadcast = PendingIntent.getBroadcast(sendSms, 0, new Intent(sendSms.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(sendSms, 0, new Intent(sendSms.deliveredAction), 0);
            // A null service-centre address makes the device use its default one.
            SmsManager.getDefault().sendTextMessage(sendSms.phoneNumber, null, " تست ارسال پیامک apn", broadcast, broadcast2);
            Toast.makeText(sendSms, " ارسال پیامک آغاز شد", 0).show();
        } catch (Exception e) {
            Toast.makeText(sendSms, " پیامک ارسال نشد", 0).show();
        }
    }

    /**
     * Sends "set port <selectedPort> tcp-port <n>", where n is typed on the TCP_Port screen and
     * accepted from 0 to 65535. For example, port "1" with "8080" gives "set port 1 tcp-port
     * 8080".
     */
    private void sendTcpPortSms() {
        TCP_Port tcpPort = (TCP_Port) target;
        if (ContextCompat.checkSelfPermission(tcpPort, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(tcpPort, "android.permission.SEND_SMS")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(tcpPort);
                builder.setTitle("درخواست مجوز");
                builder.setMessage("برای عملکرد صحیح برنامه باید دسترسی به ارسال پیامک تایید شود");
                builder.setPositiveButton("درخواست", new TcpPortSendSmsListener(tcpPort));
                builder.setNegativeButton("ذخیره نکردن", new DismissAlertListener());
                builder.create().show();
                return;
            }
            ActivityCompat.requestPermissions(tcpPort, new String[]{"android.permission.SEND_SMS"}, 100);
            return;
        }
        try {
            // Same receiver and PendingIntent setup as the other paths, using this screen's action
            // strings.
            tcpPort.registerReceiver(new SmsSentReceiver(), new IntentFilter(tcpPort.sentAction));
            tcpPort.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(tcpPort.deliveredAction));
            PendingIntent broadcast = PendingIntent.getBroadcast(tcpPort, 0, new Intent(tcpPort.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(tcpPort, 0, new Intent(tcpPort.deliveredAction), 0);
            SmsManager smsManager = SmsManager.getDefault();
            String portText = ((EditText) tcpPort.findViewById(R.id.tv_port_tcp_port)).getText().toString();
            // The parse runs before the emptiness check. Empty or non-numeric text throws
            // NumberFormatException, the catch shows the failure toast, and the hint block
            // explains the problem.
            tcpPort.portNumber = Integer.parseInt(portText);
            String str = "set port " + tcpPort.selectedPort + " tcp-port " + portText;
            int i = tcpPort.portNumber;
            // This branch handles port selection "1". A value such as 70000 sends nothing and
            // gives no toast from the try, leaving the range hint below to report it.
            if (!portText.isEmpty() && tcpPort.selectedPort == "1" && i <= 65535 && i >= 0) {
                smsManager.sendTextMessage(tcpPort.phoneNumber, null, str, broadcast, broadcast2);
                Toast.makeText(tcpPort, " ارسال پیامک آغاز شد", 0).show();
                String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                // Three parallel lists (type, port number, date), appended together.
                tcpPort.types.add(tcpPort.selectedPort);
                tcpPort.portNumbers.add(portText);
                tcpPort.sentDates.add(dateTime);
                tcpPort.sendLogView.setText("");
                for (int i2 = 0; i2 < tcpPort.sentDates.size(); i2++) {
                    tcpPort.sendLogView.append(tcpPort.sentDates.get(i2).toString() + "\ntype = \t\t" + tcpPort.types.get(i2).toString() + "\nport number = \t\t" + tcpPort.portNumbers.get(i2).toString() + "\n*****************************\n");
                    // Only the newest block, with its TCPP header, is left in pendingText after
                    // the loop.
                    tcpPort.pendingText = "****TCPP SMS SEND**** \n" + tcpPort.sentDates.get(i2).toString() + "\ntype = \t\t" + tcpPort.types.get(i2).toString() + "\nport number = \t\t" + tcpPort.portNumbers.get(i2).toString() + "\n*****************************\n";
                }
                // The log grows by one block and is persisted under value_send_log_tcp_port.
                StringBuilder sb = new StringBuilder();
                sb.append(tcpPort.draftText);
                sb.append(tcpPort.pendingText);
                String log = sb.toString();
                tcpPort.savedLog = log;
                tcpPort.draftText = log;
                SharedPreferences.Editor edit = tcpPort.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                edit.putString("value_send_log_tcp_port", tcpPort.savedLog);
                edit.apply();
            } else if (!portText.isEmpty() && tcpPort.selectedPort == "2" && i <= 65535 && i >= 0) {
                smsManager.sendTextMessage(tcpPort.phoneNumber, null, str, broadcast, broadcast2);
                Toast.makeText(tcpPort, " ارسال پیامک آغاز شد", 0).show();
                String dateTime2 = DateFormat.getDateTimeInstance().format(new Date());
                tcpPort.types.add(tcpPort.selectedPort);
                tcpPort.portNumbers.add(portText);
                tcpPort.sentDates.add(dateTime2);
                tcpPort.sendLogView.setText("");
                for (int i3 = 0; i3 < tcpPort.sentDates.size(); i3++) {
                    tcpPort.sendLogView.append(tcpPort.sentDates.get(i3).toString() + "\ntype = \t\t" + tcpPort.types.get(i3).toString() + "\nport number = \t\t" + tcpPort.portNumbers.get(i3).toString() + "\n*****************************\n");
                    tcpPort.pendingText = "****TCPP SMS SEND**** \n" + tcpPort.sentDates.get(i3).toString() + "\ntype = \t\t" + tcpPort.types.get(i3).toString() + "\nport number = \t\t" + tcpPort.portNumbers.get(i3).toString() + "\n*****************************\n";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(tcpPort.draftText);
                sb.append(tcpPort.pendingText);
                String log = sb.toString();
                tcpPort.savedLog = log;
                tcpPort.draftText = log;
                SharedPreferences.Editor edit2 = tcpPort.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
                edit2.putString("value_send_log_tcp_port", tcpPort.savedLog);
                edit2.apply();
            }
        } catch (Exception e) {
            Toast.makeText(tcpPort, " پیامک ارسال نشد", 0).show();
        }
        // Runs after the send attempt. It shows a hint for an empty port or one outside 0 to
        // 65535, and overwrites portNumber with the re-parsed value (-1 when it has more digits
        // than an int holds, which is outside 0 to 65535 as well).
        String portInput = ((EditText) tcpPort.findViewById(R.id.tv_port_tcp_port)).getText().toString();
        if (portInput.isEmpty()) {
            Toast.makeText(tcpPort, "Port is empty!!!", 0).show();
        } else if (!portInput.isEmpty()) {
            int parseInt;
            try {
                parseInt = Integer.parseInt(portInput);
            } catch (NumberFormatException e) {
                parseInt = -1;
            }
            tcpPort.portNumber = parseInt;
            if (parseInt > 65535 || parseInt < 0) {
                Toast.makeText(tcpPort, "Enter Your Num  between 0 - 65535", 0).show();
            }
        }
    }

    /**
     * Sends the single word "upgrade" to the services screen's phoneNumber and logs it under
     * value_send_log_svs. There is no input or validation.
     */
    private void sendUpgradeSms() {
        services servicesActivity = (services) target;
        if (ContextCompat.checkSelfPermission(servicesActivity, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            // Permission handling is left to the screen's requestSmsPermission, and nothing is
            // sent on this tap.
            servicesActivity.requestSmsPermission();
            return;
        }
        try {
            // Same receiver and PendingIntent setup as the other paths, using this screen's action
            // strings.
            servicesActivity.registerReceiver(new SmsSentReceiver(), new IntentFilter(servicesActivity.sentAction));
            servicesActivity.registerReceiver(new SmsDeliveryReceiver(), new IntentFilter(servicesActivity.deliveredAction));
            PendingIntent broadcast = PendingIntent.getBroadcast(servicesActivity, 0, new Intent(servicesActivity.sentAction), 0);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(servicesActivity, 0, new Intent(servicesActivity.deliveredAction), 0);
            SmsManager.getDefault().sendTextMessage(servicesActivity.phoneNumber, null, "upgrade", broadcast, broadcast2);
            Toast.makeText(servicesActivity, " ارسال پیامک آغاز شد", 0).show();
            String dateTime = DateFormat.getDateTimeInstance().format(new Date());
            // sentMessages and sentDates are parallel; each entry records one upgrade request and
            // its time.
            servicesActivity.sentMessages.add("upgrade");
            servicesActivity.sentDates.add(dateTime);
            servicesActivity.sendLogView.setText("");
            for (int i = 0; i < servicesActivity.sentDates.size(); i++) {
                servicesActivity.sendLogView.append(servicesActivity.sentDates.get(i).toString() + "\ntype = \t\t" + servicesActivity.sentMessages.get(i).toString() + "\n*****************************\n");
                // Only the newest block, with its SVS header, is left in pendingText after the
                // loop.
                servicesActivity.pendingText = "****SVS SMS SEND**** \n" + servicesActivity.sentDates.get(i).toString() + "\ntype = \t\t" + servicesActivity.sentMessages.get(i).toString() + "\n*****************************\n";
            }
            // draftText plus the newest block becomes the new draft and the persisted log. After n
            // sends, the stored text holds n blocks on top of any starting draft.
            StringBuilder sb = new StringBuilder();
            sb.append(servicesActivity.draftText);
            sb.append(servicesActivity.pendingText);
            String log = sb.toString();
            servicesActivity.savedLog = log;
            servicesActivity.draftText = log;
            SharedPreferences.Editor edit = servicesActivity.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit();
            edit.putString("value_send_log_svs", servicesActivity.savedLog);
            edit.apply();
        } catch (Exception e) {
            Toast.makeText(servicesActivity, " پیامک ارسال نشد", 0).show();
        }
    }
}
