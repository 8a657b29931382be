package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The short "loading ad" dialog shown while an interstitial is about to appear.
 */
public class ProLoadData extends ProgressDialog {

    public ProLoadData(Activity activity) {
        super(activity);
        setMessage("Loading Ad...");
        setCancelable(false);
    }
}
