package com.solravik.windplaysdktochannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the game's scripts, since Unity can't be had here. It launches the activity
 * named by -Dactivity (SolraVikSDKToChannel by default), then makes the calls of the file named by
 * -Dcalls, one a line: the method name and its arguments separated by tabs. It prints each
 * non-void return value and everything the code logged, Unity's messages included.
 * Run: mvn test -Dtest=PlayCalls -Dcalls=examples/calls.tsv
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCalls {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Class<? extends Activity> type = Class.forName(System.getProperty("activity",
                SolraVikSDKToChannel.class.getName())).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        String calls = System.getProperty("calls");
        if (calls == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] words = line.split("\t", -1);
            Method method = find(type, words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
            }
            System.out.println("> " + line.replace('\t', ' '));
            Object result = method.invoke(activity, args);
            if (method.getReturnType() != void.class) {
                System.out.println("< " + result);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Method find(Class<?> type, String name, int count) throws NoSuchMethodException {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + count + " arguments");
    }
}
