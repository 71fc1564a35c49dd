package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for a shrunk build's short name of ContextCompat.checkSelfPermission.
 */
public final class PermissionCheck {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
