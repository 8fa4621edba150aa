/*
 * Holds the path of one saved picture and the view type its adapter uses, both fixed at
 * construction.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model;

/**
 * A saved picture of the saved-work folder.
 */
public class MyWorkModel {
    private final String filepath;
    private final int viewtype;

    public MyWorkModel(String filepath, int viewtype) {
        this.filepath = filepath;
        this.viewtype = viewtype;
    }

    public String get_filepath() {
        return filepath;
    }

    public int get_viewtype() {
        return viewtype;
    }
}
