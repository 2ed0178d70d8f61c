package span

import android.content.Context
import android.text.style.ClickableSpan

/** A tappable phrase of a text; the subclass says what a tap does. */
abstract class ClickableLinkSpan(val context: Context) : ClickableSpan()
