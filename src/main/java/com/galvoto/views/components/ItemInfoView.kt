/*
 * Shows a row with an item's avatar, title and up to two subtitles, and routes taps on it.
 * setItemInfo stores the item id, the options action and the activity callbacks, and onClick later
 * reads them. Until setItemInfo is called the id is empty, so taps do nothing. A tap on the
 * options button passes the id to the action, while a tap on the title or avatar asks ViewsWrapper
 * for a fragment for that id and pushes it through the callbacks. The two subtitle setters show or
 * hide their own text view and a separator that they share.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.databinding.ViewItemInfoBinding

class ItemInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs), View.OnClickListener {

    // region Private
    private val binding = ViewItemInfoBinding.inflate(context.layoutInflater, this, true).also {
        it.itemInfoAvatarImageView.setOnClickListener(this)
        it.itemInfoTitleView.setOnClickListener(this)
        it.itemInfoOptionsImageButton.setOnClickListener(this)
    }

    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private var action: ((String) -> Unit)? = null
    /**
     * An empty id marks an item that has not been set yet, and onClick ignores taps while it stays
     * empty.
     */
    private var itemId = ""

    override fun onClick(v: View?) {
        if (itemId.isEmpty()) return

        when (v?.id) {
            R.id.itemInfoOptionsImageButton -> action?.invoke(itemId)
            R.id.itemInfoTitleView,
            R.id.itemInfoAvatarImageView -> {
                // If no fragment matches the id, or no callbacks were supplied, the tap has no
                // effect.
                ViewsWrapper.getFragmentByIdType(itemId)?.also { fragment ->
                    mainActivityCallbacks?.pushFragment(fragment)
                }
            }
        }
    }
    // endregion

    // region Publics
    fun setItemInfo(avatar: Avatar?, itemId: String, title: String, action: (String) -> Unit, mainActivityCallbacks: MainActivityCallbacks?) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.action = action
        this.itemId = itemId

        binding.also {
            it.itemInfoAvatarImageView
                .updateAvatar(
                    avatar = avatar,
                    placeholder = R.drawable.ic_placeholder_playlist_88,
                    sideSize = R.dimen.itemInfoAvatarImageSize,
                    imageFormat = ImageFormat.SQUARE
                )
            it.itemInfoTitleView.text = title
        }

    }

    fun setSubtitlePrimary(text: String?, icon: Int) {
        // The separator is shared with setSubtitleSecondary, so whichever setter runs last decides
        // whether it is shown.
        binding.itemInfoSubtitleSeparatorView.changeVisibility(text != null)
        binding.itemInfoSubtitlePrimaryView.also {
            it.changeVisibility(text != null)
            it.text = text
            // The icon is a resource id placed on the start side; 0 leaves that side, and every
            // other side, without a drawable.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon,
                0,
                0,
                0
            )
        }
    }

    fun setSubtitleSecondary(text: String?, icon: Int) {
        binding.itemInfoSubtitleSeparatorView.changeVisibility(text != null)
        binding.itemInfoSubtitleSecondaryView.also {
            it.changeVisibility(text != null)
            // Null text is stored as an empty string, unlike the primary subtitle, which keeps
            // null.
            it.text = text ?: ""
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon,
                0,
                0,
                0
            )
        }
    }
    // endregion

    companion object {
        const val TAG = "ITEM_INFO_VIEW"
    }
}
