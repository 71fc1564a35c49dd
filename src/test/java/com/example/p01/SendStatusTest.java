/*
 * Checks that an SMS status report shows exactly one toast whose text matches its result code. One
 * test clicks btn_get_info on Feedback and fires the recorded message's sent and delivery
 * PendingIntents with each code. The other delivers the same codes to three receiver classes as
 * ordered SMS_DELIVERED broadcasts.
 */
package com.example.p01;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.sms.SmsDeliveryReceiver2;
import app.sms.SmsResultReceiver;
import app.sms.SmsStatusReceiver;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SendStatusTest {

    /**
     * Paired by index with TOASTS: -1 (Activity.RESULT_OK) expects the first text, 0 the second,
     * and 5 a toast with empty text.
     */
    private static final int[] CODES = {-1, 0, 5};
    private static final String[] TOASTS = {"پیامک تحویل داده شد", "پیامک تحویل داده نشد", ""};

    @Test
    public void sentAndDeliveredIntentsOfARealSendToastTheResult() throws Exception {
        TestSupport.grantSms();
        Feedback screen = TestSupport.open(Feedback.class);
        screen.findViewById(R.id.btn_get_info).performClick();
        PendingIntent[] reports = {TestSupport.lastSms().getSentIntent(), TestSupport.lastSms().getDeliveryIntent()};
        for (PendingIntent report : reports) {
            for (int i = 0; i < CODES.length; i++) {
                ShadowToast.reset();
                // The code becomes the broadcast's result code, which the receiver reads back.
                report.send(screen, CODES[i], null);
                TestSupport.idle();
                assertEquals("code " + CODES[i], 1, ShadowToast.shownToastCount());
                assertEquals("code " + CODES[i], TOASTS[i], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void twinReceiversToastTheResultCode() {
        Context context = RuntimeEnvironment.getApplication();
        BroadcastReceiver[] receivers = {new SmsDeliveryReceiver2(), new SmsResultReceiver(), new SmsStatusReceiver()};
        for (BroadcastReceiver receiver : receivers) {
            for (int i = 0; i < CODES.length; i++) {
                ShadowToast.reset();
                // CODES[i] is the initial result code and receiver is the final result receiver,
                // so its getResultCode sees exactly that code.
                context.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, receiver, null, CODES[i], null, null);
                TestSupport.idle();
                String name = receiver.getClass().getSimpleName() + " code " + CODES[i];
                assertEquals(name, 1, ShadowToast.shownToastCount());
                assertEquals(name, TOASTS[i], ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
