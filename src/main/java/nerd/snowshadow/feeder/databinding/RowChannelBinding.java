/*
 * A binding for one row of the channels list. setChannel stores the item and marks the binding
 * pending; the name text is written only when executeBindings runs later. The image and the switch
 * are public and never set here, so the adapter fills the favicon and the checked state itself,
 * after each bind of a recycled row.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nerd.snowshadow.feeder.ChannelItem;
import nerd.snowshadow.feeder.R;

public class RowChannelBinding extends BaseBinding {
    public final ImageView image;
    public final SwitchCompat active;
    private final TextView name;
    private ChannelItem channel;

    RowChannelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        image = root.findViewById(R.id.image);
        active = root.findViewById(R.id.active);
        name = root.findViewById(R.id.name);
    }

    public static RowChannelBinding bind(View view, DataBindingComponent bindingComponent) {
        return new RowChannelBinding(bindingComponent, view);
    }

    public void setChannel(ChannelItem channel) {
        this.channel = channel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        name.setText(channel.getName());
    }
}
