/*
 * A binding for the suggestion screen: the constructor finds the message field and the send button
 * by id once, so Suggestion reads the text and sets the click listener through these final fields.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import nerd.snowshadow.feeder.R;

public class ActivitySuggestionBinding extends BaseBinding {
    public final EditText message;
    public final Button send;

    ActivitySuggestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        message = root.findViewById(R.id.message);
        send = root.findViewById(R.id.send);
    }

    public static ActivitySuggestionBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivitySuggestionBinding(bindingComponent, view);
    }
}
