/*
 * Lets tests run the app's real start path without a device. open builds Splash, advances its
 * clock, builds the Feeder from the intent Splash started and waits for it to load. settle and
 * await are the two ways of waiting, and texts reads what a row shows. All AsyncTasks go through
 * one single-thread executor, so an empty task waited on there ends only after every task queued
 * before it.
 */
package nerd.snowshadow.feeder;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, with Robolectric as its host: the launcher activity Splash, then
 * the Feeder it opens, against the server that the system property feeder.server names. Prints
 * each row of the news list.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The background thread of the app's AsyncTasks, so that the host can tell when they are done. */
    private static final ExecutorService TASKS = Executors.newSingleThreadExecutor();

    @Test
    public void start() {
        final Feeder feeder = open();
        // The hits texts fill in later than the rest of a row, so rows are printed only once none
        // is empty. Rows without a hits view, such as ads, are skipped.
        await(() -> {
            for (int i = 0; i < feeder.ab.rec.getChildCount(); i++) {
                TextView hits = feeder.ab.rec.getChildAt(i).findViewById(R.id.hits);
                if (hits != null && hits.length() == 0)
                    return false;
            }
            return true;
        });
        for (int i = 0; i < feeder.ab.rec.getChildCount(); i++)
            System.out.println("row " + i + ": " + texts(feeder.ab.rec.getChildAt(i)));
    }

    /** Builds Splash, lets its 2 s pass, opens the Feeder it starts and lets the feeds load. */
    static Feeder open() {
        // This is set before Splash is built, so that Splash's own tasks already run on TASKS.
        ShadowPausedAsyncTask.overrideExecutor(TASKS);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Feeder feeder = Robolectric.buildActivity(Feeder.class, next).setup().get();
        settle();
        return feeder;
    }

    /** Waits for the app's tasks, then runs what they handed to the main thread. */
    static void settle() {
        try {
            TASKS.submit(() -> { }).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Idling after the wait runs the steps that the finished tasks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread in short steps until done, for at most 10 s. */
    static void await(BooleanSupplier done) {
        // 200 steps of 50 ms make up the limit. Each step both advances the looper's clock and
        // sleeps in real time, so replies on other threads can arrive. When time runs out it
        // returns without failing, and the caller's assertion reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts a row shows, in order. */
    static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.append(texts.length() == 0 ? "" : " | ").append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
