// Replacement for ConvenientBanner (com.bigkoo.convenientbanner, not served here): told which page was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
