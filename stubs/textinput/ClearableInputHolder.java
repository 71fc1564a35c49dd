package textinput;

import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for a text field's clear-text end icon (from a UI library served only as an AAR): it
 * holds the field and its clear button, which shows only while the field has text.
 */
public class ClearableInputHolder {
    public final EditText editText;
    public final View clearButton;

    public ClearableInputHolder(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    public void updateClearState() {
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
