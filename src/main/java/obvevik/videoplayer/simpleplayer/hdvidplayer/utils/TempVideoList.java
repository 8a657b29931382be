package obvevik.videoplayer.simpleplayer.hdvidplayer.utils;

import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;

import java.util.List;

/**
 * The one shared list that a player plays, handed over by the screen that opens it.
 */
public class TempVideoList {
    private static final TempVideoList instance = new TempVideoList();
    private List<VideoModel> data;

    public static TempVideoList getInstance() {
        return instance;
    }

    public void setData(List<VideoModel> data) {
        this.data = data;
    }

    public List<VideoModel> getData() {
        return data;
    }
}
