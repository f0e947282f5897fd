/*
 * Binding variable ids; each value indexes DataBinderMapper's key array.
 */
package nerd.snowshadow.feeder;

public class BR {
    public static final int _all = 0;

    public static final int Channel = 1;

    public static final int RssItemNews = 2;
}
