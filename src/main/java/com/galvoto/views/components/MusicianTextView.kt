/*
 * Shows a musician's name as a styled span in authorTextView, with an optional verified icon, a
 * subscription badge icon and a trailing custom text view. Each public setter first stores the
 * activity callbacks and builds the span. Some setters then write the views directly; the others
 * go through setText, which records the profile id and hides the custom text again. Setters that
 * need the trailing text call setCustomReverse after setText. A finger lifted on the name runs
 * performClick, which may ask ViewsWrapper for a profile fragment and push it through the stored
 * callbacks.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.musician.Profile
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.databinding.MusicianViewBinding

import me.gujun.android.span.Span
import me.gujun.android.span.span

class MusicianTextView : LinearLayout, View.OnTouchListener {

    /**
     * The views are inflated and attached as children in this field initializer, which runs before
     * the constructor body, so the constructor can already configure them.
     */
    private val binding = MusicianViewBinding.inflate(context.layoutInflater, this, true)

    /**
     * Stays null until setText runs; performClick treats null as nothing to open.
     */
    private var profileId: Int? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MusicianTextView, 0, 0)
        // Without the attribute, the default Float.MAX_VALUE converts with toInt to Int.MAX_VALUE,
        // which leaves the text width unlimited.
        val maxWidth = typedArray.getDimension(R.styleable.MusicianTextView_maxWidth, Float.MAX_VALUE).toInt()
        typedArray.recycle()

        binding.authorTextView.maxWidth = maxWidth
        // Every extra view starts hidden, and each setter then decides which ones to show.
        binding.verifiedImageView.visibility = View.GONE
        binding.customTextView.visibility = View.GONE
        binding.unlimitedImageView.visibility = View.GONE

        // The listener goes on the name text only, so touches elsewhere in the layout never
        // trigger profile navigation.
        binding.authorTextView.setOnTouchListener(this)
    }

    fun setCustomText(
        mainActivityCallbacks: MainActivityCallbacks?,
        customText: String,
        authorStyle: Span,
        isClickEnable: Boolean = false
    ) {
        updateMainCallbacks(mainActivityCallbacks)

        val musicianName = span {
            span("name") {
                text = customText
                style = authorStyle
            }
        }
        binding.authorTextView.text = musicianName
        binding.verifiedImageView.visibility = View.GONE
        binding.customTextView.visibility = View.GONE
        binding.authorTextView.isClickable = isClickEnable
    }


    fun setProfileMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        profile: Profile,
        authorStyle: Span,
        isClickEnable: Boolean = false,
        size: Int? = null,
        isToShowProfileBadge: Boolean = false
    ) {
        updateMainCallbacks(mainActivityCallbacks)

        val musicianName = span {
            span("name") {
                // Spaces become non-breaking spaces so a name such as "Big Band" is not split
                // across lines; a null name becomes an empty string.
                text = (profile.displayName ?: "").replace(" ", "\u00A0")
                style = authorStyle
            }
        }

        // The badge is shown only when the caller asks for it and the profile is UNLIMITED or PRO
        // or holds a PREMIUM badge; a null badge list compares unequal to true and counts as no
        // badge.
        binding.unlimitedImageView.visibility = if (isToShowProfileBadge) {
            if (profile.subscriptionType == SubscriptionType.UNLIMITED || profile.subscriptionType == SubscriptionType.PRO
                || profile.badges?.contains(BadgeType.PREMIUM) == true) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }

        // A null size leaves the icon's layout params unchanged.
        setIconSize(binding.unlimitedImageView, size)

        // The same size is passed on and applied to the verified icon inside setText.
        setText(musicianName, profile.idV2, profile.isVerified ?: false, isClickEnable, size)
    }

    fun setMusicianBy(
        mainActivityCallbacks: MainActivityCallbacks?,
        profile: Profile,
        customText: String,
        authorStyle: Span,
        isClickEnable: Boolean = false
    ) {
        updateMainCallbacks(mainActivityCallbacks)

        val musicianName: Span
        var customTextSpan: Span? = null

        // Only a non-empty customText produces the trailing span. In the empty branch the name
        // keeps its ordinary spaces.
        if(customText != "") {
            musicianName = span {
                // The lb_by string resource, resolved through idToString, goes before the name
                // with a single space between them.
                text = String.format("%s %s", R.string.lb_by.idToString(context), (profile.displayName ?: "").replace(" ", "\u00A0"))
                style = authorStyle
            }
            customTextSpan = span {
                text = String.format("• %s", customText)
                style = authorStyle
            }
        } else {
            musicianName = span {
                text = String.format("%s %s", R.string.lb_by.idToString(context), profile.displayName ?: "")
                style = authorStyle
            }
        }

        setText(musicianName, profile.idV2, profile.isVerified ?: false, isClickEnable)
        // This has to run after setText, because setText hides customTextView every time.
        if(customTextSpan != null) { setCustomReverse(customTextSpan) }
    }

    fun setMusicianByReverse(
        mainActivityCallbacks: MainActivityCallbacks?,
        profile: Profile,
        customText: String,
        authorStyle: Span,
        isClickEnable: Boolean = false
    ) {
        updateMainCallbacks(mainActivityCallbacks)

        val musicianName = span {
            // All parts go into authorTextView in the order custom text, bullet, by-label and
            // name, so customTextView stays hidden.
            text = String.format(
                "%s • %s %s",
                customText,
                context.getText(R.string.lb_by),
                (profile.displayName ?: "").replace(" ", "\u00A0")
            )
            style = authorStyle
        }
        setText(musicianName, profile.idV2, profile.isVerified ?: false, isClickEnable)
    }

    fun setMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        musician: String,
        authorStyle: Span,
        isClickEnable: Boolean = false
    ) {
        updateMainCallbacks(mainActivityCallbacks)

        val musicianName = span {
            span("name") {
                text = musician.replace(" ", "\u00A0")
                style = authorStyle
            }
        }
        binding.authorTextView.text = musicianName
        binding.verifiedImageView.visibility = View.GONE
        binding.customTextView.visibility = View.GONE
        binding.authorTextView.isClickable = isClickEnable
    }

    fun setMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        displayName: String,
        profileId: Int,
        isVerified: Boolean,
        authorStyle: Span,
        isClickEnable: Boolean = false
    ) {
        updateMainCallbacks(mainActivityCallbacks)

        setText(
            span {
                span("name") {
                    text = displayName.replace(" ", "\u00A0")
                    style = authorStyle
                }
            },
            profileId,
            isVerified,
            isClickEnable
        )
    }

    fun setMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        profile: Profile?,
        customText: String,
        authorStyle: Span,
        isClickEnable: Boolean = false
    ) {
        // A null profile returns before the callbacks or any view change, so the previous content
        // stays on screen.
        profile ?: return

        updateMainCallbacks(mainActivityCallbacks)

        val musicianName: Span
        var customTextSpan: Span? = null

        if (customText != "") {
            musicianName = span {
                text = String.format("%s", (profile.displayName ?: "").replace(" ", "\u00A0"))
                style = authorStyle
            }
            customTextSpan = span {
                text = String.format("• %s", customText)
                style = authorStyle
            }
        } else {
            musicianName = span {
                text = String.format("%s", profile.displayName ?: "")
                style = authorStyle
            }
        }
        setText(musicianName, profile.idV2, profile.isVerified ?: false, isClickEnable)
        if(customTextSpan != null) { setCustomReverse(customTextSpan) }
    }

    fun setMusicianReverse(
        mainActivityCallbacks: MainActivityCallbacks?,
        profile: Profile,
        customText: String,
        authorStyle: Span,
        isClickEnable: Boolean = false
    ) {
        updateMainCallbacks(mainActivityCallbacks)

        val musicianNameString =
            (profile.displayName ?: "").replace(" ", "\u00A0")

        val musicianName = span {
            span("name") {
                text = musicianNameString
                style = authorStyle
            }
        }
        val customTextSpan = span {
            // Unlike setMusician and setMusicianBy, this format puts a space before the bullet.
            text = String.format(" • %s", customText)
            style = authorStyle
        }

        setText(musicianName, profile.idV2, profile.isVerified ?: false, isClickEnable)
        setCustomReverse(customTextSpan)
    }

    private fun setText(
        text: Span,
        profileId: Int,
        isVerified: Boolean,
        isClickEnable: Boolean = false,
        size: Int? = null
    ) {
        // Stored for performClick, which uses it as the id of the profile to open.
        this.profileId = profileId

        setIconSize(binding.verifiedImageView, size)
        binding.authorTextView.text = text
        binding.verifiedImageView.visibility = if (isVerified) View.VISIBLE else View.GONE
        // The custom text is reset on every call, so a stale trailing text from earlier content
        // never shows.
        binding.customTextView.visibility = View.GONE
        binding.authorTextView.isClickable = isClickEnable
    }

    private fun setCustomReverse(text: Span) {
        binding.customTextView.text = text
        binding.customTextView.visibility = View.VISIBLE
    }

    private fun setIconSize(imageView: ImageView?, size: Int?) {
        // Width and height get the same value, which makes the icon square; with a null size
        // nothing happens.
        size?.let { sizeNotNull ->
            val params = imageView?.layoutParams
            params?.width = sizeNotNull
            params?.height = sizeNotNull
            imageView?.layoutParams = params
        }
    }

    private fun updateMainCallbacks(mainActivityCallbacks: MainActivityCallbacks?) {
        // Overwritten on every setter call, including with null, so a later tap uses only the most
        // recent callbacks.
        this.mainActivityCallbacks = mainActivityCallbacks
    }

    override fun performClick(): Boolean {
        // When an id is stored and the name is clickable, a fragment comes from
        // loadProfileFragment and is pushed. If that hook is unset or returns null, the elvis
        // returns super.performClick at once. In every path super.performClick on this layout runs
        // last.
        profileId?.let { userIdNotNull ->
            if (binding.authorTextView.isClickable) {
                (ViewsWrapper.loadProfileFragment?.invoke(userIdNotNull, false) ?:
                    return super.performClick()).also { fragment ->
                    mainActivityCallbacks?.pushFragment(fragment)
                }
            }
        } ?: run {
            return super.performClick()
        }
        return super.performClick()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The id check makes the listener react only when it is attached to authorTextView, and
        // null views or events are ignored.
        if (v != null && v.id == R.id.authorTextView && event != null) {
            when (event.action) {
                // Only ACTION_UP starts navigation, and returning true consumes that event. Every
                // other action returns false, so the text view handles it in its usual way.
                MotionEvent.ACTION_UP -> {
                    performClick()
                    return true
                }
            }
        }
        return false
    }
}
