/*
 * Wraps the raw result code and Intent in an ActivityResult without reading or checking either of
 * them.
 */
package androidx.activity.result.contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Returns the intent and result code unchanged, with no checks.
 */
public final class StartActivityForResult extends ActivityResultContract {
    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
