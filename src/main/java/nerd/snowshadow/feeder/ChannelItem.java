/*
 * Maps the Channels table to items: getAll reads rows through the shared DataBase helper, filtered
 * by their Active text, and getChannels fills the table from the server's JSON channel list. On an
 * empty table getAll returns nothing until getChannels has run at least once. Instances come only
 * from query rows. Only active can change after construction, through setActive, which changes the
 * object but never writes the table.
 */
package nerd.snowshadow.feeder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.ObservableArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import nerd.snowshadow.feeder.utils.DataBase;

/**
 * One row of the Channels table. Active is kept as the text "true" or "false".
 */
public class ChannelItem {
    private final String id;
    private final String name;
    private final String url;
    private String active;

    private ChannelItem(String id, String name, String url, String active) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.active = active;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * "" gives every channel; any other value only the channels whose Active is that value.
     */
    public static ObservableArrayList<ChannelItem> getAll(String active) {
        ObservableArrayList<ChannelItem> items = new ObservableArrayList<>();
        // Binding active twice lets one statement serve both cases. With "" the first test is true
        // for every row, so every channel comes back. With "true" the first test fails, so only
        // rows whose Active equals "true" pass. No ORDER BY is given, so rows come in the
        // database's own order.
        Cursor c = DataBase.getInstance().getReadableDatabase().rawQuery(
                "SELECT Id, Name, Url, Active FROM Channels WHERE ? = '' OR Active = ?",
                new String[]{active, active});
        while (c.moveToNext())
            items.add(new ChannelItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        c.close();
        return items;
    }

    /**
     * Blocks until the server's channel list is stored. New channels start active; a channel
     * already stored keeps its row. When the server can't be reached, the table stays as it was.
     */
    public static void getChannels() {
        try {
            // get() waits on the Ion future, so the calling thread is held for the whole download.
            // Any failure lands in the catch below and stops the loop, including a missing Id,
            // Name or Url, whose get returns null. Rows inserted before the failure stay stored.
            JsonArray channels = Ion.with(App.getContext()).load(Const.URL.CHANNELS).asJsonArray().get();
            SQLiteDatabase db = DataBase.getInstance().getWritableDatabase();
            for (JsonElement element : channels) {
                JsonObject channel = element.getAsJsonObject();
                ContentValues cv = new ContentValues();
                cv.put("Id", channel.get("Id").getAsString());
                cv.put("Name", channel.get("Name").getAsString());
                cv.put("Url", channel.get("Url").getAsString());
                cv.put("Active", "true");
                // With CONFLICT_IGNORE a clashing row is left untouched, so a channel switched to
                // "false" stays off across calls, as ChannelItemTest checks.
                db.insertWithOnConflict("Channels", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
