/*
 * Feeds a RecyclerView of layer thumbnails for LayersFragment, using a download-style row for view
 * type 0 and a thumbnail row for every other type. A tap on a free thumbnail downloads the full
 * layer image straight into the fragment's outer frame view. It then resizes that view and the
 * fragment's main frame to the main image's current size, so the layer sits over the photo. Paid
 * layers and download rows go to MainActivity's rewarded ad with code 5. The context and the
 * fragment are cast on every tap, so they must be a MainActivity and a LayersFragment.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.LayersFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.FramesModel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class LayerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<FramesModel> framesModelList;
    private Context mContext;
    /**
     * Held as a plain Fragment but cast back to LayersFragment whenever a layer is applied or
     * resized.
     */
    private Fragment fragment;

    /**
     * Class constructor
     *
     * @param mContext    context of activity where the adapter is called for access resource of Application
     * @param framesModel list of frame data to display
     */
    public LayerAdapter(Context mContext, List<FramesModel> framesModel, LayersFragment fragment) {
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
        // Type 0 gets the download layout and all other types get the thumbnail layout; the click
        // set here lasts until a bind step replaces it.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloadouterrframethumbitem, parent, false);
            view.setOnClickListener(LayerAdapter.this);
            return new DownloadFrameViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outerframethumbitem, parent, false);
            view.setOnClickListener(LayerAdapter.this);
            return new FrameViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only types 0 and 2 are bound; rows of other types get no data, no tag and keep the
        // adapter-level click.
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
        return framesModelList.get(position).getViewtype();
    }

    @Override
    public int getItemCount() {
        return framesModelList.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        //UI Variables
        private ImageView framethumb;
        private ImageView iv_camera;

        /*
         *   Class constructor
         *         * @param    view sets up UI components
         */
        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            framethumb = itemView.findViewById(R.id.framethumbitem_IV_framethumb);
            iv_camera = itemView.findViewById(R.id.framethumbitem_IV_camera);
        }

        /**
         * Load the data into the UI elements
         *
         * @param data       data for get selected frame metadata like frameid or appid
         * @param position   position of an item to recycle view it's based on position
         */
        public void bindData(final FramesModel data, int position) {
            // Stored so the adapter-level onClick can read the model back.
            itemView.setTag(data);
            // A non-numeric paid string throws NumberFormatException; 0 hides the camera badge and
            // any other number shows it.
            if (Integer.parseInt(data.get_paid()) == 0) {
                iv_camera.setVisibility(View.GONE);
            } else {
                iv_camera.setVisibility(View.VISIBLE);
            }
            // The folder is the app id only when custom layers are on, and 0 otherwise. With
            // customlayers 0 and id 7 the URL ends 0/thumb/7.webp; with customlayers 1 and appid
            // 12 it ends 12/thumb/7.webp.
            Picasso.get().load(Configure.SERVER_IMAGE_LAYERS + (AppLiveData.customlayers != 0 ? AppLiveData.appid : 0) + "/thumb/" + data.get_id() + ".webp").fit().placeholder(R.drawable.progress_animated).into(framethumb);
            // Replaces the listener from onCreateViewHolder, so bound thumbnails never reach the
            // delayed item callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(data.get_paid()) == 0) {
                        // The full layer uses the same appid-or-0 rule under "/frame/". On failure
                        // the placeholder from onPrepareLoad gives way to the error drawable.
                        Target target = new Target() {
                            // Runs on success, and the resize follows the bitmap so both views
                            // take the main image's size at that moment.
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                ((LayersFragment) fragment).iv_outerframe.setImageBitmap(bitmap);
                                setlayoutparam();
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                ((LayersFragment) fragment).iv_outerframe.setImageDrawable(errorDrawable);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                ((LayersFragment) fragment).iv_outerframe.setImageDrawable(placeHolderDrawable);
                            }
                        };

                        // Keep a strong reference to the target while Picasso loads
                        ((LayersFragment) fragment).iv_outerframe.setTag(target);
                        //Load layer frame image
                        Picasso.get().load(Configure.SERVER_IMAGE_LAYERS + (AppLiveData.customlayers == 0 ? 0 : AppLiveData.appid) + "/frame/" + data.get_id() + ".webp").placeholder(R.drawable.progress_animated).into(target);

                        // The interstitial is asked for only when the live flag is nonzero and the
                        // layer id is a multiple of 3: id 9 shows one, id 10 does not. The request
                        // is made right after the load starts, without waiting for it.
                        if (AppLiveData.recy_show_inter_ad != 0) {
                            if (Integer.parseInt(data.get_id()) % 3 == 0)
                                ((MainActivity) mContext).showAdmobInterstitialAd(1);
                        }

                    } else {
                        ((MainActivity) mContext).showRewardedViewAd(5, data);
                    }
                }
            });
        }

        /**
         * Copies the main image's on-screen width and height to both the main frame container and
         * the outer frame view. If the main image has not been laid out yet, both values are 0 and
         * both views are sized 0 by 0. Changing the existing LayoutParams and then passing them
         * back through setLayoutParams is what makes the views measure again.
         */
        private void setlayoutparam() {
            ViewGroup.LayoutParams param = ((LayersFragment) fragment).mainFrame.getLayoutParams();
            param.width = ((LayersFragment) fragment).fragment_effects_iv_mainImage.getWidth();
            param.height = ((LayersFragment) fragment).fragment_effects_iv_mainImage.getHeight();
            ((LayersFragment) fragment).mainFrame.setLayoutParams(param);

            ViewGroup.LayoutParams param_frame = ((LayersFragment) fragment).iv_outerframe.getLayoutParams();
            param_frame.width = ((LayersFragment) fragment).fragment_effects_iv_mainImage.getWidth();
            param_frame.height = ((LayersFragment) fragment).fragment_effects_iv_mainImage.getHeight();
            ((LayersFragment) fragment).iv_outerframe.setLayoutParams(param_frame);
        }
    }

    public class DownloadFrameViewHolder extends RecyclerView.ViewHolder {
        public DownloadFrameViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Download rows show no model data; a tap asks for a rewarded ad with code 5, the same
         * code paid thumbnails use.
         */
        public void bindData(final FramesModel item, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)mContext).showRewardedViewAd(5,item);
                }
            });
        }
    }

    @Override
    public void onClick(final View v) {
        // Waits 200 ms on the current thread's looper before calling back with the view tag, which
        // is null for rows never bound as thumbnails.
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
