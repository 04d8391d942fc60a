package com.galvoto.models.impact

import android.graphics.Bitmap

/**
 * A picture on an impact story: its URL and, once loaded, the bitmap drawn into the story.
 */
class ImpactAvatar(val thumb: String?) {
    var bitmap: Bitmap? = null
}
