/*
 * Supplies the pages of a banner carousel whose items are image URL strings. The library calls
 * getLayoutId to inflate item_banner, then createViewHolder to wrap the inflated view, then
 * bindData for each position. On each bind, Picasso loads that page's URL into its banner_image
 * view.
 */
package com.pelromex.ftvnews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelromex.ftvnews.databinding.ItemBannerBinding;
import com.squareup.picasso.Picasso;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<String> {

    @Override
    public BaseViewHolder<String> createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // Binding the inflated view and taking its root back gives the same itemView, so the
        // holder wraps exactly what getLayoutId produced.
        return new ViewBindingViewHolder(ItemBannerBinding.bind(itemView).getRoot());
    }

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        // createViewHolder only ever returns this holder type, so the guard just skips holders
        // made elsewhere.
        if (!(holder instanceof ViewBindingViewHolder)) {
            return;
        }
        ImageView imageView = holder.itemView.findViewById(R.id.banner_image);
        // fit() waits until the ImageView is measured and scales the image to its bounds.
        Picasso.get().load(data)
                .fit()
                .into(imageView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    static class ViewBindingViewHolder extends BaseViewHolder<String> {
        public ViewBindingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
