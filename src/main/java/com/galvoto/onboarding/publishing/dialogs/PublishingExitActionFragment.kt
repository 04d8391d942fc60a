/*
 * Shows a yes/no dialog about leaving the publishing setup and reports the user's choice through a
 * shared subject. onViewCreated fills the base dialog's views with text, and each button action
 * emits on onExitConfirmation and then dismisses the dialog.
 */
package com.galvoto.onboarding.publishing.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import io.reactivex.subjects.PublishSubject

class PublishingExitActionFragment : ActionDialogFragment() {
    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    companion object {
        private const val NAME = "PublishingExitPopup"
        const val TAG = "PUB_EXIT_DIA_FRAG"

        /**
         * The subject is held in the companion, so every instance shares it; a PublishSubject
         * replays nothing, so listeners must subscribe before a button is pressed.
         */
        val onExitConfirmation: PublishSubject<Boolean> = PublishSubject.create()

        fun newInstance(): PublishingExitActionFragment {
            return PublishingExitActionFragment()
        }
    }

    /**
     * The confirm button is labelled with lb_keep_going, so it emits false, meaning stay; cancel
     * (lb_finish_later) emits true.
     */
    override val confirmAction: () -> Unit = {
        onExitConfirmation.onNext(false)
        dismiss()
    }

    override val cancelAction: () -> Unit = {
        onExitConfirmation.onNext(true)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.text = R.string.txt_account_setup_later.idToString(context)
        descriptionTextView?.text = R.string.txt_account_setup_later_description.idToString(context)
        confirmButton?.text = R.string.lb_keep_going.idToString(context)
        cancelButton?.text = R.string.lb_finish_later.idToString(context)
    }
}
