/*
 * Shows up to eight videos from a list, each with thumbnail, name and duration. Tapping a card
 * records the video in history through DBHelper unless its name is already found. It then
 * refreshes MainActivity's history adapter, hands the whole list to the TempVideoList singleton
 * and opens VideoPlayerActivityHome with the video's id and path. MainActivity.historyVideoAdapter
 * must be set before any tap.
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

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.VideoPlayerActivityHome;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.TempVideoList;

import java.io.File;
import java.util.List;

public class VideoMainAdapter extends RecyclerView.Adapter<VideoMainAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoModel> videoList;
    private DBHelper mydb;

    public VideoMainAdapter(Context mContext, List<VideoModel> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;
        mydb = new DBHelper(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VideoModel videoModel = videoList.get(position);

        Glide.with(mContext)
                .load(Uri.fromFile(new File(videoModel.getPath())))
                .into(holder.thumb);

        holder.title.setText(videoModel.getName());
        holder.duration.setText(videoModel.getDuration());

        holder.VideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The two-argument check looks the name up in the video_name column; a name
                    // already found skips the insert, so replaying a video does not record it
                    // twice.
                    if (!mydb.CheckIsDataAlreadyInDBorNot(String.valueOf(videoList.get(position).getName()),"video_name")) {
                        mydb.insert_history(String.valueOf(videoList.get(position).getId()), videoList.get(position).getName(), videoList.get(position).getPath(), videoList.get(position).getDuration());
                    }
                }catch (Exception e){
                    // If the lookup throws, the video is recorded without the duplicate check.
                    mydb.insert_history(String.valueOf(videoList.get(position).getId()), videoList.get(position).getName(), videoList.get(position).getPath(), videoList.get(position).getDuration());
                }

                // Static reference into MainActivity; it must be non-null here or the tap fails
                // before the player opens.
                MainActivity.historyVideoAdapter.notifyDataSetChanged();

                // Hands over the full list, including entries past the eighth, not just the rows
                // shown.
                TempVideoList.getInstance().setData(videoList);
                Intent intent = new Intent(mContext, VideoPlayerActivityHome.class);
                // The new-task flag is needed since mContext may be a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video_id", videoModel.getId());
                intent.putExtra("video_path", videoModel.getPath());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the visible rows: a list of 12 shows 8, while a list of 5 shows all 5, so
        // onBindViewHolder only sees positions 0 to 7.
        if (videoList.size() > 8){
            return 8;
        }else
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
