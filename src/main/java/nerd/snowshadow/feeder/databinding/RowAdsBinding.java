/*
 * A binding for an ad row in the news list. It finds the AdView with id adView once, when built;
 * nothing here loads an ad into it.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import nerd.snowshadow.feeder.R;

public class RowAdsBinding extends BaseBinding {
    public final AdView adView;

    RowAdsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adView = root.findViewById(R.id.adView);
    }

    public static RowAdsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new RowAdsBinding(bindingComponent, view);
    }
}
