// Replacement for ConvenientBanner (com.bigkoo.convenientbanner, not served here): makes the holders of a banner's pages.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    /** A holder for a page inflated from {@link #getLayoutId()}. */
    Holder createHolder(View itemView);

    int getLayoutId();
}
