/*
 * Declares a parser whose call takes no input and returns the feed's items as a list.
 */
package nerd.snowshadow.feeder.rss2;

import java.util.List;

public interface Feeder2Parser {
    List<Rss2Item> parse();
}
