package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for appcompat's AppCompatActivity, which is served only as an AAR that this build
 * cannot link: a plain platform Activity.
 */
public class AppCompatActivity extends Activity {
}
