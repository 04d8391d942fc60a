package com.galvoto.models.interfaces;

import android.content.Context;

/**
 * The method half of MediumPresentation (see SimplePresentationBase).
 */
public interface MediumPresentationBase {
    String getDescriptionToPresent(Context context);
}
