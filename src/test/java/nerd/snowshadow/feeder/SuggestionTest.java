/*
 * Drives the Suggestion screen through Robolectric and checks FeedServer.REPLIES, which the feed
 * server fills with each posted message, so a message only counts as sent once that server,
 * running in this JVM, has stored it.
 */
package nerd.snowshadow.feeder;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import feedserver.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SuggestionTest extends AppTest {

    @Test
    public void aTypedMessageReachesTheServerAndAnEmptyOneIsNotSent() {
        final Suggestion suggestion = Robolectric.buildActivity(Suggestion.class).setup().get();
        EditText message = suggestion.findViewById(R.id.message);
        View send = suggestion.findViewById(R.id.send);
        // Counting the replies first lets the blank case prove that nothing was added, whatever
        // earlier tests already stored.
        int sent = FeedServer.REPLIES.size();

        // Text of only spaces must be refused just like empty text.
        message.setText("  ");
        send.performClick();
        assertEquals(suggestion.getString(R.string.write_message), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, FeedServer.REPLIES.size());
        assertFalse(suggestion.isFinishing());

        message.setText("Please add a sports channel");
        send.performClick();
        Start.await(suggestion::isFinishing);
        assertEquals(suggestion.getString(R.string.sent), ShadowToast.getTextOfLatestToast());
        assertTrue(FeedServer.REPLIES.contains("Please add a sports channel"));
    }
}
