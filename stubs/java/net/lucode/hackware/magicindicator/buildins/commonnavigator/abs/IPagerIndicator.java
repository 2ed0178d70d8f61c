// Replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served here): the mark a CommonNavigator draws under its selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** The selected title moved to {@code title} (a view of the navigator's title row). */
    void onTitleSelected(View title);
}
