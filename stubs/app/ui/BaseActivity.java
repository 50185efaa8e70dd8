package app.ui;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Replacement for AppCompat's AppCompatActivity: a platform Activity whose action bar is
 * the window's own android.app.ActionBar, handed out wrapped as g0_2.
 */
public class BaseActivity extends Activity {
    private g0_2 supportActionBar;

    /**
     * The action bar of this activity's window (as AppCompat's getSupportActionBar), or null when
     * the theme gives the window none. Call it after setContentView.
     */
    public g0_2 l() {
        ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new g0_2(bar);
        }
        return supportActionBar;
    }
}
