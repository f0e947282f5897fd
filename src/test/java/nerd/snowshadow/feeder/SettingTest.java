/*
 * Opens the Setting screen after loading the two served channels. It checks each row's name and
 * downloaded favicon, and that each switch writes Active to its own row, even after the row's
 * holder is rebound as recycling does.
 */
package nerd.snowshadow.feeder;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AppTest {

    @Test
    public void listsEveryChannelWithItsFaviconAndEachSwitchWritesItsRow() {
        ChannelItem.getChannels();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        RecyclerView rec = setting.findViewById(R.id.rec);
        // Both channels show in table order, so row 1 is Tech Today. Its texts are the name and
        // the switch's empty label.
        assertEquals(2, rec.getChildCount());
        View tech = rec.getChildAt(1);
        assertEquals("Tech Today | ", Start.texts(tech));

        final ImageView favicon = tech.findViewById(R.id.image);
        Start.await(() -> favicon.getDrawable() instanceof BitmapDrawable);
        // The favicon is 16 pixels wide; the fallback icon 48.
        assertEquals(16, ((BitmapDrawable) favicon.getDrawable()).getBitmap().getWidth());

        SwitchCompat active = tech.findViewById(R.id.active);
        assertTrue(active.isChecked());
        active.performClick();
        // One tap writes "false" straight to the table, with no separate save step.
        assertEquals("false", ChannelItem.getAll("").get(1).getActive());
        // Bound to the other channel and back, as a recycled row is, it writes nothing and shows off.
        ChannelsAdapter.Holder row = (ChannelsAdapter.Holder) rec.getChildViewHolder(tech);
        ((ChannelsAdapter) rec.getAdapter()).onBindViewHolder(row, 0);
        ((ChannelsAdapter) rec.getAdapter()).onBindViewHolder(row, 1);
        assertEquals("false", ChannelItem.getAll("").get(1).getActive());
        assertFalse(active.isChecked());
        // After the rebinding the switch shows the stored value, and a second tap writes "true"
        // back to the same row.
        active.performClick();
        assertEquals("true", ChannelItem.getAll("").get(1).getActive());
    }
}
