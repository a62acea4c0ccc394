/*
 * Launches the app from its launcher intent against a ConfigServer serving the -Dconfig folder,
 * then follows the screens as each one finishes and starts the next, settling after every launch.
 * The screen left in front is printed with its view tree, one line per view indented by depth, and
 * the server is stopped even when a launch throws.
 */
package com.valrarix.Cricket.shah;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.sun.net.httpserver.HttpsServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * Starts the app as Android would, in its host Robolectric, on the config files in the folder that
 * -Dconfig names, and prints the screen in front (see README.md). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Paths.get throws NullPointerException when -Dconfig is not given; making the path
        // absolute lets each host folder resolve against it.
        HttpsServer server = ConfigServer.start(Paths.get(System.getProperty("config")).toAbsolutePath());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = launch(intent);
            // For example, a splash that finishes after starting Home is followed to Home; the
            // loop stops at a screen that stays open, or at one that finishes without starting
            // another.
            while (activity.isFinishing() && (intent = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = launch(intent);
            }
            System.out.println("In front: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop(0);
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // The intent must name an Activity class on the classpath; otherwise forName or asSubclass
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTest.settle();
        return activity;
    }

    private static void print(View view, String indent) {
        // Each line holds the indent, the class name, #entry-name when the view has an id, and the
        // quoted text for a TextView.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
