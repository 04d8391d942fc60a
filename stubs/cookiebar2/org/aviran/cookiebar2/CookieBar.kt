// Stand-in for the org.aviran.cookiebar2 library, which no registry here serves: a banner laid over
// the top or bottom of an activity's content, from the caller's layout, with title, message and one
// action, that dismisses itself after its duration, on a swipe or on its action. Written from the
// app's callers (floatingmessages/CommonMessagesManager, MarketplaceMessagesManager). The layouts
// name their views tv_title, tv_message, btn_action as the original does.
package org.aviran.cookiebar2

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import kotlin.math.abs

class CookieBar private constructor(private val activity: Activity, private val builder: Builder) {

    fun interface CustomViewInitializer {
        fun initView(view: View)
    }

    fun interface OnActionClickListener {
        fun onClick()
    }

    fun interface OnBarDismissListener {
        fun onDismiss(dismissType: Int)
    }

    private var view: View? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun show() {
        val container = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        cookiesOf(container).filter { it.builder.position == builder.position }.forEach { container.removeView(it.view) }
        // Without a custom layout this stub inflates the platform two-line list item, using text1
        // and text2 as title and message, unlike the library, which inflates its own banner
        // layout.
        val layout = builder.layout.takeIf { it != 0 } ?: android.R.layout.simple_list_item_2
        val cookie = LayoutInflater.from(activity).inflate(layout, container, false)
        cookie.tag = this
        view = cookie
        builder.backgroundColor?.let { cookie.setBackgroundColor(ContextCompat.getColor(activity, it)) }
        text(cookie, "tv_title", android.R.id.text1)?.apply { builder.title?.let { text = it } ?: run { visibility = View.GONE } }
        text(cookie, "tv_message", android.R.id.text2)?.apply {
            builder.message?.let { text = it } ?: run { visibility = View.GONE }
            builder.messageColor?.let { setTextColor(ContextCompat.getColor(activity, it)) }
        }
        text(cookie, "btn_action", 0)?.apply {
            text = builder.actionText
            builder.actionColor?.let { setTextColor(ContextCompat.getColor(activity, it)) }
            setOnClickListener {
                builder.action?.onClick()
                dismiss(DISMISS_ACTION)
            }
            if (builder.action == null) visibility = View.GONE
        }
        builder.viewInitializer?.initView(cookie)
        if (builder.swipeToDismiss) {
            var downX = 0f
            cookie.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> downX = event.rawX
                    MotionEvent.ACTION_UP -> if (abs(event.rawX - downX) > v.width / 3) dismiss(DISMISS_SWIPE) else v.performClick()
                }
                true
            }
        }
        // The banner is added at once with no enter animation, unlike the library, which slides it
        // in.
        container.addView(cookie, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.position))
        if (builder.autoDismiss) cookie.postDelayed({ dismiss(DISMISS_DURATION) }, builder.duration)
    }

    private fun dismiss(dismissType: Int) {
        val cookie = view ?: return
        // Removal is immediate and plays no exit animation, unlike the library, which animates the
        // banner out first.
        view = null
        (cookie.parent as? ViewGroup)?.removeView(cookie)
        builder.dismissListener?.onDismiss(dismissType)
    }

    private fun text(root: View, name: String, fallback: Int): TextView? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName).takeIf { it != 0 } ?: fallback
        return if (id == 0) null else root.findViewById(id)
    }

    class Builder internal constructor(private val activity: Activity) {
        internal var title: CharSequence? = null
        internal var message: CharSequence? = null
        internal var actionText: CharSequence? = null
        internal var action: OnActionClickListener? = null
        internal var backgroundColor: Int? = null
        internal var messageColor: Int? = null
        internal var actionColor: Int? = null
        internal var position = TOP
        internal var layout = 0
        internal var viewInitializer: CustomViewInitializer? = null
        internal var swipeToDismiss = true
        internal var autoDismiss = true
        internal var duration = DEFAULT_DURATION
        internal var dismissListener: OnBarDismissListener? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setTitle(@StringRes title: Int) = apply { this.title = activity.getString(title) }
        fun setMessage(message: String?) = apply { this.message = message }
        fun setBackgroundColor(@ColorRes color: Int) = apply { backgroundColor = color }
        fun setMessageColor(@ColorRes color: Int) = apply { messageColor = color }
        fun setActionColor(@ColorRes color: Int) = apply { actionColor = color }
        fun setCookiePosition(position: Int) = apply { this.position = position }
        fun setCustomView(@LayoutRes layout: Int) = apply { this.layout = layout }
        fun setCustomViewInitializer(initializer: CustomViewInitializer) = apply { viewInitializer = initializer }
        fun setSwipeToDismiss(enable: Boolean) = apply { swipeToDismiss = enable }
        fun setEnableAutoDismiss(enable: Boolean) = apply { autoDismiss = enable }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setAction(text: String, listener: OnActionClickListener) = apply { actionText = text; action = listener }
        fun setOnCookieBarDismiss(listener: OnBarDismissListener) = apply { dismissListener = listener }
        fun show() = CookieBar(activity, this).show()
    }

    companion object {
        const val TOP = Gravity.TOP
        const val BOTTOM = Gravity.BOTTOM
        const val DISMISS_DURATION = 0
        const val DISMISS_SWIPE = 1
        const val DISMISS_ACTION = 2
        const val DISMISS_PROGRAMMATIC = 3
        private const val DEFAULT_DURATION = 2000L

        fun build(activity: Activity?): Builder? = activity?.let { Builder(it) }

        fun build(fragment: Fragment): Builder? = build(fragment.activity)

        /** Removes the banners shown over the activity. */
        fun dismiss(activity: Activity?) {
            val container = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
            cookiesOf(container).forEach { it.dismiss(DISMISS_PROGRAMMATIC) }
        }

        private fun cookiesOf(container: ViewGroup) = container.children.mapNotNull { it.tag as? CookieBar }.toList()
    }
}
