/*
 * Shared helpers for the screen tests. They grant SMS permissions, start an activity with NUMBER
 * as its number_seted_main extra, and read back what the shadow SmsManager and the myKey
 * preferences recorded. They also fake an incoming SMS by building a PDU, broadcasting it, and
 * idling the main looper so receivers have run before the caller asserts.
 */
package com.example.p01;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Opens screens as MainActivity does, and reads what they sent and stored. */
final class TestSupport {
    static final String NUMBER = "09120000000";

    static void grantSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
    }

    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("number_seted_main", NUMBER);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ShadowSmsManager.TextSmsParams lastSms() {
        // Null if no text message has been sent yet.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myKey", 0).getString(key, null);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** How many times part occurs in text. */
    static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so pieces minus one is the count: count("a,b,",
        // ",") splits into [a, b, ""], giving 2; quote makes part literal, not a regex.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers an SMS from sender with a plain ASCII body, as the platform broadcasts it. */
    static void receiveSms(String sender, String body) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{deliverPdu(sender, body)});
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent, Manifest.permission.BROADCAST_SMS);
        idle();
    }

    /** A GSM SMS-DELIVER PDU with no service centre and a 7-bit body. */
    static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // Counts digits, not bytes: an 11-digit number writes 11, then 6 packed bytes.
        pdu.write(sender.length());
        pdu.write(0x81);
        for (int i = 0; i < sender.length(); i += 2) {
            int low = sender.charAt(i) - '0';
            // Two digits go in each byte, the first in the low nibble; an odd count pads with F,
            // so "091" gives 0x90 then 0xF1.
            int high = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | low);
        }
        pdu.write(0x00);
        pdu.write(0x00);
        // A fixed seven-byte service-centre timestamp.
        pdu.write(new byte[]{0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        // Counts characters, not bytes, because the body is packed at 7 bits each.
        pdu.write(body.length());
        int bits = 0, value = 0;
        for (char c : body.toCharArray()) {
            // Bits build up low-first and every full byte is flushed. For "hi", h (0x68) leaves 7
            // bits pending; i adds 0x69 << 7, making 0x34E8, so 0xE8 is written and 0x34 stays
            // with 6 bits for the final write below.
            value |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(value & 0xFF);
                value >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(value & 0xFF);
        }
        return pdu.toByteArray();
    }
}
