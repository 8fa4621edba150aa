/*
 * Reuses the whole effects screen and swaps only how the list is built.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter.LayerAdapter;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.AppLiveData;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

/**
 * The effects screen with the list of layers in place of the outer frames.
 */
public class LayersFragment extends EffectsFragment {

    @Override
    public void loadframes() {
        MainActivity activity = (MainActivity) requireActivity();
        // Unlike outer frames, which use the fixed appid "1", layers take the current
        // AppLiveData.appid, and they use the layer unlock pref, count pref and metadata map.
        Util.loadFrames(activity, activity.layerunlockmetadata, "layerunlock.json", MainActivity.LAYERUNLOCK,
                MainActivity.LAYERCOUNT, String.valueOf(AppLiveData.appid),
                frames -> rv_frames.setAdapter(new LayerAdapter(activity, frames, this)));
    }
}
