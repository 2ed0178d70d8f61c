/*
 * The WebView calls both overrides: onReceivedTitle updates the view given to setTitleView, and
 * onProgressChanged passes the progress (0 to 100) to the listener.
 */
package com.torrelia.framwork.jsbridge

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView

/** Shows the page's title in the screen's title view and reports the loading progress. */
class TitleWebChromeClient(private val listener: WebProgressListener) : WebChromeClient() {
    interface WebProgressListener {
        fun onLoadingProgress(progress: Int)
    }

    private var titleView: TextView? = null

    fun setTitleView(view: TextView) {
        titleView = view
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // An empty title, or one starting with "http" such as a page address, keeps the current
        // title; before setTitleView no title is shown.
        if (!title.isNullOrEmpty() && !title.startsWith("http")) {
            titleView?.text = title
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener.onLoadingProgress(newProgress)
    }
}
