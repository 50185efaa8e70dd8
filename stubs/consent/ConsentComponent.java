package consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.ConsentRequester;

/**
 * Stand-in for the consent SDK's application-wide component: one per application, with
 * the providers the form is built from. The update executor is one background thread.
 */
public final class ConsentComponent {
    private static ConsentComponent instance;

    public final Application application;
    public final InstanceProvider contextProvider;
    public final ValueProvider executorProvider;
    public final ComponentModule module = new ComponentModule();
    public final ValueProvider preferencesProvider;
    public final ValueProvider activityProvider = () -> module.activity;
    public final ValueProvider consentInfoProvider;
    public final ValueProvider formLoaderProvider;

    private ConsentComponent(Application application) {
        this.application = application;
        contextProvider = new InstanceProvider(application);
        ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "consent");
            thread.setDaemon(true);
            return thread;
        });
        executorProvider = new InstanceProvider(executor);
        SharedPreferences prefs = application.getSharedPreferences(ConsentInfo.PREFS, Context.MODE_PRIVATE);
        preferencesProvider = new InstanceProvider(prefs);
        FormLoader loader = new FormLoader(this);
        formLoaderProvider = new InstanceProvider(loader);
        consentInfoProvider = new InstanceProvider(
                new ConsentInfo(prefs, new ConsentRequester(executor, prefs, loader)));
    }

    /** The component of the context's application, made on first use. */
    public static synchronized ConsentComponent from(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }

    /** The application of the component made last (the errors' dialog builders use it). */
    static Application application() {
        return instance.application;
    }
}
