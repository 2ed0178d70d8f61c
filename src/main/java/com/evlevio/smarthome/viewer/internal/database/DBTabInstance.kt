/*
 * Supplies the SQL that DBHelper runs: the full CREATE TABLE text for Preset and CloudCharegeName,
 * and the two ALTER TABLE steps that bring an older Preset table up to date. Each statement is
 * built once into a JvmField constant when the companion object is initialised.
 */
package com.evlevio.smarthome.viewer.internal.database

import kotlin.jvm.JvmField

interface DBTabInstance {
    companion object {
        @JvmField
        val presetTab = beginPresetTab()

        fun beginPresetTab(): String {
            // Columns mirror PresetModel's fields one to one, plus an autoincrement id as the row
            // key.
            return "CREATE TABLE Preset(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fileID TEXT," +
                    "deviceID TEXT," +
                    "name TEXT," +
                    "presetID INTEGER," +
                    "focalLength TEXT," +
                    "isSyncCloud INTEGER," +
                    "isSyncDeviceFileIDFlag INTEGER," +
                    "isDeleteCloudImagFlag INTEGER," +
                    "isWatched INTEGER," +
                    "watchPointPollTime INTEGER);"
        }

        @JvmField
        val cloudNameTab = beginCloudNameTab()

        fun beginCloudNameTab(): String {
            // Columns mirror the fields of CloudServiceNameBean.
            return "CREATE TABLE CloudCharegeName(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "cloudServiceName TEXT," +
                    "language TEXT," +
                    "poid TEXT);"
        }

        @JvmField
        val addWatchedColumn = beginAddWatchedColumn()

        fun beginAddWatchedColumn(): String {
            // Existing rows get NULL in the new column, since no default is given.
            return "ALTER TABLE Preset ADD COLUMN isWatched INTEGER;"
        }

        @JvmField
        val addWatchPointPollTimeColumn = beginAddWatchPointPollTimeColumn()

        fun beginAddWatchPointPollTimeColumn() : String {
            return "ALTER TABLE Preset ADD COLUMN watchPointPollTime INTEGER;"
        }
    }
}
