package obvevik.videoplayer.simpleplayer.hdvidplayer.models;

/**
 * One video: its place in the list it was read into, its title, file path and duration text.
 */
public class VideoModel {
    private int id;
    private String name;
    private String path;
    private String duration;

    public VideoModel(int id, String name, String path, String duration) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }
}
