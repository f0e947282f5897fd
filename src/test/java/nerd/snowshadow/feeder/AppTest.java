/*
 * A base for the Robolectric tests. A class-level step starts the feed server once per JVM and
 * publishes its address in the feeder.server property. A per-test step then empties the Channels
 * table, so each test first loads its channels from that server.
 */
package nerd.snowshadow.feeder;

import android.content.ContentValues;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import feedserver.FeedServer;
import nerd.snowshadow.feeder.utils.DataBase;

/**
 * Starts the feed server stand-in once, on a free port, and points the app at it before any test
 * runs. The app's database helper outlives a test, so each test starts with no channels.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final File SITE = new File("stubs/feedserver/www");
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // server is static and set only once, so later test classes reuse the same one; port 0
        // lets the system pick a free port.
        if (server == null) {
            server = FeedServer.start(0, SITE);
            System.setProperty("feeder.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    @Before
    public void forgetChannels() {
        DataBase.getInstance().getWritableDatabase().delete("Channels", null, null);
    }

    /** Switches a stored channel on ("true") or off ("false"), as Setting's switch stores it. */
    static void setActive(String id, String active) {
        ContentValues cv = new ContentValues();
        cv.put("Active", active);
        DataBase.getInstance().getWritableDatabase().update("Channels", cv, "Id=?", new String[]{id});
    }
}
