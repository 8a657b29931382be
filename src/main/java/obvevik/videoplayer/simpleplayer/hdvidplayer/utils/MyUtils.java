/*
 * Two static helpers: one formats a millisecond duration as whole minutes plus leftover seconds,
 * and the other trims a path back to its parent directory at the last separator.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MyUtils {

    /**
     * Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02 min, 05 sec". A null
     * time throws NullPointerException on unboxing.
     */
    public static String millisecondsToMinutesAndSeconds(Long time) {
        return String.format("%02d min, %02d sec",
                TimeUnit.MILLISECONDS.toMinutes(time),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        );
    }

    public static String getParentDirPath( String currentPath )
    {
        String parentPath;
        int     slashIndex = 0;

        // The search skips a trailing separator, so with '/' as separator both "/a/b/" and "/a/b"
        // give "/a".
        if ( currentPath.endsWith( File.separator ) )
        {
            slashIndex = currentPath.lastIndexOf( File.separatorChar,currentPath.length() - 2 );
        }
        else
        {
            slashIndex = currentPath.lastIndexOf( File.separatorChar,currentPath.length() - 1 );
        }

        // If no separator is found, slashIndex is -1 and substring throws
        // StringIndexOutOfBoundsException.
        parentPath = currentPath.substring( 0,slashIndex );

        return parentPath;
    }
}
