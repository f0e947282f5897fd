package nerd.snowshadow.feeder.utils;

import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import nerd.snowshadow.feeder.App;
import nerd.snowshadow.feeder.Const;
import nerd.snowshadow.feeder.rss2.Rss2Item;

public class BindingUtil {
    /**
     * Data binding calls this for every view that sets getHits; the text is filled in later, when
     * the request completes.
     */
    @BindingAdapter({"getHits"})
    public static void getHits(final AppCompatTextView textView, Rss2Item rss2Item) {
        // rss2Item and its link must be non-null, or this throws before any request is sent. The tag
        // keeps a late count off a view that was since bound to another item.
        textView.setTag(rss2Item);
        Ion.with(App.getContext())
                .load(Const.URL.HITS)
                .setBodyParameter("Link", rss2Item.getLink().toString())
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        Log.d("hits", "request completed");
                        // On failure, the view keeps whatever text it already had.
                        if (e != null) {
                            e.printStackTrace();
                        } else if (textView.getTag() == rss2Item) {
                            Log.d("hits", result);
                            textView.setText(result);
                        }
                    }
                });
    }
}
