/*
 * Feeds a RecyclerView with OOCollectionModel entries, each row showing a name, a logo and a
 * screenshot that Picasso loads from URLs built from the model's id. onCreateViewHolder inflates
 * the row and registers the adapter itself as its click listener. ViewHolder.bindData then stores
 * the model as the row's tag and replaces that listener with one that opens the entry's Play Store
 * page. The adapter keeps the caller's list reference rather than a copy, so row count and binding
 * follow that list, and the caller must notify the adapter after editing it.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MainFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.OOCollectionModel;

import com.squareup.picasso.Picasso;

import java.util.List;

public class OOCollectionAdapter extends RecyclerView.Adapter<OOCollectionAdapter.ViewHolder> implements View.OnClickListener
{
    private List<OOCollectionModel> ooCollectionModelList;
    private Context mContext;
    private MainFragment mainFragment;
    /**
     * Optional callback; while it is null, onClick does nothing.
     */
    private OnItemClickListener onItemClickListener;

    //constructor
    public OOCollectionAdapter(Context context, List<OOCollectionModel> ooCollectionModels, MainFragment mainFragment)
    {
        this.ooCollectionModelList = ooCollectionModels;
        this.mContext = context;
        this.mainFragment = mainFragment;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public OOCollectionAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oocollectionrvitem, parent, false);
        // This adapter-level listener lasts only until bindData sets its own listener on the same
        // view, since a View holds one OnClickListener at a time.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every row gets the default view type 0, so all holders share one layout and recycle
        // together.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(OOCollectionAdapter.ViewHolder holder, int position)
    {
        holder.bindData(ooCollectionModelList.get(position),position);
    }

    @Override
    public int getItemCount()
    {
        // Row count tracks the shared list directly, so a null list would throw here.
        return ooCollectionModelList.size();
    }

    @Override
    public void onClick(final View v)
    {
        if (onItemClickListener != null) {
            // deliver the click after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (OOCollectionModel) v.getTag());
                }
            }, 200);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
                            {
        private ImageView ivLogo,ivScreen;
        private TextView tvAppName;
        private Button installNow;

        public ViewHolder(View itemView)
        {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.fragment_main_oocollection_iv_logo);
            ivScreen = itemView.findViewById(R.id.fragment_main_oocollection_iv_screen);
            tvAppName = itemView.findViewById(R.id.fragment_main_oocollection_tv_appname);
            installNow = itemView.findViewById(R.id.fragment_main_oocollection_btn_install);
            // A non-clickable button does not consume touches, so taps on it fall through to the
            // row and the whole item uses the row listener.
            installNow.setClickable(false);
        }

        public void bindData(OOCollectionModel oocollectiondata,int pos)
        {
            // onClick casts this tag back to OOCollectionModel.
            itemView.setTag(oocollectiondata);

            tvAppName.setText(oocollectiondata.get_name());

            // setting image using picasso
            Picasso.get()
                    .load(Configure.SERVER_IMAGE_OOCLOGO +oocollectiondata.get_id()+".png")
                    .fit()
                    .placeholder(R.drawable.progress_animated)
                    .into(ivLogo);

            // Both images use fit(), which waits until the ImageView is measured and resizes the
            // image to its bounds. The URL is the prefix plus the id plus ".png", so id 5 gives
            // SERVER_IMAGE_OOCSCREEN + "5.png".
            Picasso.get()
                    .load(Configure.SERVER_IMAGE_OOCSCREEN +oocollectiondata.get_id()+".png")
                    .fit()
                    .placeholder(R.drawable.progress_animated)
                    .into(ivScreen);

            // click event
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+oocollectiondata.get_pkgname()));
                    // setPackage limits the view intent to the Play Store app package, so the link
                    // opens there instead of in a browser; the id parameter carries the entry's
                    // package name.
                    i.setPackage("com.android.vending");
                    mContext.startActivity(i);
                }
            });
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, OOCollectionModel oocollection);
    }

}
