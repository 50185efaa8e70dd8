package tasks;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import consent.FormLoader;

/**
 * Stand-in for the consent SDK's update requester: the executor that runs updates (one
 * background thread; a test may put another executor here), the preferences holding the status,
 * and the loader the form page is cached in.
 */
public final class ConsentRequester {
    public Executor executor;
    public final SharedPreferences preferences;
    public final FormLoader formLoader;

    public ConsentRequester(Executor executor, SharedPreferences preferences, FormLoader formLoader) {
        this.executor = executor;
        this.preferences = preferences;
        this.formLoader = formLoader;
    }
}
