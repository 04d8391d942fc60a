/*
 * Shows a bottom sheet that asks for a password and passes the entry out through a PublishSubject
 * held in the companion object, not through a callback. Once the view exists, it registers itself
 * as the field's editor action listener and shows the keyboard after a short delay. Pressing done
 * emits the typed text and dismisses the sheet. Subscribers must subscribe before that point,
 * because a PublishSubject does not replay values it has already emitted.
 */
package com.galvoto.wallet.sheets

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galvoto.global.extensions.postDelayed
import com.galvoto.global.extensions.showKeyboardInDialog
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.FragmentConfirmPasswordWithdrawBinding
import io.reactivex.rxjava3.subjects.PublishSubject

class ConfirmPasswordWithdrawSheetFragment : SuperBottomSheetDialogFragment(),
    TextView.OnEditorActionListener {

    //region Variables
    private var binding: FragmentConfirmPasswordWithdrawBinding? = null
    override val tagName = TAG
    override val propertyName = NAME

    companion object {
        private const val TAG = "CONFIRM_WITHDRAW_SHEET"
        private const val NAME = "ConfirmWithdrawSheet"
        fun newInstance() = ConfirmPasswordWithdrawSheetFragment()

        /**
         * This subject lives in the companion object, so every instance shares it. Each emission
         * goes to all current subscribers.
         */
        val onPasswordFilled: PublishSubject<String> = PublishSubject.create()
    }
    //endregion

    //region Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflater = FragmentConfirmPasswordWithdrawBinding.inflate(inflater, container, false)
        binding = inflater
        // Lets the dialog window resize when the soft keyboard opens, instead of being covered by
        // it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            activity?.postDelayed(100) {
                activity?.showKeyboardInDialog(binding.confirmPasswordEditText)
            }

            binding.confirmPasswordEditText.setOnEditorActionListener(this)
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action on the password field counts. Any other action returns false, which
        // leaves it to the default handling.
        return if (v?.id == R.id.confirmPasswordEditText && actionId == EditorInfo.IME_ACTION_DONE) {
            onPasswordFilled.onNext(binding?.confirmPasswordEditText?.text.toString())
            // Dismissing right after the emission closes the sheet together with the emission.
            dismiss()
            true
        } else {
            false
        }
    }
    //endregion
}
