package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for appcompat's AlertDialog, handing on to the platform's AlertDialog. Its Builder is
 * called both by its full names and by the short names of a shrunk build: a.d is the title, a.f
 * the message, c the positive button, b the negative button and a() creates the dialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /** The dialog's texts, under the short names d (title) and f (message). */
        public static final class Params {
            public CharSequence d;
            public CharSequence f;
        }

        public final Params a = new Params();
        private final Context context;
        private CharSequence positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** The positive button, with the word the screens give it. */
        public Builder c(DialogInterface.OnClickListener listener) {
            return setPositiveButton("درخواست", listener);
        }

        /** The negative button, with the word the screens give it. */
        public Builder b(DialogInterface.OnClickListener listener) {
            return setNegativeButton("ذخیره نکردن", listener);
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }

        public AlertDialog a() {
            return create();
        }
    }
}
