/*
 * Holds three mutable strings, all empty by default, with equality over all three.
 */
package com.torrelia.framwork.bean

data class CurrencySymbolsBean(var area: String = "",
                               var code: String = "",
                               var currencySymbols: String = "") {

}
