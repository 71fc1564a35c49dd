package request;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Stand-in for a shrunk build's short names of ActivityCompat's rationale check and permission
 * request; the request carries code 100, the one the screens' onRequestPermissionsResult checks.
 */
public final class PermissionRequester {

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }
}
