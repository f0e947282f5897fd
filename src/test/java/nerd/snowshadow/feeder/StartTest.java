/*
 * Checks the whole start against the served data. Splash stores both channels, and Feeder lists
 * all seven items newest first with ads mixed in, each row showing its server hit count. With the
 * server stopped, Feeder shows only the no-feeds row.
 */
package nerd.snowshadow.feeder;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import feedserver.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    @Config(qualifiers = "+fr") // a French device reads the feeds' English dates too
    public void splashStoresChannelsAndFeederShowsNewsNewestFirstWithAds() {
        // The hit count is preset, so the row's count can be matched exactly as 3.
        FeedServer.HITS.put("http://daily.example/bridge.html", 3);
        Feeder feeder = Start.open();
        assertEquals(2, ChannelItem.getAll("").size());

        // Seven items need ten rows: ads at 0, 4 and 8, and the last row is news.
        List<String> titles = Arrays.asList(null, "New phone announced", "River bridge opens",
                "Market prices steady", null, "Rain expected tonight", "Old browser retired",
                "Schools close for the holidays", null, "Chip prices fall");
        assertEquals(titles.size(), feeder.ab.rec.getAdapter().getItemCount());
        for (int i = 0; i < titles.size(); i++) {
            String[] row = Start.texts(feeder.ab.rec.getChildAt(i)).split(" \\| ");
            assertEquals(titles.get(i) == null ? "Ad" : titles.get(i), row[0]);
        }
        // Title, channel, the description's first line, the relative time, the hit count, share.
        String bridge = "River bridge opens \\| Daily News \\| The new bridge opened this morning\\. \\| \\w.* \\| 3 \\| Share";
        // The relative time is only matched as starting with a word character, since its text
        // depends on the clock. The wait covers the hit count arriving after the row is drawn.
        Start.await(() -> Start.texts(feeder.ab.rec.getChildAt(2)).matches(bridge));
        assertTrue(Start.texts(feeder.ab.rec.getChildAt(2)).matches(bridge));
    }

    @Test
    public void withTheServerDownFeederOpensWithTheNoFeedsRow() throws Exception {
        int port = server.getAddress().getPort();
        // Stopping the server makes both the channel list and the feeds fail. The finally block
        // restarts it on the same port, because feeder.server still names that port.
        server.stop(0);
        try {
            Feeder feeder = Start.open();
            assertEquals(1, feeder.ab.rec.getAdapter().getItemCount());
            assertEquals(feeder.getString(R.string.no_feeds), Start.texts(feeder.ab.rec.getChildAt(0)));
        } finally {
            server = FeedServer.start(port, SITE);
        }
    }
}
