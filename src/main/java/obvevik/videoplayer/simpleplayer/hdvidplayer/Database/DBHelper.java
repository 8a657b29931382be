/*
 * Keeps favourites and watch history in one SQLite database, each in its own table with the same
 * columns. Those columns are an autoincrement id plus the video's id, name, path and duration, all
 * as text. The insert methods add rows, the delete methods remove them by video_id or clear
 * history, and the getAll methods turn rows back into VideoModel objects by parsing video_id as an
 * int. Callers such as the player activity test for an existing row with
 * CheckIsDataAlreadyInDBorNot before inserting.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The helper opens the database by this file name, so changing it would open a new, empty
     * database.
     */
    public static final String DATABASE_NAME = "MyDBName.db";
    /**
     * onCreate and most queries spell the table name myvideo out directly, so this constant must
     * stay equal to it.
     */
    public static final String FAVOURITES_TABLE_NAME = "myvideo";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_VIDEO_ID = "video_id";
    public static final String COLUMN_VIDEO_NAME = "video_name";
    public static final String COLUMN_VIDEO_PATH = "video_path";
    public static final String COLUMN_VIDEO_DURATION = "video_duration";


    private HashMap hp;

    public DBHelper(Context context) {
        // This is schema version 1, and raising it makes onUpgrade run on existing databases, which
        // drops both tables, favourites and history with them, and creates them again.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Runs only when the database file does not yet exist, so changes to these statements reach
     * existing databases only through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table myvideo " +
                        "(id integer primary key AUTOINCREMENT, video_id text,video_name text,video_path text,video_duration text)"
        );

        db.execSQL(
                "create table history " +
                        "(id integer primary key AUTOINCREMENT, video_id text,video_name text,video_path text,video_duration text)"
        );


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS myvideo");
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    /**
     * Each call adds a new row even if the same video is already stored, since nothing here checks
     * for it. The value db.insert returns is not passed on, and true is returned.
     */
    public boolean insert_favourite(String video_id, String video_name, String video_path, String video_duration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("video_id", video_id);
        contentValues.put("video_name", video_name);
        contentValues.put("video_path", video_path);
        contentValues.put("video_duration", video_duration);

        db.insert("myvideo", null, contentValues);

        return true;
    }

    /**
     * Works like insert_favourite but writes to history. The player activity passes the list
     * position as video_id, so getAllhistory can parse it back as an int.
     */
    public boolean insert_history(String video_id, String video_name, String video_path, String video_duration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("video_id", video_id);
        contentValues.put("video_name", video_name);
        contentValues.put("video_path", video_path);
        contentValues.put("video_duration", video_duration);

        db.insert("history", null, contentValues);

        return true;
    }

    /**
     * Returns true when at least one history row holds value in column.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String value, String column) {
        return CheckIsDataAlreadyInDBorNot("history", value, column);
    }

    /**
     * Returns true when at least one row of the table holds value in column.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String table, String value, String column) {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        // Only the value is bound. table and column are spliced into the SQL, so they must be
        // a table and one of its column names, such as video_name.
        String Query = "Select * from " + table + " where " + column + " = ?";
        Cursor cursor = sqldb.rawQuery(Query, new String[]{value});
        // An empty result gives false, and the cursor is closed on both paths.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * The caller receives the open cursor and must close it. id is an int, so the value spliced
     * into the SQL is always a number.
     */
    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from myvideo where id=" + id + "", null);
    }

    /**
     * Counts favourites, since FAVOURITES_TABLE_NAME is myvideo.
     */
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, FAVOURITES_TABLE_NAME);
    }

    public boolean updateContact(Integer id, String name, String phone, String email, String street, String place) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("phone", phone);
        contentValues.put("email", email);
        contentValues.put("street", street);
        contentValues.put("place", place);
        db.update("contacts", contentValues, "id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    /**
     * Removes every favourite whose video_id text equals id and returns how many rows were
     * deleted.
     */
    public Integer deleteFavourite(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("myvideo",
                "video_id = ? ",
                new String[]{id});
    }

    /**
     * A null where clause deletes every history row, and the return is the number removed.
     */
    public Integer deleteall() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("history",
                null,
                null);
    }

    public Integer deletehistory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("history",
                "video_id = ? ",
                new String[]{id});
    }

    /**
     * Reads all favourites in table order. video_id must hold an integer string, or
     * Integer.parseInt throws NumberFormatException. On an empty table moveToFirst leaves the
     * cursor after the last row, so the loop is skipped and an empty list is returned.
     */
    public ArrayList<VideoModel> getAllFavourites() {
        ArrayList<VideoModel> array_list = new ArrayList<VideoModel>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from myvideo", null);
        res.moveToFirst();

        while (!res.isAfterLast()) {
            array_list.add(new VideoModel(Integer.parseInt(res.getString(res.getColumnIndex(COLUMN_VIDEO_ID))), res.getString(res.getColumnIndex(COLUMN_VIDEO_NAME)),
                    res.getString(res.getColumnIndex(COLUMN_VIDEO_PATH)), res.getString(res.getColumnIndex(COLUMN_VIDEO_DURATION))));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Uses the same row mapping as getAllFavourites, over history. Rows written by the player
     * activity come back with video_id set to their list position at insert time.
     */
    public ArrayList<VideoModel> getAllhistory() {
        ArrayList<VideoModel> array_list = new ArrayList<VideoModel>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from history", null);
        res.moveToFirst();

        while (!res.isAfterLast()) {
            array_list.add(new VideoModel(Integer.parseInt(res.getString(res.getColumnIndex(COLUMN_VIDEO_ID))), res.getString(res.getColumnIndex(COLUMN_VIDEO_NAME)),
                    res.getString(res.getColumnIndex(COLUMN_VIDEO_PATH)), res.getString(res.getColumnIndex(COLUMN_VIDEO_DURATION))));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }


}
