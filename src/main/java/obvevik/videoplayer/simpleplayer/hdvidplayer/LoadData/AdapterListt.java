/*
 * Shows a grid of promoted apps, binding each LocalAds entry to a row with its name, a
 * Glide-loaded icon, a randomly drawn rating and a blinking install image. Tapping a row opens the
 * Play Store details page for that entry's package name. The list is kept by reference, so the
 * item count follows whatever the caller's list holds.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import obvevik.videoplayer.simpleplayer.hdvidplayer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Adapter over LocalAds entries. Binding needs the context from the two-argument constructor, both
 * for Glide and for starting the Store activity.
 */
public class AdapterListt extends RecyclerView.Adapter<AdapterListt.ViewHolder> {

    /**
     * Starts empty, so an adapter built with the no-argument constructor reports zero items
     * instead of failing.
     */
    ArrayList<LocalAds> adsModels = new ArrayList<>();
    private Context context;

    public AdapterListt() {

    }

    public AdapterListt(Context context, ArrayList<LocalAds> adsModels) {
        this.context = context;
        // The caller's list is stored as is, not copied, so entries added to it later count in
        // getItemCount.
        this.adsModels = adsModels;
    }

    @NonNull
    @Override
    public AdapterListt.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemex11, parent, false);
        return new AdapterListt.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterListt.ViewHolder holder, final int position) {

        holder.appName.setText(adsModels.get(position).getAppName());
        // Selecting the name view lets a marquee ellipsize, if the layout sets one, scroll long
        // app names.
        holder.appName.setSelected(true);
        Glide.with(context).load(adsModels.get(position).getAppIcon()).into(holder.appIcon);

        holder.appLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package name is read when the row is clicked, using the position captured at
                // bind time.
                String link = adsModels.get(position).getAppPackageName();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + link)));
            }
        });



        // nextDouble lies in [0, 1), so the value lies in [3.0, 5.0); for example 0.4 gives 3.8. A
        // new value is drawn on every bind, so a row can show a different number after scrolling.
        double randomValue = 3.0 + new Random().nextDouble() * 2.0;
        // One optional decimal place with no trailing zero, so 4.0 prints as "4" and 4.96 rounds
        // to "5".
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        holder.rate.setText(decimalFormat.format(randomValue));

        // Reloads and attaches the blink animation on each bind, so recycled rows blink as well.
        holder.install.setAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));

    }


    @Override
    public int getItemCount() {
        return adsModels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout appLayout;
        private TextView appName,rate;
        private ImageView appIcon,install;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.appname);
            rate = itemView.findViewById(R.id.rate);
            install = itemView.findViewById(R.id.install);
            appIcon = itemView.findViewById(R.id.applogo);
            appLayout = itemView.findViewById(R.id.ll_app);


        }

    }
}
