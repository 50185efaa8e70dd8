package app.ui;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.app.WindowDecorActionBar;

/**
 * Replacement for AppCompat's AppCompatActivity: a platform Activity whose action bar is
 * the window's own android.app.ActionBar, handed out wrapped as a
 * WindowDecorActionBar.
 */
public class BaseActivity extends Activity {
    private WindowDecorActionBar supportActionBar;

    /**
     * The action bar of this activity's window or null when
     * the theme gives the window none. Call it after setContentView.
     */
    public WindowDecorActionBar getSupportActionBar() {
        ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new WindowDecorActionBar(bar);
        }
        return supportActionBar;
    }
}
