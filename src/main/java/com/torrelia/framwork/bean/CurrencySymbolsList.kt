/*
 * Wraps a list of CurrencySymbolsBean entries, which starts as an empty ArrayList.
 */
package com.torrelia.framwork.bean

data class CurrencySymbolsList(var symbolsList : List<CurrencySymbolsBean> = ArrayList<CurrencySymbolsBean>())
