package obvevik.videoplayer.simpleplayer.hdvidplayer.models;

/**
 * One folder that holds videos: its last name and its full path.
 */
public class FolderModel {
    private String name;
    private String path;

    public FolderModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
