/*
 * An activity whose one button posts the trimmed message, as the form field Message, to
 * Const.URL.REPLY through Ion. The callback runs when the request ends and shows a sent or
 * not-sent toast. It closes the screen only on success, so after a failure the text stays for
 * another try.
 */
package nerd.snowshadow.feeder;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import nerd.snowshadow.feeder.databinding.ActivitySuggestionBinding;

/**
 * Sends the message typed to the server's reply address. An empty message is not sent.
 */
public class Suggestion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivitySuggestionBinding ab = DataBindingUtil.setContentView(this, R.layout.activity_suggestion);
        ab.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = ab.message.getText().toString().trim();
                // Trimming first makes a message of only spaces count as empty, so it never
                // reaches the server.
                if (message.isEmpty()) {
                    Toast.makeText(Suggestion.this, R.string.write_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Ion.with(App.getContext()).load(Const.URL.REPLY)
                        .setBodyParameter("Message", message)
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                // A non-null e covers any failure of the request; the reply body
                                // in result is never read.
                                Toast.makeText(Suggestion.this, e == null ? R.string.sent : R.string.not_sent,
                                        Toast.LENGTH_SHORT).show();
                                if (e == null)
                                    finish();
                            }
                        });
            }
        });
    }
}
