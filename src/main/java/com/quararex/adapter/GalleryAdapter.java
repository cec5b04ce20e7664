/*
 * Displays drawable resource IDs as rounded images loaded through Glide, and forwards taps to an
 * optional OnImageClickListener with the resource ID and the row's current position. The list
 * comes from the constructor and is kept as the same reference, so the caller owns its contents;
 * getItemCount treats a null list as empty.
 */
package com.quararex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quararex.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    
    private List<Integer> imageList;
    private OnImageClickListener onImageClickListener;
    
    /**
     * Receives the tapped drawable resource ID and the row position read at click time.
     */
    public interface OnImageClickListener {
        void onImageClick(int imageResource, int position);
    }
    
    public GalleryAdapter(List<Integer> imageList) {
        this.imageList = imageList;
    }
    
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }
    
    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_image, parent, false);
        return new GalleryViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // Each entry is an int drawable resource ID that Glide loads directly; the radius of 16 is
        // raw pixels and is not scaled by screen density.
        int imageResource = imageList.get(position);
        
        // 配置Glide的圆角选项
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(16)); // 16px圆角
        
        // 使用Glide加载图片
        Glide.with(holder.itemView.getContext())
                .load(imageResource)
                .apply(options)
                .into(holder.imageView);
        
        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each click, so it may be set or replaced after rows are
                // bound.
                if (onImageClickListener != null) {
                    // getAdapterPosition is read when clicked, so it reflects moves since binding;
                    // RecyclerView returns NO_POSITION (-1) while the row is being removed.
                    onImageClickListener.onImageClick(imageResource, holder.getAdapterPosition());
                }
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return imageList != null ? imageList.size() : 0;
    }
    
    static class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        
        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_gallery_image);
        }
    }
}
