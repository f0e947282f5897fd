/*
 * Checks ChannelItem against the served list of two channels, and Rss2Parser against a served feed
 * and a broken one.
 */
package nerd.snowshadow.feeder;

import android.content.ContentValues;

import org.junit.Test;

import java.util.List;

import nerd.snowshadow.feeder.rss2.Rss2Item;
import nerd.snowshadow.feeder.rss2.Rss2Parser;
import nerd.snowshadow.feeder.utils.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ChannelItemTest extends AppTest {

    @Test
    public void getChannelsKeepsTheActiveValueOfAStoredChannelAndGetAllLeavesOutInactiveOnes() {
        // The second getChannels must leave channel 1 at "false", so getAll("") still sees two
        // rows with the first off, and getAll("true") sees only the second.
        ChannelItem.getChannels();
        setActive("1", "false");
        ChannelItem.getChannels();

        List<ChannelItem> all = ChannelItem.getAll("");
        assertEquals(2, all.size());
        assertEquals("false", all.get(0).getActive());
        List<ChannelItem> active = ChannelItem.getAll("true");
        assertEquals(1, active.size());
        assertEquals("Tech Today", active.get(0).getName());
    }

    @Test
    public void rss2ParserReadsAServedFeedAndFailsOnABrokenOne() {
        ChannelItem.getChannels();
        ChannelItem daily = ChannelItem.getAll("").get(0);
        // With a null callback, parse returns the list directly and throws on failure instead of
        // reporting it.
        List<Rss2Item> items = new Rss2Parser(daily, null).parse();
        assertEquals(4, items.size());
        Rss2Item first = items.get(0);
        assertEquals("River bridge opens", first.getTitle());
        assertEquals("http://daily.example/bridge.html", first.getLink());
        assertEquals("<p>The new bridge opened this morning.</p><p>Traffic is light.</p>", first.getDescription());
        assertEquals("Tue, 15 Dec 2026 09:00:00 +0000", first.getDate());
        assertEquals("1", first.getChannelId());
        assertEquals("Daily News", first.getChannelName());

        ContentValues broken = new ContentValues();
        broken.put("Id", "3");
        // Only Id and Url are given, so the broken channel's Name and Active are left to the
        // table. getAll("") still lists it third, because that filter ignores Active.
        broken.put("Url", daily.getUrl().replace("daily/", "broken.xml"));
        DataBase.getInstance().getWritableDatabase().insert("Channels", null, broken);
        ChannelItem brokenChannel = ChannelItem.getAll("").get(2);
        assertThrows(RuntimeException.class, () -> new Rss2Parser(brokenChannel, null).parse());
    }
}
