/*
 * Exposes the app's C2D_MESSAGE custom permission name as a compile-time string constant.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="obvevik.videoplayer.simpleplayer.hdvidplayer.permission.C2D_MESSAGE";
  }
}
