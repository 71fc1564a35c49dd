package androidx.activity;

/**
 * Stand-in for androidx.activity's OnBackPressedDispatcher (served only as an AAR). No callback is
 * ever added here, so a back press goes to the fallback that the owner hands in.
 */
public final class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
