// Stand-in for the maker's library class com.weldanor.utils.EditTextUtils, written from its callers.
package com.weldanor.utils;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public final class EditTextUtils {
    private EditTextUtils() {
    }

    /** Shows HTML text (question and answer texts are HTML); null shows nothing. */
    public static void setTextFormHtml(TextView view, String html) {
        view.setText(html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
