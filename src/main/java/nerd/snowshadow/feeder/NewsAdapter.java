/*
 * Feeds news items to a RecyclerView with an ad row before every group of up to three items, or a
 * single no-feeds row when the list was empty at construction. getItemViewType returns a layout
 * id, and onCreateViewHolder inflates that id directly, so view type and layout stay in step.
 * onBindViewHolder turns each news position into an item index with realPosition and gives that
 * index to the click and share handlers.
 */
package nerd.snowshadow.feeder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import nerd.snowshadow.feeder.databinding.NoFeedsBinding;
import nerd.snowshadow.feeder.databinding.RowAdsBinding;
import nerd.snowshadow.feeder.databinding.RowNewsBinding;
import nerd.snowshadow.feeder.rss2.Rss2Item;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {
    private List<Rss2Item> rssItems;
    private boolean empty;

    private ItemClick onItemClick;

    public NewsAdapter(List<Rss2Item> items, ItemClick onItemClick) {
        this.onItemClick = onItemClick;
        rssItems = items;
        // Fixed at construction; if the list later fills, this adapter still renders the no-feeds
        // row, so a new adapter is needed.
        empty = items.size() == 0;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so no mapping step is needed.
        return new Holder(DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        int adapterPosition = h.getAdapterPosition();
        // Only the single no-feeds row can reach this branch.
        if (empty) {
            NoFeedsBinding noFeedsBinding = (NoFeedsBinding) h.binding;
            noFeedsBinding.executePendingBindings();
        } else if (R.layout.row_ads == getItemViewType(adapterPosition)){

            RowAdsBinding rowAdsBinding = (RowAdsBinding) h.binding;
            AdRequest adRequest = new AdRequest.Builder().build();
            rowAdsBinding.adView.loadAd(adRequest);

        } else{
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
            final int index = realPosition(adapterPosition);
            final Rss2Item item = rssItems.get(index);

            RowNewsBinding rowNewsBinding = (RowNewsBinding) h.binding;
            rowNewsBinding.setRssItemNews(item);
            // Only the text before the first line break of the converted HTML is shown; text
            // without a break is shown in full, keeping its spans.
            Spanned desc = Html.fromHtml(item.getDescription());
            if (desc.toString().contains("\n"))
                rowNewsBinding.description.setText(desc.toString().substring(0, desc.toString().indexOf("\n")));
            else
                rowNewsBinding.description.setText(desc);
            try {
                // On a parse failure the reference time is not set, so a recycled row keeps the
                // value from its earlier item.
                rowNewsBinding.timestamp.setReferenceTime(dateFormat.parse(item.getDate()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // index is an item index, not an adapter position, so handlers index rssItems
            // directly.
            rowNewsBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick(index);
                }
            });

            rowNewsBinding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareNews(v, index);

                }
            });

            rowNewsBinding.executePendingBindings();
        }
    }

    // Maps an adapter position to an item index, skipping the ad rows.
    private int realPosition(int position) {
        // Example: positions 1, 2, 3 map to items 0, 1, 2 and positions 5, 6, 7 to items 3, 4, 5,
        // since position/4 + 1 counts the ad rows up to that point.
        return position - (position/4 + 1);
    }

    @Override
    public int getItemCount() {
        // An empty list yields one row for the no-feeds layout. Otherwise each ad row comes before
        // up to three items, so n items need n + ceil(n/3) rows, e.g. 6 items give 6 + 2 = 8 rows.
        return rssItems.size()==0 ? 1 : rssItems.size()+((rssItems.size()+2)/3);
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0, 4, 8 and so on are ad rows, which matches the count in getItemCount.
        return empty ? R.layout.no_feeds : position%4==0 ? R.layout.row_ads : R.layout.row_news;
    }

    /**
     * The argument is an item index, not an adapter position.
     */
    interface ItemClick {
        void onClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Builds a plain-text send intent with the item's channel name and link and starts it from the
     * view's context.
     */
    void shareNews(View v, int position) {
        Rss2Item media = rssItems.get(position);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This link was shared by Kitwek News Play Store https://goo.gl/8SYhMY " +
                "From " + media.getChannelName() + ". Follow the story at " + media.getLink());
        sendIntent.setType("text/plain");
        v.getContext().startActivity(sendIntent);
    }

}
