/*
 * Robolectric tests for helpers used beside the screens: the lifecycle-aware dialog, parsing in
 * the two activity-result contracts, and three field handlers reached through SmsActionListener
 * and SmsCommandListener. Those listener classes take their behaviour from the int mode passed
 * with the target object, so mode 9 with a ClearableInputHolder clears a field, while mode 9 with
 * a PasswordToggle switches masking. Every test builds its own views on one plain Activity that
 * Robolectric has set up.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.RequestMultiplePermissions;
import androidx.activity.result.contract.StartActivityForResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sms.SmsActionListener;
import app.sms.SmsCommandListener;
import textinput.ClearableInputHolder;
import widget.PasswordToggle;
import widget.PreferenceHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The lifecycle dialog, the activity-result contracts and the field handlers. */
@RunWith(RobolectricTestRunner.class)
public class FirstCommitHelpersTest {

    /**
     * A bare Activity is enough as the context for the dialog and views; JUnit makes a new
     * instance per test, so each test gets a fresh one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void lifecycleDialogResumesOnShowAndIsDestroyedOnStop() {
        ComponentDialog dialog = new ComponentDialog(activity, 0);
        List<Lifecycle.Event> events = new ArrayList<>();
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> events.add(event));
        dialog.show();
        assertEquals(Lifecycle.State.RESUMED, dialog.getLifecycle().getCurrentState());
        assertEquals(List.of(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events);

        // Keeps the lifecycle seen while the dialog is shown. After dismiss, that object ends in
        // DESTROYED with ON_DESTROY as its last event, and the dialog hands out a new lifecycle
        // object.
        Lifecycle first = dialog.getLifecycle();
        dialog.dismiss();
        assertEquals(Lifecycle.State.DESTROYED, first.getCurrentState());
        assertEquals(Lifecycle.Event.ON_DESTROY, events.get(events.size() - 1));
        assertNotSame(first, dialog.getLifecycle());
    }

    @Test
    public void backPressGoesThroughTheDispatcherToDialogHandling() {
        ComponentDialog dialog = new ComponentDialog(activity, 0);
        // Cancelable must be true for the back press to close the dialog; the test checks only
        // that the dialog is no longer showing.
        dialog.setCancelable(true);
        dialog.show();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionResultMapsEachPermissionToGranted() {
        // Null entries in the permission list are dropped before pairing with the grant results,
        // and a permission with no result left is dropped too: [a, null, b, c] with [0, -1] gives
        // a true (0 is PERMISSION_GRANTED), b false, and no entry for c.
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a", null, "b", "c"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        Map<Object, Object> expected = new LinkedHashMap<>();
        expected.put("a", true);
        expected.put("b", false);
        assertEquals(expected, new RequestMultiplePermissions().parseResult(Activity.RESULT_OK, data));
    }

    @Test
    public void permissionResultFallsBackWithoutOkOrExtras() {
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0});
        // Any result code other than RESULT_OK gives an empty map even with full extras; a missing
        // grant-results extra or a null Intent on the next two lines also gives an empty map.
        assertEquals(Map.of(), new RequestMultiplePermissions().parseResult(Activity.RESULT_CANCELED, data));
        assertEquals(Map.of(), new RequestMultiplePermissions().parseResult(Activity.RESULT_OK, new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a"})));
        assertEquals(Map.of(), new RequestMultiplePermissions().parseResult(Activity.RESULT_OK, null));
    }

    @Test
    public void activityResultIsWrappedUnchanged() {
        Intent data = new Intent("x");
        // The result code 7 and the Intent go into the ActivityResult unchanged, and it holds the
        // same Intent instance.
        ActivityResult result = (ActivityResult) new StartActivityForResult().parseResult(7, data);
        assertSame(data, result.getData());
        assertEquals(7, result.getResultCode());
    }

    @Test
    public void clearButtonClearsTheFieldAndHidesItself() {
        EditText field = new EditText(activity);
        field.setText("apn.example");
        View clear = new View(activity);
        // Mode 9 on SmsActionListener with a ClearableInputHolder empties the field and sets the
        // clear view to GONE.
        new SmsActionListener(9, new ClearableInputHolder(field, clear)).onClick(clear);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void preferenceClickIsHandedToItsHost() {
        View view = new View(activity);
        List<View> clicked = new ArrayList<>();
        // Mode 8 on SmsCommandListener with a PreferenceHost forwards the click, with the same
        // View, to the consumer given to the host.
        new SmsCommandListener(8, new PreferenceHost(view, clicked::add)).onClick(view);
        assertEquals(List.of(view), clicked);
    }

    @Test
    public void passwordToggleRevealsAndMasksKeepingTheCursor() {
        EditText field = new EditText(activity);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        View toggle = new View(activity);
        SmsCommandListener listener = new SmsCommandListener(9, new PasswordToggle(field, toggle));

        // The first click removes the transformation so the text shows and marks the toggle
        // activated; the second click restores PasswordTransformationMethod and clears activated.
        // The selection end of 3 is checked after each switch, so the caret stays put both ways.
        listener.onClick(toggle);
        assertEquals(null, field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertTrue(toggle.isActivated());

        listener.onClick(toggle);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertFalse(toggle.isActivated());
    }
}
