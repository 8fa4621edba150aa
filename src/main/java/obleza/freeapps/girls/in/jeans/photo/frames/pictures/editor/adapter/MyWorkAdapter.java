/*
 * Lists the user's saved images in a RecyclerView, loading each thumbnail from its local file
 * path. Every view type is inflated with the same layout, but only type 2 rows are bound. A tap on
 * a bound row takes one of two paths. When the live ad flag is nonzero and an interstitial is
 * loaded, it asks MainActivity for an interstitial with code 8 and the file path; otherwise it
 * opens MyWorkDisplayFregment on that file, marked as coming from MyWork. The context must be a
 * MainActivity, since the tap handler casts it.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.AppLiveData;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MyWorkDisplayFregment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MyWorkFramesFragments;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.MyWorkModel;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyWorkAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    /**
     * Current fragment, passed to Util.addNextFragment as the one being left when a saved image
     * opens.
     */
    private Fragment fragment;
    private Context mContext;
    private List<MyWorkModel> MyWorkModelList;

    /**
     * Class constructor
     *
     * @param mContext context of activity where the adapter is called for access resource of Application
     * @param data     list of frame data to display
     */
    public MyWorkAdapter(Context mContext, List<MyWorkModel> data, MyWorkFramesFragments fragment) {
        MyWorkModelList = data;
        this.mContext = mContext;
        this.fragment = fragment;
    }

    private OnItemClickListener onItemClickListener;
    //create interface for click listeners

    public interface OnItemClickListener {
        void onItemClick(View item, MyWorkModel data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout and one holder class for all view types, so the holder cast in
        // onBindViewHolder always succeeds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myworkframethumbitem, parent, false);
        view.setOnClickListener(this);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows of any type other than 2 get no image, no tag and keep the adapter-level click.
        int viewtype = MyWorkModelList.get(position).get_viewtype();
        switch (viewtype) {
            case 2:
                ((FrameViewHolder) holder).bindData(MyWorkModelList.get(position), position);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return MyWorkModelList.get(position).get_viewtype();
    }

    @Override
    public int getItemCount() {
        return MyWorkModelList.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        //UI Variables
        private ImageView framethumb, iv_camera;

       /*
        Class constructor
        @paramview sets up UI components
       */
        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            framethumb = itemView.findViewById(R.id.myworkframethumbitem_IV_framethumb);
        }

        /*
       Load the data into the UI elements
       @paramdata      data for get selected frame metadata like frameid or appid
       @paramposition  position of an item to recycle view it's based on position
        */
        public void bindData(final MyWorkModel data, int position) {
            // The tag carries the model so the adapter-level onClick can read it back.
            itemView.setTag(data);
            // Loads straight from the saved file path, with no placeholder and no resizing.
            Picasso.get().load(new File(data.get_filepath())).into(framethumb);
            // Replaces the listener from onCreateViewHolder, so bound rows never reach the delayed
            // item callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks must pass for the ad path. With the flag on but no interstitial
                    // loaded, the display fragment opens directly, just as it does when the flag
                    // is 0.
                    if (AppLiveData.recy_show_inter_ad != 0) {
                        if (((MainActivity) mContext).interstitialAd != null) {
                            ((MainActivity) mContext).showAdmobInterstitialAd(8,data.get_filepath());
                        } else {
                            //if the interstitial ad is null then open myworkdisplayfragment
                            MyWorkDisplayFregment nextfragment = new MyWorkDisplayFregment();
                            // The display fragment reads the file path and the ref string MyWork
                            // from these arguments.
                            Bundle extrabundle = new Bundle();
                            extrabundle.putString("filepath", data.get_filepath());
                            extrabundle.putString("ref", "MyWork");
                            nextfragment.setArguments(extrabundle);
                            Util.addNextFragment((MainActivity) mContext, nextfragment, fragment, false);
                        }
                    } else {
                        //open myworkdisplayfragment if recy_show_inter_ad == 0
                        MyWorkDisplayFregment fragment_mywork_fullview = new MyWorkDisplayFregment();
                        // Same arguments as the no-ad branch above, so the display fragment opens
                        // the same way on both paths.
                        Bundle bundle = new Bundle();
                        bundle.putString("filepath", data.get_filepath());
                        bundle.putString("ref", "MyWork");
                        fragment_mywork_fullview.setArguments(bundle);
                        Util.addNextFragment((MainActivity) mContext, fragment_mywork_fullview, fragment, false);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(final View v) {
        // Waits 200 ms on the current thread's looper, then calls back with the tagged model,
        // which is null for rows never bound.
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (MyWorkModel)v.getTag());
                }
            }, 200);

        }
    }
}
