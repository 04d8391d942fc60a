/*
 * Shows one received message as a sectioned list row under a day header, and opens a message
 * options sheet when the row is tapped or long-pressed. Binding marks the current user's entry on
 * the message as consumed and passes the message to WebSocketManager.removeConsumedMessage. It
 * also measures the text to choose the text view's width and sets the styled text. The item hands
 * the message and activity to its ViewHolder through update, and the click handlers later read
 * them from there. equals and hashCode depend only on the message.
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
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.messages.MessageWrapper
import com.galvoto.messages.R
import com.galvoto.messages.databinding.RecyclerviewMessageRecipientBinding
import com.galvoto.messages.extensions.toDynamicText
import com.galvoto.messages.sheets.MessageOptionsSheetFragment
import com.galvoto.models.messages.Message
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder
import me.gujun.android.span.style

/**
 * activity may be null; it is only used for building the text and as the source of
 * MainActivityCallbacks, so a null activity leaves the row unable to show the options sheet.
 */
class MessageRecipientHolder (private val activity: Activity?, val message: Message, header: IHeader<*>): AbstractSectionableItem<MessageRecipientHolder.ViewHolder, IHeader<*>>(header) {

    companion object {
        private const val TAG = "MESSAGE_RECIPIENT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_message_recipient
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Runs on every bind, so the consumed flag and the WebSocketManager call repeat each time the
     * row scrolls back into view.
     */
    override fun bindViewHolder(fAdapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        val mentions = message.mentions

        // Mark the message as read by the current user
        val consumed = message.users.firstOrNull { it.userId == MessageWrapper.mainUser.userIdV2 }
        consumed?.let { it.isConsumed = true }

        WebSocketManager.removeConsumedMessage(message)
        holder?.let {
            // update must run before any click reaches the holder, because the click handlers read
            // the message and callbacks stored there.
            it.update(activity, message)
            val binding = it.binding
            val itemContext = binding.root.context
            // Space left for the text, for example a 1080 px screen with 16 px margins and a 48 px
            // side gives 1080 - 32 - 48 = 1000 px.
            val width = itemContext.getScreenWidth() - (R.dimen.appDefaultHorizontalMargin.idToDimen(itemContext) * 2) - R.dimen.messageMusicianSide.idToDimen(itemContext)
            val actualLines = message.message.numOfLines(R.dimen.messageTextSize.idToDimen(itemContext), R.font.poppins_medium.idToFont(itemContext) , 0.03f, width)
            val layoutParams = binding.messageRecipientTextView.layoutParams
            // Recycled holders keep old params, so both branches set the width: wrap_content for
            // text that fits one line, 0 for text that needs more.
            if (actualLines > 1.0) {
                layoutParams.width = 0
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Assigning the params back makes the view request a new layout with the changed
            // width.
            binding.messageRecipientTextView.layoutParams = layoutParams
            binding.messageRecipientTextView.text = message.message.toDynamicText(activity, mentions, style {
                typeface = R.font.poppins_medium.idToFont(itemContext)
                textSize = R.dimen.messageTextSize.idToDimen(itemContext)
                textColor = R.color.appPrimaryColor.idToColor(itemContext)
            })
        }
    }

    /**
     * Items count as equal when their messages are equal, whatever activity or header they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessageRecipientHolder
        return message == other.message
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, fAdapter: FlexibleAdapter<*>): FlexibleViewHolder(view, fAdapter) {
        val binding = RecyclerviewMessageRecipientBinding.bind(view)

        init {
            binding.container.setOnClickListener(this)
            binding.container.setOnLongClickListener(this)
            // LinkMovementMethod makes clickable spans in the text respond to taps.
            binding.messageRecipientTextView.movementMethod = LinkMovementMethod.getInstance()
            binding.messageRecipientTextView.setOnLongClickListener(this)
            binding.messageRecipientTextView.setOnClickListener(this)
        }

        private var message: Message? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        /**
         * Caches the bound message and, if the activity implements MainActivityCallbacks, keeps it
         * for showing the sheet.
         */
        fun update(activity: Activity?, message: Message) {
            this.message = message
            mainActivityCallbacks = activity as? MainActivityCallbacks
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // A tap on the text or container always opens the options, whether or not the message
            // has mentions.
            if (view?.id == R.id.messageRecipientTextView || view?.id == R.id.container) {
                showMessageMoreOptions()
            }
        }

        override fun onLongClick(view: View?): Boolean {
            if (view?.id == R.id.messageRecipientTextView || view?.id == R.id.container) {
                val message = message
                val mentions = message?.mentions
                // Options are only offered for messages without mentions
                return if (message != null && mentions != null && mentions.isEmpty())
                    showMessageMoreOptions()
                else false
            }
            // Views other than the text or container fall back to the adapter's default long-click
            // handling.
            return super.onLongClick(view)
        }

        private fun showMessageMoreOptions(): Boolean {
            // The inner return leaves the function, so it yields true whenever a message is set,
            // even if no callbacks are present; it yields false only when no message is stored.
            return message?.let { msg ->
                mainActivityCallbacks?.showBottomSheet(MessageOptionsSheetFragment.newInstance(msg, false))
                return true
            } ?: false
        }

    }
}
