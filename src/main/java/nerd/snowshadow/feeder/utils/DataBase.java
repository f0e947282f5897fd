/*
 * Provides one shared SQLite helper for the "Feeder" database, built lazily from the application
 * context. Creating the database and upgrading it both run the same schema step, which makes the
 * Channels table.
 */
package nerd.snowshadow.feeder.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import nerd.snowshadow.feeder.App;

public class DataBase extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "Feeder";
    private static final int DATABASE_VERSION = 1;

    private static Context app;

    private DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static DataBase mInstance = null;

    /**
     * Tries to build the helper up to four times. If every try throws, this returns null, so
     * callers must expect null. The context is read again on each call but is only used when the
     * instance is built.
     */
    public static DataBase getInstance() {
        app = App.getContext();
        if (mInstance == null) {
            try {
                mInstance = new DataBase(app);
            } catch (Exception e) {
                try {
                    mInstance = new DataBase(app);
                } catch (Exception e2) {
                    try {
                        mInstance = new DataBase(app);
                    } catch (Exception e3) {
                        try {
                            mInstance = new DataBase(app);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        upgrade(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgrade(db);
    }

    /**
     * IF NOT EXISTS leaves an existing Channels table untouched, so an upgrade never changes its
     * columns. Id is UNIQUE, so inserting a repeated Id fails.
     */
    private void upgrade(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channels`(" +
                "`Id` TEXT NOT NULL UNIQUE," +
                "`Name` TEXT," +
                "`Url` TEXT," +
                "`Active` TEXT)");
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

}
