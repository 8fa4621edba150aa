/*
 * Wires the home screen: Start and My work each go through MainActivity's interstitial ad call
 * with their own number, and the list of other apps fills in once the server's oocollection.json
 * arrives and Gson parses it. Because it extends Fragment rather than ScreenFragment, its onResume
 * clears MainActivity's current screen and sets the bar to its home state itself.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter.OOCollectionAdapter;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.OOCollectionModel;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The home screen: Start, My work and the list of other apps from the server.
 */
public class MainFragment extends Fragment {

    public MainFragment() {
        super(R.layout.fragment_main);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) requireActivity();
        view.findViewById(R.id.fragment_main_btn_start).setOnClickListener(v -> activity.showAdmobInterstitialAd(2));
        view.findViewById(R.id.fragment_main_btn_mywork).setOnClickListener(v -> activity.showAdmobInterstitialAd(5));
        RecyclerView rv_oocollection = view.findViewById(R.id.fragment_main_rv_oocollection);
        rv_oocollection.setLayoutManager(new LinearLayoutManager(activity));
        // fetchText sets the adapter later on the main thread; if the fetch fails the list stays
        // empty.
        Util.fetchText(Configure.SERVER_URL_ADDRESS + "oocollection.json", text -> {
            // Gson fills the model's private fields by reflection, so the JSON keys must match
            // their names: id, name and pkgname.
            List<OOCollectionModel> apps = new Gson().fromJson(text, new TypeToken<List<OOCollectionModel>>() {}.getType());
            rv_oocollection.setAdapter(new OOCollectionAdapter(activity, apps, this));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // No current screen: Back on the home screen asks to confirm.
        MainActivity activity = (MainActivity) requireActivity();
        activity.mFragment = null;
        // Both false, the reverse of ScreenFragment's call, so coming back here by Back returns
        // the bar to its home state.
        activity.setUpToolbar(false, false);
    }
}
