package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.FramesModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class Util {
    private static final String LOG_TAG = "Util";
    private static final Type UNLOCK_TYPE = new TypeToken<HashMap<String, String>>() {}.getType();

    public interface OnTextListener {
        void onText(String text);
    }

    public interface OnFramesListener {
        void onFrames(List<FramesModel> frames);
    }

    /**
     * Shows the next screen in MainActivity's flcontainer on the back stack, tagged by its simple class name. It
     * replaces whatever the container shows, so current (null from the home screen) needs no handling of its own;
     * the flag is unused: every caller passes false.
     */
    public static void addNextFragment(MainActivity activity, Fragment next, Fragment current, boolean flag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.flcontainer, next, next.getClass().getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Tells whether the device has a connection. The flag is unused: every caller passes false.
     */
    public static boolean isOnline(Context context, boolean flag) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Fetches the text at the URL off the main thread and hands it to the listener on the main thread. On a
     * failure nothing is handed on.
     */
    public static void fetchText(String url, OnTextListener listener) {
        new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
                String text = in.lines().collect(Collectors.joining("\n"));
                new Handler(Looper.getMainLooper()).post(() -> listener.onText(text));
            } catch (IOException e) {
                Log.w(LOG_TAG, "Could not fetch " + url, e);
            }
        }).start();
    }

    /**
     * Lists frames, outer frames or layers: ids 1 up to the count pref (14 until a download raises it), each paid
     * or free as the unlock pref says, then the download tile. While the unlock pref is empty it is written from
     * the server's unlock metadata, fetched into the activity's map when that is empty too.
     */
    public static void loadFrames(MainActivity activity, HashMap<String, String> metadata, String metadataFile,
            String unlockKey, String countKey, String appid, OnFramesListener listener) {
        String json = activity.sharedpreferences.getString(unlockKey, "");
        if (json.isEmpty()) {
            if (metadata.isEmpty()) {
                fetchText(Configure.SERVER_URL_ADDRESS + metadataFile, text -> {
                    metadata.putAll(new Gson().<HashMap<String, String>>fromJson(text, UNLOCK_TYPE));
                    loadFrames(activity, metadata, metadataFile, unlockKey, countKey, appid, listener);
                });
                return;
            }
            json = new Gson().toJson(metadata);
            activity.edit.putString(unlockKey, json);
            activity.edit.commit();
        }
        HashMap<String, String> unlock = new Gson().fromJson(json, UNLOCK_TYPE);
        int count = activity.sharedpreferences.getInt(countKey, 14);
        List<FramesModel> frames = new ArrayList<>();
        for (int id = 1; id <= count; id++) {
            frames.add(new FramesModel(String.valueOf(id), appid, unlock.getOrDefault(String.valueOf(id), "0"), 2));
        }
        frames.add(new FramesModel(String.valueOf(count + 1), appid, "0", 0));
        listener.onFrames(frames);
    }

    /**
     * Draws the view as it is shown into a new bitmap.
     */
    public static Bitmap drawView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The folder of saved work, in the app's own storage.
     */
    public static File workFolder(Context context) {
        File folder = new File(context.getFilesDir(), "MyWork");
        folder.mkdirs();
        return folder;
    }
}
