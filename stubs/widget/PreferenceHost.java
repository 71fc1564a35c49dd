package widget;

import android.view.View;

/**
 * Stand-in for a preference's clickable host (from a library served only as an AAR): a click is
 * handed on to the host's listener.
 */
public class PreferenceHost {
    public final View view;
    public final View.OnClickListener listener;

    public PreferenceHost(View view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void handleClick() {
        listener.onClick(view);
    }
}
