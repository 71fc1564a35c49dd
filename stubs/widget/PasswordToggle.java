package widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for a password field's show/hide end icon (from a UI library served only as an AAR):
 * after each toggle its button is activated while the password is shown.
 */
public class PasswordToggle {
    public final EditText editText;
    public final View toggleButton;

    public PasswordToggle(EditText editText, View toggleButton) {
        this.editText = editText;
        this.toggleButton = toggleButton;
    }

    public void onVisibilityToggled() {
        toggleButton.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
