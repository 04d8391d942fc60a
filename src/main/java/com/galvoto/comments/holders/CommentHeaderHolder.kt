/*
 * Shows a header row at the top of a comment list, displaying the given profile's avatar and
 * acting as the entry point for writing a new comment. The item keeps the profile and callbacks.
 * On each bind it copies the callbacks into the reused HeaderViewHolder, which reads them when the
 * row is tapped. A tap from a connected main user calls writeCommentAction; anyone else is sent to
 * the authentication fragment. Items compare equal by profile, so the adapter treats two headers
 * for the same profile as one item.
 */
package com.galvoto.comments.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.comments.CommentsWrapper
import com.galvoto.comments.R
import com.galvoto.comments.databinding.RecyclerviewHeaderCommentBinding
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.musician.Profile
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

class CommentHeaderHolder(val mainActivityCallbacks: MainActivityCallbacks?, private val profile: Profile?, private val writeCommentAction: (Int) -> Unit) : AbstractFlexibleItem<CommentHeaderHolder.HeaderViewHolder>() {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_header_comment
        private const val TAG = "COMMENT_HEADER_HOLDER"
    }

    /**
     * The holder keeps its own copies of the callbacks because one holder is reused across binds;
     * they stay null until update runs, so earlier taps fall through the safe calls.
     */
    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true)  {

        val binding: RecyclerviewHeaderCommentBinding = RecyclerviewHeaderCommentBinding.bind(view)
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var writeCommentAction: ((Int) -> Unit)? = null

        init {
            // The whole container is the tap target; onClick below filters on its id.
            binding.commentHeaderContainer.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, writeCommentAction: (Int) -> Unit) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.writeCommentAction = writeCommentAction
        }

        override fun onClick(v: View?) {
            // The base ExpandableViewHolder click handling runs first, then the header-specific
            // action.
            super.onClick(v)
            when (v?.id) {
                R.id.commentHeaderContainer -> {
                    if (CommentsWrapper.mainUser.loginStatus.value == LoginStatus.Connected) {
                        writeCommentAction?.invoke(1)
                    } else {
                        // If either the auth fragment factory or its result is null, nothing is
                        // shown.
                        CommentsWrapper.showAuthFragment?.invoke()?.let { fragment ->
                            mainActivityCallbacks?.showFragment(fragment)
                        }
                    }
                }
            }

        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Only the profile is compared, so items built with different callbacks but the same
        // profile are equal.
        return profile == (other as CommentHeaderHolder).profile
    }

    override fun hashCode(): Int {
        // A null profile hashes to 0, consistent with two null-profile headers being equal.
        return profile.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.apply {
            update(mainActivityCallbacks, writeCommentAction)
            // A null profile passes null id and avatar through to the image view.
            binding.commentHeaderMusicianImageView.updateMusician(mainActivityCallbacks, profile?.idV2, profile?.avatar, idToDimen(R.dimen.commentMusicianViewSize, this.binding.root.context), isClickEnable = true)
        }
    }
}
