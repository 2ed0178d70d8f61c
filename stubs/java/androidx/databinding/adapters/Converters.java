// Replacement for androidx.databinding:databinding-adapters (not served here): the colour-to-drawable conversion.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
