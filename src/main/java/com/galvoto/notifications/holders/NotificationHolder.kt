/*
 * Renders one notification row in a FlexibleAdapter list and turns taps on it into fragment
 * navigation, a bottom sheet or a mark-as-read callback. bindViewHolder first hands the activity,
 * notification and callback to the ViewHolder through update. It then fills the avatar, type
 * badge, markdown message, time subtitle and a background that depends on whether the notification
 * is consumed. The ViewHolder keeps those references as mutable state because recycled views are
 * rebound to other items, and onClick reads them later. Every handled tap runs markAsReader before
 * dispatch, so the callback fires once per Notification object unless something else resets
 * isConsumed.
 */
package com.galvoto.notifications.holders

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.ItemNotificationTypeId
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.handleMarkdown
import com.galvoto.global.extensions.isSameDay
import com.galvoto.global.extensions.notificationFormat
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.notifications.ItemNotificationType
import com.galvoto.models.notifications.Notification
import com.galvoto.notifications.NotificationsWrapper
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.RecyclerviewNotificationBinding
import com.galvoto.notifications.extensions.backgroundIcon
import com.galvoto.notifications.extensions.icon
import com.galvoto.notifications.sheets.NotificationSheetFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Date

internal class NotificationHolder(
    private val activity: Activity?,
    private val notification: Notification,
    private var markCallback: (Notification) -> Unit,
) : AbstractFlexibleItem<NotificationHolder.ViewHolder>(), IHolder<Notification> {

    companion object {
        @LayoutRes
        val LAYOUT_ID: Int = R.layout.recyclerview_notification
        private const val TAG = "NOTIFICATION_HOLDER"
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter), View.OnClickListener {

        /**
         * Listeners are registered once when the binding is created, and onClick tells the three
         * views apart by id.
         */
        val binding: RecyclerviewNotificationBinding = RecyclerviewNotificationBinding.bind(view).apply {
            notificationMusicianAvatarImageView.setOnClickListener(this@ViewHolder)
            notificationMoreOptionButton.setOnClickListener(this@ViewHolder)
            notificationHolderConstraintLayout.setOnClickListener(this@ViewHolder)
        }

        /**
         * Holds the notification from the latest bind. It is null until update runs, and while it
         * is null onClick returns without doing anything.
         */
        var notification: Notification? = null
            private set

        private var callback: ((Notification) -> Unit)? = null
        private var activity: Activity? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        fun update(
            activity: Activity?,
            notification: Notification?,
            callback: (Notification) -> Unit
        ) {
            this.notification = notification
            this.callback = callback
            this.activity = activity
            // Kept only when the activity implements MainActivityCallbacks. Otherwise the fragment
            // pushes and bottom sheets below are skipped without any error.
            mainActivityCallbacks = if (activity is MainActivityCallbacks) activity else null
        }

        override fun onClick(v: View?) {
            // Runs before the null check and before dispatch. A tap on any of the three registered
            // views, including the more-options button, therefore marks the notification read.
            markAsReader()
            val notification = notification ?: return
            when (v?.id) {
                R.id.notificationMusicianAvatarImageView -> {
                    // Opens the sender as a MEMBER item built from sender.idV2. Nothing happens
                    // when sender is null or notificationFragmentAction returns null.
                    notification.sender?.let { sender ->
                        NotificationsWrapper.notificationFragmentAction(
                            activity,
                            ItemNotificationType(
                                ItemNotificationTypeId.MEMBER, sender.idV2.toString()
                            ), notification.type
                        )?.let {
                            mainActivityCallbacks?.pushFragment(it)
                        }
                    }
                }
                R.id.notificationHolderConstraintLayout -> {
                    // Opens the item the notification refers to. This is skipped when itemId is
                    // null.
                    notification.itemId?.let { itemId ->
                        NotificationsWrapper.notificationFragmentAction(
                            activity,
                            itemId, notification.type
                        )?.let {
                            mainActivityCallbacks?.pushFragment(it)
                        }
                    }
                }
                R.id.notificationMoreOptionButton -> {
                    // Passes the text currently shown in the message view, so the sheet receives
                    // the markdown-processed message as a plain string.
                    mainActivityCallbacks?.showBottomSheet(
                        NotificationSheetFragment.newInstance(
                            notification, binding.notificationTextView.text.toString()
                        )
                    )
                }
                else -> super.onClick(v)
            }
        }

        /**
         * Returns early for consumed notifications. The flag is set on the shared Notification
         * object after the callback runs, so later taps and later binds of the same object see it
         * as read.
         */
        private fun markAsReader() = notification?.let {
            // Checks if it is consumed
            if (it.isConsumed) return@let

            // Apply the mark as read
            callback?.invoke(it)
            // Updates the value
            it.isConsumed = true
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ): Unit = holder?.let { h ->
        h.update(activity, notification, markCallback)
        val binding = h.binding

        // SALE rows show a fixed sale drawable instead of the sender avatar, and their type badge
        // is hidden below. Other types load the sender's profile avatar and fall back to the
        // placeholder.
        when (notification.type) {
            ActionType.SALE -> binding.notificationMusicianAvatarImageView.updateAvatar(
                R.drawable.ic_notification_sale,
                R.drawable.ic_placeholder_user_88,
                R.dimen.notificationMusicianSide,
                ImageFormat.CIRCLE,
            )
            else -> binding.notificationMusicianAvatarImageView.updateAvatar(
                notification.sender?.profile?.avatar,
                R.drawable.ic_placeholder_user_88,
                R.dimen.notificationMusicianSide,
                ImageFormat.CIRCLE,
            )
        }

        binding.notificationTypeImageView.apply {
            // Hidden only for SALE. The background and drawable are still assigned for every type.
            changeVisibility(notification.type != ActionType.SALE)
            background = notification.type.backgroundIcon(binding.root.context)
            setImageDrawable(notification.type.icon(binding.root.context))
        }


        binding.notificationTextView.apply {
            text = SpannableStringBuilder(notification.message).handleMarkdown()
        }

        // Notifications dated today show a relative time computed from localDate. Older ones show
        // date formatted for the context.
        binding.notificationSubtitleTextView.text =
            if (notification.date.isSameDay(Date())) {
                notification.localDate.timeWithoutAgo(binding.root.context)
            } else {
                notification.date.notificationFormat(binding.root.context)
            }

        with(binding.notificationHolderConstraintLayout) {
            // Consumed rows get the plain fill color and unread rows get the new-notification
            // drawable. Both branches set a background, so a recycled view never keeps the
            // previous row's state.
            setBackgroundResource(
                if (notification.isConsumed) {
                    R.color.appFill01BackgroundColor
                } else {
                    R.drawable.bg_new_notification
                }
            )
        }
    } ?: Unit

    /**
     * Items are equal when their Notification models are equal. Adapter identity therefore rests
     * on Notification.equals, and the activity and callback are ignored.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (javaClass != other?.javaClass || other !is NotificationHolder) false
        else model == other.model

    override fun hashCode(): Int = model.hashCode()

    override fun getLayoutRes(): Int =
        LAYOUT_ID

    override fun getModel(): Notification = notification

}
