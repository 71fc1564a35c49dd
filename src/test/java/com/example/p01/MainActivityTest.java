/*
 * Robolectric tests that the start screen passes the number typed in et_number_main to the screen
 * its buttons open. openFromStart types the number, clicks one button and returns the Intent that
 * MainActivity started. The target screen is then built from that Intent, and the number shown at
 * its top is read.
 */
package com.example.p01;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Intent openFromStart(String number, int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_number_main)).setText(number);
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startOpensTheScreenWithTheTypedNumber() {
        Intent intent = openFromStart("09121234567", R.id.bt_max_connection);
        assertEquals(MaxConnection.class.getName(), intent.getComponent().getClassName());
        // Granted after MainActivity is used and before the target screen is built, since screens
        // check SMS permission as they open.
        TestSupport.grantSms();
        MaxConnection screen = Robolectric.buildActivity(MaxConnection.class, intent).setup().get();
        assertEquals("09121234567", ((TextView) screen.findViewById(R.id.tv_top_showNumber)).getText().toString());
    }

    @Test
    public void emptyNumberShowsPlaceholder() {
        Intent intent = openFromStart("", R.id.bt_info_tps);
        assertEquals(Info_Tps.class.getName(), intent.getComponent().getClassName());
        TestSupport.grantSms();
        // The Info_Tps intent is checked only for its class; the "number is empty" placeholder is
        // read from a DigitalOutput screen opened by a second empty-number click.
        DigitalOutput screen = Robolectric.buildActivity(DigitalOutput.class, openFromStart("", R.id.bt_digital_output)).setup().get();
        assertEquals("number is empty", ((TextView) screen.findViewById(R.id.tv_top_showNumber)).getText().toString());
    }
}
