package com.torrelia.framwork.bean

import androidx.annotation.Keep

/** The bundled time zone list (the asset's JSON array), one TimeZoneModelItem per zone. */
@Keep
class TimeZoneModel : ArrayList<TimeZoneModelItem>()
