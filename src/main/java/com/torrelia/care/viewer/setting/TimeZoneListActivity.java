/*
 * Shows a searchable list of time zones and returns the tapped one to the caller as result extras.
 * A boolean intent extra picks one of two data sources for the whole screen: JSON read through
 * LocaleAssetReader and parsed with Gson into a TimeZoneModel, or a list of TimeZoneBean from
 * ScreenUtils. Each edit to the search field rebuilds the active collection and filters it by
 * name, and the inner adapter and the click handler both index into that same field. isNewDevice
 * must therefore be set before any list is loaded or the adapter is attached.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import annotation.ActivityAnnotation;
import app.url.IntentKeys;

import com.google.gson.Gson;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader;
import com.torrelia.framwork.bean.TimeZoneBean;
import com.torrelia.framwork.bean.TimeZoneModel;
import com.torrelia.framwork.bean.TimeZoneModelItem;
import com.torrelia.framwork.utiles.ScreenUtils;

import java.util.Iterator;
import java.util.List;

@ActivityAnnotation
public class TimeZoneListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView zoneListview;

    private EditText time_zone_search_et;
    private View not_search_time_zone_layout;

    /**
     * Filled only when isNewDevice is false.
     */
    private List<TimeZoneBean> timeZonelist;
    private TimeZoneListAdapter serverListAdapter;
    private boolean isNewDevice;
    /**
     * Filled only when isNewDevice is true.
     */
    private TimeZoneModel timeZoneItems;

    private ImageView clear_input;

    /**
     * Each call reloads the full source and filters that, not the previous result, so deleting
     * characters widens the match again. Matching upper-cases both sides and tests for a
     * substring, so "tok" keeps "Tokyo" because "TOKYO" contains "TOK". If nothing is left, the
     * empty-result layout replaces the list.
     */
    private void getSearchTimeZone(final String keywords) {
        if (isNewDevice) {
            String items = LocaleAssetReader.getSharedInstance().readTimezoneList(this);
            TimeZoneModel response = new Gson().fromJson(items, TimeZoneModel.class);
            Iterator<TimeZoneModelItem> iterator = response.iterator();
            while (iterator.hasNext()) {
                TimeZoneModelItem item = iterator.next();
                // 搜索名字逻辑
                if (!TextUtils.isEmpty(item.getName()) && !item.getName().toUpperCase().contains(keywords.toUpperCase())) {
                    iterator.remove();
                }
            }
            // The adapter reads this field, so the filtered object must be assigned here before
            // notifyDataSetChanged.
            timeZoneItems = response;
            if (timeZoneItems.size() > 0) {
                zoneListview.setVisibility(View.VISIBLE);
                not_search_time_zone_layout.setVisibility(View.GONE);
            } else {
                not_search_time_zone_layout.setVisibility(View.VISIBLE);
                zoneListview.setVisibility(View.GONE);
            }
            serverListAdapter.notifyDataSetChanged();
        } else {
            List<TimeZoneBean> list = ScreenUtils.getTimeZoneBeans(this);
            Iterator<TimeZoneBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                TimeZoneBean item = iterator.next();
                // 搜索名字逻辑
                if (!item.getName().toUpperCase().contains(keywords.toUpperCase())) {
                    iterator.remove();
                }
            }
            this.timeZonelist = list;
            if (timeZonelist.size() > 0) {
                zoneListview.setVisibility(View.VISIBLE);
                not_search_time_zone_layout.setVisibility(View.GONE);
            } else {
                not_search_time_zone_layout.setVisibility(View.VISIBLE);
                zoneListview.setVisibility(View.GONE);
            }
            serverListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the unfiltered collection for the current mode into its field. It does not notify the
     * adapter, so callers do that themselves.
     */
    private void getTimeZoneList() {
        if (isNewDevice) {
            String items = LocaleAssetReader.getSharedInstance().readTimezoneList(this);
            timeZoneItems = new Gson().fromJson(items, TimeZoneModel.class);
        } else {
            timeZonelist = ScreenUtils.getTimeZoneBeans(this);
        }

    }

    private void initView() {
        zoneListview = (ListView) findViewById(R.id.zoneListview);
        time_zone_search_et = (EditText) findViewById(R.id.time_zone_search_et);
        not_search_time_zone_layout = findViewById(R.id.not_search_time_zone_layout);

        clear_input = (ImageView) findViewById(R.id.clear_input);
        // Clearing the text fires onTextChanged with an empty value, and that branch restores the
        // full list and hides this button.
        clear_input.setOnClickListener(v -> time_zone_search_et.setText(""));
        clear_input.setVisibility(View.GONE);

        zoneListview.setOnItemClickListener(TimeZoneListActivity.this);

        // Defaults to the ScreenUtils source when the extra is absent.
        isNewDevice = getIntent().getBooleanExtra(IntentKeys.intentIsNewDevice, false);
        getTimeZoneList();
        serverListAdapter = new TimeZoneListAdapter(this);
        zoneListview.setAdapter(serverListAdapter);

        time_zone_search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the list. An empty field goes back to the full list
                // and always shows the list view, even if it holds no entries.
                if (!TextUtils.isEmpty(s)) {
                    clear_input.setVisibility(View.VISIBLE);
                    getSearchTimeZone(s.toString());
                } else {
                    getTimeZoneList();
                    serverListAdapter.notifyDataSetChanged();
                    zoneListview.setVisibility(View.VISIBLE);
                    not_search_time_zone_layout.setVisibility(View.GONE);
                    clear_input.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.timezonelist);
        setTitleContent(R.string.time_zone_select_label);
        // Must run after setContentView, since initView looks up views in that layout.
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (isNewDevice) {
            intent.putExtra("timezone_name", timeZoneItems.get(position).getName());
            intent.putExtra("timezone_area", timeZoneItems.get(position).getArea());
            intent.putExtra("timezone_timezone", timeZoneItems.get(position).getTimezone());
        } else {
            intent.putExtra("timezone_name", timeZonelist.get(position).getName());
            intent.putExtra("timezone_time", timeZonelist.get(position).getTime());
            // In this mode the bean's id is sent under the "timezone_area" key, and the raw offset
            // is added as an extra the other mode does not send.
            intent.putExtra("timezone_area", timeZonelist.get(position).getId());
            intent.putExtra("timezone_rawOffset", timeZonelist.get(position).getRawoffset());
        }
        TimeZoneListActivity.this.setResult(Activity.RESULT_OK, intent);
        TimeZoneListActivity.this.finish();

    }

    @Override
    public void appBackgroudFinish() {
        this.finish();
    }

    public class TimeZoneListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public TimeZoneListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // If the collection for the current mode is null, this returns 0 and no rows are
            // drawn.
            if (isNewDevice && timeZoneItems != null) {
                return timeZoneItems.size();
            } else {
                if (timeZonelist != null) {
                    return timeZonelist.size();
                } else {
                    return 0;
                }
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entry, and getItemId does the same, so callers look
            // entries up by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when there is no view to reuse, and
            // its TextViews are cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.timezone_item, null, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.timezone_name);

                holder.gmtView = (TextView) convertView.findViewById(R.id.timezone_gmt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (isNewDevice) {
                holder.nameView.setText(timeZoneItems.get(position).getName());
                holder.gmtView.setText(timeZoneItems.get(position).getTimezone());
            } else {
                // When this list is null or empty, the row's text is left unchanged.
                if (timeZonelist != null && timeZonelist.size() > 0) {
                    holder.nameView.setText(timeZonelist.get(position).getName());

                    holder.gmtView.setText(timeZonelist.get(position).getTime());
                }
            }

            return convertView;
        }

    }

    public class ViewHolder {
        public TextView nameView;
        public TextView gmtView;
    }

}
