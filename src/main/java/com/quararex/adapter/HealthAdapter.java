/*
 * Binds HealthBean entries into the item_article layout through BaseQuickAdapter, showing the
 * author in tv_title and loading the image resource into img_thumb with corners rounded by a
 * density-scaled radius.
 */
package com.quararex.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quararex.R;
import com.quararex.bean.HealthBean;

import java.util.List;

public class HealthAdapter extends BaseQuickAdapter<HealthBean, BaseViewHolder> {

    public HealthAdapter(List<HealthBean> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthBean item) {
        // The title view shows the author field; content is not bound in this row.
        holder.setText(R.id.tv_title, item.getAuthor());
        ImageView img = holder.getView(R.id.img_thumb);
        loadLocalRound(img, item.getImageres(), 8); // 8dp圆角
    }

    private void loadLocalRound(ImageView imageView, int resId, int radiusDp) {
        // Converts dp to pixels by truncating: 8 dp at density 2.0 gives 16 px, at 1.5 gives 12
        // px.
        int px = (int) (radiusDp * imageView.getContext().getResources().getDisplayMetrics().density);
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(px));
        Glide.with(imageView.getContext()).load(resId).apply(options).into(imageView);
    }
}
