package b;

import a3.g_2;

import android.content.Intent;

/**
 * Returns the intent and result code unchanged, with no checks.
 */
public final class b_2 extends g_2 {
    @Override
    public final Object m(Intent intent, int resultCode) {
        return new androidx.activity.result.b_2(intent, resultCode);
    }
}
