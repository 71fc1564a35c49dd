package androidx.activity.result;

import android.content.Intent;

/**
 * Stand-in for androidx.activity's ActivityResult under its short name: a result's code and Intent.
 */
public final class b_2 {
    public final Intent data;
    public final int resultCode;

    public b_2(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }
}
