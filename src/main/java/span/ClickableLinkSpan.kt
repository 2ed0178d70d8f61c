package span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torrelia.framwork.R

/** A tappable stretch of text drawn as a link in the theme colour, without underline. */
abstract class ClickableLinkSpan(private val context: Context) : ClickableSpan() {
    abstract override fun onClick(v: View)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, R.color.theme_color)
        ds.isUnderlineText = false
    }
}
