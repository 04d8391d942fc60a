/*
 * A list cell with an optional icon, a title and a check control whose state copies the root
 * view's selected flag. The binding is public, so callers can reach the child views directly.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewCellIconTextRadiusBinding

class CellIconTextRadiusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val binding: ViewCellIconTextRadiusBinding = ViewCellIconTextRadiusBinding.inflate(context.layoutInflater, this, true)

    /**
     * A null iconRes sets the icon to GONE, so it takes no space. Otherwise the icon is shown
     * through updateAvatar with a user placeholder, a small display size and a circle format.
     */
    fun setView(@DrawableRes iconRes: Int?, title: CharSequence) {
        binding.cellIconImageView.run {
            if (iconRes != null) {
                this.visibility = View.VISIBLE
                this.updateAvatar(iconRes, R.drawable.ic_placeholder_user_88, R.dimen.viewDisplaySmall, ImageFormat.CIRCLE)
            } else {
                this.visibility = View.GONE
            }
        }

        binding.cellTitleTextView.text = title

        // The selected flag is read only at this moment. Later selection changes do not reach the
        // check control until updateCheckedState is called.
        binding.cellRadiusBox.isChecked = binding.root.isSelected
    }

    /**
     * Call this after changing the root's selected flag.
     */
    fun updateCheckedState() {
        binding.cellRadiusBox.isChecked = binding.root.isSelected
    }

    companion object {
        const val TAG = "CELL_ICON_TEXT_RADIUS_VIEW"
    }
}
