// Stand-in for the device's MediaStore, which Robolectric has not: a content provider that lists
// the video files under a folder (id, DATA path, title, size, duration), sorted by path.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static File root;

    /** Serves the videos under the folder as this device's MediaStore. */
    public static void serve(File folder) {
        root = folder.getAbsoluteFile();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * This query ignores selection, its arguments and sortOrder, and always lists every .mp4 under
     * the folder by path, with _ID as the row index. The device's MediaStore filters and orders by
     * them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<File> videos = new ArrayList<>();
        collect(root, videos);
        videos.sort(null);
        for (File video : videos) {
            cursor.newRow()
                    .add(MediaStore.Video.Media._ID, cursor.getCount())
                    .add(MediaStore.Video.Media.DATA, video.getPath())
                    .add(MediaStore.Video.Media.TITLE, video.getName().replaceFirst("\\.mp4$", ""))
                    .add(MediaStore.Video.Media.SIZE, video.length())
                    .add(MediaStore.Video.Media.DURATION, durationMs(video));
        }
        return cursor;
    }

    private static void collect(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (file.getName().endsWith(".mp4")) {
                videos.add(file);
            }
        }
    }

    /** The duration that the file's MP4 movie header (mvhd) gives, 0 without one. */
    static long durationMs(File video) {
        try {
            byte[] bytes = Files.readAllBytes(video.toPath());
            int at = new String(bytes, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 4;
            if (at < 4) {
                return 0;
            }
            ByteBuffer header = ByteBuffer.wrap(bytes);
            boolean wide = header.get(at) == 1;
            long timescale = header.getInt(at + (wide ? 20 : 12)) & 0xffffffffL;
            long duration = wide ? header.getLong(at + 24) : header.getInt(at + 16) & 0xffffffffL;
            return duration * 1000 / timescale;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert always returns null and stores nothing; delete and update always report 0 rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
