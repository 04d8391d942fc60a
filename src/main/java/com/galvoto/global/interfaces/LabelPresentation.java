package com.galvoto.global.interfaces;

import android.content.Context;
import androidx.annotation.StringRes;

/**
 * A value shown to the user as a text label.
 */
public interface LabelPresentation {
    String getLabel(Context context);

    @StringRes
    default Integer getLabelRes() {
        return null;
    }
}
