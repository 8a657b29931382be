package obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter;

import android.app.Activity;
import android.content.Context;

import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;

import java.util.List;

/**
 * History rows: the favourite rows, but remove deletes the video from history.
 */
public class HistoryVideoAdapter extends FavVideoAdapter {

    public HistoryVideoAdapter(Context mContext, List<VideoModel> videoList, Activity activity) {
        super(mContext, videoList, activity);
    }

    @Override
    void delete(VideoModel videoModel) {
        mydb.deletehistory(String.valueOf(videoModel.getId()));
    }
}
