/*
 * Screen that displays twelve pairs of received and sent log texts read from the "myKey"
 * preferences file, one TextView per key. onCreate binds the 24 views, attaches a reset button,
 * then fills every view from its key. The reset button clears the whole file and refreshes the
 * views with the same reads, leaving them blank. Each pair is read in its own try block, so a
 * non-string value under one key turns only that pair into an error label. Of these keys, Feedback
 * writes "value_rec_log_feedback".
 */
package com.example.p01;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Log_app extends AppCompatActivity {

    /**
     * Views come in received/sent pairs, one pair per log category, and are filled only from
     * preferences. Each pair is read twice: once at startup and once after a reset.
     */
    public TextView recApnView,sendApnView,recRemoveApnView,sendRemoveApnView,
    recSetPortView,sendSetPortView,recComPortView,sendComPortView,
    recConnModeView, sendConnModeView,recTcpPortView,sendTcpPortView,
    recMaxConnView, sendMaxConnView,recDestView, sendDestView,recDigitalOutView, sendDigitalOutView,
    recPulseView,sendPulseView,recFeedbackView,sendFeedbackView,recSvsView,sendSvsView;

    // Unused bundle created once when the class loads
    static {
        new Bundle();
    }

    /**
     * Binding comes first because both the reset listener and the initial reads below call setText
     * on these fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_app);
        // This local is captured by the reset listener, which Java allows because it is never
        // reassigned. The reads and the clear both use this same file name.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        // Each id must exist in activity_log_app; a missing id leaves its field null, and the
        // later setText on it fails.
        recApnView = findViewById(R.id.tv_rec_log_apn);
        sendApnView = findViewById(R.id.tv_send_log_apn);

        recRemoveApnView = findViewById(R.id.tv_rec_log_remove_apn);
        sendRemoveApnView= findViewById(R.id.tv_send_log_remove_apn);

        recSetPortView= findViewById(R.id.tv_rec_log_set_port);
        sendSetPortView= findViewById(R.id.tv_send_log_set_port);

        recComPortView= findViewById(R.id.tv_rec_log_comport);
        sendComPortView= findViewById(R.id.tv_send_log_comport);

        recConnModeView= findViewById(R.id.tv_rec_log_connection_mode);
        // The sent connection-mode view id lacks the log_ part used by the other ids, so it is
        // written as it stands.
        sendConnModeView= findViewById(R.id.tv_send_connection_mode);

        recTcpPortView= findViewById(R.id.tv_rec_log_tcp_port);
        sendTcpPortView= findViewById(R.id.tv_send_log_tcp_port);

        recMaxConnView= findViewById(R.id.tv_rec_log_max_connection);
        sendMaxConnView= findViewById(R.id.tv_send_log_max_connection);

        // The destination pair shares one key pair, read into these two views.
        recDestView= findViewById(R.id.tv_rec_log_destination_ip_port);
        sendDestView= findViewById(R.id.tv_send_log_destination_ip_port);

        recDigitalOutView= findViewById(R.id.tv_rec_log_digital_output);
        sendDigitalOutView= findViewById(R.id.tv_send_log_digital_output);

        recPulseView= findViewById(R.id.tv_rec_log_digital_output_pulse);
        sendPulseView= findViewById(R.id.tv_send_log_digital_output_pulse);

        // This pair shows the received-SMS log that Feedback saves, along with a sent counterpart.
        recFeedbackView= findViewById(R.id.tv_rec_log_feedback);
        sendFeedbackView= findViewById(R.id.tv_send_log_feedback);

        recSvsView= findViewById(R.id.tv_rec_log_svs);
        sendSvsView= findViewById(R.id.tv_send_log_svs);

        // Erases every stored log and blanks the screen in one tap.
        Button  ResetAllValue = findViewById(R.id.btn_rst_all);
        ResetAllValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear removes every key in the "myKey" file, not only the 24 read here,
                // including the received log that Feedback saves.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                // Commit the changes
                editor.apply();

                // apply updates the in-memory preferences at once and writes to disk later. The
                // reads below therefore already see no keys, and each getString returns its empty
                // default, blanking every view.
                try {
                    // The APN pair uses value_apn_rec and value_apn_send, not the value_rec_log_
                    // and value_send_log_ pattern of the other pairs.
                    String valueApnRec = sharedPreferences.getString("value_apn_rec", "");
                    recApnView.setText(valueApnRec);
                    String valueApnSend = sharedPreferences.getString("value_apn_send", "");
                    sendApnView.setText(valueApnSend);
                } catch (Exception ignored)
                {
                    // getString throws ClassCastException when a key holds a non-string value.
                    // Both views of the pair then show the error label, even if the received read
                    // had already succeeded.
                    recApnView.setText("Error !!! ");
                    sendApnView.setText("Error !!! ");
                }
                // After the clear no key remains, so none of these reads can reach its catch
                // branch. The blocks mirror the startup reads one for one.
                try {
                    String valueRemoveApnRec = sharedPreferences.getString("value_rec_log_remove_apn", "");
                    recRemoveApnView.setText(valueRemoveApnRec);
                    String valueRemoveApnSend = sharedPreferences.getString("value_send_log_remove_apn", "");
                    sendRemoveApnView.setText(valueRemoveApnSend);
                } catch (Exception ignored)
                {  recRemoveApnView.setText("Error !!! ");
                    // As with the APN pair, one failed read marks both views of this pair.
                    sendRemoveApnView.setText("Error !!! ");}

                try {
                    String valueSetPortRec = sharedPreferences.getString("value_rec_log_set_port", "");
                    recSetPortView.setText(valueSetPortRec);
                    String valueSetPortSend = sharedPreferences.getString("value_send_log_set_port", "");
                    sendSetPortView.setText(valueSetPortSend);
                } catch (Exception ignored)
                {   recSetPortView.setText("Error !!! ");
                    sendSetPortView.setText("Error !!! ");}

                try {
                    String valueComPortRec = sharedPreferences.getString("value_rec_log_comport", "");
                    recComPortView.setText(valueComPortRec);
                    String valueComPortSend = sharedPreferences.getString("value_send_log_comport", "");
                    sendComPortView.setText(valueComPortSend);
                } catch (Exception ignored)
                {   recComPortView.setText("Error !!! ");
                    sendComPortView.setText("Error !!! ");}

                // The received and sent keys here follow the regular pattern even though the sent
                // view id does not.
                try {
                    String valueConnModeRec = sharedPreferences.getString("value_rec_log_connection_mode", "");
                    recConnModeView.setText(valueConnModeRec);
                    String valueConnModeSend = sharedPreferences.getString("value_send_log_connection_mode", "");
                    sendConnModeView.setText(valueConnModeSend);
                } catch (Exception ignored)
                {   recConnModeView.setText("Error !!! ");
                    sendConnModeView.setText("Error !!! ");}

                try {
                    String valueTcpPortRec = sharedPreferences.getString("value_rec_log_tcp_port", "");
                    recTcpPortView.setText(valueTcpPortRec);
                    String valueTcpPortSend = sharedPreferences.getString("value_send_log_tcp_port", "");
                    sendTcpPortView.setText(valueTcpPortSend);
                } catch (Exception ignored)
                {   recTcpPortView.setText("Error !!! ");
                    sendTcpPortView.setText("Error !!! ");}

                try {
                    String valueMaxConnRec = sharedPreferences.getString("value_rec_log_max_connection", "");
                    recMaxConnView.setText(valueMaxConnRec);
                    String valueMaxConnSend = sharedPreferences.getString("value_send_log_max_connection", "");
                    sendMaxConnView.setText(valueMaxConnSend);
                } catch (Exception ignored)
                {   recMaxConnView.setText("Error !!! ");
                    sendMaxConnView.setText("Error !!! ");}

                try {
                    String valueDestRec = sharedPreferences.getString("value_rec_log_destination_ip_port", "");
                    recDestView.setText(valueDestRec);
                    String valueDestSend = sharedPreferences.getString("value_send_log_destination_ip_port", "");
                    sendDestView.setText(valueDestSend);
                } catch (Exception ignored)
                {   recDestView.setText("Error !!! ");
                    sendDestView.setText("Error !!! ");}

                try {
                    String valueDigitalOutputRec = sharedPreferences.getString("value_rec_log_digital_output", "");
                    recDigitalOutView.setText(valueDigitalOutputRec);
                    String valueDigitalOutputSend = sharedPreferences.getString("value_send_log_digital_output", "");
                    sendDigitalOutView.setText(valueDigitalOutputSend);
                } catch (Exception ignored)
                {   recDigitalOutView.setText("Error !!! ");
                    sendDigitalOutView.setText("Error !!! ");}

                try {
                    String valueDigitalOutPulseRec = sharedPreferences.getString("value_rec_log_digital_output_pulse", "");
                    recPulseView.setText(valueDigitalOutPulseRec);
                    String valueDigitalOutPulseSend = sharedPreferences.getString("value_send_log_digital_output_pulse", "");
                    sendPulseView.setText(valueDigitalOutPulseSend);
                } catch (Exception ignored)
                {   recPulseView.setText("Error !!! ");
                    sendPulseView.setText("Error !!! ");}

                try {
                    // This received key is the one Feedback writes after each incoming SMS. After
                    // the clear it reads empty until Feedback saves again.
                    String valueFeedBackRec = sharedPreferences.getString("value_rec_log_feedback", "");
                    recFeedbackView.setText(valueFeedBackRec);
                    String valueFeedBackSend = sharedPreferences.getString("value_send_log_feedback", "");
                    sendFeedbackView.setText(valueFeedBackSend);
                } catch (Exception ignored)
                {   recFeedbackView.setText("Error !!! ");
                    sendFeedbackView.setText("Error !!! ");}

                // Last pair in the refresh; the order matches the startup reads below, which makes
                // it easy to keep the two lists in step.
                try {
                    String valueSvsRec = sharedPreferences.getString("value_rec_log_svs", "");
                    recSvsView.setText(valueSvsRec);
                    String valueSvsSend = sharedPreferences.getString("value_send_log_svs", "");
                    sendSvsView.setText(valueSvsSend);
                } catch (Exception ignored)
                {   recSvsView.setText("Error !!! ");
                    sendSvsView.setText("Error !!! ");}
            }
        });

        // Initial fill, using the same twelve key pairs in the same order as the reset refresh.
        // Renaming a key means changing it in both places and in whatever code stores it.
        try {
            // A key that was never written returns the empty default, so its view stays blank
            // instead of showing an error.
            String valueApnRec = sharedPreferences.getString("value_apn_rec", "");
            recApnView.setText(valueApnRec);
            String valueApnSend = sharedPreferences.getString("value_apn_send", "");
            sendApnView.setText(valueApnSend);
        } catch (Exception ignored)
        {
            // Reached only if one of the two APN keys holds a non-string value; both views then
            // show the label.
            recApnView.setText("Error !!! ");
            sendApnView.setText("Error !!! ");
        }
        try {
            String valueRemoveApnRec = sharedPreferences.getString("value_rec_log_remove_apn", "");
            recRemoveApnView.setText(valueRemoveApnRec);
            String valueRemoveApnSend = sharedPreferences.getString("value_send_log_remove_apn", "");
            sendRemoveApnView.setText(valueRemoveApnSend);
        } catch (Exception ignored)
        {  recRemoveApnView.setText("Error !!! ");
            sendRemoveApnView.setText("Error !!! ");}

        // The port-setting pair reads its keys independently of the pairs above, so an error in
        // one pair leaves the others untouched.
        try {
            String valueSetPortRec = sharedPreferences.getString("value_rec_log_set_port", "");
            recSetPortView.setText(valueSetPortRec);
            String valueSetPortSend = sharedPreferences.getString("value_send_log_set_port", "");
            sendSetPortView.setText(valueSetPortSend);
        } catch (Exception ignored)
        {   recSetPortView.setText("Error !!! ");
            sendSetPortView.setText("Error !!! ");}

        try {
            String valueComPortRec = sharedPreferences.getString("value_rec_log_comport", "");
            recComPortView.setText(valueComPortRec);
            String valueComPortSend = sharedPreferences.getString("value_send_log_comport", "");
            sendComPortView.setText(valueComPortSend);
        } catch (Exception ignored)
        {   recComPortView.setText("Error !!! ");
            sendComPortView.setText("Error !!! ");}

        try {
            String valueConnModeRec = sharedPreferences.getString("value_rec_log_connection_mode", "");
            recConnModeView.setText(valueConnModeRec);
            String valueConnModeSend = sharedPreferences.getString("value_send_log_connection_mode", "");
            sendConnModeView.setText(valueConnModeSend);
        } catch (Exception ignored)
        {   recConnModeView.setText("Error !!! ");
            sendConnModeView.setText("Error !!! ");}

        try {
            String valueTcpPortRec = sharedPreferences.getString("value_rec_log_tcp_port", "");
            recTcpPortView.setText(valueTcpPortRec);
            String valueTcpPortSend = sharedPreferences.getString("value_send_log_tcp_port", "");
            sendTcpPortView.setText(valueTcpPortSend);
        } catch (Exception ignored)
        {   recTcpPortView.setText("Error !!! ");
            sendTcpPortView.setText("Error !!! ");}

        // Both views of the max-connection pair stay blank until something stores a string under
        // these keys.
        try {
            String valueMaxConnRec = sharedPreferences.getString("value_rec_log_max_connection", "");
            recMaxConnView.setText(valueMaxConnRec);
            String valueMaxConnSend = sharedPreferences.getString("value_send_log_max_connection", "");
            sendMaxConnView.setText(valueMaxConnSend);
        } catch (Exception ignored)
        {   recMaxConnView.setText("Error !!! ");
            sendMaxConnView.setText("Error !!! ");}

        try {
            String valueDestRec = sharedPreferences.getString("value_rec_log_destination_ip_port", "");
            recDestView.setText(valueDestRec);
            String valueDestSend = sharedPreferences.getString("value_send_log_destination_ip_port", "");
            sendDestView.setText(valueDestSend);
        } catch (Exception ignored)
        {   recDestView.setText("Error !!! ");
            sendDestView.setText("Error !!! ");}

        // Digital output and its pulse variant are separate pairs with separate keys, so each can
        // be blank or in error on its own.
        try {
            String valueDigitalOutputRec = sharedPreferences.getString("value_rec_log_digital_output", "");
            recDigitalOutView.setText(valueDigitalOutputRec);
            String valueDigitalOutputSend = sharedPreferences.getString("value_send_log_digital_output", "");
            sendDigitalOutView.setText(valueDigitalOutputSend);
        } catch (Exception ignored)
        {   recDigitalOutView.setText("Error !!! ");
            sendDigitalOutView.setText("Error !!! ");}

        try {
            String valueDigitalOutPulseRec = sharedPreferences.getString("value_rec_log_digital_output_pulse", "");
            recPulseView.setText(valueDigitalOutPulseRec);
            String valueDigitalOutPulseSend = sharedPreferences.getString("value_send_log_digital_output_pulse", "");
            sendPulseView.setText(valueDigitalOutPulseSend);
        } catch (Exception ignored)
        {   recPulseView.setText("Error !!! ");
            sendPulseView.setText("Error !!! ");}

        try {
            // Shows the accumulated received-SMS log that Feedback stores. It reflects the last
            // save before this screen opened, because the views are read once here and refreshed
            // only by the reset button.
            String valueFeedBackRec = sharedPreferences.getString("value_rec_log_feedback", "");
            recFeedbackView.setText(valueFeedBackRec);
            String valueFeedBackSend = sharedPreferences.getString("value_send_log_feedback", "");
            sendFeedbackView.setText(valueFeedBackSend);
        } catch (Exception ignored)
        {   recFeedbackView.setText("Error !!! ");
            sendFeedbackView.setText("Error !!! ");}

        // Final pair; after this line every one of the 24 views holds either its stored text, an
        // empty string or the error label.
        try {
            String valueSvsRec = sharedPreferences.getString("value_rec_log_svs", "");
            recSvsView.setText(valueSvsRec);
            String valueSvsSend = sharedPreferences.getString("value_send_log_svs", "");
            sendSvsView.setText(valueSvsSend);
        } catch (Exception ignored)
        {   recSvsView.setText("Error !!! ");
            sendSvsView.setText("Error !!! ");}
    }

}
