/*
 * A bottom sheet fragment with one button. Its binding is held only between onCreateView and
 * onDestroyView. The button dismisses the sheet and then emits on the companion's
 * onRecordButtonClicked subject for whoever has subscribed.
 */
package com.galvoto.transactions.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.FragmentWhatIsVolocoSheetBinding
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Explains recording over a bought beat in Voloco; its button closes the sheet and asks the
 * receipt to go on to the track choice.
 */
class WhatIsVolocoSheetFragment : SuperBottomSheetDialogFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    /**
     * Nullable so onDestroyView can clear it. The fragment can outlive its view, and keeping the
     * binding would hold the destroyed views.
     */
    private var binding: FragmentWhatIsVolocoSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWhatIsVolocoSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls make this a no-op if the binding is already null.
        binding?.whatIsVolocoRecordButton?.apply {
            setText(R.string.lb_record)
            setAction {
                // Dismisses before emitting, so a subscriber reacting to the click does so while
                // this sheet is already closing.
                dismiss()
                onRecordButtonClicked.onNext(Unit)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val TAG = "WHAT_IS_VOLOCO_SHEET"
        private const val NAME = "WhatIsVolocoSheet"

        /**
         * Shared by every instance and never completed. Emissions made with no subscriber are
         * dropped.
         */
        val onRecordButtonClicked: PublishSubject<Unit> = PublishSubject.create()

        /**
         * Takes no arguments, so the new sheet carries no state from its caller.
         */
        fun newInstance() = WhatIsVolocoSheetFragment()
    }
}
