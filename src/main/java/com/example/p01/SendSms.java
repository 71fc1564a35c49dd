/*
 * Only lays out the screen and binds the two buttons, SmsActionListener mode 3 and
 * SmsCommandListener mode 5. Because logReceivedSms is never called, no receiver is registered and
 * onDestroy skips unregistering.
 */
package com.example.p01;

import android.os.Bundle;

import app.sms.SmsActionListener;
import app.sms.SmsCommandListener;

/**
 * Screen that sends the two fixed test texts by SMS; it keeps no log.
 */
public class SendSms extends SmsScreen {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.layout.activity_send_sms);

        findViewById(R.id.bt_send_test).setOnClickListener(new SmsActionListener(3, this));
        findViewById(R.id.bt_send_test_apn).setOnClickListener(new SmsCommandListener(5, this));
    }
}
