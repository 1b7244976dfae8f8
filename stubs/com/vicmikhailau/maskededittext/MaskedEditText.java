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
     * The text without the mask's literals. The app masks through a MaskedWatcher, which fills
     * digits alone, so these are the digits: a full "(##) #####-####" phone gives 11.
     */
    public String getUnMaskedString() {
        return getText().toString().replaceAll("\\D", "");
    }
}
