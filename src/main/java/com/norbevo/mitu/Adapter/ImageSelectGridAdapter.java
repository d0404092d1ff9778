/*
 * Shows a grid of picked media followed by an add cell that calls the OnAddPicClickListener, until
 * the size limit is reached. Callers supply the list through setSelectList or update and read it
 * back with getData, and the delete button removes entries from that same list in place. Each
 * media cell loads the cropped, compressed or original path with Glide, or shows an audio
 * placeholder, and reports taps to an optional OnItemClickListener.
 */
package com.norbevo.mitu.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norbevo.mitu.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {
    /**
     * When false, delete buttons are hidden on all cells at the end of binding, overriding both
     * branches.
     */
    private Boolean mAllowDel = true;

    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * Holds the caller's list object after setSelectList or update, so removals made here change
     * the caller's list too.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Number of media items at which the add cell disappears; 9 unless setSelectMax is called.
     */
    private int mSelectMax = 9;

    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE a media cell; both inflate the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }
    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener,Boolean allowDel) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
        this.mAllowDel = allowDel;
    }

    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }


    /**
     * Stores the list without notifying, so the grid changes only on a later refresh; update does
     * the same and then calls notifyDataSetChanged.
     */
    public void setSelectList(List<LocalMedia> list) {
        this.mList = list;
    }

    public void update(List<LocalMedia> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // One extra cell is reserved for adding while under the limit: 3 items with a max of 9
        // give 4 cells, and 9 items give 9 cells and no add cell.
        if (mList.size() < mSelectMax){
            return mList.size() + 1;
        }
        else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The add cell is the one right after the last media item.
     */
    private boolean isShowAddItem(int position) {
        int size = mList.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.ic_add_image);
            // The listener must be non-null by the time this cell is tapped.
            holder.ivSelectPic.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            //如果是拍照就隐藏删除按钮
            holder.llDelete.setVisibility(View.INVISIBLE);

        } else {
            //如果是照片，就显示删除按钮
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(v -> {
                // Reads the holder's position at click time because earlier deletions shift cells
                // after binding; NO_POSITION means the holder is already being removed.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mList.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds cells from the removed index onward, for mList.size() cells, so
                    // their content matches the shifted list.
                    notifyItemRangeChanged(index, mList.size());
                }
            });
            LocalMedia media = mList.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());

            String path;
            // Picks the display path: cropped but not compressed media uses the cut path, any
            // compressed media uses the compress path, and all other media use the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            // Audio gets a fixed placeholder instead of a Glide load.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.ivSelectPic.setImageResource(R.drawable.pic_audio_placeholder);
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.colorPrimaryDark)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(requestOptions)
                        .into(holder.ivSelectPic);
            }

            // The item click listener is attached only if one was set before this cell was bound.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });

            }
        }

        //不能删除照片
        if(!mAllowDel)holder.llDelete.setVisibility(View.GONE);

    }

    public interface OnAddPicClickListener{
        void onAddPicClick();
    }



    /**
     * Optional; receives the holder's current adapter position and the tapped view.
     */
    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(ImageSelectGridAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Caches the preview image and delete button of item_select_image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        AppCompatImageView llDelete;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

}
