// Working replacement for cundong's RecyclerViewUtils (not served here): puts a header view into a
// RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter.
package com.cundong.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** The adapter must already be a HeaderAndFooterRecyclerViewAdapter; the view replaces any first header. */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            throw new IllegalArgumentException("the RecyclerView's adapter is not a HeaderAndFooterRecyclerViewAdapter");
        }
        ((HeaderAndFooterRecyclerViewAdapter) adapter).setHeaderView(view);
    }
}
