/*
 * Base URLs held as static string prefixes that are not final, so they can be reassigned at
 * runtime. Callers append a path and an extension, for example SERVER_IMAGE_OOCLOGO + id + ".png".
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config;

public class Configure
{
    public static String SERVER_URL_ADDRESS = "https://photoframes.example/api/";
    public static String SERVER_IMAGE_FRAMES = "https://photoframes.example/api/frames/";
    public static String SERVER_IMAGE_LAYERS = "https://photoframes.example/api/layers/";
    public static String SERVER_IMAGE_OOCLOGO = "https://photoframes.example/api/OOCollection/logo/";
    public static String SERVER_IMAGE_OOCSCREEN = "https://photoframes.example/api/OOCollection/screen/";
    /**
     * OuterFrameAdapter appends "1/thumb/" or "1/frame/", then the id and ".webp", to this prefix.
     */
    public static String SERVER_IMAGE_OUTERFRAMES = "https://photoframes.example/api/outerframes/";

    public static String Server_URL_SMS="https://photoframes.example/";
}
