package w;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Stand-in for a shrunk build's short name of ActivityCompat.requestPermissions, with request code
 * 100, the one the screens' onRequestPermissionsResult checks.
 */
public final class b_2 {

    public static void e(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }
}
