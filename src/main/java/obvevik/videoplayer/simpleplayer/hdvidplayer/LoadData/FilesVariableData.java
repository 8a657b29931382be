package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The app's remote settings. AppClass fills them from the server at start; until then, or when
 * the server does not answer, the defaults below stay.
 */
public class FilesVariableData {

    /** The app's server, on this machine; the start and the tests point it at the port it listens on. */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static String fb_inter1, fb_inter2, fb_inter3, fb_inter4;
    public static String fb_native1, fb_banner1;
    public static String fb_nativebanner1, fb_nativebanner2, fb_nativebanner3, fb_nativebanner4;
    public static String ad_inter1, ad_inter2, ad_inter3, ad_banner1, ad_appid;
    public static String app_policy, app_moreapp;

    public static boolean isshow, splashinter, game, first_page, last_page;

    /** The promo list. */
    public static ArrayList<LocalAds> models = new ArrayList<>();

    /** Opens the game screen, as the other game entries do. */
    public static void loadqureka(Activity activity) {
        activity.startActivity(new Intent(activity, GameAct.class));
    }
}
