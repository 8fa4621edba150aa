/*
 * Shows the frame grid in three columns, built by Util.loadFrames from the frame unlock pref, the
 * frame count pref and the server metadata for the current AppLiveData.appid. Tiles come from
 * FrameAdapter, which is handed this fragment, and loadframes is public so the grid can be rebuilt
 * while the view exists.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter.FrameAdapter;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.AppLiveData;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

/**
 * The grid of photo frames, with the download tile last.
 */
public class NormalAppFramesFragments extends ScreenFragment {
    private RecyclerView rv_frames;

    public NormalAppFramesFragments() {
        super(R.layout.fragment_frames);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        rv_frames = view.findViewById(R.id.fragment_frames_rv);
        rv_frames.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Follows the layout manager setup because loadFrames may call the listener at once when
        // the unlock pref is already stored.
        loadframes();
    }

    public void loadframes() {
        MainActivity activity = (MainActivity) requireActivity();
        Util.loadFrames(activity, activity.frameunlockmetadata, "frameunlock.json", MainActivity.FRAMEUNLOCK,
                MainActivity.FRAMECOUNT, String.valueOf(AppLiveData.appid),
                frames -> rv_frames.setAdapter(new FrameAdapter(activity, frames, this)));
    }
}
