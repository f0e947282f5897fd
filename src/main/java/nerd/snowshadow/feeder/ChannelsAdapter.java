package nerd.snowshadow.feeder;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.squareup.picasso.Picasso;

import nerd.snowshadow.feeder.databinding.RowChannelBinding;
import nerd.snowshadow.feeder.utils.DataBase;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.Holder> {

    private ObservableArrayList<ChannelItem> channelItems;

    public ChannelsAdapter(){
        // The list is loaded once, at construction. Later database changes only show up in a new
        // adapter.
        channelItems = ChannelItem.getAll("");
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.row_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ChannelItem channel = channelItems.get(position);
        Picasso.with(holder.binding.getRoot().getContext())
                .load(channel.getUrl()+"favicon.ico")
                .error(R.drawable.icon).into(holder.binding.image);
        holder.binding.setChannel(channel);
        // Active is read as text, and Boolean.valueOf treats anything other than "true", in any
        // case, as false. A recycled row's listener still writes the channel it was bound to, so it
        // is taken off first.
        holder.binding.active.setOnCheckedChangeListener(null);
        holder.binding.active.setChecked(Boolean.valueOf(channel.getActive()));

        // Each toggle is written straight to the Channels row, and to the item that a rebound row
        // reads, as "true" or "false", the same form getActive is read back in.
        holder.binding.active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ContentValues cv = new ContentValues();
                cv.put("Active",""+isChecked);
                channel.setActive(""+isChecked);
                SQLiteDatabase db = DataBase.getInstance().getWritableDatabase();
                db.update("Channels",cv,"Id=?",new String[]{channel.getId()});
            }
        });

        // Applies setChannel at once, so a recycled row does not show the previous channel for a
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return channelItems.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        RowChannelBinding binding;

        public Holder(RowChannelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
