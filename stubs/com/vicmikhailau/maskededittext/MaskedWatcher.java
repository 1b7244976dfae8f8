// Stand-in for com.vicmikhailau.maskededittext.MaskedWatcher (not served here): formats typed digits into a mask ('#' = digit, other chars literal).
package com.vicmikhailau.maskededittext;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class MaskedWatcher implements TextWatcher {

    private final String mMask;
    private boolean mEditing;

    public MaskedWatcher(String mask) {
        mMask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Replacing the text below calls this watcher again; that inner call has nothing to do.
        if (mEditing) {
            return;
        }
        String formatted = format(s.toString());
        if (!formatted.equals(s.toString())) {
            mEditing = true;
            try {
                s.replace(0, s.length(), formatted);
                Selection.setSelection(s, s.length());
            } finally {
                mEditing = false;
            }
        }
    }

    /** Puts the digits of text into the mask; a literal is written only when a digit follows it. */
    String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mMask.length() && next < digits.length(); i++) {
            char m = mMask.charAt(i);
            out.append(m == '#' ? digits.charAt(next++) : m);
        }
        return out.toString();
    }
}
