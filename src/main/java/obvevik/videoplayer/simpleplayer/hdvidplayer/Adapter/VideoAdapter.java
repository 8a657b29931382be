/*
 * Shows videos as tappable cards with a Glide thumbnail, title and duration text. A tap first
 * records the video in DBHelper's history, unless a history row with the same name exists. It then
 * hands the adapter's whole list to the `TempVideoList` singleton and starts VideoPlayerActivity
 * with only the tapped position. That position is an index into the shared list, so the list must
 * be set before the activity starts.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.VideoPlayerActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.TempVideoList;

import java.io.File;
import java.util.List;

/**
 * Vertical list of videos. A tap records the video in history and plays the whole list from it.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoModel> videoList;
    /**
     * Used only to read and write history when a card is tapped.
     */
    private DBHelper mydb;

    public VideoAdapter(Context mContext, List<VideoModel> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;
        mydb = new DBHelper(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final VideoModel videoModel = videoList.get(position);

        Glide.with(mContext)
                .load(Uri.fromFile(new File(videoModel.getPath())))
                .into(holder.thumb);

        holder.title.setText(videoModel.getName());
        holder.duration.setText(videoModel.getDuration());

        holder.VideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presence is checked by the "video_name" column, not by id or path. Tapping
                // "trailer" twice stores one row, and two files with the same title are stored
                // once.
                if (!mydb.CheckIsDataAlreadyInDBorNot(videoModel.getName(), "video_name")) {
                    // The id stored is this list's position as text, so the same file can get
                    // different ids from different lists.
                    mydb.insert_history(String.valueOf(videoModel.getId()), videoModel.getName(), videoModel.getPath(), videoModel.getDuration());
                }

                // The list itself is stored, not a copy, and it is set before the start so it is
                // in place when the player runs.
                TempVideoList.getInstance().setData(videoList);
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                // Required because callers such as VideosList pass the application context, which
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The index into the shared list: the third row sends 2.
                intent.putExtra("video_id", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title, duration;
        CardView VideoCard;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.video_thumb);
            title = itemView.findViewById(R.id.video_title);
            duration = itemView.findViewById(R.id.video_duration);
            VideoCard = itemView.findViewById(R.id.video_card);
        }
    }
}
