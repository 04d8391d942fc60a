package com.galvoto.messages.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.messages.MessageThreadFragment
import com.galvoto.messages.MessageWrapper
import com.galvoto.messages.R
import com.galvoto.messages.databinding.RecyclerviewMessageThreadBinding
import com.galvoto.messages.models.MessageThread
import com.galvoto.messages.sheets.MessagesThreadSheetFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import me.gujun.android.span.style

class MessageThreadHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val messageThread: MessageThread,
    private var isLightTheme: Boolean
): AbstractFlexibleItem<MessageThreadHolder.ViewHolder>(), IFilterable<String>, IHolder<MessageThread> {

    companion object {

        private const val TAG = "MESSAGE_HOLDER"

        /**
         * Static resource layout ID.
         */
        val LAYOUT_ID = R.layout.recyclerview_message_thread
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        val mainUserIdV2 = MessageWrapper.mainUser.userIdV2
        val mainUserInfo = messageThread.users.firstOrNull { it.user.idV2 != mainUserIdV2 }
        val mainUser = mainUserInfo?.user

        val lastMessage = messageThread.lastMessage
        val lastMessageConsumed = lastMessage?.users?.firstOrNull { it.userId == mainUserIdV2 }?.isConsumed
            ?: true

        if(holder != null) {
            holder.update(mainActivityCallbacks, messageThread, isLightTheme)

            holder.binding.apply {
                val context = root.context
                val lastMessageColor = (
                    when (lastMessageConsumed) {
                        true -> R.color.appSecondaryColor
                        else -> R.color.appPrimaryColor
                    }
                ).idToColor(context)

                if (mainUser != null) {
                    musicianImageView.updateMusician(
                        mainActivityCallbacks,
                        mainUser.idV2,
                        mainUser.profile.avatar,
                        R.dimen.messageMusicianSide.idToDimen(context),
                        true
                    )

                    musicianTextView.setMusician(
                        mainActivityCallbacks,
                        mainUser.displayName ?: "",
                        mainUser.idV2,
                        mainUser.isVerified,
                        style {
                            typeface = R.font.poppins_semi_bold.idToFont(context)
                            textColor = R.color.appPrimaryColor.idToColor(context)
                            textSize = R.dimen.messageAuthorTextSize.idToDimen(context)
                        }
                    )
                } else {
                    musicianImageView.setImageResource(R.drawable.ic_placeholder_user_88)
                    musicianTextView.setCustomText(
                        mainActivityCallbacks,
                        "",
                        style {}
                    )
                }

                badgeImageView.visibility = when (lastMessageConsumed) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }

                lastMessageTextView.also {
                    it.text = lastMessage?.message
                    it.setTextColor(lastMessageColor)
                }

                timeAgoTextView.also {
                    it.text = lastMessage?.localDate?.let { date ->
                        date.timeWithoutAgo(context)
                    }
                    it.setTextColor(lastMessageColor)
                }

                dotTextView.setTextColor(lastMessageColor)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageThreadHolder

        return model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun filter(constraint: String?): Boolean {
        return constraint?.let{
            messageThread.lastMessage
                ?.member
                ?.profile
                ?.displayName
                ?.contains(it) == true
        } ?: false
    }

    override fun getModel(): MessageThread {
        return messageThread
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewMessageThreadBinding.bind(view)

        private lateinit var messageThread: MessageThread
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var isLightTheme = false

        init {
            binding.container.setOnClickListener(this)
            binding.moreOptionsButton.setOnClickListener(this)
        }

        fun update(
            mainActivityCallbacks: MainActivityCallbacks?,
            messageThread: MessageThread,
            isLightTheme: Boolean
        ) {
            this.messageThread = messageThread
            this.mainActivityCallbacks = mainActivityCallbacks
            this.isLightTheme = isLightTheme
        }

        override fun onClick(view: View?) {
            when(view?.id) {
                R.id.container -> {
                    messageThread.lastMessage?.users?.firstOrNull {
                        it.userId == MessageWrapper.mainUser.userIdV2
                    }?.isConsumed = true

                    mainActivityCallbacks?.apply {
                        (this as NavigationCallbacks).pushFragment(
                            MessageThreadFragment.newInstance(
                                messageThread,
                                isLightTheme
                            )
                        )
                    }
                }
                R.id.moreOptionsButton -> {
                    mainActivityCallbacks?.showBottomSheet(
                        MessagesThreadSheetFragment.newInstance(messageThread.id)
                    )
                }
                else -> super.onClick(view)
            }
        }
    }
}
