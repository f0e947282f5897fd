/*
 * Maps layout resource ids to generated binding classes, layout tags back to those ids, and
 * binding variable ids to their names. getDataBinder picks a binding class for each of the nine
 * layouts. getLayoutId turns a root view tag into the same layout id set, returning 0 when nothing
 * matches. convertBrIdToString reads a private key array whose order follows the BR constants, so
 * a BR id doubles as an array index.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }

    /**
     * Each case passes the view and component to that layout's static bind method; a layoutId
     * outside the nine cases leaves binding null, and null is what the caller gets.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding = null;
        switch(layoutId) {
                case nerd.snowshadow.feeder.R.layout.about_us:
                    binding = nerd.snowshadow.feeder.databinding.AboutUsBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.activity_channels:
                    binding = nerd.snowshadow.feeder.databinding.ActivityChannelsBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.activity_feeder:
                    binding = nerd.snowshadow.feeder.databinding.ActivityFeederBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.activity_splash:
                    binding = nerd.snowshadow.feeder.databinding.ActivitySplashBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.activity_suggestion:
                    binding = nerd.snowshadow.feeder.databinding.ActivitySuggestionBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.no_feeds:
                    binding = nerd.snowshadow.feeder.databinding.NoFeedsBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.row_ads:
                    binding = nerd.snowshadow.feeder.databinding.RowAdsBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.row_channel:
                    binding = nerd.snowshadow.feeder.databinding.RowChannelBinding.bind(view, bindingComponent);
                    break;
                case nerd.snowshadow.feeder.R.layout.row_news:
                    binding = nerd.snowshadow.feeder.databinding.RowNewsBinding.bind(view, bindingComponent);
                    break;
        }
        return binding;
    }

    /**
     * Returns null whatever the views and layout id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * A null tag returns 0 before hashCode can be called on it. Example: "layout/row_news_0"
     * passes the hash check and the equals check and returns R.layout.row_news, while
     * "layout/row_news_1" reaches the final return and yields 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
          return 0;
        }
        // Switching on the hash code avoids comparing the tag with every known string; each case
        // then does one equals check.
        final int code = tag.hashCode();
        switch(code) {
            case -2023604969: {
                // Different strings can share a hash code, so the equals check is what confirms a
                // match; when it fails, break falls through to return 0.
                if(tag.equals("layout/row_ads_0")) {
                    return nerd.snowshadow.feeder.R.layout.row_ads;
                }
                break;
            }
            case -1873859158: {
                if(tag.equals("layout/row_channel_0")) {
                    return nerd.snowshadow.feeder.R.layout.row_channel;
                }
                break;
            }
            case -978415801: {
                if(tag.equals("layout/activity_feeder_0")) {
                    return nerd.snowshadow.feeder.R.layout.activity_feeder;
                }
                break;
            }
            case -713314624: {
                if(tag.equals("layout/activity_suggestion_0")) {
                    return nerd.snowshadow.feeder.R.layout.activity_suggestion;
                }
                break;
            }
            case 292669510: {
                if(tag.equals("layout/about_us_0")) {
                    return nerd.snowshadow.feeder.R.layout.about_us;
                }
                break;
            }
            case 1338639501: {
                if(tag.equals("layout/no_feeds_0")) {
                    return nerd.snowshadow.feeder.R.layout.no_feeds;
                }
                break;
            }
            case 1573928931: {
                if(tag.equals("layout/activity_splash_0")) {
                    return nerd.snowshadow.feeder.R.layout.activity_splash;
                }
                break;
            }
            case 1952304204: {
                if(tag.equals("layout/activity_channels_0")) {
                    return nerd.snowshadow.feeder.R.layout.activity_channels;
                }
                break;
            }
            case 2065997774: {
                if(tag.equals("layout/row_news_0")) {
                    return nerd.snowshadow.feeder.R.layout.row_news;
                }
                break;
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Example: ids 0 to 2 map to "_all", "Channel" and "RssItemNews", while -1 or 3 return
        // null instead of throwing.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * Index i must hold the name of the BR constant whose value is i.
         */
        static String[] sKeys = new String[] {
            "_all",
            "Channel",
            "RssItemNews"
        };
    }
}
