/*
 * Opens the ZJSmartHome.db SQLite database at schema version 3. It creates the Preset and
 * CloudCharegeName tables on first use and migrates older databases.
 */
package com.evlevio.smarthome.viewer.internal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBHelper(context: Context?) :
    SQLiteOpenHelper(context, "ZJSmartHome.db", null, DB_VERSION) {

    companion object {
        const val DB_VERSION = 3
        /**
         * Only constructs a helper; SQLiteOpenHelper waits until a database is actually opened
         * before running onCreate or onUpgrade.
         */
        fun init(context: Context) {
            DBHelper(context)
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // 设备预置表格
        db?.execSQL(DBTabInstance.presetTab)
        // 套餐名称表格
        db?.execSQL(DBTabInstance.cloudNameTab)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Only a version 1 database gets the two Preset columns; a version 2 database skips this
        // step.
        when(oldVersion) {
            1 -> {
                // 增加是否选中字段
                db?.execSQL(DBTabInstance.addWatchedColumn)
                // 增加预置点巡航时间字段
                db?.execSQL(DBTabInstance.addWatchPointPollTimeColumn)
            }
        }
        // Databases at version 1 and at version 2 both get the CloudCharegeName table here.
        if (oldVersion < 3) {
            db?.execSQL(DBTabInstance.cloudNameTab)
        }
    }
}
