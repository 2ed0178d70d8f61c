/*
 * Picks a channel string for opening a product, based on which of two shopping app packages
 * AppUtils reports as installed. It passes that channel to launchProduct together with the
 * activity and the product entity. The jumped flag is plain state, set and read only through
 * setJumped and getJumped.
 */
package app.shopping

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import app.packages.AppUtils
import com.torrelia.framwork.base.JsBridgeChromeClient
import com.torrelia.framwork.bean.ProductDetailsEntity

class ProductJumper(activity: Activity, webView: WebView, url: JsBridgeChromeClient) {

    private val channelH5 = "H5"

    private val channelTaobao = "taobao"

    private val channelTmall = "tmall"

    private val channelAuto = "auto"

    private var activity: Activity = activity

    private var webView: WebView = webView

    private var pageUrl: JsBridgeChromeClient = url

    private var jumped = false

    fun setJumped(jumped: Boolean) {
        this.jumped = jumped
    }

    fun getJumped(): Boolean {
        return jumped
    }

    /**
     * The first installed package decides the channel, and the first package is checked first. If
     * neither package is installed, it falls back to the first package's channel.
     */
    fun openProductInApp(activity: Activity, entity: ProductDetailsEntity) {
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            launchProduct(activity, entity, channelTaobao)
        } else if (AppUtils.isAppInstalled("com.tmall.wireless")) {
            launchProduct(activity, entity, channelTmall)
        } else {
            launchProduct(activity, entity, channelTaobao)
        }
    }

    /**
     * Uses the same checks but maps them differently. If the first package is installed, it uses
     * the second package's channel. If only the second is installed, it uses channelAuto. If
     * neither is installed, it uses the second package's channel.
     */
    fun openProductInAlternateApp(activity: Activity, entity: ProductDetailsEntity) {
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            launchProduct(activity, entity, channelTmall)
        } else if (AppUtils.isAppInstalled("com.tmall.wireless")) {
            launchProduct(activity, entity, channelAuto)
        } else {
            launchProduct(activity, entity, channelTmall)
        }
    }

    /**
     * Skips the install checks and always passes channelAuto.
     */
    fun openProductAuto(activity: Activity, entity: ProductDetailsEntity) {
        launchProduct(activity, entity, channelAuto)
    }

    fun launchProduct(
        activity: Activity,
        entity: ProductDetailsEntity,
        channel: String
    ) {
    }

    fun reset() {
    }

    companion object {
        fun init(application: Application) {
        }
    }
}
