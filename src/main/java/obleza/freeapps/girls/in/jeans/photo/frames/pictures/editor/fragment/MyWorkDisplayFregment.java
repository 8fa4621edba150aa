/*
 * Decodes the picture at the filepath argument into the image view and keeps the ref argument for
 * MainActivity to read.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;

/**
 * Shows one saved picture. refClassName names the screen it was reached from, as MainActivity's Back reads it.
 */
public class MyWorkDisplayFregment extends ScreenFragment {
    public String refClassName;

    public MyWorkDisplayFregment() {
        super(R.layout.fragment_myworkdisplay);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Read in onViewCreated, so refClassName stays null until the view exists.
        refClassName = requireArguments().getString("ref");
        ImageView iv_picture = view.findViewById(R.id.fragment_myworkdisplay_iv);
        // decodeFile gives null for a missing or undecodable file, which leaves the view empty.
        iv_picture.setImageBitmap(BitmapFactory.decodeFile(requireArguments().getString("filepath")));
    }
}
