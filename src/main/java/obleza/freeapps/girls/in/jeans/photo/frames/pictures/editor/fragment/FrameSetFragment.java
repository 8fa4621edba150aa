/*
 * Loads the chosen frame picture with Picasso from the frames server and lays it over
 * Global.argBitmap. Next renders the frame container, photo and frame together as drawn, into a
 * new bitmap that replaces Global.argBitmap before MainActivity's interstitial ad call, so later
 * screens get the framed photo.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Global;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import com.squareup.picasso.Picasso;

/**
 * Shows the chosen frame over the user's photo; Next composes the two and opens the effects screen.
 */
public class FrameSetFragment extends ScreenFragment {

    public FrameSetFragment() {
        super(R.layout.fragment_frameset);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ImageView iv_photo = view.findViewById(R.id.fragment_frameset_iv_photo);
        iv_photo.setImageBitmap(Global.argBitmap);
        // The URL is the frames base, the appid argument, "/frame/", the frameid argument and
        // ".webp"; appid "3" and frameid "5" end in 3/frame/5.webp.
        Picasso.get()
                .load(Configure.SERVER_IMAGE_FRAMES + requireArguments().getString("appid") + "/frame/" + requireArguments().getString("frameid") + ".webp")
                .placeholder(R.drawable.progress_animated)
                .into((ImageView) view.findViewById(R.id.fragment_frameset_iv_frame));
        View fl_frame = view.findViewById(R.id.fragment_frameset_fl_frame);
        view.findViewById(R.id.fragment_frameset_btn_next).setOnClickListener(v -> {
            // Drawn at click time, so whatever the frame view holds then, the placeholder
            // included, goes into the bitmap.
            Global.argBitmap = Util.drawView(fl_frame);
            ((MainActivity) requireActivity()).showAdmobInterstitialAd(4);
        });
    }
}
