/*
 * Shows a bottom sheet holding the subscription header item and opens it fully expanded. The
 * first-time flag travels through arguments and is read in onCreate. The item's callback records
 * the checkbox state, which onDestroyView publishes on a shared subject, but only for repeat
 * showings.
 */
package com.galvoto.mobile.subscription.sheets

import android.os.Bundle
import android.view.View

import com.galvoto.mobile.subscription.holders.SubscriptionInfoHeaderHolder
import com.galvoto.sheets.fragments.FullRecyclerSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.rxjava3.subjects.PublishSubject

class SubscriptionInfoHeaderSheetFragment : FullRecyclerSheetFragment() {
    companion object {
        const val TAG = "SUBSCRIPTION_INFO_HEADER_SHEET_FRAGMENT"
        private const val NAME = "SubscriptionInfoHeaderSheet"
        private const val IS_FIRST_TIME_KEY = "KEY_IS_FIRST_TIME"
        /**
         * Companion-level, so it is shared by all instances; as a PublishSubject it gives no
         * replay, so subscribers must attach before the sheet's view is destroyed.
         */
        val onSubscriptionShowed = PublishSubject.create<Boolean>()

        fun newInstance(isFirstTime: Boolean = true): SubscriptionInfoHeaderSheetFragment =
                SubscriptionInfoHeaderSheetFragment().also {
                    it.arguments = Bundle().apply {
                        putBoolean(IS_FIRST_TIME_KEY, isFirstTime)
                    }
                }
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false

    private var isChecked = false
    private var isFirstTime: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getBoolean gives false for a missing key, so the true fallback applies only when
        // arguments are null.
        isFirstTime = arguments?.getBoolean(IS_FIRST_TIME_KEY) ?: true
        adapter.addItem(SubscriptionInfoHeaderHolder(mainActivityCallbacks, isFirstTime) {
            isChecked = it
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // On first showings nothing is emitted; otherwise the last checkbox state is sent, false
        // if never clicked.
        if (!isFirstTime) onSubscriptionShowed.onNext(isChecked)
        super.onDestroyView()
    }
}
