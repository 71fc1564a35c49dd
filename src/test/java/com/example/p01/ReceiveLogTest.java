/*
 * Robolectric tests of how screens handle device replies and their log views. A received SMS shows
 * its sender and body on an open screen. It is also appended to that screen's stored receive log
 * under the screen's own key and header, and every open screen does this for every reply. The
 * tests also cover the send and receive reset buttons, the Log_app screen that shows each stored
 * key and clears them all, and the Info_Tps screen.
 */
package com.example.p01;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.example.p01.TestSupport.count;
import static com.example.p01.TestSupport.text;

@RunWith(RobolectricTestRunner.class)
public class ReceiveLogTest {

    @Before
    public void grant() {
        TestSupport.grantSms();
    }

    @Test
    public void deviceReplyIsShownAndStoredUnderTheScreensKey() {
        ConnectionPort screen = TestSupport.open(ConnectionPort.class);
        // Delivers an SMS from this sender with this body to the screens that are open.
        TestSupport.receiveSms("989121112233", "port 1 ok");
        assertEquals("989121112233", text(screen, R.id.sender));
        assertEquals("port 1 ok", text(screen, R.id.content));
        // The sender and content views show the raw values, while the receive view holds the
        // formatted entry with the body after the Message label.
        assertTrue(text(screen, R.id.tv_rst_rec).contains("Message = \t\tport 1 ok"));
        String stored = TestSupport.stored("value_rec_log_connection_mode");
        assertTrue(stored, stored.startsWith("****CM SMS REC**** \n") && stored.contains("port 1 ok"));
    }

    @Test
    public void secondReplyIsAppendedToEachOpenScreensStoredLog() {
        // Three screens are open at once, so each reply reaches all of them.
        TestSupport.open(DigitalOutput.class);
        TestSupport.open(Feedback.class);
        TestSupport.open(apn.class);
        TestSupport.receiveSms("989121112233", "first reply");
        TestSupport.receiveSms("989124445566", "second reply");
        String[][] logs = {{"value_rec_log_digital_output", "****DO SMS REC**** \n"},
                {"value_rec_log_feedback", "****FB SMS REC**** \n"}, {"value_apn_rec", "****APN SMS REC**** \n"}};
        for (String[] log : logs) {
            String stored = TestSupport.stored(log[0]);
            assertNotNull(log[0], stored);
            // Each reply writes its own header, so two replies give the header twice, with the
            // stored text starting with one.
            assertTrue(stored, stored.startsWith(log[1]) && count(stored, log[1]) == 2);
            // Each entry puts the number line directly before the Message line. first > 0 holds
            // because the header comes first, and second > first shows the replies are kept in
            // arrival order.
            int first = stored.indexOf("number = \t\t989121112233\nMessage = \t\tfirst reply");
            int second = stored.indexOf("number = \t\t989124445566\nMessage = \t\tsecond reply");
            assertTrue(stored, first > 0 && second > first);
        }
    }

    @Test
    public void resetButtonsClearTheScreensLogViews() {
        Activity[] screens = {TestSupport.open(DigitalOutput.class), TestSupport.open(Feedback.class), TestSupport.open(services.class)};
        // Port and action are chosen first; otherwise the DigitalOutput send click would only show
        // a hint and leave the send view empty.
        screens[0].findViewById(R.id.rb_rs232_without_pulse).performClick();
        screens[0].findViewById(R.id.rb_on_without_pulse).performClick();
        int[] sendButtons = {R.id.set_DO_without_pulse, R.id.btn_get_info, R.id.bt_reboot};
        // One reply, received before any send, fills all three receive views.
        TestSupport.receiveSms("989121112233", "status ok");
        for (int i = 0; i < screens.length; i++) {
            String name = screens[i].getClass().getSimpleName();
            screens[i].findViewById(sendButtons[i]).performClick();
            assertFalse(name, text(screens[i], R.id.tv_rst_send).isEmpty());
            assertTrue(name, text(screens[i], R.id.tv_rst_rec).contains("status ok"));
            // Each reset button clears only its own view; ScreenJobsTest shows the stored send log
            // is left as it was.
            screens[i].findViewById(R.id.bt_rst_Log_send).performClick();
            assertEquals(name, "", text(screens[i], R.id.tv_rst_send));
            screens[i].findViewById(R.id.bt_rst_Log_receive).performClick();
            assertEquals(name, "", text(screens[i], R.id.tv_rst_rec));
        }
    }

    /** Every Log_app view and the "myKey" key it shows. */
    private static final Object[][] LOG_VIEWS = {
            {R.id.tv_rec_log_apn, "value_apn_rec"}, {R.id.tv_send_log_apn, "value_apn_send"},
            {R.id.tv_rec_log_remove_apn, "value_rec_log_remove_apn"}, {R.id.tv_send_log_remove_apn, "value_send_log_remove_apn"},
            {R.id.tv_rec_log_set_port, "value_rec_log_set_port"}, {R.id.tv_send_log_set_port, "value_send_log_set_port"},
            {R.id.tv_rec_log_comport, "value_rec_log_comport"}, {R.id.tv_send_log_comport, "value_send_log_comport"},
            {R.id.tv_rec_log_connection_mode, "value_rec_log_connection_mode"}, {R.id.tv_send_connection_mode, "value_send_log_connection_mode"},
            {R.id.tv_rec_log_tcp_port, "value_rec_log_tcp_port"}, {R.id.tv_send_log_tcp_port, "value_send_log_tcp_port"},
            {R.id.tv_rec_log_max_connection, "value_rec_log_max_connection"}, {R.id.tv_send_log_max_connection, "value_send_log_max_connection"},
            {R.id.tv_rec_log_destination_ip_port, "value_rec_log_destination_ip_port"},
            {R.id.tv_send_log_destination_ip_port, "value_send_log_destination_ip_port"},
            {R.id.tv_rec_log_digital_output, "value_rec_log_digital_output"}, {R.id.tv_send_log_digital_output, "value_send_log_digital_output"},
            {R.id.tv_rec_log_digital_output_pulse, "value_rec_log_digital_output_pulse"},
            {R.id.tv_send_log_digital_output_pulse, "value_send_log_digital_output_pulse"},
            {R.id.tv_rec_log_feedback, "value_rec_log_feedback"}, {R.id.tv_send_log_feedback, "value_send_log_feedback"},
            {R.id.tv_rec_log_svs, "value_rec_log_svs"}, {R.id.tv_send_log_svs, "value_send_log_svs"},
    };

    @Test
    public void logScreenShowsEachStoredKeyAndResetAllClearsThem() {
        // Preferences file "myKey" in mode 0, the private mode, holds every screen's logs.
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("myKey", 0);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        for (Object[] view : LOG_VIEWS) {
            editor.putString((String) view[1], "log of " + view[1]);
        }
        // commit writes synchronously, so the values are in place when Log_app opens and reads
        // them.
        editor.commit();
        Log_app screen = TestSupport.open(Log_app.class);
        for (Object[] view : LOG_VIEWS) {
            assertEquals((String) view[1], "log of " + view[1], text(screen, (Integer) view[0]));
        }
        screen.findViewById(R.id.btn_rst_all).performClick();
        // Lets the reset-all work finish. Afterwards the whole preferences file must be empty, not
        // just the listed keys, and every view blank.
        TestSupport.idle();
        assertTrue(prefs.getAll().toString(), prefs.getAll().isEmpty());
        for (Object[] view : LOG_VIEWS) {
            assertEquals((String) view[1], "", text(screen, (Integer) view[0]));
        }
    }

    @Test
    public void infoScreenOpensWithItsLayout() {
        Info_Tps screen = TestSupport.open(Info_Tps.class);
        // Checks only that the layout's info text is present.
        assertFalse(text(screen, R.id.tv_info_tps).isEmpty());
    }
}
