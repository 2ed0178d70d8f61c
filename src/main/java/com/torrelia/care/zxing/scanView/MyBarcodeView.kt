/*
 * Extends BarcodeView with the three standard view constructors, so it can be created from code or
 * inflated from XML with attributes and a default style.
 */
package com.torrelia.care.zxing.scanView

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView

class MyBarcodeView : BarcodeView {
    /**
     * Only delegates, so attribute handling stays as BarcodeView defines it.
     */
    override fun initializeAttributes(attrs: AttributeSet?) {
        super.initializeAttributes(attrs)
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
