/*
 * Lists the PNG files of the work folder in a three-column grid, each as a MyWorkModel of its path
 * with view type 2, and hands the adapter this fragment.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter.MyWorkAdapter;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.MyWorkModel;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The saved pictures, newest first: their names are the times they were saved.
 */
public class MyWorkFramesFragments extends ScreenFragment {

    public MyWorkFramesFragments() {
        super(R.layout.fragment_mywork);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        File[] files = Util.workFolder(requireContext()).listFiles((dir, name) -> name.endsWith(".png"));
        // File compares paths as strings, so with names that are millisecond counts of equal
        // length the larger, later count comes first: 2000.png sorts before 1000.png.
        Arrays.sort(files, Collections.reverseOrder());
        List<MyWorkModel> works = new ArrayList<>();
        for (File file : files) {
            works.add(new MyWorkModel(file.getPath(), 2));
        }
        RecyclerView rv_mywork = view.findViewById(R.id.fragment_mywork_rv);
        rv_mywork.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_mywork.setAdapter(new MyWorkAdapter(getActivity(), works, this));
    }
}
