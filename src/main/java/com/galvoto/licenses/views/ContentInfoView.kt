/*
 * Shows one content item tied to a contract: a playable title, square artwork, a horizontal list
 * of labels, an eligibility note and a status badge. The binding is inflated into the view itself,
 * and init sets the label list to horizontal. A caller then binds data with setContentData for the
 * full form, or with setSimpleContentData for a form without labels or badge. Views may be bound
 * again with other data, so each setter sets its visibility both ways.
 */
package com.galvoto.licenses.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.ViewContentInfoBinding
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.EligibilityStatusContract
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.TextIconHolder

import eu.davidea.flexibleadapter.FlexibleAdapter

class ContentInfoView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : LinearLayoutCompat(context, attr) {
    companion object {
        const val TAG = "CONTENT_INFO_VIEW"
    }
    /**
     * This property is declared before the init block, so it is already initialised when init
     * runs. Passing this with attachToParent true makes the inflated views children of this
     * layout.
     */
    private val binding = ViewContentInfoBinding.inflate(context.layoutInflater, this, true)
    init {
        binding.contentRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }
    /**
     * Each setter writes only its own child views, so their order does not change the result. The
     * RxDisposer is used only by the title's player binding.
     */
    fun setContentData(contentItemData: ContentItemData, rxDisposer: RxDisposer) {
        setTitle(contentItemData, rxDisposer)
        setSubtitle(contentItemData)
        setDescription(contentItemData)
        setContentArtwork(contentItemData)
        setBadge(contentItemData)
    }
    fun setSimpleContentData(contentItemData: ContentItemData, rxDisposer: RxDisposer) {
        setTitle(contentItemData, rxDisposer)
        setDescription(contentItemData)
        setContentArtwork(contentItemData)
        // Hidden explicitly so a view bound earlier with setContentData does not keep showing its
        // badge or labels.
        binding.contentStatusBadgeTextView.changeVisibility(false)
        binding.contentRecyclerView.changeVisibility(false)
    }
    private fun setTitle(contentItemData: ContentItemData, rxDisposer: RxDisposer) {
        binding.contentInfoTitleTextView.bindPlayer(
            playable = contentItemData,
            rxDisposer = rxDisposer
        )
    }
    /**
     * The note shows for every status other than EligibilityStatusContract.YES, so only an item
     * marked YES hides it.
     */
    private fun setDescription(contentItemData: ContentItemData) {
        binding.contentEligibleTextView.changeVisibility(
            contentItemData.eligibilityStatus != EligibilityStatusContract.YES
        )
    }
    private fun setSubtitle(contentItemData: ContentItemData) {
        // A new FlexibleAdapter with one TextIconHolder per label is set on every bind. With zero
        // labels the adapter is empty and the list is hidden.
        binding.contentRecyclerView.adapter = FlexibleAdapter(contentItemData.labels.map { TextIconHolder(it) })
        binding.contentRecyclerView.changeVisibility(contentItemData.labels.isNotEmpty())
    }
    private fun setBadge(contentItemData: ContentItemData) {
        val badgeTextView = binding.contentStatusBadgeTextView
        val status = contentItemData.contentStatus
        val badgeState = status?.getBadgeState(false)
        val badgeIcon = status?.getBadgeIcon(false)
        // The badge shows only if status, state and icon are all non-null. For example, a status
        // that gives a state but no icon hides the whole badge instead of showing a label without
        // an icon.
        if (status == null || badgeState == null || badgeIcon == null) {
            badgeTextView.changeVisibility(false)
        } else {
            badgeTextView.changeVisibility(true)
            // Here status is known to be non-null, because the condition above checks it.
            badgeTextView.setBadge(status.getLabel(binding.contentStatusBadgeTextView.context), badgeState)
            badgeTextView.setBadgeIcon(badgeIcon, badgeState)
        }
    }
    private fun setContentArtwork(contentItemData: ContentItemData) {
        // The placeholder resource comes from the item itself, while the side length comes from a
        // fixed dimension resource.
        binding.contentInfoImageView.updateAvatar(
            avatar = contentItemData.avatar,
            placeholder = contentItemData.placeholderRes,
            sideSize = R.dimen.contentInfoImageSizeSide,
            imageFormat = ImageFormat.SQUARE
        )
    }
}
