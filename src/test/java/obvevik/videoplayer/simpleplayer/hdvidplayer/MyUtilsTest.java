/*
 * Checks two MyUtils helpers: formatting milliseconds as zero-padded minutes and seconds, and
 * taking a path's parent folder.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import static org.junit.Assert.assertEquals;

import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.MyUtils;

import org.junit.Test;

public class MyUtilsTest {

    @Test
    public void durationsCountWholeMinutesAndLeftoverSeconds() {
        assertEquals("02 min, 05 sec", MyUtils.millisecondsToMinutesAndSeconds(125000L));
        // 3661999 ms is 3661 whole seconds: 61 minutes and 1 second. The leftover 999 ms are
        // dropped and no hours are split off.
        assertEquals("61 min, 01 sec", MyUtils.millisecondsToMinutesAndSeconds(3661999L));
    }

    @Test
    public void theParentDirectoryIgnoresOneTrailingSeparator() {
        assertEquals("/a", MyUtils.getParentDirPath("/a/b"));
        assertEquals("/a", MyUtils.getParentDirPath("/a/b/"));
    }
}
