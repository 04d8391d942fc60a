/*
 * Builds and shows a styled transient bar on top of the Material BaseTransientBottomBar, with a
 * type-dependent background, icon and text colors, an optional action or close button, and top or
 * bottom placement. Callers fill a Builder, whose build finds a parent from a given view, inflates
 * the layout and constructs the toast, which then copies every builder setting onto its view in
 * init. The toast and its ContentViewCallback refer to each other, so the callback is created
 * first and given the toast after construction. A dismissal is published through a shared subject
 * as the toast's content-derived id, either when the exit animation starts or, if that has not
 * happened, when the view leaves the window.
 */
package com.galvoto.floatingmessages

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.galvoto.global.extensions.findCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.floatingmessages.ToastMessageActionData
import com.galvoto.models.floatingmessages.ToastMessagePriority
import com.galvoto.models.floatingmessages.ToastMessageType
import com.google.android.material.snackbar.BaseTransientBottomBar
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The constructor is private, so instances come only from Builder.build, which also runs init; the
 * toast registers itself as attach-state listener of its own root view.
 */
class ToastMessage private constructor(parent: ViewGroup, content: View, callback: ContentViewCallback) :
    BaseTransientBottomBar<ToastMessage>(parent, content, callback), View.OnAttachStateChangeListener {

    companion object {
        private const val TAG = "ToastMessage"
        /**
         * Shared by all toasts: emits the toastId of a toast when it is dismissed, so observers
         * can match it against getToastId of toasts they showed.
         */
        val onDismissToast = PublishSubject.create<Int>()
    }

    /**
     * Whichever of animateContentOut or view detachment happens first sets this, and detachment
     * emits only while it is still false.
     */
    private var isDismissed = false

    private var position: Int = 0

    private var type = ToastMessageType.INFO
    private var priority = ToastMessagePriority.MEDIUM
    private var title: String? = ""
    private var subtitle: String? = null

    /**
     * Stays -1 until createToastID runs at the end of init.
     */
    private var toastId = -1

    class Builder {
        private var position = Gravity.BOTTOM
        private var type = ToastMessageType.INFO
        private var priority = ToastMessagePriority.MEDIUM
        private var title: String? = null
        private var titleResId: Int? = null
        private var closeActionCallback: OnClickListener? = null
        private var subtitle: String? = null
        private var subtitleResId: Int? = null
        /**
         * 0 equals BaseTransientBottomBar.LENGTH_LONG, so a builder without setDuration yields a
         * long toast and never gets the close button.
         */
        private var duration: Int = 0
        private var action: ToastMessageActionData? = null

        fun getPosition(): Int = position
        fun getType(): ToastMessageType = type
        fun getPriority(): ToastMessagePriority = priority
        fun getTitle(): String? = title
        fun getTitleResId(): Int? = titleResId
        fun getSubtitle(): String? = subtitle
        fun getSubtitleResId(): Int? = subtitleResId
        fun getAction(): ToastMessageActionData? = action
        fun getCloseActionCallback(): OnClickListener? = closeActionCallback
        fun getDuration(): Int = duration

        fun setType(type: ToastMessageType) = apply { this.type = type }
        fun setPosition(position: Int) = apply { this.position = position }
        fun setDuration(duration: Int)  = apply { this.duration = duration }
        fun setPriority(priority: ToastMessagePriority) = apply { this.priority = priority }
        fun setToastMessageAction(toastAction: ToastMessageActionData) = apply { this.action = toastAction }
        fun setCloseActionCallback(listener: OnClickListener) = apply { closeActionCallback = listener }
        /**
         * Literal text and resource id are kept mutually exclusive, so whichever setter runs last
         * wins; the subtitle setters follow the same rule.
         */
        fun setTitle(text: String) = apply {
            title = text
            titleResId = null
        }
        fun setTitle(textResId: Int) = apply {
            titleResId = textResId
            title = null
        }
        fun setSubtitle(text: String) = apply {
            subtitle = text
            subtitleResId = null
        }
        fun setSubtitle(textResId: Int) = apply {
            subtitleResId = textResId
            subtitle = null
        }

        /**
         * Returns null when the view is null, when no coordinator layout is found from it, or when
         * inflation yields nothing; context is used only to resolve title and subtitle resource
         * ids.
         */
        fun build(context: Context?, view: View?): ToastMessage? {
            val parent = view?.findCoordinatorLayout() as? ViewGroup ?: return null
            val inflater = LayoutInflater.from(parent.context)
            val v = R.layout.view_toast_message.idToLayout(inflater, parent, false) ?: return null
            val callback = ContentViewCallback(position)
            // The constructor needs the callback, so the callback exists first and receives the
            // toast afterwards; its lateinit field is unset until setToast runs.
            val toastMessage = ToastMessage(parent, v, callback).init(this, context)
            callback.setToast(toastMessage)
            return toastMessage
        }
    }

    /**
     * For top toasts a slide-out animation is assigned to the root view before the base class
     * starts its own dismissal.
     */
    override fun dismiss() {
        if (position == Gravity.TOP) {
            view.apply {
                clearAnimation()
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_snack_bar)
            }
        }
        super.dismiss()
    }

    override fun onViewAttachedToWindow(v: View) {}

    /**
     * Emits the dismissal only if animateContentOut has not already done so, for example when the
     * view is removed without an exit animation.
     */
    override fun onViewDetachedFromWindow(v: View) {
        if (!isDismissed) {
            isDismissed = true
            onDismissToast.onNext(toastId)
        }
    }

    /**
     * Order matters: position, priority, title, subtitle and type must all be set before
     * createToastID, which hashes those fields.
     */
    fun init(builder: Builder, context: Context?): ToastMessage {
        setPosition(builder.getPosition())
        setPriority(builder.getPriority())
        setDuration(builder.getDuration())
        setTitle(context, builder.getTitle(), builder.getTitleResId())
        setSubtitle(context, builder.getSubtitle(), builder.getSubtitleResId())
        setType(builder.getType())
        builder.getAction()?.let { setAction(it) }
        // An indefinite toast thus always has a button that dismisses it: the action button when
        // an action is given, otherwise the close button.
        if (builder.getDuration() == BaseTransientBottomBar.LENGTH_INDEFINITE && builder.getAction() == null) {
            setCloseAction(builder.getCloseActionCallback())
        }
        createToastID()
        view.apply {
            setPadding(0, 0, 0, 0)
            // Registering here is what lets onViewDetachedFromWindow report dismissals.
            addOnAttachStateChangeListener(this@ToastMessage)
        }
        return this
    }

    fun isShowing() = isShown
    fun getToastId() = toastId
    fun getPriority() = priority

    private fun setTitle(context: Context?, text: String?, textResId: Int?) {
        val textView = view.findViewById<AppCompatTextView>(R.id.toastMessageTitleTextView)!!
        // Literal text takes precedence over the resource id; with neither, the title becomes null
        // and the view shows no text, and a null title adds 0 to the toast id.
        title = text ?: textResId?.idToString(context)
        textView.text = title
    }

    private fun setSubtitle(context: Context?, text: String?, textResId: Int?) {
        val textView = view.findViewById<AppCompatTextView>(R.id.toastMessageSubtitleTextView)!!
        subtitle = text ?: textResId?.idToString(context)
        textView.text = subtitle
        // The subtitle view is hidden when the subtitle resolves to null or empty, unlike the
        // title view, which stays visible.
        textView.isVisible = !subtitle.isNullOrEmpty()
    }

    private fun setAction(data: ToastMessageActionData?) {
        val button = view.findViewById<AppCompatButton>(R.id.toastMessageActionButton)!!
        // Literal text is used before the resource id, which is resolved with the button's
        // context.
        button.text = data?.text ?: data?.textResId?.idToString(button.context)
        button.isVisible = true

        // The icon goes on the end side of the button; without btnActionDrawable the button's
        // compound drawables are left unchanged.
        data?.btnActionDrawable?.let { btnActionIcon ->
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, btnActionIcon, 0)
        }
        // Tapping runs the caller's listener first and then always dismisses the toast.
        button.setOnClickListener {
            data?.actionListener?.invoke()
            dismiss()
        }
    }

    private fun setCloseAction(listener: OnClickListener?): ToastMessage {
        val button = view.findViewById<AppCompatImageButton>(R.id.toastMessageCloseImageButton)!!
        button.isVisible = true
        // The caller's listener, if any, runs before the toast dismisses itself.
        button.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
        return this
    }

    /**
     * Background, icons and text colors all read the type field, so it is stored before the three
     * styling calls.
     */
    private fun setType(type: ToastMessageType): ToastMessage {
        this.type = type
        setBackground()
        setIcons()
        setTextColor()

        return this
    }

    private fun setBackground() {
        val layout = view.findViewById<ConstraintLayout>(R.id.toastMessageContainer)!!
        // Any type other than INFO, WARNING and ERROR falls through to the success styling; the
        // icon and color lookups below use the same fallback.
        val bgToastInfo = when (type) {
            ToastMessageType.INFO -> R.drawable.bg_toast_info
            ToastMessageType.WARNING -> R.drawable.bg_toast_warning
            ToastMessageType.ERROR -> R.drawable.bg_toast_error
            else -> R.drawable.bg_toast_success
        }
        layout.setBackgroundResource(bgToastInfo)
    }

    private fun setIcons() {
        view.findViewById<AppCompatImageView>(R.id.toastMessageIconImageView)!!.apply {
            val drawable = when (type) {
                ToastMessageType.INFO -> R.drawable.ic_info_solid_24.idToDrawable(this@ToastMessage.context)
                ToastMessageType.WARNING -> R.drawable.ic_alert_solid_24.idToDrawable(this@ToastMessage.context)
                ToastMessageType.ERROR -> R.drawable.ic_close_circle_solid_24.idToDrawable(this@ToastMessage.context)
                else -> R.drawable.ic_check_circle_solid_24.idToDrawable(this@ToastMessage.context)
            }
            // The type icon is tinted with the icon color, while the close icon below uses the
            // type's text color.
            setImageDrawable(drawable?.tintColor(getIconTintColor()))
        }

        view.findViewById<AppCompatImageButton>(R.id.toastMessageCloseImageButton)!!.apply {
            val drawable = R.drawable.ic_close_x_line_24.idToDrawable(this@ToastMessage.context)
            setImageDrawable(drawable?.tintColor(getStandardTypeColor()))
        }
    }

    /**
     * Color resource ids are resolved against the bar's context on every call.
     */
    private fun getIconTintColor() = when (type) {
        ToastMessageType.INFO -> R.color.appInteractiveColor.idToColor(context)
        ToastMessageType.WARNING -> R.color.appWarningColor.idToColor(context)
        ToastMessageType.ERROR -> R.color.appNegativeColor.idToColor(context)
        else -> R.color.appPositiveColor.idToColor(context)
    }

    private fun getStandardTypeColor() = when (type) {
        ToastMessageType.INFO -> R.color.informationTextColor.idToColor(context)
        ToastMessageType.WARNING -> R.color.warningTextColor.idToColor(context)
        ToastMessageType.ERROR -> R.color.errorTextColor.idToColor(context)
        else -> R.color.successTextColor.idToColor(context)
    }

    /**
     * Used only for the action button's text, which is colored apart from title and subtitle.
     */
    private fun getActionTextColor() = when (type) {
        ToastMessageType.INFO -> R.color.informationActionTextColor.idToColor(context)
        ToastMessageType.WARNING -> R.color.warningActionTextColor.idToColor(context)
        ToastMessageType.ERROR -> R.color.errorActionTextColor.idToColor(context)
        else -> R.color.successActionTextColor.idToColor(context)
    }

    private fun setTextColor() {
        val title = view.findViewById<AppCompatTextView>(R.id.toastMessageTitleTextView)!!
        val actionBtn = view.findViewById<AppCompatButton>(R.id.toastMessageActionButton)!!
        val message = view.findViewById<AppCompatTextView>(R.id.toastMessageSubtitleTextView)!!
        val textColor = getStandardTypeColor()
        val actionTextColor = getActionTextColor()
        title.setTextColor(textColor)
        message.setTextColor(textColor)
        actionBtn.setTextColor(actionTextColor)
    }

    /**
     * The field is written first so that dismiss later sees the same position that was applied to
     * the layout.
     */
    private fun setPosition(position: Int) {
        this.view.apply {
            this@ToastMessage.position = position
            // The cast requires the inflated root to carry CoordinatorLayout layout params; the
            // gravity then pins the bar to the top or bottom of that parent.
            val layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.gravity = position

            this.layoutParams = layoutParams
            // Only top toasts get a slide-in animation assigned here.
            if (position == Gravity.TOP) {
                clearAnimation()
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_snack_bar)
            }
        }
    }

    private fun setPriority(priority: ToastMessagePriority) {
        this.priority = priority
    }

    // The id is derived from the toast's content, so equal toasts share an id.
    private fun createToastID() {
        // Example: INFO, MEDIUM, Gravity.BOTTOM (80), title "Saved" and a null subtitle give
        // hash(INFO) + hash(MEDIUM) + 80 + "Saved".hashCode() + 0, with Int overflow wrapping;
        // enum hash codes are identity-based, so ids are stable only within one process.
        var id = type.hashCode()
        id += priority.hashCode()
        id += position.hashCode()
        id += title.hashCode()
        id += subtitle.hashCode()
        this.toastId = id
    }

    /**
     * Gets the position straight from the builder, because it is created before the toast exists.
     */
    private class ContentViewCallback(private val position: Int) : com.google.android.material.snackbar.ContentViewCallback {

        private lateinit var toastMessage: ToastMessage

        fun setToast(parent: ToastMessage) {
            this.toastMessage = parent
        }

        /**
         * Left empty, so no extra content animation runs on entry.
         */
        override fun animateContentIn(delay: Int, duration: Int) { }

        /**
         * For top toasts the exit applies the same slide-out animation that dismiss() sets.
         */
        override fun animateContentOut(delay: Int, duration: Int) {
            if (position == Gravity.TOP) {
                toastMessage.view.apply {
                    clearAnimation()
                    animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_snack_bar)
                }
            }

            // Setting the flag before emitting keeps the later detach from publishing the same id
            // a second time.
            toastMessage.isDismissed = true
            onDismissToast.onNext(toastMessage.toastId)
        }
    }
}
