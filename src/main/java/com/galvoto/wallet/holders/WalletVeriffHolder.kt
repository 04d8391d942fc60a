/*
 * A list row with a terms checkbox and a terms text that contains two links. Each bind restores
 * the checkbox from isChecked without firing its listener. It then attaches a listener that stores
 * every tick back into isChecked and reports it through veriffTermsInterface; update changes the
 * stored state for the next bind. The text comes from the string id veriffTextsID, with its two
 * privacy policy phrases made clickable in the interactive color, each opening a web page through
 * the activity.
 */
package com.galvoto.wallet.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setSpannableDoubleStringWithClick
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWalletVeriffBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The identity check terms row: a checkbox with the terms text (veriffTextsID), whose privacy
 * policy links open through activity; each tick goes to veriffTermsInterface.
 */
class WalletVeriffHolder(
    private var isChecked: Boolean,
    private val activity: Activity?,
    private val isDividerVisible: Boolean = true,
    private val veriffTermsInterface: (Boolean) -> Unit,
    private val veriffTextsID: Int
) : AbstractFlexibleItem<WalletVeriffHolder.ViewHolder>() {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_wallet_veriff
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val binding = holder?.binding ?: return
        val context = binding.root.context
        // The old listener is removed before isChecked is set. Otherwise restoring the stored
        // state on a recycled view would report a change to veriffTermsInterface and overwrite an
        // item's state.
        binding.walletVeriffCheckBox.setOnCheckedChangeListener(null)
        binding.walletVeriffCheckBox.isChecked = isChecked
        // Keeping isChecked in step with the user means a later re-bind shows the last choice, not
        // the constructor value.
        binding.walletVeriffCheckBox.setOnCheckedChangeListener { _, checked ->
            isChecked = checked
            veriffTermsInterface(checked)
        }
        // The terms string is looked up in the row's context; with a null activity the two links
        // still look clickable, but tapping them opens nothing.
        binding.walletVeriffTermsTextView.text = veriffTextsID.idToString(context)
            .setSpannableDoubleStringWithClick(
                context,
                R.string.lb_galvoto_privacy_policy,
                R.string.lb_veriff_privacy_policy,
                R.color.appInteractiveColor,
                { activity?.openWebPage("https://www.studio.example/privacy-policy") },
                { activity?.openWebPage("https://www.veriff.com/privacy-notice") })
        // isDividerVisible defaults to true, so the divider shows unless the caller turns it off.
        binding.walletVeriffDivider.changeVisibility(isDividerVisible)
    }

    /** Sets the checkbox state shown on the next bind. */
    fun update(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    /**
     * Equality is by identity. hashCode uses veriffTextsID, which stays consistent because equal
     * items are always the same instance.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = veriffTextsID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewWalletVeriffBinding.bind(view)

        init {
            // The clickable spans in the terms text only receive taps with this movement method.
            // It is set once per ViewHolder instead of on every bind.
            binding.walletVeriffTermsTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
