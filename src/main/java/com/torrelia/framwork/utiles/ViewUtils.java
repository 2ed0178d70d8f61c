/*
 * Every public method ends in addFilter or setMaxLength, which rebuild the field's filter array
 * rather than change it in place. NAME_FILTER and PASSWORD_FILTER are single static instances, so
 * addFilter can find one already present and add it only once. Both filters return null when every
 * typed character passes, which keeps the input as typed, and otherwise return only the characters
 * that pass.
 */
package com.torrelia.framwork.utiles;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Input rules of the app's text fields. Names take no emoji and no line breaks; passwords take
 * printable ASCII without spaces. A rule is added once, however often it is applied.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Drops emoji and other characters outside the Basic Multilingual Plane, and line breaks. */
    static final InputFilter NAME_FILTER = (source, start, end, dest, dstart, dend) -> {
        // The copy is made only at the first dropped character, from the characters before it;
        // later passing ones are appended. Example: "ab\ncd" gives "ab" at the line break, then
        // "abcd".
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Any character outside the Basic Multilingual Plane arrives as two surrogate halves,
            // and both are dropped. OTHER_SYMBOL characters inside the plane are dropped too.
            boolean drop = Character.isSurrogate(c) || c == '\n' || c == '\r'
                    || Character.getType(c) == Character.OTHER_SYMBOL;
            if (drop && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!drop && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    };

    /** Keeps printable ASCII other than the space. */
    static final InputFilter PASSWORD_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // ' ' is 0x20 and '~' is 0x7E, so only 0x21 to 0x7E pass; "a b" becomes "ab".
            boolean drop = c <= ' ' || c > '~';
            if (drop && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!drop && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    };

    private static void addFilter(EditText editText, InputFilter filter) {
        if (editText == null) {
            return;
        }
        // Copying the current filters keeps the ones already set, such as a length limit, because
        // setFilters replaces the whole array.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        // Lambdas compare by identity, so this finds a filter only because the same static
        // instance is always passed.
        if (filters.contains(filter)) {
            return;
        }
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    public static void applyInputFilter(EditText editText) {
        addFilter(editText, NAME_FILTER);
    }

    public static void setupEditText(EditText editText) {
        addFilter(editText, NAME_FILTER);
    }

    public static void refreshEditText(EditText editText) {
        addFilter(editText, NAME_FILTER);
    }

    public static void fixInput(EditText editText) {
        addFilter(editText, NAME_FILTER);
    }

    public static void checkInput(EditText editText) {
        addFilter(editText, NAME_FILTER);
    }

    public static void clearInputError(EditText editText) {
        if (editText != null) {
            editText.setError(null);
        }
        addFilter(editText, NAME_FILTER);
    }

    public static void applyPasswordFilter(EditText editText) {
        addFilter(editText, PASSWORD_FILTER);
    }

    public static void limitInput(EditText editText) {
        addFilter(editText, PASSWORD_FILTER);
    }

    /** At most maxLength characters; a new limit replaces the old one. */
    public static void setMaxLength(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        // Every LengthFilter is left out, so only the new limit remains. Other filters keep their
        // order, and the limit goes last.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter f : editText.getFilters()) {
            if (!(f instanceof InputFilter.LengthFilter)) {
                filters.add(f);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    public static void limitInputLength(EditText editText, int maxLength) {
        setMaxLength(editText, maxLength);
    }
}
