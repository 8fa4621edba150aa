/*
 * Drives the outer-frame picker in EffectsFragment and chooses each row's layout from its
 * FramesModel viewtype. Viewtype 0 rows start a rewarded ad with code 2, while viewtype 2 rows
 * show a Picasso thumbnail and a camera badge for paid frames. Tapping a free frame loads the full
 * frame image into the fragment's iv_outerframe, sizes the frame views to match the main image,
 * and may show an interstitial when the frame id is divisible by 3. Tapping a paid frame starts a
 * rewarded ad with code 3. The fragment's views are reached through casts, so the context must be
 * a MainActivity.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.AppLiveData;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.EffectsFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.FramesModel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class OuterFrameAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    private Context mContext;
    private Fragment fragment;
    private List<FramesModel> framesModelList;
    private OnItemClickListener onItemClickListener;

    //constructor
    public OuterFrameAdapter(Context context, List<FramesModel> framesModel, EffectsFragment effectsFragment)
    {
        this.framesModelList = framesModel;
        this.mContext = context;
        this.fragment = effectsFragment;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        // Only viewtype 0 gets the download layout; every other value, including 1 and 2, inflates
        // the thumbnail layout and a FrameViewHolder.
        if (viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloadouterrframethumbitem, parent, false);
            view.setOnClickListener(OuterFrameAdapter.this);
            return new DownloadFrameViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outerframethumbitem, parent, false);
            view.setOnClickListener(OuterFrameAdapter.this);
            return new FrameViewHolder(view);
        }
    }

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
{
    int viewtype = framesModelList.get(position).getViewtype();
    // Viewtype 1 rows are created but never bound, so they show the layout as inflated; values
    // other than 0, 1 and 2 also fall through the switch unbound.
    switch (viewtype)
    {
        case 0:
            ((DownloadFrameViewHolder)holder).bindData(framesModelList.get(position),position);
            break;
        case 1:
            break;
        case 2:
            ((FrameViewHolder)holder).bindData(framesModelList.get(position),position);
            break;
    }
}

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the model, so creation and binding agree only while a
        // model's viewtype does not change without a notify.
        return framesModelList.get(position).getViewtype();
    }

    @Override
    public int getItemCount()
    {
        return framesModelList.size();
    }

    @Override
    public void onClick(final View v)
    {
        if (onItemClickListener != null) {
            // deliver the click after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (FramesModel) v.getTag());
                }
            }, 200);
        }
    }

    public class DownloadFrameViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Holds no child views; the row is only a tappable download entry.
         */
        public DownloadFrameViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Replaces the adapter-level listener from onCreateViewHolder, so a tap goes straight to
         * MainActivity.showRewardedViewAd with code 2 and this item.
         */
        public void bindData(FramesModel item, int position)
        {
            // click event
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ((MainActivity)mContext).showRewardedViewAd(2,item);
                }
            });
        }
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder
                            {
        /**
         * iv_camera is the badge that marks a paid frame.
         */
        private ImageView framethumb,iv_camera;

        public FrameViewHolder(View itemView)
        {
            super(itemView);

            framethumb = itemView.findViewById(R.id.framethumbitem_IV_framethumb);
            iv_camera = itemView.findViewById(R.id.framethumbitem_IV_camera);
        }

        public void bindData(FramesModel item,int pos)
        {
            // setting itemView tag
            itemView.setTag(item);

            // get_paid is a numeric string: "0" hides the badge, any other number such as "1"
            // shows it, and a non-numeric value throws NumberFormatException. Thumbnails load from
            // SERVER_IMAGE_OUTERFRAMES + "1/thumb/" + id + ".webp", so id 7 gives
            // .../outerframes/1/thumb/7.webp.
            if(Integer.parseInt(item.get_paid())==0) //if frame is free, 0 means free
            {
                iv_camera.setVisibility(View.GONE);
            }
            else //if frame is paid
            {
                iv_camera.setVisibility(View.VISIBLE);
            }


            // setting image using picasso

            Picasso.get()
                    .load(Configure.SERVER_IMAGE_OUTERFRAMES +"1/thumb/"+item.get_id()+".webp")
                    .fit()
                    .placeholder(R.drawable.progress_animated)
                    .into(framethumb);

            // click event
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    // The paid check is repeated at tap time against the item captured when the
                    // row was bound.
                    if(Integer.parseInt(item.get_paid())==0) //if frame is free, 0 means free
                    {
                        // Using a Target instead of into(ImageView) lets one callback both apply
                        // the bitmap and resize the frame views.
                        Target target = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from)
                            {
                                ((EffectsFragment)fragment).iv_outerframe.setImageBitmap(bitmap);

                                // Resizing runs only after the bitmap arrives, so a failed load
                                // leaves the frame views at their earlier size.
                                setlayoutparam();
                            }

                            // On failure the placeholder that onPrepareLoad set gives way to the
                            // error drawable.
                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                ((EffectsFragment)fragment).iv_outerframe.setImageDrawable(errorDrawable);
                            }

                            // Fires before the request starts, so iv_outerframe shows the progress
                            // placeholder while the full frame downloads.
                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable)
                            {
                                ((EffectsFragment)fragment).iv_outerframe.setImageDrawable(placeHolderDrawable);
                            }
                        };

                        // keep a strong reference to the target while it loads
                        ((EffectsFragment)fragment).iv_outerframe.setTag(target);


                        // Uses the same path scheme as the thumbnail but under "1/frame/", so id 7
                        // gives .../outerframes/1/frame/7.webp. There is no fit() here because a
                        // Target has no view size to fit to.
                        Picasso.get()
                                .load(Configure.SERVER_IMAGE_OUTERFRAMES +"1/frame/"+item.get_id()+".webp")
                                .placeholder(R.drawable.progress_animated)
                                .into(target);

                        // Ads are paced by frame id, not by tap count: ids 3, 6 and 9 qualify, id
                        // 7 does not, and a non-numeric id throws.
                        if(Integer.parseInt(item.get_id()) % 3 == 0)
                        {
                            // AppLiveData.recy_show_inter_ad defaults to 0, which suppresses the
                            // interstitial until something sets it nonzero.
                            if (AppLiveData.recy_show_inter_ad != 0) {
                                ((MainActivity) mContext).showAdmobInterstitialAd(1);
                            }
                        }


                    }

                    else //if frame is paid
                    {
                            //show rewarded ad
                            ((MainActivity)mContext).showRewardedViewAd(3,item);
                    }

                }
            });
        }

        /**
         * Sizes mainFrame and iv_outerframe to the main image's current measured width and height
         * so the frame overlays the photo exactly. If the main image has not been laid out yet,
         * getWidth and getHeight return 0 and both views get zero size.
         */
        private void setlayoutparam()
        {
            ViewGroup.LayoutParams layoutParams = ((EffectsFragment)fragment).mainFrame.getLayoutParams();
            layoutParams.width = ((EffectsFragment)fragment).fragment_effects_iv_mainImage.getWidth();
            layoutParams.height = ((EffectsFragment)fragment).fragment_effects_iv_mainImage.getHeight();
            ((EffectsFragment)fragment).mainFrame.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = ((EffectsFragment)fragment).iv_outerframe.getLayoutParams();
            layoutParams1.width = ((EffectsFragment)fragment).fragment_effects_iv_mainImage.getWidth();
            layoutParams1.height = ((EffectsFragment)fragment).fragment_effects_iv_mainImage.getHeight();
            ((EffectsFragment)fragment).iv_outerframe.setLayoutParams(layoutParams1);
        }

    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, FramesModel frames);
    }


}
