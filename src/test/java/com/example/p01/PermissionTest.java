/*
 * Robolectric tests of what screens do while SEND_SMS and RECEIVE_SMS are not granted. A send
 * click either shows a rationale dialog, whose positive button then requests the permission, or
 * requests it at once; the path depends on what the shadow package manager says about showing a
 * rationale. In both cases no SMS goes out. Opening a screen follows the same two paths for
 * RECEIVE_SMS. Results for request code 100 end in one of two toasts.
 */
package com.example.p01;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.SEND_SMS;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SEND_SMS and RECEIVE_SMS are not granted in any of these tests. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /** One send button per permission path: SmsCommandListener, SmsActionListener, Feedback, SmsScreen. */
    private static Activity[] sendScreens() {
        return new Activity[]{TestSupport.open(DigitalOutput.class), TestSupport.open(ConnectionPort.class),
                TestSupport.open(Feedback.class), TestSupport.open(SendSms.class)};
    }

    /**
     * Parallel to sendScreens: the i-th id is a send button on the i-th screen.
     */
    private static final int[] SEND_BUTTONS = {R.id.set_DO_without_pulse, R.id.bt_send, R.id.btn_get_info, R.id.bt_send_test};

    /**
     * Every request checked here uses code 100 and asks for exactly one permission.
     */
    private static void assertRequested(Activity screen, String permission) {
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(screen.getClass().getSimpleName(), 100, request.requestCode);
        assertArrayEquals(screen.getClass().getSimpleName(), new String[]{permission}, request.requestedPermissions);
    }

    /** Checks the rationale dialog's buttons, then clicks its positive one and expects the request. */
    private static void assertRationaleRequests(Activity screen, AlertDialog before, String permission) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String name = screen.getClass().getSimpleName();
        // The latest dialog must differ from the one captured before the click, so a dialog left
        // over from opening the screen does not count.
        assertNotSame(name, before, dialog);
        assertTrue(name, dialog.isShowing());
        assertEquals(name, "درخواست", dialog.getButton(BUTTON_POSITIVE).getText().toString());
        assertEquals(name, "ذخیره نکردن", dialog.getButton(BUTTON_NEGATIVE).getText().toString());
        // Before the positive click this permission must not have been requested yet; an earlier
        // request for another permission, such as RECEIVE_SMS when the screen opened, is allowed.
        PermissionsRequest early = shadowOf(screen).getLastRequestedPermission();
        assertTrue(name, early == null || !early.requestedPermissions[0].equals(permission));
        dialog.getButton(BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the request is read.
        TestSupport.idle();
        assertRequested(screen, permission);
    }

    /**
     * Tells the shadow package manager whether a rationale should be shown for the permission; the
     * direct-request test sets nothing and relies on the direct path.
     */
    private static void rationale(String permission, boolean show) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
    }

    @Test
    public void sendWithRationaleShowsDialogWhosePositiveButtonRequests() {
        rationale(SEND_SMS, true);
        Activity[] screens = sendScreens();
        Object sentBefore = TestSupport.lastSms(); // the SmsManager shadow is not reset between test classes
        for (int i = 0; i < screens.length; i++) {
            AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            screens[i].findViewById(SEND_BUTTONS[i]).performClick();
            assertRationaleRequests(screens[i], before, SEND_SMS);
        }
        // The last SMS must still be the same object, so none of the four clicks sent anything.
        assertSame("nothing sent", sentBefore, TestSupport.lastSms());
    }

    @Test
    public void sendWithoutRationaleRequestsDirectly() {
        Activity[] screens = sendScreens();
        Object sentBefore = TestSupport.lastSms(); // the SmsManager shadow is not reset between test classes
        for (int i = 0; i < screens.length; i++) {
            AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            screens[i].findViewById(SEND_BUTTONS[i]).performClick();
            assertRequested(screens[i], SEND_SMS);
            // On the direct path no new dialog appears.
            assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        }
        assertSame("nothing sent", sentBefore, TestSupport.lastSms());
    }

    @Test
    public void openingAScreenAsksForReceiveSms() {
        // With a rationale, opening the screen shows the dialog, and null stands for the dialog
        // seen before; without one, TCP_Port requests RECEIVE_SMS directly on opening.
        rationale(RECEIVE_SMS, true);
        assertRationaleRequests(TestSupport.open(DigitalOutput.class), null, RECEIVE_SMS);

        rationale(RECEIVE_SMS, false);
        assertRequested(TestSupport.open(TCP_Port.class), RECEIVE_SMS);
    }

    @Test
    public void permissionResultToasts() {
        Activity[] screens = {TestSupport.open(Feedback.class), TestSupport.open(DigitalOutput.class), TestSupport.open(TCP_Port.class)};
        String[] perms = {SEND_SMS};
        for (Activity screen : screens) {
            // Only the grant result decides the toast; the same SEND_SMS name is passed each time.
            screen.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals("مجوز خواسته شده اعطا شد \n لطفا بار دیگر دستور را ارسال نمایید.", ShadowToast.getTextOfLatestToast());
            screen.onRequestPermissionsResult(100, perms, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("در حال بررسی مجوز", ShadowToast.getTextOfLatestToast());
            // Toasts are reset so the last check cannot pass on the toast left by the denied
            // result; an empty results array must show the checking message itself.
            ShadowToast.reset();
            screen.onRequestPermissionsResult(100, perms, new int[0]);
            assertEquals("در حال بررسی مجوز", ShadowToast.getTextOfLatestToast());
        }
    }
}
