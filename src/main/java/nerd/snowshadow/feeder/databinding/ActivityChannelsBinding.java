/*
 * A binding for the channels screen: the constructor looks up the RecyclerView with id rec once,
 * so callers reach it as a field instead of calling findViewById again.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nerd.snowshadow.feeder.R;

public class ActivityChannelsBinding extends BaseBinding {
    public final RecyclerView rec;

    ActivityChannelsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        rec = root.findViewById(R.id.rec);
    }

    public static ActivityChannelsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityChannelsBinding(bindingComponent, view);
    }
}
