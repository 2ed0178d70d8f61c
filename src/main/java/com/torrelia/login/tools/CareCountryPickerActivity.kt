/*
 * Shows a list of countries with their zone codes and a letter index bar for jumping through it,
 * and returns the chosen entry to the caller. Country JSON read from a locale asset is parsed by
 * Gson into CountryPickerBean. Each item's name and zone are copied into a ZoneEntry, and the
 * entries are sorted and handed to DataAdapter. The index bar asks the adapter where a letter
 * starts and scrolls there. A row click puts the entry's name and code in the result intent under
 * result code 8018 and closes the screen.
 */
package com.torrelia.login.tools

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ListView
import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.login.R
import com.torrelia.login.countryView.CountryPickerBean
import com.torrelia.login.countryView.DataAdapter
import com.torrelia.login.countryView.SortListView
import zone.ZoneEntry

class CareCountryPickerActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.care_country_picker_activity)
        setTitleContentColor(R.color.login_button_bg_color)
        setTitleContent(R.string.register_country_zone)
        val sortList = findViewById<SortListView>(R.id.sortList)
        val listView: ListView = findViewById<ListView>(R.id.list_view)
        val dataList: ArrayList<ZoneEntry> = ArrayList()

        val cs = LocaleAssetReader.getSharedInstance().readCountryList(BaseApplication.getInstance());
        val data = Gson().fromJson(cs, CountryPickerBean::class.java)

        for (item in data!!) {
            val entity = ZoneEntry()
            entity.setZoneName(item.name)
            entity.setZoneCode(item.zone)
            dataList.add(entity)
        }
        // Sorts in place by ZoneEntry's own ordering before the adapter receives the list, so rows
        // appear in that sorted order.
        dataList.sort()
        val adapter = DataAdapter(dataList)
        // Jump the list to the section of the touched index letter
        sortList.setmOnTouchListener { letter ->
            if (!TextUtils.isEmpty(letter)) {
                // A null position means the adapter has no row for that letter, and the list stays
                // where it is.
                val position: Int? = adapter.getPosition(letter)
                position?.let { listView.setSelection(it) }
            }
        }

        listView.setOnItemClickListener { _, _, position, _ ->
            if (position >= 0) {
                // The clicked row position indexes the adapter's data list directly.
                val datas: MutableList<ZoneEntry>? = adapter.getmDatas()
                val data: ZoneEntry? = datas?.get(position)
                var intent = Intent()
                intent.putExtra("zone_name", data?.getZoneName())
                intent.putExtra("zone_code", data?.getZoneCode())
                // The caller must check for result code 8018 and read the extras "zone_name" and
                // "zone_code".
                setResult(8018, intent)
                finish()
            }
        }
        listView.adapter = adapter

    }
}
