/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.example.p01;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
