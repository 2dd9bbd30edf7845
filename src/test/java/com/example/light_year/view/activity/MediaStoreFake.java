/*
 * Stands in for the system media provider under MediaStore.AUTHORITY. install() registers it with
 * Robolectric, and addImage() creates a file and inserts its path and modification time through
 * the ordinary ContentResolver. Queries from the code under test are then answered from an
 * in-memory SQLite table that onCreate builds. await() is the polling helper other tests import to
 * wait for asynchronous UI work. Delete and update change nothing and report zero rows.
 */
package com.example.light_year.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** MediaStore for tests: an SQLite table of images, seeded through ContentResolver.insert. */
public class MediaStoreFake extends ContentProvider {
    private SQLiteDatabase db;

    /**
     * Must run before the code under test queries the media store. Each call sets up a fresh
     * provider instance, so onCreate builds a new, empty table.
     */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
    }

    /** Creates the file (unless missing) and inserts its row. */
    public static File addImage(File dir, String name, long dateModified, boolean missing) throws IOException {
        File file = new File(dir, name);
        if (!missing) {
            dir.mkdirs();
            // The file is created empty, and createNewFile leaves an existing file alone.
            // date_modified is stored in seconds, while File works in milliseconds, so 1000
            // becomes 1,000,000 ms.
            file.createNewFile();
            file.setLastModified(dateModified * 1000);
        }
        // A missing file still gets a row, so the listing sees a path that has no file behind it.
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("date_modified", dateModified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Idles the main looper (20 ms steps) until the condition holds, for up to about 9 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of real time so background threads can progress. It also
        // advances the main clock by 20 ms, so delayed and posted messages fire without waiting
        // for them in real time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more after the loop, so a condition first met in the final
        // round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database that exists only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the URI with the new row id appended, the usual shape of a single-item content
        // URI.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The URI is ignored, so every images URI reads the same table; selection, arguments and
        // sort order go straight to SQLite.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    /** Honours the SQL sort order and limit ("50 offset 100") a paged query passes. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle q, CancellationSignal signal) {
        // Only the sort order and limit are read from the Bundle, and the projection is joined as
        // given, so callers must pass one. For example, order "date_modified DESC" with limit "50
        // offset 100" yields SELECT _data,date_modified FROM images ORDER BY date_modified DESC
        // LIMIT 50 offset 100.
        String sql = "SELECT " + String.join(",", projection) + " FROM images";
        String order = q.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String limit = q.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        return db.rawQuery(sql + (order == null ? "" : " ORDER BY " + order) + (limit == null ? "" : " LIMIT " + limit), null);
    }

    @Override
    public String getType(Uri uri) { return "image/*"; }

    @Override
    public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
