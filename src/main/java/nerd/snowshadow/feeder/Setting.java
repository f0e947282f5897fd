/*
 * Shows all channels in the activity_channels layout through a ChannelsAdapter, whose switches
 * write each channel's Active value to the database as soon as they change, with no save step.
 */
package nerd.snowshadow.feeder;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import nerd.snowshadow.feeder.databinding.ActivityChannelsBinding;

public class Setting extends AppCompatActivity {

    public static final String EXTRAS = "channel";
    public static final String THEME = "channel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChannelsBinding ab = DataBindingUtil.setContentView(this, R.layout.activity_channels);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ab.rec.setLayoutManager(new LinearLayoutManager(this));
        // The adapter loads its channel list once, at construction.
        ab.rec.setAdapter(new ChannelsAdapter());
    }

}
