package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model;

/**
 * One of the other apps that the server lists, as Gson reads it from the server's JSON.
 */
public class OOCollectionModel {
    private String id;
    private String name;
    private String pkgname;

    public String get_id() {
        return id;
    }

    public String get_name() {
        return name;
    }

    public String get_pkgname() {
        return pkgname;
    }
}
