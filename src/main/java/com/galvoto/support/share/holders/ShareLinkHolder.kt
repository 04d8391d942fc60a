/*
 * Shows one shareable link as a row in a FlexibleAdapter list. The item keeps the link with its
 * content type, content id and title resource, and bindViewHolder pushes these into a recycled
 * ViewHolder and its view binding. The ViewHolder listens for taps on the link text and on the
 * share button. A text tap copies the link to the clipboard and shows a toast, and a button tap
 * hands the link with its content data to the activity's share extension.
 */
package com.galvoto.support.share.holders

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.copyUriToClipboard
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.shareURL
import com.galvoto.support.R
import com.galvoto.support.databinding.RecyclerviewShareLinkBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Sharing goes through activity alone, so with the default null activity a tap on the share button
 * does nothing.
 */
class ShareLinkHolder(private val contentType: String, private val contentId: String, private val titleResId: Int, private val link: String, private val activity: Activity? = null, private val fragment: Fragment? = null): AbstractFlexibleItem<ShareLinkHolder.ViewHolder>(), IHolder<String> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_share_link
        private const val TAG = "SHARE_LINK_HOLDER"
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Holders are recycled between items, so update must run on every bind to replace the link
        // and share data left over from the previous item; onClick reads those fields later.
        holder?.run {
            update(activity, fragment, link, contentType, contentId)

            binding.run {
                val context = root.context
                shareLinkTitleTextView.text = titleResId.idToString(context)
                shareLinkTextView.text = link

                // The link icon gets square bounds of appDefaultMargins pixels per side, so a 16px
                // margin gives a 16x16 icon.
                val arrowRight = R.drawable.ic_link_line_24.idToDrawable(context)?.apply {
                    val padding = shareLinkTextView.resources.getDimensionPixelSize(R.dimen.appDefaultMargins)
                    setBounds(0, 0, padding, padding)
                }

                // The copy icon keeps its natural size instead of the margin-based square used for
                // the link icon.
                val copyLink = R.drawable.ic_copy_link.idToDrawable(context)?.apply {
                    setBounds(0,0, intrinsicWidth, intrinsicHeight)
                }

                // Copy icon at the start, link icon at the end
                shareLinkTextView.setCompoundDrawablesRelative(copyLink, null, arrowRight, null)
            }
        }
    }

    /**
     * Equality and hash use only the link, so two items with the same link but different titles or
     * content ids count as the same item to the adapter.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShareLinkHolder
        return model == other.model
    }

    override fun getModel(): String = link


    class ViewHolder constructor(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        /**
         * Bound once per inflated view and reused across every item this holder displays.
         */
        val binding: RecyclerviewShareLinkBinding =  RecyclerviewShareLinkBinding.bind(view)
        /**
         * A click before the first update would throw on this lateinit field; bindViewHolder calls
         * update before the row is shown.
         */
        private lateinit var link: String
        private var contentId: String? = null
        private var contentType: String? = null
        private var activity: Activity? = null
        private var fragment: Fragment? = null

        init {
            // Both views report to this holder's onClick, which tells them apart by view id.
            binding.shareLinkTextView.setOnClickListener(this)
            binding.shareLinkButton.setOnClickListener(this)
        }

        fun update(act: Activity?, frag: Fragment?, link: String, contentType: String, contentId: String){
            this.link = link
            this.activity = act
            this.fragment = frag
            this.contentType = contentType
            this.contentId = contentId
        }

        override fun onClick(view: View?) {
            val id = view?.id
            // A tap on the link text copies it to the clipboard and confirms with an information
            // toast anchored to the tapped view.
            if (id != null && id == R.id.shareLinkTextView) {
                val context = itemView.context
                link.copyUriToClipboard(context, link)
                ToastMessageManager.instance.showMessage(
                    itemView.context,
                    view,
                    ToastMessageBuilderHelper.informationMessageBuilder.setTitle(R.string.txt_text_copied_clipboard)
                )
            } else if (id != null && id == R.id.shareLinkButton) {
                activity?.shareURL(link, contentType, contentId)
            } else {
                // Any other view falls back to FlexibleViewHolder's own click handling.
                super.onClick(view)
            }
        }
    }
    
}
