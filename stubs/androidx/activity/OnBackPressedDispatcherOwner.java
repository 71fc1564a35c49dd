/*
 * Unlike androidx's interface, this one does not extend LifecycleOwner.
 */
package androidx.activity;

/**
 * Stand-in for androidx.activity's OnBackPressedDispatcherOwner (served only as an AAR).
 */
public interface OnBackPressedDispatcherOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
