package com.calviza.abdullahjuhni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start under Robolectric, the Android host here: the application comes from the
 * manifest, the startup provider runs as the host would start it, then MainActivity opens and the
 * rows it shows are printed. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The host's process start: the startup provider runs as in a new process. androidx.startup
     * and ProcessLifecycleOwner are static and outlive a test in this JVM, so their state is made
     * new first and this application's AppOpenManager is the one process observer again.
     */
    static AppOpenManager startProcess() {
        Application app = RuntimeEnvironment.getApplication();
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream()
                .filter(AppOpenManager.class::isInstance).findFirst().get();
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "registry", new LifecycleRegistry(owner));
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        owner.getLifecycle().addObserver(manager);
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.calviza.abdullahjuhni.androidx-startup");
        return manager;
    }

    @Test
    public void start() {
        startProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.suralist);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = adapter.getView(i, null, list).findViewById(R.id.SuraName);
            System.out.println((i + 1) + " " + name.getText());
        }
        assertEquals(114, adapter.getCount());
    }
}
