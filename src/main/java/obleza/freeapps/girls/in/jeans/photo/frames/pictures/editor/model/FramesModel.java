package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model;

/**
 * A frame, outer frame or layer of a list. Ids and the paid flag ("1" paid, "0" free) are numeric strings;
 * view type 2 is a frame tile and 0 the download tile.
 */
public class FramesModel {
    private final String id;
    private final String appid;
    private final String paid;
    private final int viewtype;

    public FramesModel(String id, String appid, String paid, int viewtype) {
        this.id = id;
        this.appid = appid;
        this.paid = paid;
        this.viewtype = viewtype;
    }

    public String get_id() {
        return id;
    }

    public String get_appid() {
        return appid;
    }

    public String get_paid() {
        return paid;
    }

    public int getViewtype() {
        return viewtype;
    }
}
