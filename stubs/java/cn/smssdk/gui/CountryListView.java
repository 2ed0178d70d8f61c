// Stand-in: cn.smssdk.gui.CountryListView, the SMS SDK's country picker list (the SDK is not served). A plain
// scrolling list; the country picker layout holds it.
package cn.smssdk.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CountryListView extends ListView {

    public CountryListView(Context context) {
        super(context);
    }

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
