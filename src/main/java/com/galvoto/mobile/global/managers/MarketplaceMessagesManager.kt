/*
 * Shows top-of-screen CookieBar notifications when an item is added to the cart or a chat message
 * arrives. Both entry points share one lazily created instance whose state field gates display. A
 * bar is built only when the current state's priority is below the new kind's priority, so a
 * second notice of the same kind is skipped while one is showing. Whether one kind may show over
 * the other depends on the priorities in State. Each bar's dismiss callback returns the state to
 * UNKNOWN, and tapping a bar navigates through callback interfaces that the activity may
 * implement.
 */
package com.galvoto.mobile.global.managers

import android.app.Activity
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.galvoto.cart.models.CartItem
import com.galvoto.floatingmessages.CommonMessagesManager.State
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.statusBarHeight
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.messages.MessageThreadFragment
import com.galvoto.mobile.R
import com.galvoto.mobile.extensions.openCartFragment
import com.galvoto.models.messages.Message
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.aviran.cookiebar2.CookieBar

internal class MarketplaceMessagesManager private constructor() {

    companion object {
        private const val TAG = "MARKETPLACE_MESSAGES_MANAGER"
        /**
         * Display time in milliseconds handed to CookieBar.
         */
        private const val DEFAULT_DURATION = 3000L

        private val instance: MarketplaceMessagesManager by lazy { Holder.INSTANCE }

        fun showCartInfo(activity: Activity?, cartItem: CartItem) {
            instance.showCartInfo(activity, cartItem)
        }

        fun showMessage(activity: Activity?, message: Message) {
            instance.showMessage(activity, message)
        }
    }

    private object Holder {
        val INSTANCE = MarketplaceMessagesManager()
    }

    /**
     * Kind of notice currently on screen, shared by both show methods; only a bar's dismiss
     * callback resets it.
     */
    private var state: State = State.UNKNOWN

    private fun showCartInfo(activity: Activity?, cartItem: CartItem) {
        val context = activity?.applicationContext
        // A null activity skips the notice and leaves state unchanged. The state is claimed here,
        // before the UI runnable is posted, so calls arriving before the bar appears are already
        // blocked.
        if (activity != null && state.priority < State.ADDED_TO_CART.priority) {
            state = State.ADDED_TO_CART
            activity?.runOnUiThread {
                // The message fills the format string with the price in money format. The custom
                // view is padded by the status bar height, or zero without a context, so its
                // content sits below the status bar.
                CookieBar.build(activity)
                        ?.setTitle(cartItem.contentCart.getCartLabelAdded(activity))
                        ?.setMessage(String.format(
                                R.string.lb_is_added_to_cart_price.idToString(context),
                                cartItem.price.amount.toMoneyFormatCurrency()
                        ))
                        ?.setBackgroundColor(R.color.transparent)
                        ?.setDuration(DEFAULT_DURATION)
                        ?.setCookiePosition(Gravity.TOP)
                        ?.setCustomView(R.layout.view_notification_cart)
                        ?.setCustomViewInitializer { view ->
                            view.setPadding(
                                    0,
                                    context?.statusBarHeight ?: 0,
                                    0,
                                    0
                            )
                        }
                        ?.setOnCookieBarDismiss {
                            // Frees the gate so the next cart or message notice can show.
                            this.state = State.UNKNOWN
                        }
                        ?.setAction(" ") {
                            (activity as? MainActivityCallbacks)?.openCartFragment()
                            (activity as? PlayerPanelCallbacks)?.let {
                                // Tapping opens the cart and also collapses the player panel if it
                                // is expanded.
                                if (it.slideStatePlayer == SlidingUpPanelLayout.PanelState.EXPANDED) {
                                    it.slidePlayer(SlidingUpPanelLayout.PanelState.COLLAPSED)
                                }
                            }

                        }
                        ?.show()
            }
        }
    }

    private fun showMessage(activity: Activity?, message: Message) {
        val context = activity?.applicationContext
        // Same gate as the cart notice, at MESSAGE priority.
        if (activity != null && state.priority < State.MESSAGE.priority) {
            state = State.MESSAGE
            // Avatar side in pixels, read once before the runnable; it sets both the requested
            // image size and the corner radius.
            val side = R.dimen.messageNotificationSide.idToDimen(context)
            activity?.runOnUiThread {
                CookieBar.build(activity)
                        ?.setTitle(message.member.profile.displayName)
                        ?.setMessage(message.message)
                        ?.setBackgroundColor(R.color.transparent)
                        ?.setDuration(DEFAULT_DURATION)
                        ?.setCookiePosition(Gravity.TOP)
                        ?.setCustomView(R.layout.view_notification_message)
                        ?.setCustomViewInitializer { view ->
                            val titleTextView: TextView = view.findViewById(R.id.titleTextView)!!
                            val timeTextView: TextView = view.findViewById(R.id.timeTextView)!!
                            val iv: ImageView = view.findViewById(R.id.iv_icon)!!

                            view.setPadding(
                                    0,
                                    context?.statusBarHeight ?: 0,
                                    0,
                                    0
                            )

                            // The radius is half the side, so a square avatar becomes a circle;
                            // with a side of 88, the radius is 44.
                            val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(side / 2))

                            // Cross-fade is enabled so the placeholder fades out while the avatar
                            // fades in.
                            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

                            // The request is bound to the icon view, and the avatar URI is asked
                            // for at the side size.
                            GlideApp.with(iv)
                                    .load(message.member.profile.avatar?.getImageURI(side))
                                    .placeholder(R.drawable.ic_placeholder_user_88)
                                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                                    .apply(requestOptions)
                                    .into(iv)

                            // A relative start drawable keeps the icon on the leading edge in
                            // right-to-left layouts.
                            titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_message_square_line_16, 0, 0, 0)
                            titleTextView.text = R.string.lb_new_message.idToString(context)
                            timeTextView.text = message.localDate.timeWithoutAgo(view.context)
                        }
                        ?.setOnCookieBarDismiss {
                            // Resets the gate on dismiss. The action pushes the thread for this
                            // message's threadId and does nothing if the activity lacks
                            // MainActivityCallbacks.
                            this.state = State.UNKNOWN
                        }
                        ?.setAction(" ") {
                            (activity as? MainActivityCallbacks)?.pushFragment(MessageThreadFragment.newInstance(message.threadId, false))
                        }
                        ?.show()
            }
        }
    }
}
