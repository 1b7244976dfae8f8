// Stand-in for com.vicmikhailau.maskededittext.MaskedEditText (not served here): an EditText whose mask is applied by a MaskedWatcher.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskedEditText extends EditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view has no mask of its own (the app masks through a MaskedWatcher), so there is nothing
     * to strip and the text comes back as shown: a full "(##) #####-####" phone is 15 characters.
     */
    public String getUnMaskedString() {
        return getText().toString();
    }
}
