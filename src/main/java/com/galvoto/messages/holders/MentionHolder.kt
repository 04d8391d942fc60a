/*
 * Shows one member as a row in a mention list, with an avatar and two lines of styled text: the
 * display name, then "@" and the permalink. The adapter calls createViewHolder once per row view
 * and bindViewHolder each time a row is shown. Items are equal only when their members are equal,
 * and the hash follows the member.
 */
package com.galvoto.messages.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.messages.R
import com.galvoto.messages.databinding.RecyclerviewMentionBinding
import com.galvoto.models.musician.Member
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import me.gujun.android.span.span
import me.gujun.android.span.style

class MentionHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    val member: Member
) : AbstractFlexibleItem<MentionHolder.ViewHolder>(), IHolder<Member> {

    private val tag = "MENTION_HOLDER"

    /**
     * Asserts that both arguments are non-null, so a null view or adapter throws here instead of
     * producing a broken holder.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        return ViewHolder(view!!, adapter!!)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any>?
    ) {
        // A null holder or binding means nothing is bound for this position.
        holder?.binding?.let {

            // Both styles are built again on every bind, and the font, color and size are resolved
            // from the row's own context.
            val nameSpan = style {
                setTypeface(R.font.poppins_regular.idToFont(it.root.context))
                setTextColor(R.color.appPrimaryColor.idToColor(it.root.context))
                setTextSize(R.dimen.mentionNameTextSize.idToDimen(it.root.context))
            }

            val permalinkSpan = style {
                setTypeface(R.font.poppins_regular.idToFont(it.root.context))
                setTextColor(R.color.appTertiaryColor.idToColor(it.root.context))
                setTextSize(R.dimen.mentionPermalinkTextSize.idToDimen(it.root.context))
            }

            // The avatar is sized from the mentionMusicianSide dimension, so the image and the
            // text sizes come from the same resource set.
            it.mentionsMusicianImageView.updateMusician(
                mainActivityCallbacks,
                member.profile.idV2,
                member.profile.avatar,
                R.dimen.mentionMusicianSide.idToDimen(it.root.context)
            )

            it.mentionNameTextView.text = span {
                span {
                    text = member.profile.displayName.toString()
                    style = nameSpan
                }
                // This separate newline span puts the permalink on its own line below the name.
                span("\n")
                span {
                    // A null permalink leaves a bare "@". For example, permalink "abc" gives
                    // "@abc".
                    text = "@%s".format(member.profile.permalink ?: "")
                    style = permalinkSpan
                }
            }
        }
    }

    /**
     * Only the member is compared, so two items with equal members count as the same item even if
     * their callbacks differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MentionHolder
        if (member != other.member) return false
        return true
    }

    /**
     * Hashing the member alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return member.hashCode()
    }

    override fun getModel(): Member {
        return member
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        /**
         * The binding is created once per view holder and reused on every later bind.
         */
        val binding = RecyclerviewMentionBinding.bind(view)
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_mention
    }
}
