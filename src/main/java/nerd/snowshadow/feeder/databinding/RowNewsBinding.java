/*
 * A binding for one news row. setRssItemNews stores the item and requests a rebind;
 * executeBindings then writes the title and the channel name and passes the hits view, with the
 * item, to BindingUtil.getHits. Description, timestamp and share are public and never set here, so
 * the adapter fills them itself.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import nerd.snowshadow.feeder.R;
import nerd.snowshadow.feeder.rss2.Rss2Item;
import nerd.snowshadow.feeder.utils.BindingUtil;

public class RowNewsBinding extends BaseBinding {
    public final TextView description;
    public final RelativeTimeTextView timestamp;
    public final View share;
    private final TextView title;
    private final TextView channelName;
    private final AppCompatTextView hits;
    private Rss2Item rssItemNews;

    RowNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        description = root.findViewById(R.id.description);
        timestamp = root.findViewById(R.id.timestamp);
        share = root.findViewById(R.id.share);
        title = root.findViewById(R.id.title);
        channelName = root.findViewById(R.id.channel_name);
        hits = root.findViewById(R.id.hits);
    }

    public static RowNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new RowNewsBinding(bindingComponent, view);
    }

    public void setRssItemNews(Rss2Item rssItemNews) {
        this.rssItemNews = rssItemNews;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        title.setText(rssItemNews.getTitle());
        channelName.setText(rssItemNews.getChannelName());
        // Start and StartTest wait for the hits text to appear after the row is drawn, so the
        // count can arrive later than the other texts.
        BindingUtil.getHits(hits, rssItemNews);
    }
}
