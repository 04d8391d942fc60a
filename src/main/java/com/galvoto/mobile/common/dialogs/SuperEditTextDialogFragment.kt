/*
 * Base fragment for screens with EditText fields. Subclasses register it as the focus listener. It
 * records the focused field in selectedEditText, and when focus moves to any other view it hides
 * the keyboard and clears that field.
 */
package com.galvoto.mobile.common.dialogs

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.mobile.auth.onboarding.OnBoardingFragment

abstract class SuperEditTextDialogFragment : SuperFragment(), View.OnFocusChangeListener {

    var onBoardingCallbacks: OnBoardingFragment.OnBoardingCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the parent fragment does not implement OnBoardingCallbacks.
        onBoardingCallbacks = parentFragment as? OnBoardingFragment.OnBoardingCallbacks
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view is EditText) {
            if (hasFocus) {
                view.run {
                    selectedEditText = this
                    // This puts the cursor after the existing text.
                    setSelection(text.length)
                }
            }
        } else {
            // The keyboard is hidden before focus is cleared, while the field is still known.
            activity?.hideKeyboard(selectedEditText)
            selectedEditText ?. run {
                clearFocus()
            }
            selectedEditText = null
        }
    }
}
