/*
 * Shows one social link as an icon and label row in a FlexibleAdapter list, and opens its web
 * address when either view is tapped. Each bind copies the item's Activity and SocialLink into the
 * reused ViewHolder through update, then fills the icon and label from the link's mediaNetwork.
 * The ViewHolder registers itself as click listener once, when it is built, and on a tap reads
 * whichever link was last copied in, so a bind must happen before a click can do anything.
 */
package com.galvoto.mobile.profile.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.getDrawableRes
import com.galvoto.mobile.databinding.RecyclerviewSocialLinkBinding
import com.galvoto.models.social.SocialLink
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SocialLinkHolder(private val activity: Activity?, private val socialLink: SocialLink): AbstractFlexibleItem<SocialLinkHolder.ViewHolder>() {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_social_link
        private const val TAG = "MEDIA_ABOUT"
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // update runs on every bind, so a recycled holder's click target always matches the row
        // now shown.
        holder?.let {
            it.update(activity, socialLink)

            val binding = it.binding
            // Icon and label resources are resolved against the row's own context rather than the
            // activity, which may be null.
            binding.socialLinkImageView.setImageDrawable(socialLink.mediaNetwork.getDrawableRes().idToDrawable(binding.root.context))
            binding.socialLinkTextView.text = socialLink.mediaNetwork.labelRes.idToString(binding.root.context)
        }
    }

    // Only the same instance counts as equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return false
    }

    override fun hashCode(): Int {
        // The hash follows the link alone and is independent of the activity.
        return socialLink.hashCode()
    }

    override fun getLayoutRes() = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter), View.OnClickListener {

        /**
         * Both stay null until the first update, so a tap before any bind does nothing.
         */
        private var activity: Activity? = null
        private var socialLink: SocialLink? = null

        val binding = RecyclerviewSocialLinkBinding.bind(view)

        /**
         * Listeners are set once per view rather than per bind, because the holder is reused and
         * only its fields are swapped by update.
         */
        init {
            binding.socialLinkImageView.setOnClickListener(this)
            binding.socialLinkTextView.setOnClickListener(this)
        }

        fun update(activity: Activity?, socialLink: SocialLink) {
            this.activity = activity
            this.socialLink = socialLink
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            val viewId = view?.id
            // Only the two link views open a page. A null view or any other id returns early.
            if (viewId == null || (viewId != R.id.socialLinkImageView && viewId != R.id.socialLinkTextView)) return

            // A missing link returns without opening anything.
            if (socialLink == null || socialLink!!.link == null) return

            // With no activity the tap is dropped. The elvis return covers the link having become
            // null after the earlier check.
            activity?.let {
                it.openWebPage(socialLink!!.link ?: return)
            }
        }
    }
}
