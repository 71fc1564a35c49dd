/*
 * Robolectric tests for the Feedback screen's query buttons. The twenty buttons in BUTTONS are
 * clicked in turn on one screen. For each, the test checks that the SMS goes to TestSupport.NUMBER
 * with the button's command, that value_send_log_feedback grows by one header-plus-entry block,
 * and that the send view ends with the same entry. The test button is the exception: it sends
 * fixed text and logs nothing. SMS permission is granted before each test, since without it the
 * buttons only ask for permission.
 */
package com.example.p01;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.p01.TestSupport.count;
import static com.example.p01.TestSupport.text;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** Each query button and the command it sends (SmsCommandListener2 / SmsCommandClickListener modes). */
    private static final Object[][] BUTTONS = {
            {R.id.btn_get_info, "get info"},
            {R.id.btn_get_cell, "get cell"},
            {R.id.btn_Apn_sim_1, "get sim 1"},
            {R.id.btn_Apn_sim_2, "get sim 2"},
            {R.id.btn_get_port_1, "get port 1"},
            {R.id.btn_get_port_2, "get port 2"},
            {R.id.btn_get_port_1_tcp_port, "get port 1 tcp-port"},
            {R.id.btn_get_port_2_tcp_port, "get port 2 tcp-port"},
            {R.id.btn_get_port_1_max_conn, "get port 1 max-conn"},
            {R.id.btn_get_port_2_max_conn, "get port 2 max-conn"},
            {R.id.btn_get_port_do1_dest_addr_1, "get port do1 dest addr 1"},
            {R.id.btn_get_port_do1_dest_addr_2, "get port do1 dest addr 2"},
            {R.id.btn_get_port_do1_dest_addr_3, "get port do1 dest addr 3"},
            {R.id.btn_get_port_do1_dest_addr_4, "get port do1 dest addr 4"},
            {R.id.btn_get_port_do2_dest_addr_1, "get port do2 dest addr 1"},
            {R.id.btn_get_port_do2_dest_addr_2, "get port do2 dest addr 2"},
            {R.id.btn_get_port_do2_dest_addr_3, "get port do2 dest addr 3"},
            {R.id.btn_get_port_do2_dest_addr_4, "get port do2 dest addr 4"},
            {R.id.btn_get_do_1, "get do 1"},
            {R.id.btn_get_do_2, "get do 2"},
    };
    /**
     * Header written before every send entry; the space before the newline is part of it, so the
     * startsWith and count checks need it exactly.
     */
    private static final String HEADER = "****FB SMS SEND**** \n";

    @Before
    public void grant() {
        TestSupport.grantSms();
    }

    @Test
    public void eachQueryButtonSendsItsCommandAndLogsIt() {
        Feedback screen = TestSupport.open(Feedback.class);
        for (int i = 0; i < BUTTONS.length; i++) {
            String command = (String) BUTTONS[i][1];
            // The same screen is reused for all twenty clicks, so its stored log and send view
            // build up across the loop.
            screen.findViewById((Integer) BUTTONS[i][0]).performClick();
            assertEquals(TestSupport.NUMBER, TestSupport.lastSms().getDestinationAddress());
            assertEquals(command, TestSupport.lastSms().getText());
            // Feedback logs only the command, tab-padded after the type label, followed by the
            // line of asterisks that ends every entry.
            String entry = "type = \t\t" + command + "\n*****************************\n";
            String stored = TestSupport.stored("value_send_log_feedback");
            assertTrue(command + ": " + stored, stored.startsWith(HEADER) && stored.endsWith(entry));
            // Each click appends a header and an entry rather than replacing the log. After the
            // zero-based i-th click the header therefore appears i + 1 times; for the third button
            // that is 3.
            assertEquals(command, i + 1, count(stored, HEADER));
            assertTrue(command, text(screen, R.id.tv_rst_send).endsWith(entry));
        }
    }

    @Test
    public void testButtonSendsFixedTextAndLogsNothing() {
        Feedback screen = TestSupport.open(Feedback.class);
        screen.findViewById(R.id.btn_test_feedback).performClick();
        assertEquals(TestSupport.NUMBER, TestSupport.lastSms().getDestinationAddress());
        // The fixed text is compared exactly as it stands.
        assertEquals("8\"\"63", TestSupport.lastSms().getText());
        // Null means the click wrote nothing under the preferences key; the send view also stays
        // empty.
        assertNull(TestSupport.stored("value_send_log_feedback"));
        assertEquals("", text(screen, R.id.tv_rst_send));
    }
}
