/*
 * Caps how many characters an EditText accepts; a null field is ignored.
 */
package com.torrelia.framwork.utiles;

import android.text.InputFilter;
import android.widget.EditText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextLimitUtils
{
    @NotNull
    public static final TextLimitUtils INSTANCE = new TextLimitUtils();

    public final void setMaxLength(@Nullable EditText editText, int maxlength)
    {
        if(editText != null){
            // Replaces every filter the field already had with one LengthFilter of maxlength.
            editText.setFilters((new InputFilter[] {(InputFilter)(new InputFilter.LengthFilter(maxlength))}));
        }
    }

    public TextLimitUtils()
    {
    }
}
