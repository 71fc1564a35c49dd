/*
 * Robolectric tests that drive each send screen through its real views. The first group fills in
 * valid values, clicks send and checks the exact SMS text, the entry in the screen's stored send
 * log and, for some screens, the send view. The second group feeds empty, out-of-range and
 * overflowing values, then checks that nothing is sent, the expected hint toast shows and nothing
 * is stored. click clears the last SMS and the toasts before each press, so every check reads only
 * what that one click did.
 */
package com.example.p01;

import android.app.Activity;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.example.p01.TestSupport.count;
import static com.example.p01.TestSupport.text;

/** Each send screen through its real views and buttons, then the listeners' input rules. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    /**
     * Every send log entry ends with this line, so counting it counts entries.
     */
    private static final String LINE = "*****************************\n";

    /** Digits only, as the number fields allow, but more than an int holds. */
    private static final String TOO_LONG = "99999999999";

    @Before
    public void grant() {
        TestSupport.grantSms();
    }

    // ---- helpers ----

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Selects the radio button through its group, with no click.
     */
    private static void check(Activity screen, int group, int button) {
        ((RadioGroup) screen.findViewById(group)).check(button);
    }

    /** Forgets the last SMS and toasts, then clicks the real button. */
    private static void click(Activity screen, int button) {
        // With the last SMS cleared, a null lastSms afterwards means this click sent nothing; with
        // toasts reset, showedToast sees only this click's toasts.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        // Runs posted work so the click's toasts and sends are done before the checks.
        TestSupport.idle();
    }

    private static void assertSent(String expected) {
        ShadowSmsManager.TextSmsParams sms = TestSupport.lastSms();
        assertNotNull("no SMS sent, expected " + expected, sms);
        // Every SMS must go to the number the screen was opened with.
        assertEquals(TestSupport.NUMBER, sms.getDestinationAddress());
        assertEquals(expected, sms.getText());
    }

    private static void assertNothingSent(String hint) {
        assertNull("an SMS was sent", TestSupport.lastSms());
        // A null hint skips the toast check for cases whose hint is not asserted.
        if (hint != null) {
            assertTrue("no toast " + hint + ", latest " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(hint));
        }
    }

    /** header is the stored log's first header, that of the screen which sent. */
    private static String assertStored(String key, String header, String... parts) {
        String stored = TestSupport.stored(key);
        // A missing key fails here too, because stored must be non-null.
        assertTrue(key + " = " + stored, stored != null && stored.startsWith(header));
        for (String part : parts) {
            assertTrue(key + " lacks " + part + ": " + stored, stored.contains(part));
        }
        return stored;
    }

    // ---- one test a job ----

    @Test
    public void digitalOutputSendsOnOffAndLogsWithItsHeader() {
        DigitalOutput screen = TestSupport.open(DigitalOutput.class);
        // RS232 maps to do 1 and OFF to off, giving "set do 1 off"; the log entry holds the same
        // text under the type label.
        screen.findViewById(R.id.rb_rs232_without_pulse).performClick();
        screen.findViewById(R.id.rb_off_without_pulse).performClick();
        click(screen, R.id.set_DO_without_pulse);
        assertSent("set do 1 off");
        assertStored("value_send_log_digital_output", "****DO SMS SEND**** \n", "type = \t\tset do 1 off\n" + LINE);
        assertTrue(text(screen, R.id.tv_rst_send).contains("type = \t\tset do 1 off"));

        // RS485 then maps to do 2. The second entry is added after the first, so the stored log
        // holds both, with two end lines.
        screen.findViewById(R.id.rb_rs485_without_pulse).performClick();
        screen.findViewById(R.id.rb_on_without_pulse).performClick();
        click(screen, R.id.set_DO_without_pulse);
        assertSent("set do 2 on");
        String stored = assertStored("value_send_log_digital_output", "****DO SMS SEND**** \n",
                "set do 1 off", "type = \t\tset do 2 on");
        assertEquals(2, count(stored, LINE));
    }

    @Test
    public void pulseOutputSendsSecondsAndLogsWithItsHeader() {
        DigitalDutputWithPulse screen = TestSupport.open(DigitalDutputWithPulse.class);
        // DO1 with 3 seconds gives "set do 1 pulse 3"; the log puts the output and the seconds on
        // their own labelled lines.
        screen.findViewById(R.id.rb_do1_with_pulse).performClick();
        type(screen, R.id.et_pulse_second, "3");
        click(screen, R.id.set_DO_with_pulse);
        assertSent("set do 1 pulse 3");
        assertStored("value_send_log_digital_output_pulse", "****DOWP SMS SEND**** \n", "do = \t\t1\npulse(s) = \t\t3\n");

        screen.findViewById(R.id.rb_do2_with_pulse).performClick();
        type(screen, R.id.et_pulse_second, "4");
        click(screen, R.id.set_DO_with_pulse);
        assertSent("set do 2 pulse 4");
        assertStored("value_send_log_digital_output_pulse", "****DOWP SMS SEND**** \n", "do = \t\t2\npulse(s) = \t\t4\n");
        // The send view still holds the first entry after the second send.
        assertTrue(text(screen, R.id.tv_rst_send).contains("pulse(s) = \t\t3") && text(screen, R.id.tv_rst_send).contains("pulse(s) = \t\t4"));
    }

    @Test
    public void comportSendsTheSixSettings() {
        Comport screen = TestSupport.open(Comport.class);
        // All six groups are set, and their values appear in the SMS in this order: port, baud
        // rate, data bits, parity, stop bits, flow control.
        check(screen, R.id.rg_port, R.id.rb_port_1);
        check(screen, R.id.rg_baud_rate, R.id.rb_baud_9600);
        check(screen, R.id.rg_data_bit, R.id.rb_data_8);
        check(screen, R.id.rg_parity_bit, R.id.rb_parity_none);
        check(screen, R.id.rg_stop_bit, R.id.rb_stop_1);
        check(screen, R.id.rg_flow_control, R.id.rb_flow_none);
        click(screen, R.id.bt_send);
        assertSent("set port 1 settings 9600 8 none 1 none");
        // The log labels the baud rate Bound_Rate.
        assertStored("value_send_log_comport", "****CMP SMS SEND**** \n", "port = \t\t1\nBound_Rate = \t\t9600\n");
        assertTrue(text(screen, R.id.tv_rst_send).contains("Flow_Control = \t\tnone"));
    }

    @Test
    public void destinationSendsSlotIpAndPort() {
        Destination_Ip_Port screen = TestSupport.open(Destination_Ip_Port.class);
        screen.findViewById(R.id.rb_port_1).performClick();
        type(screen, R.id.et_no_dest_activity, "2");
        type(screen, R.id.et_ip_dest_activity, "10.0.0.5");
        type(screen, R.id.et_port_dest_activity, "502");
        click(screen, R.id.bt_send);
        assertSent("set port 1 dest-addr 2 10.0.0.5 502");
        assertStored("value_send_log_destination_ip_port", "****DIP SMS SEND**** \n", "no. = \t\t2\nip = \t\t10.0.0.5\nport = \t\t502\n");
    }

    @Test
    public void maxConnectionSendsTheCount() {
        MaxConnection screen = TestSupport.open(MaxConnection.class);
        // Port 2 with count 3 gives "set port 2 max-conn 3"; the log shows the port under the type
        // label.
        screen.findViewById(R.id.rb_port_2).performClick();
        type(screen, R.id.ed_nu_max_connction, "3");
        click(screen, R.id.bt_send);
        assertSent("set port 2 max-conn 3");
        assertStored("value_send_log_max_connection", "****MC SMS SEND**** \n", "type = \t\t2\nno. = \t\t3\n");
    }

    @Test
    public void tcpPortSendsThePortNumber() {
        TCP_Port screen = TestSupport.open(TCP_Port.class);
        screen.findViewById(R.id.rb_port_2).performClick();
        // The port number is typed into tv_port_tcp_port, and the log shows it under port number.
        type(screen, R.id.tv_port_tcp_port, "8080");
        click(screen, R.id.bt_send);
        assertSent("set port 2 tcp-port 8080");
        assertStored("value_send_log_tcp_port", "****TCPP SMS SEND**** \n", "type = \t\t2\nport number = \t\t8080\n");
    }

    @Test
    public void connectionPortSendsTheMode() {
        ConnectionPort screen = TestSupport.open(ConnectionPort.class);
        screen.findViewById(R.id.rb_port_1).performClick();
        screen.findViewById(R.id.rb_tcp_server).performClick();
        click(screen, R.id.bt_send);
        assertSent("set port 1 mode tcp-server");
        // The SMS says port 1, while the log names the same choice rs232.
        assertStored("value_send_log_connection_mode", "****CM SMS SEND**** \n", "port = \t\trs232\nmode = \t\ttcp-server\n");
        // A complete choice shows neither hint.
        assertFalse(ShadowToast.showedToast("Port is empty!!!") || ShadowToast.showedToast("Type is empty!!!"));
    }

    @Test
    public void setPortSendsEnableAndDisable() {
        SetPort screen = TestSupport.open(SetPort.class);
        screen.findViewById(R.id.rb_port_2).performClick();
        screen.findViewById(R.id.rb_enable).performClick();
        click(screen, R.id.bt_send);
        assertSent("set port 2 enable");
        // Port 2 is logged as rs485.
        assertStored("value_send_log_set_port", "****SP SMS SEND**** \n", "type = \t\trs485\naction = \t\tenable\n");

        screen.findViewById(R.id.rb_port_1).performClick();
        screen.findViewById(R.id.rb_disable).performClick();
        click(screen, R.id.bt_send);
        assertSent("set port 1 disable");
        // The second send adds a second header to the stored log.
        assertEquals(2, count(TestSupport.stored("value_send_log_set_port"), "****SP SMS SEND**** \n"));
    }

    @Test
    public void apnSendsSlotAndApn() {
        apn screen = TestSupport.open(apn.class);
        type(screen, R.id.et_number_sim_apn_activity, "1");
        type(screen, R.id.ed_apn_apnActivity, "mcinet");
        click(screen, R.id.bt_send);
        // The IP field is empty and goes out as ''; the log's pin line stays empty.
        assertSent("set sim 1 '' mcinet");
        assertStored("value_apn_send", "****APN SMS SEND**** \n", "sim number = \t\t1\npin = \t\t\napn = \t\tmcinet\n");
    }

    @Test
    public void removeApnBothButtonsShareOneSendLog() {
        RemoveApn screen = TestSupport.open(RemoveApn.class);
        // Each button targets its own slot and sends '' for all four settings; both buttons log
        // into value_send_log_remove_apn.
        click(screen, R.id.bt_remove_apn_sim_1);
        assertSent("set sim 1 '' '' '' ''");
        click(screen, R.id.bt_remove_apn_sim_2);
        assertSent("set sim 2 '' '' '' ''");
        String shown = text(screen, R.id.tv_rst_send);
        assertTrue(shown, shown.contains("type = \t\tremove apn sim 1\n") && shown.contains("type = \t\tremove apn sim 2\n"));
        String stored = assertStored("value_send_log_remove_apn", "****RAPN SMS SEND**** \n",
                "remove apn sim 1", "remove apn sim 2");
        assertEquals(2, count(stored, LINE));
    }

    @Test
    public void sendSmsSendsBothTestTextsAndLogsNothing() {
        SendSms screen = TestSupport.open(SendSms.class);
        click(screen, R.id.bt_send_test);
        // Both texts begin with a space, which the comparison includes.
        assertSent(" تست ارسال پیامک");
        // No service center address is passed.
        assertNull(TestSupport.lastSms().getScAddress());
        click(screen, R.id.bt_send_test_apn);
        assertSent(" تست ارسال پیامک apn");
        assertNull(TestSupport.lastSms().getScAddress());
        // Nothing at all is written to "myKey".
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("myKey", 0).getAll().isEmpty());
    }

    @Test
    public void servicesRebootAndUpgradeShareOneSendLog() {
        services screen = TestSupport.open(services.class);
        click(screen, R.id.bt_reboot);
        assertSent("reboot");
        click(screen, R.id.bt_upgrade);
        assertSent("upgrade");
        String shown = text(screen, R.id.tv_rst_send);
        assertTrue(shown, shown.contains("type = \t\treboot\n") && shown.contains("type = \t\tupgrade\n"));
        // Both buttons share one send log, which holds two entries and two end lines.
        String stored = assertStored("value_send_log_svs", "****SVS SMS SEND**** \n", "type = \t\treboot", "type = \t\tupgrade");
        assertEquals(2, count(stored, LINE));
    }

    // ---- the rules the listeners check ----

    @Test
    public void digitalOutputEmptyFieldsGiveHintsAndSendNothing() {
        DigitalOutput screen = TestSupport.open(DigitalOutput.class);
        // With no port and no action, one combined hint shows; choosing only ON leaves the port
        // hint.
        click(screen, R.id.set_DO_without_pulse);
        assertNothingSent("Port and Action is empty!!!");
        screen.findViewById(R.id.rb_on_without_pulse).performClick();
        click(screen, R.id.set_DO_without_pulse);
        assertNothingSent("Port is empty!!!");

        // A fresh screen has no action chosen, so picking only RS485 gives the action hint.
        DigitalOutput other = TestSupport.open(DigitalOutput.class);
        other.findViewById(R.id.rb_rs485_without_pulse).performClick();
        click(other, R.id.set_DO_without_pulse);
        assertNothingSent("Action is empty!!!");
        // None of the rejected clicks stored an entry.
        assertNull(TestSupport.stored("value_send_log_digital_output"));
    }

    @Test
    public void pulseSecondsOutsideZeroToFourOrEmptySendNothing() {
        DigitalDutputWithPulse screen = TestSupport.open(DigitalDutputWithPulse.class);
        screen.findViewById(R.id.rb_do1_with_pulse).performClick();
        // Seconds must be 0 to 4, so 5 is rejected with the range hint.
        type(screen, R.id.et_pulse_second, "5");
        click(screen, R.id.set_DO_with_pulse);
        assertNothingSent("Enter Your Second  between 0 - 4");
        type(screen, R.id.et_pulse_second, "");
        click(screen, R.id.set_DO_with_pulse);
        assertNothingSent("Second is empty!!!");
        // Eleven nines exceed the int maximum of 2147483647, yet the listener shows the same range
        // hint rather than failing.
        type(screen, R.id.et_pulse_second, TOO_LONG);
        click(screen, R.id.set_DO_with_pulse);
        assertNothingSent("Enter Your Second  between 0 - 4");
        assertNull(TestSupport.stored("value_send_log_digital_output_pulse"));
        // 0, the lower bound, is accepted, and the send-start toast shows.
        type(screen, R.id.et_pulse_second, "0");
        click(screen, R.id.set_DO_with_pulse);
        assertSent("set do 1 pulse 0");
        assertEquals(" ارسال پیامک آغاز شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comportNeedsEverySetting() {
        Comport screen = TestSupport.open(Comport.class);
        // Everything but flow control is set, so the all-values hint shows and nothing goes out.
        check(screen, R.id.rg_port, R.id.rb_port_2);
        check(screen, R.id.rg_baud_rate, R.id.rb_baud_115200);
        check(screen, R.id.rg_data_bit, R.id.rb_data_7);
        check(screen, R.id.rg_parity_bit, R.id.rb_parity_even);
        check(screen, R.id.rg_stop_bit, R.id.rb_stop_2);
        click(screen, R.id.bt_send);
        assertNothingSent("All Values Mmust be Selected.!!!");
        assertNull(TestSupport.stored("value_send_log_comport"));
        // Once flow control is set as well, the command goes out with all six values.
        check(screen, R.id.rg_flow_control, R.id.rb_flow_hardware);
        click(screen, R.id.bt_send);
        assertSent("set port 2 settings 115200 7 even 2 hardware");
        assertFalse(ShadowToast.showedToast("All Values Mmust be Selected.!!!"));
    }

    @Test
    public void destinationSlotAndPortOutOfRangeSendNothing() {
        Destination_Ip_Port screen = TestSupport.open(Destination_Ip_Port.class);
        screen.findViewById(R.id.rb_port_2).performClick();
        type(screen, R.id.et_ip_dest_activity, "192.168.1.1");
        // Each pair is slot and port: slots 0 and 5 fall outside 1 to 4, the third slot overflows
        // an int, 65536 is above 65535, and the last two leave one field empty.
        String[][] rejected = {{"0", "80"}, {"5", "80"}, {TOO_LONG, "80"}, {"1", "65536"}, {"", "80"}, {"1", ""}};
        for (String[] noPort : rejected) {
            type(screen, R.id.et_no_dest_activity, noPort[0]);
            type(screen, R.id.et_port_dest_activity, noPort[1]);
            click(screen, R.id.bt_send);
            assertNothingSent(null);
        }
        // Only the empty-port hint, with its leading space, is checked across the loop.
        assertTrue(ShadowToast.showedToast(" Port is empty!!!"));
        assertNull(TestSupport.stored("value_send_log_destination_ip_port"));
        // The upper bounds 4 and 65535 are accepted.
        type(screen, R.id.et_no_dest_activity, "4");
        type(screen, R.id.et_port_dest_activity, "65535");
        click(screen, R.id.bt_send);
        assertSent("set port 2 dest-addr 4 192.168.1.1 65535");
    }

    @Test
    public void maxConnectionNeedsNumberOneToFour() {
        MaxConnection screen = TestSupport.open(MaxConnection.class);
        screen.findViewById(R.id.rb_port_1).performClick();
        // An empty field gives the empty hint; 0, 5 and the overflowing value give the 1 to 4
        // range hint.
        click(screen, R.id.bt_send);
        assertNothingSent("Num is empty!!!");
        for (String bad : new String[]{"0", "5", TOO_LONG}) {
            type(screen, R.id.ed_nu_max_connction, bad);
            click(screen, R.id.bt_send);
            assertNothingSent("Enter Your Num  between 1- 4");
        }
        assertNull(TestSupport.stored("value_send_log_max_connection"));
        // 4, the upper bound, is accepted and logged.
        type(screen, R.id.ed_nu_max_connction, "4");
        click(screen, R.id.bt_send);
        assertSent("set port 1 max-conn 4");
        assertStored("value_send_log_max_connection", "****MC SMS SEND**** \n");
    }

    @Test
    public void tcpPortNeedsAPort() {
        TCP_Port screen = TestSupport.open(TCP_Port.class);
        screen.findViewById(R.id.rb_port_1).performClick();
        // Empty gives the empty hint; 65536 and the overflowing value give the 0 to 65535 range
        // hint; no entry is stored.
        click(screen, R.id.bt_send);
        assertNothingSent("Port is empty!!!");
        type(screen, R.id.tv_port_tcp_port, "65536");
        click(screen, R.id.bt_send);
        assertNothingSent("Enter Your Num  between 0 - 65535");
        type(screen, R.id.tv_port_tcp_port, TOO_LONG);
        click(screen, R.id.bt_send);
        assertNothingSent("Enter Your Num  between 0 - 65535");
        assertNull(TestSupport.stored("value_send_log_tcp_port"));
    }

    @Test
    public void connectionPortNeedsPortAndType() {
        ConnectionPort screen = TestSupport.open(ConnectionPort.class);
        // A mode without a port gives the port hint; on a fresh screen, a port without a mode
        // gives the type hint.
        screen.findViewById(R.id.rb_tcp_client).performClick();
        click(screen, R.id.bt_send);
        assertNothingSent("Port is empty!!!");

        ConnectionPort other = TestSupport.open(ConnectionPort.class);
        other.findViewById(R.id.rb_port_2).performClick();
        click(other, R.id.bt_send);
        assertNothingSent("Type is empty!!!");
        assertNull(TestSupport.stored("value_send_log_connection_mode"));
    }

    @Test
    public void setPortNeedsAnAction() {
        SetPort screen = TestSupport.open(SetPort.class);
        screen.findViewById(R.id.rb_port_1).performClick();
        // A port without enable or disable gives the action hint.
        click(screen, R.id.bt_send);
        assertNothingSent("Action is empty!!!");
        assertNull(TestSupport.stored("value_send_log_set_port"));
    }

    @Test
    public void apnAcceptsFourFieldCombinationsAndNeedsApnAndSlot() {
        apn screen = TestSupport.open(apn.class);
        // An empty IP becomes ''. A given IP is sent as typed. User and password are added in
        // single quotes when both are given.
        String[][] cases = {
                // slot, ip, apn, user, password, expected
                {"1", "", "X", "", "", "set sim 1 '' X"},
                {"1", "P", "X", "", "", "set sim 1 P X"},
                {"2", "P", "X", "u", "w", "set sim 2 P X 'u' 'w'"},
                {"2", "", "X", "u", "w", "set sim 2 '' X 'u' 'w'"},
        };
        for (String[] c : cases) {
            type(screen, R.id.et_number_sim_apn_activity, c[0]);
            type(screen, R.id.et_ip_apn_activity, c[1]);
            type(screen, R.id.ed_apn_apnActivity, c[2]);
            type(screen, R.id.ed_apnUsername_apnActivity, c[3]);
            type(screen, R.id.ed_apnPassword_apnActivity, c[4]);
            click(screen, R.id.bt_send);
            assertSent(c[5]);
        }
        assertEquals(4, count(TestSupport.stored("value_apn_send"), "****APN SMS SEND**** \n"));
        assertEquals(4, count(text(screen, R.id.tv_rst_send), LINE));

        // With the user still set and the password empty, nothing is sent; no hint is checked.
        type(screen, R.id.ed_apnPassword_apnActivity, "");
        click(screen, R.id.bt_send);
        assertNothingSent(null);
        // An empty APN, then (with the APN restored) an empty slot, each gives its own hint; the
        // header count stays at 4.
        type(screen, R.id.ed_apn_apnActivity, "");
        click(screen, R.id.bt_send);
        assertNothingSent("APN is empty!!!");
        type(screen, R.id.ed_apn_apnActivity, "X");
        type(screen, R.id.et_number_sim_apn_activity, "");
        click(screen, R.id.bt_send);
        assertNothingSent("Number of slot Sim is empty!!!");
        assertEquals(4, count(TestSupport.stored("value_apn_send"), "****APN SMS SEND**** \n"));
    }

    @Test
    public void resetSendLogClearsTheScreenButNotTheStoredLog() {
        services screen = TestSupport.open(services.class);
        click(screen, R.id.bt_reboot);
        assertTrue(text(screen, R.id.tv_rst_send).contains("reboot"));
        // Reset clears only the view: after upgrade the view shows one entry, while the stored log
        // still has both.
        screen.findViewById(R.id.bt_rst_Log_send).performClick();
        assertEquals("", text(screen, R.id.tv_rst_send));
        click(screen, R.id.bt_upgrade);
        assertEquals(1, count(text(screen, R.id.tv_rst_send), LINE));
        assertEquals(2, count(TestSupport.stored("value_send_log_svs"), LINE));

        DigitalOutput output = TestSupport.open(DigitalOutput.class);
        output.findViewById(R.id.rb_rs232_without_pulse).performClick();
        output.findViewById(R.id.rb_on_without_pulse).performClick();
        click(output, R.id.set_DO_without_pulse);
        // DigitalOutput's reset empties its send view the same way.
        output.findViewById(R.id.bt_rst_Log_send).performClick();
        assertEquals("", text(output, R.id.tv_rst_send));
    }
}
