/*
 * A binding for a layout with no looked-up views; bind only wraps the given root, which
 * BaseBinding tags.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AboutUsBinding extends BaseBinding {
    AboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static AboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new AboutUsBinding(bindingComponent, view);
    }
}
