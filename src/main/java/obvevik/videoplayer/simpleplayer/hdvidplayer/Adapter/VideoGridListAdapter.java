/*
 * Shows videos as grid cells with a Glide thumbnail loaded from the file path, plus name, duration
 * and a heart button that adds the video to the favourites table through DBHelper. The heart turns
 * red on tap and stays red only until the holder is rebound. Taps on the whole cell go to an
 * optional ClickListener. That listener must be registered before holders are created, because
 * each holder decides at construction whether to listen.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;

import java.io.File;
import java.util.List;

public class VideoGridListAdapter extends RecyclerView.Adapter<VideoGridListAdapter.ViewHolder>   {

    private Context mContext;
    private List<VideoModel> videoList;
    private ClickListener clickListener;


    /**
     * One DBHelper per adapter, shared by every heart click.
     */
    private DBHelper mydb;

    public VideoGridListAdapter(Context mContext, List<VideoModel> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;

        mydb = new DBHelper(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_single_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VideoModel videoModel = videoList.get(position);

        // Glide loads an image from the local video file into the thumbnail; the path must be
        // non-null, since new File throws on a null string.
        Glide.with(mContext)
                .load(Uri.fromFile(new File(videoModel.getPath())))
                .into(holder.thumb);

        holder.title.setText(videoModel.getName());
        holder.duration.setText(videoModel.getDuration());
        // A reused holder may still show the red heart of the row it held before.
        holder.video_options.setImageResource(R.drawable.ic_favorite_border_24dp);




        holder.video_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("IDDD",String.valueOf(videoList.get(position).getId()));
                // Turns red before the database check, so the heart shows red even when the video
                // is already a favourite or the insert fails.
                holder.video_options.setImageResource(R.drawable.ic_favorite_red_24dp);

                try {
                    // Duplicates are detected by name in the favourites' "video_name" column. A
                    // name already present inserts nothing and shows no toast.
                    if (mydb.CheckIsDataAlreadyInDBorNot(DBHelper.FAVOURITES_TABLE_NAME, String.valueOf(videoList.get(position).getName()),"video_name")) {
                        Log.e("dddddd","IFF");
                    } else {
                        Log.e("dddddd","IFF");

                        // Stores id, name, path and duration; the toast reads "done" or "not done"
                        // according to the boolean that insert_favourite returns.
                        if (mydb.insert_favourite(String.valueOf(videoList.get(position).getId()), videoList.get(position).getName(), videoList.get(position).getPath(), videoList.get(position).getDuration())) {
                            Toast.makeText(mContext, "done", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "not done", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // If the duplicate check throws, the insert is tried anyway, with no duplicate
                    // check at all.
                    if (mydb.insert_favourite(String.valueOf(videoList.get(position).getId()), videoList.get(position).getName(), videoList.get(position).getPath(), videoList.get(position).getDuration())) {
                        Toast.makeText(mContext, "done", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "not done", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }




    //for recyclerview's on click ..
    public void setOnItemClickListener(ClickListener itemClickListener) {
        // Only affects holders created after this call, since the ViewHolder constructor attaches
        // its listener only when clickListener is already set.
        this.clickListener = itemClickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumb,video_options;
        TextView title, duration;
        CardView VideoCard;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.video_thumb);
            video_options = itemView.findViewById(R.id.video_options);
            title = itemView.findViewById(R.id.video_title);
            duration = itemView.findViewById(R.id.video_duration);
            VideoCard = itemView.findViewById(R.id.video_card);

            // Checked once per holder; holders created while clickListener is null never forward
            // cell taps, even after a listener is set later.
            if (clickListener != null) {
                itemView.setOnClickListener(this);
            }


        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current index at tap time, unlike the
                // position captured in onBindViewHolder for the heart.
                clickListener.onItemClick(getAdapterPosition(), view);
            }
        }
    }
}
