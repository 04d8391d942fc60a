/*
 * Two-line label/value view whose label text view can be turned into clickable links. The bindText
 * overloads set the label from a string or string resource and the value as given. The
 * three-argument overload then calls setLinkifyTag, which runs Linkify over the label view
 * (viewSimpleInfoTextview), not the value view. setTextColors recolors both views, defaulting to
 * the secondary color for the label and the primary color for the value.
 */
package com.galvoto.transactions.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Patterns
import android.webkit.WebView
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.ViewSimpleInfoBinding

class SimpleInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "SIMPLE_INFO_VIEW"
    }

    val binding: ViewSimpleInfoBinding =
        ViewSimpleInfoBinding.inflate(context.layoutInflater, this, true)

    init {
        // Set at construction so that links in the label view can take clicks even before
        // setLinkifyTag runs.
        binding.viewSimpleInfoTextview.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bindText(label: String, value: String) {
        binding.viewSimpleInfoTextview.text = label
        binding.viewSimpleValueTextview.text = value
    }

    /**
     * The value also becomes a link of the given Linkify kind (e-mail, phone).
     */
    fun bindText(label: String, value: String, linkifyMask: Int) {
        bindText(label, value)
        setLinkifyTag(linkifyMask)
    }

    /**
     * Same as the two-argument string form, with the label resolved from a string resource against
     * the view's context and no link step afterwards.
     */
    fun bindText(labelRes: Int, value: String) {
        binding.viewSimpleInfoTextview.text = labelRes.idToString(context)
        binding.viewSimpleValueTextview.text = value
    }

    fun setLinkifyTag(linkifyTag: Int) {
        // Only Linkify.PHONE_NUMBERS gets phone handling; every other mask, including web URLs or
        // zero, falls through to e-mail linking.
        when (linkifyTag) {
            Linkify.PHONE_NUMBERS -> {
                // Phone matches use the platform phone pattern and are prefixed with the tel:
                // scheme, while the standard phone match and transform filters decide which digit
                // runs qualify and how they are normalized.
                Linkify.addLinks(
                    binding.viewSimpleInfoTextview, Patterns.PHONE,
                    WebView.SCHEME_TEL,
                    Linkify.sPhoneNumberMatchFilter,
                    Linkify.sPhoneNumberTransformFilter
                )
                // Reassigned after linking so the new link spans in the label respond to taps.
                binding.viewSimpleInfoTextview.movementMethod =
                    LinkMovementMethod.getInstance()
            }
            else -> {
                Linkify.addLinks(
                    binding.viewSimpleInfoTextview,
                    Linkify.EMAIL_ADDRESSES
                )
                binding.viewSimpleInfoTextview.movementMethod =
                    LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Either color can be overridden alone through named arguments, and a call with no arguments
     * restores the default pair.
     */
    fun setTextColors(
        labelTextColorRes: Int = R.color.appSecondaryColor,
        valueTextColorRes: Int = R.color.appPrimaryColor
    ) {

        binding.viewSimpleInfoTextview.setTextColor(labelTextColorRes.idToColor(context))
        binding.viewSimpleValueTextview.setTextColor(valueTextColorRes.idToColor(context))

    }
}
