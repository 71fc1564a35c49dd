/*
 * Wires each of the fifteen buttons to start its screen, pairing by index across BUTTONS and
 * SCREENS. The typed number is read when the button is tapped, not when the listener is made, and
 * goes into "number_seted_main", which SmsScreen.showScreen reads.
 */
package com.example.p01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: the device's number is typed here and each button opens its screen with that
 * number in the "number_seted_main" extra.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Parallel to SCREENS: entry i of each array belongs together, so both must keep the same
     * order and length. A shorter SCREENS would throw in the loop below.
     */
    private static final int[] BUTTONS = {R.id.bt_digital_output, R.id.bt_digital_output_pulse, R.id.bt_feedback,
            R.id.bt_comport, R.id.bt_destination_ip_port, R.id.bt_max_connection, R.id.bt_tcp_port,
            R.id.bt_connection_port, R.id.bt_set_port, R.id.bt_apn, R.id.bt_remove_apn, R.id.bt_send_sms,
            R.id.bt_services, R.id.bt_log_app, R.id.bt_info_tps};
    private static final Class<?>[] SCREENS = {DigitalOutput.class, DigitalDutputWithPulse.class, Feedback.class,
            Comport.class, Destination_Ip_Port.class, MaxConnection.class, TCP_Port.class,
            ConnectionPort.class, SetPort.class, apn.class, RemoveApn.class, SendSms.class,
            services.class, Log_app.class, Info_Tps.class};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final EditText numberInput = findViewById(R.id.et_number_main);
        for (int i = 0; i < BUTTONS.length; i++) {
            // The class is copied into a final local so each anonymous listener keeps its own
            // screen rather than the loop index.
            final Class<?> screen = SCREENS[i];
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, screen);
                    // getText().toString() always puts a string, "" when nothing was typed, so
                    // showScreen never reads a missing extra from here.
                    intent.putExtra("number_seted_main", numberInput.getText().toString());
                    startActivity(intent);
                }
            });
        }
    }
}
