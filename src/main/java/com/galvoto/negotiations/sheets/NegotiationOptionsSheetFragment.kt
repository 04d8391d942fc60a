/*
 * Builds a bottom sheet of negotiation actions for one offer. newInstance packs the offer id and
 * the allowed actions into the fragment arguments, and loadOptions reads them back to build the
 * option rows. Rows are added in a fixed order: cancel, accept, counter, paid, then pay. Choosing
 * a row pushes its Action into the companion PublishSubject, which every instance shares.
 * Listeners must subscribe before the user picks an option, because a PublishSubject does not
 * replay past values.
 */
package com.galvoto.negotiations.sheets

import android.os.Bundle

import com.galvoto.models.menus.Option
import com.galvoto.models.negotiations.Action
import com.galvoto.negotiations.NegotiationsWrapper
import com.galvoto.negotiations.R
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.subjects.PublishSubject

class NegotiationOptionsSheetFragment : SimpleOptionsSheetFragment() {

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    override fun loadOptions(): List<IFlexible<*>> {
        val actions = mutableListOf<IFlexible<*>>()
        // -1 marks a missing offer id
        val offerId = arguments?.getInt(KEY_OFFER_ID, -1).takeIf { it != -1 } ?: return actions
        val actionsArray = arguments?.getParcelableArray(KEY_ACTIONS)
        // filterIsInstance silently drops any array element that is not an Action. A missing array
        // returns the empty list.
        val offerActions = actionsArray?.toList()?.filterIsInstance<Action>() ?: return actions

        // These checks run in a fixed order, so the order of rows does not follow the order of the
        // input list. For example, newInstance(42, listOf(ACCEPT, CANCEL)) shows Cancel above
        // Accept. A duplicated action still adds only one row.
        if (offerActions.contains(Action.CANCEL)) {
            actions.add(
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_close_x_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_cancel_deal,
                        action = { onOfferActionPerformedFromSheet.onNext(Action.CANCEL) }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        if (offerActions.contains(Action.ACCEPT)) {
            actions.add(
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_check_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_accept_deal,
                        action = { onOfferActionPerformedFromSheet.onNext(Action.ACCEPT) }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        if (offerActions.contains(Action.COUNTER)) {
            actions.add(
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_lightning_01_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_send_counter_offer,
                        action = { onOfferActionPerformedFromSheet.onNext(Action.COUNTER) }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        if (offerActions.contains(Action.PAID)) {
            actions.add(
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_transaction_01_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_show_transaction,
                        action = { onOfferActionPerformedFromSheet.onNext(Action.PAID) }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        // This is the only place offerId is read after the guard. Pay is hidden once
        // NegotiationsWrapper.isItemInCart reports the offer as already in the cart, even when PAY
        // is allowed.
        if (offerActions.contains(Action.PAY) && !NegotiationsWrapper.isItemInCart(offerId)) {
            actions.add(
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_check_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_add_items_to_cart,
                        action = { onOfferActionPerformedFromSheet.onNext(Action.PAY) }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        return actions
    }

    companion object {
        const val TAG = "NEG_OPT_SHEET_FRAG"
        private const val NAME = "NegotiationOptionsSheet"
        private const val KEY_OFFER_ID = "OFFER_ID_KEY"
        private const val KEY_ACTIONS = "ACTIONS_KEY"

        /**
         * The subject lives in the companion, so all sheets emit into one stream. Subscribers
         * cannot tell which offer an emitted Action came from unless they track the offer
         * themselves.
         */
        val onOfferActionPerformedFromSheet: PublishSubject<Action> = PublishSubject.create()

        /**
         * The actions are stored with putParcelableArray, so Action must be Parcelable.
         * loadOptions depends on the same two keys written here.
         */
        fun newInstance(offerId: Int, actions: List<Action>): NegotiationOptionsSheetFragment {
            return NegotiationOptionsSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_OFFER_ID, offerId)
                    putParcelableArray(KEY_ACTIONS, actions.toTypedArray())
                }
            }
        }
    }
}
