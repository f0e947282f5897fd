/*
 * Drives the Feeder screen opened by Start.open and checks where each tap leads. Opening an
 * article first asks for the phone-state permission, and its hit is counted on the server only
 * once that is granted. Share sends an intent, and refresh keeps to the active channels. The
 * drawer shows the about dialog and the invitation, and back closes the drawer before leaving.
 * With the served feeds row 0 is an ad, so row 1 is the newest article.
 */
package nerd.snowshadow.feeder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.gun0912.tedpermission.TedPermission;
import com.thefinestartist.finestwebview.FinestWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import feedserver.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeederTest extends AppTest {
    /**
     * The newest Tech Today link and the newest Daily News link: row 1 opens the first while both
     * channels are on, and the second after Tech Today is switched off.
     */
    private static final String PHONE = "http://tech.example/phone.html";
    private static final String BRIDGE = "http://daily.example/bridge.html";

    @Test
    public void openingAnArticleCountsTheClickAndShowsItOnceThePermissionIsGranted() {
        Feeder feeder = Start.open();
        ShadowActivity shadow = shadowOf(feeder);
        // HITS is static and other tests change it, so the count is read first and later compared
        // by difference.
        int hits = FeedServer.HITS.getOrDefault(PHONE, 0);

        feeder.ab.rec.getChildAt(1).performClick();
        Intent ask = shadow.getNextStartedActivity();
        assertEquals(TedPermission.Ask.class.getName(), ask.getComponent().getClassName());
        TedPermission.Ask asking = Robolectric.buildActivity(TedPermission.Ask.class, ask).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so that later checks only see what starts after the denial.
        shadow.clearNextStartedActivities();
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Start.settle();
        // When the permission is denied, the tap opens nothing and the server count stays where it
        // was.
        assertNull(shadow.getNextStartedActivity());
        assertEquals(hits, (int) FeedServer.HITS.getOrDefault(PHONE, 0));

        // Once the permission is granted, the same tap skips the request, counts one hit on the
        // server and opens the article.
        shadowOf(feeder.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET);
        feeder.ab.rec.getChildAt(1).performClick();
        // Opening finishes asynchronously, so the main thread is run until something has started.
        Start.await(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(PHONE, shadow.getNextStartedActivity().getStringExtra(FinestWebView.URL));
        assertEquals(hits + 1, (int) FeedServer.HITS.get(PHONE));
    }

    @Test
    public void shareSendsTheChannelAndTheLink() {
        Feeder feeder = Start.open();
        feeder.ab.rec.getChildAt(1).findViewById(R.id.share).performClick();
        Intent send = shadowOf(feeder).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only the parts are checked: the text names the channel and ends with the link.
        assertTrue(text, text.contains("From Tech Today") && text.endsWith(PHONE));
    }

    @Test
    public void refreshLoadsOnlyTheActiveChannels() {
        Feeder feeder = Start.open();
        // Channel 2 is Tech Today, so the refresh leaves the four Daily News items and two ads:
        // news at rows 1, 2, 3 and 5, ads at 0 and 4.
        setActive("2", "false");
        shadowOf(feeder).clickMenuItem(R.id.refresh);
        Start.settle();
        assertEquals(6, feeder.ab.rec.getAdapter().getItemCount());
        for (int i : new int[]{1, 2, 3, 5})
            assertTrue(Start.texts(feeder.ab.rec.getChildAt(i)).contains(" | Daily News | "));

        // A refresh with no channel on keeps the rows shown, and a tap still opens its own row.
        setActive("1", "false");
        shadowOf(feeder).clickMenuItem(R.id.refresh);
        // Granting the permission only now makes the tap below go straight to the article, which
        // must still be the Daily News item kept in row 1.
        shadowOf(feeder.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET);
        feeder.ab.rec.getChildAt(1).performClick();
        Start.await(() -> shadowOf(feeder).peekNextStartedActivity() != null);
        assertEquals(BRIDGE, shadowOf(feeder).getNextStartedActivity().getStringExtra(FinestWebView.URL));
    }

    @Test
    public void drawerItemsShowAboutAndStartTheInvitation() {
        Feeder feeder = Start.open();
        NavigationView nav = feeder.findViewById(R.id.nav_view);

        nav.getMenu().performIdentifierAction(R.id.about, 0);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(Start.texts(about.getWindow().getDecorView()).contains(feeder.getString(R.string.about_text)));

        nav.getMenu().performIdentifierAction(R.id.share, 0);
        // The invitation is started for a result, so it is read from that queue, not with
        // getNextStartedActivity.
        ShadowActivity.IntentForResult invite = shadowOf(feeder).getNextStartedActivityForResult();
        assertEquals(AppInviteInvitation.ACTION, invite.intent.getAction());
        assertEquals(feeder.getString(R.string.invitation_title), invite.intent.getStringExtra("title"));
        assertEquals(feeder.getString(R.string.invitation_deep_link), invite.intent.getDataString());
    }

    @Test
    public void theToggleOpensTheDrawerAndBackClosesItThenLeaves() {
        Feeder feeder = Start.open();
        final DrawerLayout drawer = feeder.ab.drawerLayout;
        ViewGroup toolbar = feeder.ab.toolbar;
        // The toggle is found by its type: every ImageButton in the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        Start.await(() -> {
            // computeScroll is called on each check so the drawer's slide moves forward between
            // idles.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        feeder.onBackPressed();
        Start.await(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer; the activity stays open.
        assertFalse(feeder.isFinishing());

        feeder.onBackPressed();
        assertTrue(feeder.isFinishing());
    }
}
