// Stand-in for the unserved com.github.igalata:Bubble-Picker library (see rendering/BubblePicker.kt).
package com.igalata.bubblepicker.model

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** One bubble: its title and look; customData links it back to the caller's item. */
class PickerItem {
    var title: String? = null
    var textColor: Int? = null
    var textSize: Int = 0
    var typeface: Typeface = Typeface.DEFAULT
    var color: Int? = null
    var overlayAlpha: Float = 0.5f
    var backgroundImage: Drawable? = null
    var customData: Any? = null
    var isSelected: Boolean = false
}
