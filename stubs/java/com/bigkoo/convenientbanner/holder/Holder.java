// Replacement for ConvenientBanner (com.bigkoo.convenientbanner, not served here): the view holder of one banner page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /** Finds the page's views in its inflated layout. */
    protected abstract void initView(View itemView);

    /** Shows {@code data} on the page. */
    public abstract void updateUI(T data);
}
