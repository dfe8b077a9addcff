/*
 * Binds a list of photo entries to rows that each show the entry's name and a thumbnail, which
 * Glide loads from an http(s) URL or from a local file path. Tapping the thumbnail opens it full
 * screen through AlertUtil.showFullScreenImage. Tapping the delete button reports the row position
 * back to the hosting Context. The constructor requires that Context to implement
 * OnDeleteClickListener. updateItems swaps the backing list and redraws.
 */
package com.brarotro.exgratia.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.io.File;
import java.util.List;

public class AdapterPhotos extends BaseAdapter {

    public interface OnDeleteClickListener {
        public void OnDeleteClicked(int position);
    }

    private OnDeleteClickListener clickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ImageList> mImageLists;

    public AdapterPhotos(Context context, List<ImageList> photosDetailsList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mImageLists = photosDetailsList;

        // The cast throws ClassCastException unless the context passed in implements
        // OnDeleteClickListener, so the hosting screen must implement it.
        clickListener = (OnDeleteClickListener) context;
    }

    @Override
    public int getCount() {
        return mImageLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageLists.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are just positions, so an entry's id changes when an earlier entry is removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only for a fresh row; a recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.damage_photo_layout, parent, false);

            holder.tv_photo_type = convertView.findViewById(R.id.textview_photo_type);
            // A TextView only scrolls a marquee while it is selected, so long names need this
            // state to scroll.
            holder.tv_photo_type.setSelected(true);

            holder.img_photo = convertView.findViewById(R.id.imageview_damage_photo_layout);
            holder.img_delete = convertView.findViewById(R.id.button_damage_photo_layout_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageList photosDetails = mImageLists.get(position);

        // A null entry skips all binding, so a recycled row keeps the text, image and listeners it
        // had before.
        if (photosDetails != null) {
            holder.tv_photo_type.setText(photosDetails.getName());

            boolean isLocalImage = true;

            final String url = photosDetails.getPhotoPath();
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                isLocalImage = false;
            }

            if (isLocalImage) {
                // With a null path no load is started, so the ImageView keeps whatever image it
                // last held.
                if (url != null) {
                    Glide.with(mContext)
                            .load(new File(url))
                            .placeholder(R.drawable.placeholder)
                    .into(holder.img_photo);
                }
            }else {

                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.img_photo);

            }

            // Both listeners are set again on every bind so they capture this row's entry and
            // position, not those the recycled view first showed.
            holder.img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertUtil.showFullScreenImage(mContext, photosDetails.getPhotoPath());
                }
            });


            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.OnDeleteClicked(position);
                }
            });
        }


        return convertView;
    }

    /**
     * The given list becomes the backing list itself, and notifyDataSetChanged makes the attached
     * view call getView again for the rows it shows.
     */
    public void updateItems(List<ImageList> photosDetails) {
        mImageLists = photosDetails;
        notifyDataSetChanged();
    }

    private class ViewHolder {

        private TextView tv_photo_type;
        private ImageView img_photo;
        private ImageButton img_delete;
    }
}
