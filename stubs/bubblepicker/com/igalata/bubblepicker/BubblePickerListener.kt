// Stand-in for the unserved com.github.igalata:Bubble-Picker library (see rendering/BubblePicker.kt).
package com.igalata.bubblepicker

import com.igalata.bubblepicker.model.PickerItem

interface BubblePickerListener {
    fun onBubbleSelected(item: PickerItem)
    fun onBubbleDeselected(item: PickerItem)
}
