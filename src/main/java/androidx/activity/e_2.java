package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** Base class for Dialogs that are able to fulfill the {@link LifecycleOwner} interface. */
public class e_2 extends Dialog implements LifecycleOwner, OnBackPressedDispatcherOwner {
    /**
     * Created lazily and set back to null in onStop, so a dialog shown again gets a new registry.
     */
    public LifecycleRegistry c_3;
    /**
     * Handles back presses in place of Dialog's default behaviour; see onBackPressed and d.
     */
    public final OnBackPressedDispatcher d_4 = new OnBackPressedDispatcher(new b_2(1, this));

    public e_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Gets or creates the registry, then marks it created after Dialog's own setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleRegistry lifecycleRegistry = this.c_3;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.c_3 = lifecycleRegistry;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * A single ON_RESUME moves the registry from CREATED up to RESUMED, passing through STARTED.
     */
    @Override
    public final void onStart() {
        super.onStart();
        LifecycleRegistry lifecycleRegistry = this.c_3;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.c_3 = lifecycleRegistry;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Destroys the lifecycle on stop and drops the registry before Dialog's own stop runs.
     */
    @Override
    public void onStop() {
        LifecycleRegistry lifecycleRegistry = this.c_3;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.c_3 = lifecycleRegistry;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        this.c_3 = null;
        super.onStop();
    }

    /** Falls back to the default Dialog back handling. */
    public static void d(e_2 dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return d_4;
    }

    /**
     * Created on first call, so observers can be added before onCreate.
     */
    @Override
    public final LifecycleRegistry getLifecycle() {
        LifecycleRegistry lifecycleRegistry = this.c_3;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            this.c_3 = lifecycleRegistry;
        }
        return lifecycleRegistry;
    }

    @Override
    public final void onBackPressed() {
        d_4.b();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
