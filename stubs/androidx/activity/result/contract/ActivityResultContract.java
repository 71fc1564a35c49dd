package androidx.activity.result.contract;

import android.content.Intent;

/**
 * Stand-in for androidx.activity's ActivityResultContract (served only as an AAR): parseResult
 * turns a result's code and Intent into the caller's value.
 */
public abstract class ActivityResultContract {
    /**
     * Untyped here and without createIntent, unlike androidx's generic contract.
     */
    public abstract Object parseResult(int resultCode, Intent intent);
}
