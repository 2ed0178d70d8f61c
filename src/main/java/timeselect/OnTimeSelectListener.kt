package timeselect

import android.text.SpannableString
import com.torrelia.framwork.bean.TimeSelectBean

/** Told the time chosen on the time wheels, and its text. */
interface OnTimeSelectListener {
    fun onTimeSelected(time: TimeSelectBean, text: SpannableString)
}
