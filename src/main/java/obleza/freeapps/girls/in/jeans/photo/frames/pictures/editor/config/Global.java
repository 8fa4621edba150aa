/*
 * Holds one static Bitmap slot shared process-wide, null until assigned.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config;

import android.graphics.Bitmap;

public class Global
{

    public static Bitmap argBitmap=null;

}
