/*
 * An immutable holder for one parsed feed item plus the id and name of its channel, so a list
 * mixing channels can still label and share each row. Only code in this package can build one, and
 * Rss2Parser does. A field is null when the item lacked that tag.
 */
package nerd.snowshadow.feeder.rss2;

/**
 * One news item of a channel's feed. The date is the pubDate text, "EEE, dd MMM yyyy HH:mm:ss Z".
 */
public class Rss2Item {
    private final String title;
    private final String link;
    private final String description;
    private final String date;
    private final String channelId;
    private final String channelName;

    Rss2Item(String title, String link, String description, String date, String channelId, String channelName) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.date = date;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
