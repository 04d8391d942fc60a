package com.galvoto.global.interfaces;

import android.content.Context;

/**
 * A value shown to the user as a formatted number or amount.
 */
public interface NumberFormatPresentation {
    String getNumberValue(Context context);
}
