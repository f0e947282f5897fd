/*
 * A binding for the news screen that looks up its drawer, toolbar, news list and loading indicator
 * once, when it is built. Each final field keeps whatever findViewById returned. Every call to
 * bind creates a new binding; it never reuses one already set on the view.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import nerd.snowshadow.feeder.R;

public class ActivityFeederBinding extends BaseBinding {
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final RecyclerView rec;
    public final AVLoadingIndicatorView avi;

    ActivityFeederBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        drawerLayout = root.findViewById(R.id.drawer_layout);
        toolbar = root.findViewById(R.id.toolbar);
        rec = root.findViewById(R.id.rec);
        avi = root.findViewById(R.id.avi);
    }

    public static ActivityFeederBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityFeederBinding(bindingComponent, view);
    }
}
