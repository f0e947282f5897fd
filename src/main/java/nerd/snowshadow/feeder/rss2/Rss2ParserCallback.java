/*
 * An abstract callback that receives either the parsed item list or the exception that stopped
 * parsing.
 */
package nerd.snowshadow.feeder.rss2;

import java.util.List;

public abstract class Rss2ParserCallback {

    public abstract void onFeedParsed(List<Rss2Item> items);
    public abstract void onError(Exception e);

}
