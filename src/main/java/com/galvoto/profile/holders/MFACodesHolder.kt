/*
 * A list row that shows an MFACodes model. It draws a QR image from the model's url, shows its
 * codes as text, and has a copy button. Each bind fills these views and makes the button pass the
 * model to the copyAction given by the caller, which decides what copying means. Equality and
 * hashing go by the model, so rows wrapping equal codes are treated as the same item.
 */
package com.galvoto.profile.holders

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.profile.R
import com.galvoto.profile.account.models.MFACodes
import com.galvoto.profile.databinding.RecyclerviewMfaCodesBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * What an authenticator app is set up with: the QR code to scan, the key to type, and a button
 * that hands the codes to copyAction.
 */
class MFACodesHolder(
    private val activity: Activity?,
    private val fragment: Fragment?,
    private val mfaCodes: MFACodes,
    private val copyAction: (MFACodes) -> Unit,
) : AbstractFlexibleItem<MFACodesHolder.ViewHolder>(), IHolder<MFACodes> {

    companion object {
        private val LAYOUT_ID = R.layout.recyclerview_mfa_codes
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.binding?.apply {
            // Both the QR image and the text are rebuilt from the model on every bind.
            mfaCodesQRCodeImageView.updateQRCode(mfaCodes.url)
            mfaCodesTextView.text = mfaCodes.codes
            // The listener is replaced on each bind, so a recycled view calls back with this row's
            // model rather than an earlier one.
            mfaCodesCopyButton.setOnClickListener { copyAction(mfaCodes) }
        }
    }

    /**
     * Identity is checked first, then model equality, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            (other is MFACodesHolder && model == other.model)

    override fun hashCode(): Int = model.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): MFACodes = mfaCodes

    /**
     * The binding is created once per view holder and read on each bind.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewMfaCodesBinding.bind(view)
    }
}
