// Stand-in for the maker's library class com.weldanor.utils.db.embeded.DB (base of
// com.weldanor.lep.db.DB), written from its callers.
package com.weldanor.utils.db.embeded;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled database (assets/lepdb_widget.sqlite3), copied on first use to the path that
 * getDatabasePath gives and opened there. All instances share one handle.
 */
public class DB {
    private static final String NAME = "lepdb_widget.sqlite3";
    private static SQLiteDatabase database;
    private static DB instance;

    protected DB(Context context) {
        open(context.getApplicationContext());
    }

    /** Shared instance; creating it readies the database. A null context before that gives null. */
    public static synchronized DB getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DB(context);
        }
        return instance;
    }

    private static synchronized void open(Context context) {
        if (database != null) {
            return;
        }
        File file = context.getDatabasePath(NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                file.delete();
                throw new IllegalStateException("Cannot copy the bundled database " + NAME, e);
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Runs a query on the database; the caller closes the cursor. */
    public Cursor execute(Context context, String sql) {
        return database.rawQuery(sql, null);
    }

    /** Advert picture: the ad service is not rebuilt, so there is none. */
    public Bitmap getSmallAdvert(Context context) {
        return null;
    }
}
