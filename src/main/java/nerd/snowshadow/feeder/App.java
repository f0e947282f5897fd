/*
 * Runs once at process start: stores the application as a static context, opens the "channels" and
 * "theme" preference files and initializes mobile ads with the app id resource.
 */
package nerd.snowshadow.feeder;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {
    private static Context context;
    static SharedPreferences channels;
    static SharedPreferences theme;


    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        channels = getSharedPreferences("channels", MODE_PRIVATE);
        theme = getSharedPreferences("theme", MODE_PRIVATE);
        MobileAds.initialize(getApplicationContext(),getString(R.string.admobs_app_id));

    }
}
