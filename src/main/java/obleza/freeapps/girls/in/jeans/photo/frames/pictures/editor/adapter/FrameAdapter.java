/*
 * Feeds a RecyclerView of frame thumbnails from a list of FramesModel rows, using a download-style
 * row for view type 0 and a thumbnail row for every other type. Binding a thumbnail row loads its
 * image from the frame server and wires its tap: a free frame opens FrameSetFragment for that app
 * and frame, and for even ids may also show an interstitial, while paid frames and download rows
 * go to MainActivity's rewarded ad. The context passed in must be a MainActivity, because every
 * tap handler casts it. A separate item listener can be set, and the adapter's own onClick
 * forwards to it after 200 ms, but only for rows whose bind step does not install its own tap
 * handler.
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
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.FrameSetFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.NormalAppFramesFragments;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.FramesModel;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import com.squareup.picasso.Picasso;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<FramesModel> framesModelList;
    private Context mContext;
    /**
     * Current fragment, handed to Util.addNextFragment as the one being left when a free frame
     * opens.
     */
    private Fragment fragment;

    /**
     * Class constructor
     *
     * @param mContext    context of activity where the adapter is called for access resource of Application
     * @param framesModel list of frame data to display
     */
    public FrameAdapter(Context mContext, List<FramesModel> framesModel, NormalAppFramesFragments fragment) {
        framesModelList = framesModel;
        this.mContext = mContext;
        this.fragment = fragment;
    }

    private OnItemClickListener onItemClickListener;
    //create interface for click listeners
    public interface OnItemClickListener {
        void onItemClick(View item, FramesModel framesModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 gets the download layout; every other type, including 2, gets the thumbnail
        // layout. The adapter-level click set here lasts only until a bind step replaces it.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloadframethumbitem, parent, false);
            view.setOnClickListener(FrameAdapter.this);
            return new DownloadFrameViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.framethumbitem, parent, false);
            view.setOnClickListener(FrameAdapter.this);
            return new FrameViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Types other than 0 and 2 get no new data bound, no tag and keep the adapter-level click.
        int viewtype = framesModelList.get(position).getViewtype();
        switch (viewtype) {
            case 0:
                ((DownloadFrameViewHolder) holder).bindData(framesModelList.get(position), position);
                break;
            case 2:
                ((FrameViewHolder) holder).bindData(framesModelList.get(position), position);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The holder class picked in onCreateViewHolder depends on this value, and the casts in
        // onBindViewHolder rely on the two agreeing.
        return framesModelList.get(position).getViewtype();
    }

    @Override
    public int getItemCount() {
        return framesModelList.size();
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
            framethumb = itemView.findViewById(R.id.framethumbitem_IV_framethumb);
            iv_camera = itemView.findViewById(R.id.framethumbitem_IV_camera);
        }

        /*
        Load the data into the UI elements
        @paramdata      data for get selected frame metadata like frameid or appid
        @paramposition  position of an item to recycle view it's based on position
         */
        public void bindData(final FramesModel data, int position) {
            // The tag carries the model so the adapter-level onClick can read it back.
            itemView.setTag(data);

            // The paid flag is a numeric string: 0 hides the camera badge, any other number shows
            // it, and a non-numeric value throws NumberFormatException.
            if (Integer.parseInt(data.get_paid()) == 0) {
                iv_camera.setVisibility(View.GONE);
            } else {
                iv_camera.setVisibility(View.VISIBLE);
            }
            // The URL is the frame server base, the app id, /thumb/, the frame id and .webp, so
            // appid 12 and id 4 give base + 12/thumb/4.webp; the animated placeholder shows until
            // it loads.
            Picasso.get().load(Configure.SERVER_IMAGE_FRAMES + data.get_appid() + "/thumb/" + data.get_id() + ".webp").fit().placeholder(R.drawable.progress_animated).into(framethumb);

            // Replaces the listener from onCreateViewHolder, so a tap on a bound thumbnail runs
            // this handler instead of the delayed item callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(data.get_paid()) == 0) {
                        // The next fragment learns which frame to show only through these two
                        // bundle strings.
                        FrameSetFragment fragment_frameset = new FrameSetFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("appid", data.get_appid());
                        bundle.putString("frameid", data.get_id());
                        fragment_frameset.setArguments(bundle);
                        Util.addNextFragment((MainActivity) mContext, fragment_frameset, fragment, false);
                        // The interstitial is asked for only for even ids and only when the live
                        // flag is nonzero: id 4 shows one, id 5 does not. It comes after the
                        // fragment has already been added.
                        if (Integer.parseInt(data.get_id()) % 2 == 0) {
                            if (AppLiveData.recy_show_inter_ad != 0)
                                ((MainActivity) mContext).showAdmobInterstitialAd(1);
                        }

                    } else {
                        ((MainActivity) mContext).showRewardedViewAd(1, data);
                    }
                }
            });
        }
    }

    public class DownloadFrameViewHolder extends RecyclerView.ViewHolder {
        public DownloadFrameViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindData(final FramesModel item, int position) {
            // Download rows carry no data in their views; a tap asks MainActivity for a rewarded
            // ad with code 0 and the row's model.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)mContext).showRewardedViewAd(0,item);
                }
            });
        }
    }

    @Override
    public void onClick(final View v) {
        // Delays the callback by 200 ms on the current thread's looper; the model comes from the
        // view tag, which is null for rows never bound as thumbnails.
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (FramesModel)v.getTag());
                }
            }, 200);

        }
    }
}
