/*
 * Shows a loading indicator for 2000 ms and then, on the main thread, calls
 * ChannelItem.getChannels, opens Feeder and finishes itself. onDestroy removes the pending
 * runnable, so nothing runs once the activity is gone.
 */
package nerd.snowshadow.feeder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import nerd.snowshadow.feeder.databinding.ActivitySplashBinding;

public class Splash extends AppCompatActivity {
    /**
     * Created with the activity on the main thread, so the delayed runnable also runs there.
     */
    private final Handler h = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding ab = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        ab.avi.smoothToShow();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Called before Feeder starts, so it finishes before Feeder's onCreate begins
                // loading feeds.
                ChannelItem.getChannels();
                startActivity(new Intent(Splash.this, Feeder.class));
                supportFinishAfterTransition();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the 2000 ms cancels the Feeder it would open.
        h.removeCallbacksAndMessages(null);
    }
}
