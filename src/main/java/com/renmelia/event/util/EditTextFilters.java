/*
 * Appends a length limit to an EditText while keeping the input filters it already has.
 */
package com.renmelia.event.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class EditTextFilters {

    /** Adds a cap of {@code maxLength} characters to the filters the field already has. */
    public static void applyFilters(EditText editText, int maxLength) {
        InputFilter[] old = editText.getFilters();
        // With two existing filters the copy has three slots, and the limit goes last, at index 2.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }
}
