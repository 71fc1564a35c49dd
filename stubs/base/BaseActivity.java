package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the shrunk build's short name of AppCompatActivity, which it is.
 */
public class BaseActivity extends AppCompatActivity {
}
