package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for the shrunk build's short name of AlertDialog; a_2 is its Builder.
 */
public class b_2 extends AlertDialog {

    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
