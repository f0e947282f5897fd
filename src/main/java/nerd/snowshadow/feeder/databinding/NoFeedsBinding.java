/*
 * A binding for the row shown when no feed loaded; it holds no views, and bind only wraps the
 * given root.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class NoFeedsBinding extends BaseBinding {
    NoFeedsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static NoFeedsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new NoFeedsBinding(bindingComponent, view);
    }
}
