/*
 * Connects a Dialog to a LifecycleRegistry and an OnBackPressedDispatcher. onCreate moves the
 * registry to CREATED, onStart moves it to RESUMED, and onStop sends ON_DESTROY and then discards
 * it. getLifecycle builds a registry on demand, as do the three callbacks, so each showing of the
 * dialog after a stop runs on a new registry. Every back press goes to the dispatcher, which falls
 * back to Dialog's own handling through onBackPressedFallback.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** Base class for Dialogs that are able to fulfill the {@link LifecycleOwner} interface. */
public class ComponentDialog extends Dialog implements LifecycleOwner, OnBackPressedDispatcherOwner {
    /**
     * Created lazily and set back to null in onStop, so a dialog shown again gets a new registry.
     */
    public LifecycleRegistry lifecycleRegistry;
    /**
     * Handles back presses in place of Dialog's default behaviour; see onBackPressed and
     * onBackPressedFallback.
     */
    public final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(() -> onBackPressedFallback(this));

    public ComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Gets or creates the registry, then marks it created after Dialog's own setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * A single ON_RESUME moves the registry from CREATED up to RESUMED, passing through STARTED.
     */
    @Override
    public final void onStart() {
        super.onStart();
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Destroys the lifecycle on stop and drops the registry before Dialog's own stop runs.
     */
    @Override
    public void onStop() {
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Observers added to the registry being dropped do not carry over. The next onCreate,
        // onStart or getLifecycle starts from a new registry instead of the destroyed one.
        this.lifecycleRegistry = null;
        super.onStop();
    }

    /** Falls back to the default Dialog back handling. */
    public static void onBackPressedFallback(ComponentDialog dialog) {
        // This goes through the private helper because calling dialog.onBackPressed here would
        // land in the dispatcher again and never reach Dialog's default.
        dialog.superOnBackPressed();
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /**
     * Created on first call, so observers can be added before onCreate.
     */
    @Override
    public final LifecycleRegistry getLifecycle() {
        // Returns the same instance until onStop clears it; the create-if-null step matches the
        // one in onCreate, onStart and onStop.
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        return lifecycleRegistry;
    }

    @Override
    public final void onBackPressed() {
        // The dispatcher runs its enabled callbacks; only when none is enabled does it call the
        // fallback passed in at construction.
        onBackPressedDispatcher.onBackPressed();
    }

    /**
     * Gives the static fallback a way past this class's onBackPressed override to Dialog's
     * implementation.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
