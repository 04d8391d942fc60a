/*
 * Renders a chat message sent by the current user as a sectionable FlexibleAdapter item that owns
 * a replaceable Message. On each bind, the item marks the current user's entry in the message's
 * users as consumed. It then hands the message and activity to the ViewHolder and styles the text
 * view. Messages with a retry action get warning views and lose clickable links. The ViewHolder
 * keeps the last bound message and opens an options sheet through the activity's callbacks when
 * the bubble is tapped or long-pressed.
 */
package com.galvoto.messages.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.getScreenWidth
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.numOfLines
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.messages.MessageWrapper
import com.galvoto.messages.R
import com.galvoto.messages.databinding.RecyclerviewMessageSelfBinding
import com.galvoto.messages.extensions.toDynamicText
import com.galvoto.messages.sheets.MessageOptionsSheetFragment
import com.galvoto.models.messages.Message
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import me.gujun.android.span.style

/**
 * Equality and hashCode depend only on the message, so two items wrapping equal messages are
 * treated as the same item.
 */
class MessageSelfHolder( private val activity: Activity?, private var message: Message, header: IHeader<*>)
    : AbstractSectionableItem<MessageSelfHolder.ViewHolder, IHeader<*>>(header), IHolder<Message> {

    companion object {
        private val TAG = "MESSAGE_SELF_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_message_self
    }

    /**
     * Before the first bind the stored message is null, so taps do nothing and
     * showMessageMoreOptions returns false.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewMessageSelfBinding = RecyclerviewMessageSelfBinding.bind(view)
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var message: Message? = null

        init {
            binding.apply {
                container.apply {
                    // The container and the text view share the same handlers, so a press anywhere
                    // on the bubble behaves the same.
                    setOnClickListener(this@ViewHolder)
                    setOnLongClickListener(this@ViewHolder)
                }
                messageSelfTextView.apply {
                    setOnClickListener(this@ViewHolder)
                    setOnLongClickListener(this@ViewHolder)
                }
            }
        }

        fun update(activity: Activity?, message: Message?) {
            this.message = message
            // If the activity does not implement MainActivityCallbacks, the callbacks are null and
            // no sheet is shown.
            mainActivityCallbacks = activity as? MainActivityCallbacks
        }

        override fun onClick(view: View?) {
            // FlexibleViewHolder's own click handling runs first, then the options sheet opens for
            // either view.
            super.onClick(view)
            when(view?.id) {
                R.id.container, R.id.messageSelfTextView -> {
                    showMessageMoreOptions()
                }
            }
        }

        override fun onLongClick(v: View?): Boolean {
            // A null mentions list makes the check false, so the long press is not consumed and no
            // sheet opens.
            return when(v?.id) {
                R.id.container, R.id.messageSelfTextView -> {
                    // Options open on long press only for messages without mentions
                    if (message?.mentions?.isEmpty() == true) showMessageMoreOptions() else false
                }
                else -> super.onLongClick(v)
            }
        }

        private fun showMessageMoreOptions(): Boolean {
            val message = this.message ?: return false
            // A message with a retry action is treated as failed, and the sheet is told so.
            val isError = message.retryAction != null
            mainActivityCallbacks?.showBottomSheet(MessageOptionsSheetFragment.newInstance(message, isError))
            return true
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSelfHolder) return false
        // The other item's message is read through its model getter.
        return message == other.model
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Binding changes the model itself, flagging this user's copy as consumed each time the
        // row is shown.
        message.users.find { it.userId == MessageWrapper.mainUser.userIdV2 }?.apply {
            this.isConsumed = true
        }
        holder?.apply {
            update(activity, message)
            binding.apply {
                val context = root.context
                val screenWidth = context?.getScreenWidth() ?: 0
                // The width available for text is the screen width minus both side margins. For
                // example, 1080 − 2 × 48 = 984 px, and the line count is measured against that
                // width.
                val maxWidth = screenWidth - R.dimen.appDefaultHorizontalMargin.idToDimen(context) * 2
                // Temporary (not yet confirmed) messages are drawn faded.
                val alpha = if (message.isTemporary) 0.4f else 1.0f
                val numberOfLines = message.message.numOfLines(
                    R.dimen.messageTextSize.idToDimen(context),
                    R.font.poppins_medium.idToFont(context),
                    0.03f,
                    maxWidth
                )
                val mentions = message.mentions

                messageSelfTextView.apply {
                    layoutParams = layoutParams.apply {
                        // Multi-line text gets width 0 so the parent layout sizes it. Single-line
                        // text wraps to its content.
                        width = if (numberOfLines > 1) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    this.alpha = alpha
                    text = message.message.toDynamicText(activity, mentions, style {
                        typeface = R.font.poppins_medium.idToFont(context)
                        textSize = R.dimen.messageTextSize.idToDimen(context)
                        textColor = R.color.appInvertedInteractiveColor.idToColor(context)
                    })
                    // Links stay clickable only for messages without a retry action.
                    movementMethod = if (message.retryAction == null) LinkMovementMethod.getInstance() else null
                }

                // The warning icon and the warning text are shown or hidden together, keyed on the
                // retry action.
                warningImageView.visibility = if (message.retryAction != null) View.VISIBLE else View.GONE
                warningTextView.visibility = if (message.retryAction == null) View.GONE else View.VISIBLE
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): Message {
        return message
    }

    /**
     * A null argument leaves the current message in place. A new message also changes this item's
     * equality and hash.
     */
    fun update(msg: Message?) {
        msg?.let {
            this.message = it
        }
    }
}
