package com.garletor.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garletor.teacher.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: `mvn test -Dtest=AppRun` launches the launcher activity under
 * Robolectric against the server stand-in (the one at school.base.url, or a new one on a free
 * port) and prints each screen it reaches with the text it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void start() throws Exception {
        if (System.getProperty("school.base.url") == null) {
            System.setProperty("school.base.url", SchoolServer.start(0).baseUrl());
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(screen);
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(screen);
        }
    }

    private static void print(Activity screen) {
        StringBuilder shown = new StringBuilder();
        texts(screen.getWindow().getDecorView(), shown);
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":" + shown);
    }

    private static void texts(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            shown.append(" [").append(s).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
