package com.torrelia.login.countryView

import androidx.annotation.Keep

/** The bundled country list (assets country_picker_*): a JSON array of name/zone items. */
@Keep
class CountryPickerBean : ArrayList<CountryPickerBeanItem>()
