// Working replacement for zhpan's BannerViewPager BaseBannerAdapter (not served here): inflates
// getLayoutId's layout for each page, makes its holder with createViewHolder and binds it with
// bindData. With more than one item the pages repeat without end (position modulo the item count),
// and a click on a page reports that page to the banner's page click listener.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private final List<T> items = new ArrayList<>();
    private BannerViewPager.OnPageClickListener pageClickListener;

    void setData(List<T> data, BannerViewPager.OnPageClickListener listener) {
        items.clear();
        items.addAll(data);
        pageClickListener = listener;
        notifyDataSetChanged();
    }

    int getListSize() {
        return items.size();
    }

    boolean isLooping() {
        return items.size() > 1;
    }

    @NonNull
    @Override
    public final BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int realPosition = position % items.size();
        bindData(holder, items.get(realPosition), realPosition, items.size());
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, realPosition);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return isLooping() ? Integer.MAX_VALUE : items.size();
    }

    public abstract BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
