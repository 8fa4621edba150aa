package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import androidx.fragment.app.Fragment;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;

/**
 * A screen past the home screen. Whenever it becomes the one shown, also after Back, it is MainActivity's
 * current screen and the bar shows the back icon.
 */
public abstract class ScreenFragment extends Fragment {
    public ScreenFragment(int layout) {
        super(layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) requireActivity();
        activity.mFragment = this;
        activity.setUpToolbar(true, true);
    }
}
