package com.galvoto.models.interfaces;

import android.content.Context;

import com.galvoto.models.images.Avatar;

/**
 * The method half of SimplePresentation. Declared in Java so implementors may take the context
 * and return the image and title as nullable or not, as each of them does.
 */
public interface SimplePresentationBase {
    Avatar getImageToPresent();

    String getTitleToPresent(Context context);
}
