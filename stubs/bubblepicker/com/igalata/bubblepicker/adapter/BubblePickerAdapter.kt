// Stand-in for the unserved com.github.igalata:Bubble-Picker library (see rendering/BubblePicker.kt).
package com.igalata.bubblepicker.adapter

import com.igalata.bubblepicker.model.PickerItem

/** The items a BubblePicker shows. */
interface BubblePickerAdapter {
    val totalCount: Int
    fun getItem(position: Int): PickerItem
}
