/*
 * A binding for the splash screen. It holds only the loading indicator, found by id avi when the
 * binding is built; bind wraps the given root and adds nothing else.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import nerd.snowshadow.feeder.R;

public class ActivitySplashBinding extends BaseBinding {
    public final AVLoadingIndicatorView avi;

    ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        avi = root.findViewById(R.id.avi);
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
