/*
 * Lets the user pick a gallery image, decoded into the shared Global.argBitmap, and reveals the
 * mode buttons only while that bitmap is set. The photo button starts a GET_CONTENT request for
 * images; onActivityResult decodes the returned content and redraws through showPhoto. Frames and
 * effects go through MainActivity's interstitial ad call with fixed numbers, while layers opens
 * LayersFragment on the back stack.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Global;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import java.io.IOException;
import java.io.InputStream;

/**
 * The user picks a photo from the gallery, then frames, effects or layers for it.
 */
public class AppModeSelectionFragment extends ScreenFragment {
    /**
     * Matched in onActivityResult to tell this pick apart from other results.
     */
    private static final int PICK_PHOTO = 1;
    private ImageView iv_photo;
    private View ll_modes;

    public AppModeSelectionFragment() {
        super(R.layout.fragment_appmodeselection);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) requireActivity();
        iv_photo = view.findViewById(R.id.fragment_appmode_iv_photo);
        ll_modes = view.findViewById(R.id.fragment_appmode_ll_modes);
        // Run at creation too, so a photo already in Global.argBitmap, as when coming back by
        // Back, shows with its modes at once.
        showPhoto();
        view.findViewById(R.id.fragment_appmode_btn_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        view.findViewById(R.id.fragment_appmode_btn_frames).setOnClickListener(v -> activity.showAdmobInterstitialAd(6));
        view.findViewById(R.id.fragment_appmode_btn_effects).setOnClickListener(v -> activity.showAdmobInterstitialAd(9));
        view.findViewById(R.id.fragment_appmode_btn_layers).setOnClickListener(v ->
                Util.addNextFragment(activity, new LayersFragment(), this, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current photo as it is.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null for data it cannot decode, which hides the modes again
                // in showPhoto.
                Global.argBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w("AppModeSelection", "Could not read the photo", e);
            }
            // Also runs after a read failure, so the view always matches whatever Global.argBitmap
            // now holds.
            showPhoto();
        }
    }

    /**
     * The modes are offered once there is a photo.
     */
    private void showPhoto() {
        iv_photo.setImageBitmap(Global.argBitmap);
        ll_modes.setVisibility(Global.argBitmap == null ? View.GONE : View.VISIBLE);
    }
}
