/*
 * Gives every RecyclerView item a gap of `space` pixels on its left, right and bottom, and a top
 * gap only to the item at layout position 0.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        if (parent.getChildLayoutPosition(view) == 0) {
            // Add top margin to only the first item to avoid double space between items
            outRect.top = space;
        } else {
            // Later items get no top gap because the bottom gap of the item above already
            // separates them.
            outRect.top = 0;
        }
    }
}
