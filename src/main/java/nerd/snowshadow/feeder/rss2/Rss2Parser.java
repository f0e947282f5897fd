/*
 * Downloads a channel's feed on the caller's thread and turns each item element into an Rss2Item
 * carrying the channel's id and name. On success the callback's onFeedParsed gets the same list
 * that parse returns.
 */
package nerd.snowshadow.feeder.rss2;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nerd.snowshadow.feeder.ChannelItem;

/**
 * Reads the RSS 2.0 feed at the channel's Url. Without a callback a failure is thrown; with one it
 * goes to onError and the list returned is empty.
 */
public class Rss2Parser implements Feeder2Parser {
    private final ChannelItem channel;
    private final Rss2ParserCallback callback;

    public Rss2Parser(ChannelItem channel, Rss2ParserCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public List<Rss2Item> parse() {
        List<Rss2Item> items = new ArrayList<>();
        try (InputStream in = new URL(channel.getUrl()).openStream()) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            Map<String, String> item = null;
            // Tags are read only between an item's start and its end, so the channel's own title,
            // link and description are ignored. A tag repeated inside one item keeps its last
            // value.
            for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
                String tag = p.getName();
                if (event == XmlPullParser.START_TAG && "item".equals(tag))
                    item = new HashMap<>();
                else if (event == XmlPullParser.START_TAG && item != null
                        && tag.matches("title|link|description|pubDate"))
                    item.put(tag, p.nextText());
                else if (event == XmlPullParser.END_TAG && "item".equals(tag)) {
                    items.add(new Rss2Item(item.get("title"), item.get("link"), item.get("description"),
                            item.get("pubDate"), channel.getId(), channel.getName()));
                    item = null;
                }
            }
        } catch (Exception e) {
            // Items parsed before a failure are dropped in both paths. ChannelItemTest relies on
            // the throw through assertThrows.
            if (callback == null)
                throw new RuntimeException(e);
            callback.onError(e);
            return new ArrayList<>();
        }
        if (callback != null)
            callback.onFeedParsed(items);
        return items;
    }
}
