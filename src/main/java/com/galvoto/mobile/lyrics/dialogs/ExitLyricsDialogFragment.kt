/*
 * Asks the user to confirm leaving the lyrics screen with a warning dialog. Confirming emits true
 * on a subject in the companion object and then dismisses the dialog. The subject outlives every
 * dialog instance, so subscribers must dispose their own subscriptions, and dismissing without
 * confirming emits nothing.
 */
package com.galvoto.mobile.lyrics.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.enums.ActionDialogType
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import io.reactivex.subjects.PublishSubject

class ExitLyricsDialogFragment: ActionDialogFragment() {

    companion object {
        private const val NAME = "ExitLyricsPopup"
        const val TAG = "EXIT_LYRICS_DIA_FRAG"

        /**
         * Only true is ever emitted here.
         */
        val onExitConfirmedObservable: PublishSubject<Boolean> = PublishSubject.create()
        fun newInstance(): ExitLyricsDialogFragment = ExitLyricsDialogFragment()
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val actionType = ActionDialogType.WARNING_ACTION

    /**
     * The event is sent before dismiss, so subscribers react while the dialog is still attached.
     */
    override val confirmAction: () -> Unit get() = {
        onExitConfirmedObservable.onNext(true)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The text views exist only after the base class has set up the view, so the texts are set
        // after super.
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.text = R.string.lb_wait.idToString(context)
        confirmButton?.text = R.string.lb_yes.idToString(context)
        descriptionTextView?.text = R.string.txt_all_data_will_be_lost.idToString(context)
    }
}
