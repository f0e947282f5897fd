/*
 * Shows news from the selected channels in one list, newest first. loadFeeds starts a Feeds task
 * per channel; each task parses its channel into a shared merged list, sorts it, copies it, and in
 * onPostExecute swaps the copy into list and a new NewsAdapter. Tapping a row stores the item in
 * clicked and asks for phone-state permission; once granted, the click is posted to the count
 * endpoint, and the callback opens the link in a web view. The drawer and options menu open other
 * screens or reload the feeds.
 */
package nerd.snowshadow.feeder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.thefinestartist.finestwebview.FinestWebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import nerd.snowshadow.feeder.databinding.ActivityFeederBinding;
import nerd.snowshadow.feeder.rss2.Rss2Item;
import nerd.snowshadow.feeder.rss2.Rss2Parser;

public class Feeder extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ObservableArrayList<Rss2Item> list;
    private ObservableArrayList<Rss2Item> merged;
    private NewsAdapter adapter;
    ActivityFeederBinding ab;

    /**
     * An insertion sort on publication date, newest first. It works in
     * place and returns the same list. It throws ParseException if any date does not fit the
     * pattern.
     */
    static ObservableArrayList<Rss2Item> sortNewestFirst(ObservableArrayList<Rss2Item> list) throws ParseException {
        int j;
        int n;
        Rss2Item key;
        int i;

        n = list.size();
        // Starts at 1 because a single element is already sorted; a list of zero or one items is
        // returned unchanged.
        for (j = 1; j < n; j++) {
            key = list.get(j);
            i = j - 1;
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
            // The loop stops at an equal date, so items with the same date keep their order. Each
            // comparison parses both dates again.
            while ((i > -1) && (dateFormat.parse(list.get(i).getDate()).before(dateFormat.parse(key.getDate())))) {
                // Removing slot i+1 and inserting a copy of slot i there shifts the older item
                // right by one and keeps the size at n; key was saved, so overwriting slot j loses
                // nothing.
                list.remove(i + 1);
                list.add(i + 1, list.get(i));
                i--;
            }
            // Example: [Mon, Wed] gives key Wed; Mon is before Wed, so one shift makes [Mon, Mon]
            // with i at -1, and this step makes [Wed, Mon].
            list.remove(i + 1);
            list.add(i + 1, key);

        }
        return list;
    }

    /**
     * The position received is an item index from NewsAdapter, which is what sendClickToServer
     * needs to index list.
     */
    NewsAdapter.ItemClick itemClick = new NewsAdapter.ItemClick() {
        @Override
        public void onClick(int position) {
            sendClickToServer(position);
        }
    };
    private Rss2Item clicked;
    /**
     * Holds at most one count request at a time.
     */
    private Future<String> request;
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // A grant for a new click cancels an earlier request still in flight, so its callback
            // can no longer open a link.
            if(request!=null&&!request.isDone()){
                request.cancel(true);
                request = null;
            }
            // clicked is the field set by sendClickToServer, so it refers to the most recent click.
            request = Ion.with(App.getContext()).load(Const.URL.COUNT)
                    .setBodyParameter("UserId",Feeder.getImei())
                    .setBodyParameter("PhoneType",getDeviceName())
                    .setBodyParameter("ChannelId",clicked.getChannelId())
                    .setBodyParameter("Link",clicked.getLink().toString()).asString()
                    .setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {

  // The link opens whether or not the request failed; e and result are not checked.
  new FinestWebView.Builder(Feeder.this).show(clicked.getLink().toString());
                }
            }) ;
        }

        // Nothing is posted or opened when permission is refused.
        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }


    };
    /**
     * Uses the telephony device id, or ANDROID_ID when that is null or empty. sendClickToServer
     * requests READ_PHONE_STATE before this runs.
     */
    public static String getImei() {
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) App.getContext().getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            imei = telephonyManager.getDeviceId();
        }
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ab = DataBindingUtil.setContentView(this,
                R.layout.activity_feeder);
        setSupportActionBar(ab.toolbar);
        // The adapter starts on an empty list, so it shows the no-feeds row until the first task
        // finishes.
        list = new ObservableArrayList<>();
        ab.rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter(list, itemClick);
        ab.rec.setAdapter(adapter);
        setDrawer();
        loadFeeds();
    }

    private void setDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, ab.drawerLayout, ab.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ab.drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Starts a new merged list and one task per channel returned by getAll("true"). Each task
     * appends its items to it, re-sorts it and shows a copy in a new adapter, so the feed fills in
     * channel by channel.
     */
    private void loadFeeds() {
        // A new list for each refresh; tasks from an earlier refresh captured the old list when
        // they were built and keep writing to that one.
        merged = new ObservableArrayList<>();
        ObservableArrayList<ChannelItem> channelItems = ChannelItem.getAll("true");
        // With no channels no task runs and the empty adapter stays on screen.
        for (int i = 0, size = channelItems.size(); i < size; i++)
            new Feeds().execute(channelItems.get(i));
    }

    /**
     * Stores the clicked item for the permission callback, which runs later.
     */
    private void sendClickToServer(int position) {
        // list is the copy the current adapter shows, so the adapter's item index picks the tapped
        // item.
        clicked = list.get(position);
        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(android.Manifest.permission.READ_PHONE_STATE,android.Manifest.permission.INTERNET)
                .check();

    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Example: manufacturer "Google" with model "Google Pixel" gives "Google Pixel"; "samsung"
        // with "SM-G900" gives "Samsung SM-G900". The prefix check is case sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Null or empty returns ""; only the first character is changed.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feeder, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here; anything other than settings reloads the feeds.
        if (R.id.setting == item.getItemId())
            startActivity(new Intent(this, Setting.class));
        else
            loadFeeds();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer closes and true is returned for any item, including ids no case handles.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.share:
                Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                        .setMessage(getString(R.string.invitation_message))
                        .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                        .build();
                startActivityForResult(intent, 1);
                break;
            case R.id.setting:
                startActivity(new Intent(this, Setting.class));
                break;
            case R.id.report:
                startActivity(new Intent(this, Suggestion.class));
                break;
            case R.id.about:
                new AlertDialog.Builder(this).setView(R.layout.about_us).create().show();
                break;
        }

        ab.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (ab.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            ab.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One task per channel. The tasks of one refresh run one at a time and write into its merged
     * list; each shows a copy, so a list that an adapter holds never changes.
     */
    private class Feeds extends AsyncTask<ChannelItem, Void, Void> {
        /**
         * Captured when the task is built, so a refresh started later cannot redirect this task's
         * writes.
         */
        private ObservableArrayList<Rss2Item> all = merged;
        private final ObservableArrayList<Rss2Item> shown = new ObservableArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ab.avi.smoothToShow();
        }

        @Override
        protected Void doInBackground(ChannelItem... params) {
            ChannelItem item = params[0];
            try {
                // A failed parse is ignored; the task still sorts and shows what earlier channels
                // added.
                all.addAll(new Rss2Parser(item, null).parse());
            } catch (Exception e) {

            }
            try {
                // If a date fails to parse, the sort stops partway but has already moved items in
                // place, so all keeps a partly sorted order.
                all = sortNewestFirst(all);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The copy is made on the background thread, before onPostExecute hands it to the
            // adapter.
            shown.addAll(all);
            return null;
        }

        @Override
        protected void onPostExecute(Void o) {
            super.onPostExecute(o);
            // Replacing list keeps sendClickToServer indexing the same list the new adapter shows.
            list = shown;
            Log.i("list-size", String.valueOf(list.size()));
            // A new adapter is made rather than notifying the old one, so NewsAdapter's empty flag
            // is recomputed from the current size.
            ab.rec.setAdapter(new NewsAdapter(list, itemClick));
            ab.avi.smoothToHide();
        }
    }
}
