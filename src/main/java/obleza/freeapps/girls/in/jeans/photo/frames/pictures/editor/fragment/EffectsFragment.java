/*
 * Shows Global.argBitmap in mainFrame with a horizontal list of outer frames, whose adapter is
 * handed this fragment. loadframes builds the list through Util.loadFrames and is the hook
 * LayersFragment overrides, so view setup and saving are shared by both screens. Save renders
 * mainFrame as drawn into a PNG in the work folder, named by the current milliseconds, then passes
 * its path to MainActivity's interstitial ad call.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter.OuterFrameAdapter;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Global;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo with a list of outer frames to lay over it; Save writes what is shown to the saved-work folder.
 */
public class EffectsFragment extends ScreenFragment {
    /**
     * The view that save renders, so everything drawn inside it ends up in the PNG.
     */
    public FrameLayout mainFrame;
    public ImageView fragment_effects_iv_mainImage;
    public ImageView iv_outerframe;
    /**
     * Protected so LayersFragment's loadframes can give it its own adapter.
     */
    protected RecyclerView rv_frames;

    public EffectsFragment() {
        super(R.layout.fragment_effects);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        mainFrame = view.findViewById(R.id.mainFrame);
        fragment_effects_iv_mainImage = view.findViewById(R.id.fragment_effects_iv_mainImage);
        iv_outerframe = view.findViewById(R.id.iv_outerframe);
        fragment_effects_iv_mainImage.setImageBitmap(Global.argBitmap);
        rv_frames = view.findViewById(R.id.fragment_effects_rv_frames);
        rv_frames.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.findViewById(R.id.fragment_effects_btn_save).setOnClickListener(v -> save());
        // Called last, after rv_frames has its layout manager, because loadFrames may call the
        // listener at once when the unlock pref is already stored.
        loadframes();
    }

    public void loadframes() {
        MainActivity activity = (MainActivity) requireActivity();
        // Outer frames carry appid 1, the folder that OuterFrameAdapter loads them from.
        Util.loadFrames(activity, activity.outerframeunlockmetadata, "outerframeunlock.json", MainActivity.OUTERFRAMEUNLOCK,
                MainActivity.OUTERFRAMECOUNT, "1",
                frames -> rv_frames.setAdapter(new OuterFrameAdapter(activity, frames, this)));
    }

    private void save() {
        // Names from System.currentTimeMillis sort by save time, which MyWorkFramesFragments
        // relies on to list the newest first.
        File file = new File(Util.workFolder(requireContext()), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            Util.drawView(mainFrame).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("EffectsFragment", "Could not save " + file, e);
            // Returns before the ad call, so no path is passed on after a failed write.
            return;
        }
        ((MainActivity) requireActivity()).showAdmobInterstitialAd(7, file.getPath());
    }
}
