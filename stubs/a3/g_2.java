package a3;

import android.content.Intent;

/**
 * Stand-in for a shrunk build's short name of an activity-result contract: m turns a result's
 * Intent and code into the caller's value.
 */
public abstract class g_2 {
    public abstract Object m(Intent intent, int resultCode);
}
