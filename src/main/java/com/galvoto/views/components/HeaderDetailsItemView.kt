/*
 * A header card for a details screen. setView stores the data, the error callback and an optional
 * activity, then fills the image, title, subtitle, badge, info button and link. onClick reads
 * those stored references later, so before setView the info and link taps do nothing. In init the
 * view registers itself as the click listener for three children and then dispatches on view id.
 */
package com.galvoto.views.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.openWebPage
import com.galvoto.models.DetailsHeaderData
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewHeaderDetailsBinding

class HeaderDetailsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "HEADER_DETAILS_VIEW"
    }

    /**
     * This is kept only for opening links, so a link tap does nothing when no activity was given.
     */
    private var activity: Activity? = null
    private val binding = ViewHeaderDetailsBinding.inflate(context.layoutInflater, this, true)
    private var detailHeaderData: DetailsHeaderData? = null
    private var showErrorAction: ((List<String>) -> Unit)? = null

    init {
        binding.apply {
            viewHeaderPlayButton.setOnClickListener(this@HeaderDetailsItemView)
            viewHeaderInfoBadgeButton.setOnClickListener(this@HeaderDetailsItemView)
            viewHeaderLinkTextView.setOnClickListener(this@HeaderDetailsItemView)
        }
    }

    /**
     * Hiding the avatar and setting the badge icon have no else branch. Their effects stay from an
     * earlier call when later data does not trigger them.
     */
    fun setView(detailHeaderData: DetailsHeaderData, showErrorAction: ((List<String>) -> Unit)?, activity: Activity? = null) {
        this.showErrorAction = showErrorAction
        this.detailHeaderData = detailHeaderData
        this.activity = activity

        binding.apply {
            viewHeaderImageView.updateAvatar(
                avatar = detailHeaderData.avatar,
                placeholder = R.drawable.ic_track_72,
                sideSize = R.dimen.viewHeaderAvatarSideSize,
                imageFormat = ImageFormat.SQUARE,
                radiusSquareSize = R.dimen.viewHeaderRadius
            )

            viewHeaderTitleTextView.text = detailHeaderData.title

            viewHeaderSubtitleTextView.text = detailHeaderData.subtitle
            viewHeaderDetailsTextView.setBadge(
                detailHeaderData.details,
                detailHeaderData.state
            )
            detailHeaderData.drawableBadgeIcon?.let { icon ->
                viewHeaderDetailsTextView.setBadgeIcon(
                    drawableBadgeIcon = icon,
                    state = detailHeaderData.state
                )
            }

            // Hiding the image also changes the title's margins through setCoverVisibility.
            if(detailHeaderData.isToShowAvatar.not()) {
                setCoverVisibility(View.GONE)
            }

            // The info button shows only for a non-empty error list, and null or empty hides it.
            viewHeaderInfoBadgeButton.visibility =
                if (detailHeaderData.errorMessage.isNullOrEmpty().not()) View.VISIBLE else View.GONE

            viewHeaderLinkTextView.apply {
                // Only null hides the link, so an empty string still leaves it visible.
                visibility = if (detailHeaderData.link != null) View.VISIBLE else View.GONE
                text = detailHeaderData.link
            }
        }
    }

    private fun setCoverVisibility(visibility: Int) {
        val context = binding.root.context
        val layoutParams = binding.viewHeaderTitleTextView.layoutParams.asConstraintLayoutParams()
        // The safe call skips the margins when the params are not ConstraintLayout params.
        // Otherwise left, top and right get the default margin and bottom gets zero.
        layoutParams?.setMargins(
            idToDimen(R.dimen.defaultMargins, context),
            idToDimen(R.dimen.defaultMargins, context),
            idToDimen(R.dimen.defaultMargins, context),
            0
        )

        binding.viewHeaderTitleTextView.layoutParams = layoutParams
        binding.viewHeaderImageView.visibility = visibility
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through with no action.
        when (v?.id) {
            R.id.viewHeaderPlayButton -> {
                /**
                 * By now we do nothing
                 */
            }
            R.id.viewHeaderInfoBadgeButton -> {
                // Both the stored data and the callback must be non-null, which holds only after
                // setView is called with a callback.
                detailHeaderData?.errorMessage?.let { errors ->
                    showErrorAction?.invoke(errors)
                }
            }
            R.id.viewHeaderLinkTextView -> {
                // The link opens through the activity, so it needs both a stored link and a stored
                // activity.
                detailHeaderData?.link?.let { link ->
                    activity?.openWebPage(link)
                }
            }
        }
    }
}
