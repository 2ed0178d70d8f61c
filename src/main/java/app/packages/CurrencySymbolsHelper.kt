/*
 * Reads a currency symbol table from currency_symbols.json with Gson. It uses the table to map a
 * currency code to its symbol and to strip that symbol from a price string, and it also turns
 * micro-unit prices into decimal text. Every lookup reads and parses the file again, since nothing
 * is cached. Each failure is caught and logged, and the method then returns a fallback value.
 */
package app.packages

import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.torrelia.framwork.bean.CurrencySymbolsList
import logging.AppLogger
import pagefunction.PageFunctionProvider

/**
 * 货币符号配置与展示辅助。
 *
 * 职责：从 currency_symbols.json 读取 [CurrencySymbolsList]，按货币编码解析符号，
 * 并把以百万分之一为单位的价格换算为字符串。
 */
object CurrencySymbolsHelper {

    /**
     * 读取 currency_symbols.json 获取货币符号配置
     */
    fun getCurrencySymbolsList(): CurrencySymbolsList {
        // Starts as an empty list so that a failed read or parse still returns an object; callers
        // then null-check its symbolsList.
        var currencySymbolsList = CurrencySymbolsList()
        try {
            val context = BaseApplication.getInstance()
            val json = PageFunctionProvider.readFileText(context, "currency_symbols.json")
            val gson = Gson()
            currencySymbolsList = gson.fromJson(json, CurrencySymbolsList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("PayUtils", "getCurrencySymbolsList e:${e}")
        }
        return currencySymbolsList
    }

    /**
     * 根据货币代码获取货币符号
     */
    fun getCurrencySymbol(slogoCurrency: String?): String? {
        // If no entry matches or the lookup throws, the code itself is returned, so a null code
        // comes back as null.
        var currencySymbolsStr = slogoCurrency
        try {
            val currencySymbolsList = getCurrencySymbolsList()
            val currencySymbols = currencySymbolsList.symbolsList
            if (currencySymbols != null) {
                for (symbols in currencySymbols) {
                    if (symbols.code == slogoCurrency) {
                        currencySymbolsStr = symbols.currencySymbols
                        // 不加break,取list最后一个符号
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("PayUtils", "getCurrencySymbols e:${e}")
        }
        return currencySymbolsStr
    }

    /**
     * 把以百万分之一为单位的价格换算为数值字符串
     */
    fun formatPrice(price: Long?): String {
        // A null price counts as 0. Dividing by one million turns 1,990,000 into "1.99" and 0 into
        // "0.0". Results of ten million or more print in exponent form, e.g. "1.2E7".
        val priceValue = price ?: 0
        val resultPrice = priceValue.toDouble() / 1000000
        AppLogger.log("PayUtils", "getCurrencySymbols resultPrice:${resultPrice}")
        return resultPrice.toString()
    }

    /**
     * 匹配货币符号，并从价格中去掉该符号
     */
    fun formatWithCurrencySymbol(slogoCurrency: String?, price: String?): String? {
        // 未匹配到货币代码时返回货币代码本身
        var formatPrice = slogoCurrency
        try {
            val currencySymbolsList = getCurrencySymbolsList()
            val currencySymbols = currencySymbolsList.symbolsList
            if (currencySymbols != null) {
                for (symbols in currencySymbols) {
                    if (symbols.code == slogoCurrency) {
                        // replace removes every occurrence of the symbol, not only a leading one:
                        // with symbol "$", "$9.99" becomes "9.99". If the code matches but the
                        // price is null, the result is null. As in getCurrencySymbol, the last
                        // matching entry decides.
                        formatPrice = price?.replace(symbols.currencySymbols, "")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("PayUtils", "getCurrencySymbols e:${e}")
        }
        return formatPrice
    }
}
