/*
 * Shows stored favourite videos as cards with a thumbnail, title, duration text and a remove
 * control. Tapping a card opens FavouritePlayer for that one video by id and path, without handing
 * over the list. Remove opens a yes/no dialog. On yes, `delete` removes the stored row, the same
 * `VideoModel` is taken out of `videoList`, and every row is redrawn. `HistoryVideoAdapter`
 * overrides only `delete`, so history rows behave the same but delete from history.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.FavouritePlayer;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;

import java.io.File;
import java.util.List;

/**
 * Favourite videos. A tap plays the file alone; remove asks first, then deletes the favourite and
 * drops its row.
 */
public class FavVideoAdapter extends RecyclerView.Adapter<FavVideoAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoModel> videoList;
    private Activity activity;
    /**
     * Package-private so `HistoryVideoAdapter`'s `delete` can reach the same helper.
     */
    DBHelper mydb;

    public FavVideoAdapter(Context mContext, List<VideoModel> videoList, Activity activity) {
        this.mContext = mContext;
        this.videoList = videoList;
        this.activity = activity;
        mydb = new DBHelper(mContext);
    }

    /** Deletes the stored row of this video. */
    void delete(VideoModel videoModel) {
        // The int id is stored as text, so id 3 deletes the rows keyed "3". Every row sharing that
        // key goes: two favourites saved under "1" both vanish.
        mydb.deleteFavourite(String.valueOf(videoModel.getId()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here (false), because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_remove, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners capture this item rather than the position, so they act on the video bound
        // now even after earlier rows are removed.
        final VideoModel videoModel = videoList.get(position);

        // The thumbnail is decoded from the video file through a file Uri, and Glide loads it
        // asynchronously.
        Glide.with(mContext)
                .load(Uri.fromFile(new File(videoModel.getPath())))
                .into(holder.thumb);

        holder.title.setText(videoModel.getName());
        holder.duration.setText(videoModel.getDuration());

        holder.VideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FavouritePlayer.class);
                // Needed because `mContext` need not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video_id", videoModel.getId());
                intent.putExtra("video_path", videoModel.getPath());
                mContext.startActivity(intent);
            }
        });

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on `activity`, not `mContext`, because an AlertDialog needs an Activity
                // window.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Remove Video");
                builder.setMessage("Are you sure you want to Remove this video?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored row goes first, then the in-memory entry, then the redraw, so
                        // the screen never shows a row whose removal failed midway.
                        delete(videoModel);
                        // `VideoModel` does not override `equals`, so this removes this exact
                        // instance and leaves equal-looking entries alone. The list is the
                        // caller's own, so it shrinks too.
                        videoList.remove(videoModel);
                        // The removed position is not tracked, so all rows are rebound.
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves both the store and the list untouched.
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title, duration, remove;
        CardView VideoCard;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.video_thumb);
            title = itemView.findViewById(R.id.video_title);
            duration = itemView.findViewById(R.id.video_duration);
            remove = itemView.findViewById(R.id.remove);
            VideoCard = itemView.findViewById(R.id.video_card);
        }
    }
}
