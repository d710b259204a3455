/*
 * Runs the app's launcher activity under Robolectric by starting itself as a JUnit test, grants
 * whatever permissions it asks for, then reads commands from standard input line by line until end
 * of input. Each command is a wait, a key press or a static method call named by class and method,
 * and the main looper is run after each one so posted work happens before the next line is read.
 * The looper's clock advances together with real time during waits, so the app's timers on either
 * clock fire.
 */
package com.zennora.qmssdzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The start (README): runs the app in its host, Robolectric, as a device would, then plays the
 * game's side from standard input: "Class method args..." (a static call), "key N", "wait N".
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * The activity needs Robolectric's sandbox, so main runs this class through JUnitCore instead
     * of calling run directly; failures print their traces and the process exits with 1, success
     * with 0.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The activity to start is the one the manifest marks as the launcher, as on a device;
        // Class.forName then loads it by name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Any request is granted with an array of zeros, each PackageManager.PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        runFor(0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            // A blank line splits to a single empty word and is skipped.
            if (words[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            if (words[0].equals("wait")) {
                // "wait 4" runs 4000 ms, 40 steps of 100 ms.
                runFor(Long.parseLong(words[1]) * 1000);
            } else if (words[0].equals("key")) {
                // N is an Android key code, sent as a press and a release; "key 4" is the back
                // key.
                int code = Integer.parseInt(words[1]);
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            } else {
                call(words);
            }
            // Runs anything the command posted before the next line is read.
            runFor(0);
        }
    }

    /**
     * Example: "ad.AdvertisementJSB OpenAdvert 3 Canvas OnAdClose" calls OpenAdvert(3, "Canvas",
     * "OnAdClose").
     */
    private static void call(String[] words) throws Exception {
        int count = words.length - 2;
        // The first public method with that name and argument count is used; int parameters are
        // parsed from the word, and all others get the word as a String.
        for (Method method : Class.forName(words[0]).getMethods()) {
            if (method.getName().equals(words[1]) && method.getParameterCount() == count) {
                Object[] args = new Object[count];
                for (int i = 0; i < count; i++) {
                    args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(words[i + 2]) : words[i + 2];
                }
                // A null target works only for static methods; a non-void result is printed after
                // "< ".
                Object answer = method.invoke(null, args);
                if (method.getReturnType() != void.class) System.out.println("< " + answer);
                return;
            }
        }
        System.out.println("no static method " + words[1] + " with " + count + " arguments in " + words[0]);
    }

    /** Runs the main looper for that many real milliseconds, its clock kept with the app's real timers. */
    private static void runFor(long millis) throws InterruptedException {
        // Each step sleeps 100 ms and advances the looper's clock by 100 ms, so a length that is
        // not a multiple of 100 rounds up and 0 only idles.
        for (long passed = 0; passed < millis; passed += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
