/*
 * Closes the dialog whenever one of its buttons is clicked, whichever button it was.
 */
package app.sms;

import android.content.DialogInterface;

public final class DialogCloseListener
        implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
