/*
 * Renders one ContractReview as a list row with a title, a bullet-separated subtitle, a status
 * badge and an option button. Nothing is shown until setContract is called. That call stores the
 * contract and the callback, then fills each part of the row from the contract. A later tap on the
 * option button hands that stored contract back to the caller.
 */
package com.galvoto.licenses.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.ViewContractItemBinding
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.ContractStatus
import com.galvoto.models.enums.BadgeState
import com.galvoto.views.components.BadgeTextView

class ContractView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val TAG = "CONTRACT_VIEW"
    }

    /**
     * Both stay null until setContract runs, so a tap before binding does nothing.
     */
    private var contract: ContractReview? = null
    private var moreOptionAction: ((ContractReview) -> Unit)? = null

    /**
     * Inflated with attachToRoot true, so the item layout becomes a child of this LinearLayout.
     */
    private val binding: ViewContractItemBinding = ViewContractItemBinding.inflate(context.layoutInflater, this, true)

    init {
        // Clicks go to onClick, which checks the view id before acting.
        binding.contractOptionButton.setOnClickListener(this)
    }

    fun setContract(contract: ContractReview, moreOptionAction: (ContractReview) -> Unit) {
        this.moreOptionAction = moreOptionAction
        this.contract = contract

        setTitle(contract)
        setSubtitle(contract)
        setBadge(contract)

        // The option button's visibility depends only on whether the category is SONG.
        binding.contractOptionButton.changeVisibility(contract.category != Category.SONG)
    }

    private fun setTitle(contract: ContractReview) {
        // ifEmpty falls back only for an empty title, so a title made of spaces is kept as is.
        binding.contractTitleTextView.text = contract.title.ifEmpty { R.string.lb_untitled.idToString(context) }
    }

    private fun setSubtitle(contract: ContractReview) {
        // With deliverables labelled "Mix" and "Stems" this gives "Mix, Stems"; an empty list
        // gives "", which is skipped below.
        val deliverablesStr: String =  contract.deliverables.map { it.getLabel(context) }.joinToString(", ")
        val labels: MutableList<String> = mutableListOf()

        labels.add(contract.category.categoryRes.idToString(context))
        // Offer-only wins over price, and a FREE category never shows a price even when one is
        // set; e.g. category label, price, then "Mix, Stems" joined with " • ".
        if (contract.offerOnly)
            labels.add(R.string.lb_offer_only.idToString(context))
        else if (contract.price != null && contract.category != Category.FREE)
            labels.add(contract.price.toMoneyFormat().orEmpty())
        if (deliverablesStr.isNotEmpty())
            labels.add(deliverablesStr)

        binding.contractSubtitleTextView.apply{
            // Removes every compound drawable so the subtitle shows text only.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            text = labels.joinToString(separator = " • ", transform = { it })
        }
    }

    private fun setBadge(contract: ContractReview) {
        val contractBadgeTextView: BadgeTextView = binding.contractBadgeTextView
        // Branch order sets priority: a featured draft shows the Draft badge, not Featured.
        when {
            contract.status == ContractStatus.DRAFT -> {
                contractBadgeTextView.visibility = View.VISIBLE
                contractBadgeTextView.setBadge(R.string.lb_draft, BadgeState.NEUTRAL)
                contractBadgeTextView.setBadgeIcon(R.drawable.ic_edit_02_solid_24, BadgeState.NEUTRAL)
            }
            contract.status == ContractStatus.ARCHIVED -> {
                contractBadgeTextView.visibility = View.VISIBLE
                contractBadgeTextView.setBadge(R.string.lb_archived, BadgeState.NEUTRAL)
                contractBadgeTextView.setBadgeIcon(R.drawable.ic_archive_solid_24, BadgeState.NEUTRAL)
            }
            contract.isFeatured -> {
                contractBadgeTextView.visibility = View.VISIBLE
                contractBadgeTextView.setBadge(R.string.lb_featured, BadgeState.WARNING)
                contractBadgeTextView.setBadgeIcon(R.drawable.ic_star_solid_24, BadgeState.WARNING)
            }
            else -> contractBadgeTextView.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.contractOptionButton -> {
                contract?.let { moreOptionAction?.invoke(it) }
            }
        }
    }
}
