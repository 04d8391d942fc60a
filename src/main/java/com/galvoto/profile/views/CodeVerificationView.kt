/*
 * Builds a row of single-character input fields for a verification code and passes the joined code
 * on when the last field sends. Each field is tagged by its index so its listeners can find
 * neighbours: typing moves focus forward, delete in an empty field moves back, and a pasted string
 * spreads over the following fields. Changing numberOfDigits rebuilds the label and every field,
 * so typed text is lost.
 */
package com.galvoto.profile.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.children

import com.galvoto.global.extensions.TAG
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.profile.R
import com.galvoto.profile.databinding.ViewCodeVerificationBinding

import eu.davidea.flexibleadapter.utils.Log

class CodeVerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextView.OnEditorActionListener {

    companion object {
        private const val TAG = "CODE_VERIFICATION_VIEW"
        private const val PREFIX_TAG = "digit-"
    }

    var numberOfDigits: Int = 4
        set(value) {
            field = value
            setLabel()
            drawDigits()
        }

    /**
     * Declared before the init block so it is already inflated and attached when setLabel and
     * drawDigits run.
     */
    val binding: ViewCodeVerificationBinding =
        ViewCodeVerificationBinding.inflate(context.layoutInflater, this, true)

    init {
        setLabel()
        drawDigits()
    }

    /**
     * Stays null until setSendAction is called; a send then still returns true but does nothing
     * else.
     */
    private var sendAction: ((View, String) -> Unit)? = null

    fun setSendAction(sendAction: (View, String) -> Unit) {
        this.sendAction = sendAction
    }

    private fun setLabel() {
        binding.labelTextView.text =
            String.format(
                R.string.txt_verification_title.idToString(context),
                numberOfDigits
            )
    }

    private fun drawDigits() {
        // Old fields are cleared first so a new count replaces them instead of appending.
        binding.digitsContainerLinearLayout.removeAllViews()

        for (index in 0 until numberOfDigits) {
            binding.digitsContainerLinearLayout.addView(newDigitView(index))
        }
    }

    /**
     * Empty fields add nothing, so the result can be shorter than numberOfDigits: fields "1", "",
     * "3", "4" give "134".
     */
    fun getCode(): String {
        return binding.digitsContainerLinearLayout.children
            .mapNotNull { (it as? AppCompatEditText)?.text }
            .joinToString(separator = "")
    }

    private fun newDigitView(index: Int): AppCompatEditText? {
        // If the view is not a DigitEditText the cast gives null, none of the setup below runs and
        // null is returned.
        val text = R.layout.view_code_digit.idToLayout(context)
                as? DigitEditText

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Margins sit only between fields: the first has no start margin and the last no end
        // margin, so a single field gets neither.
        params.marginStart =
            if (index != 0) R.dimen.profileDigitMargin.idToDimen(context) else 0
        params.marginEnd =
            if (index != numberOfDigits - 1) R.dimen.profileDigitMargin.idToDimen(context) else 0

        val digitsContainerLinearLayout = binding.digitsContainerLinearLayout

        text?.let {
            it.tag = "$PREFIX_TAG${index}"
            // Only the last field offers Send, which onEditorAction turns into a sendAction call.
            it.imeOptions = if (index == numberOfDigits - 1) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_NEXT
            it.layoutParams = params
            it.setOnEditorActionListener(this)
            it.onTextCopyPast = object : DigitEditText.OnTextCopyPast {
                override fun onTextCopy(clipboardText: String) {
                    Log.d(it.TAG, "onTextCopy: $clipboardText")
                }

                override fun onTextPast(clipboardText: String) {
                    Log.d(it.TAG, "onTextPast: $clipboardText")
                    // Pasting "1234" in field 0: split gives "", "1", "2", "3", "4", ""; filtering
                    // and dropping the first leaves "2", "3", "4" for fields 1 to 3. Characters
                    // past the last field find no view and are skipped.
                    if (clipboardText.length > 1) {
                        // Spread the remaining pasted characters over the following digit fields
                        val digits =
                            clipboardText.split("").filter { it.isNotEmpty() }.drop(1)
                        var indexInner = index
                        digits.forEach {
                            indexInner++
                            digitsContainerLinearLayout.findViewWithTag<AppCompatEditText>("$PREFIX_TAG${indexInner}")
                                ?.let { digitEditText -> digitEditText.text = it.toSpannableString() }
                        }
                    }
                }

                override fun onTextCut(clipboardText: String) {
                    Log.d(it.TAG, "onTextCut: $clipboardText")
                }
            }
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Non-empty text moves focus to the next field, and the last field keeps it; text
                // set during a paste spread fires this too.
                override fun afterTextChanged(s: Editable?) {
                    if (index == numberOfDigits - 1)
                        return
                    if (!s.isNullOrEmpty()) {
                        digitsContainerLinearLayout.findViewWithTag<AppCompatEditText>("$PREFIX_TAG${index + 1}")
                            ?.requestFocus()
                    }
                }
            })

            it.setOnKeyListener { v, keyCode, event ->
                return@setOnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        // Only key-down outside the first field is handled; false lets the default
                        // delete run.
                        if (index == 0 || event.action != KeyEvent.ACTION_DOWN) {
                            false
                        } else {
                            (v as? AppCompatEditText)?.let { editText ->
                                if (editText.text.isNullOrEmpty()) {
                                    // An empty field sends focus to the previous one and consumes
                                    // the key; a non-empty field returns false so its own
                                    // character is deleted.
                                    digitsContainerLinearLayout.findViewWithTag<AppCompatEditText>("$PREFIX_TAG${index - 1}")
                                        ?.requestFocus()
                                    true
                                } else {
                                    false
                                }
                            } ?: false
                        }
                    }
                    else -> false
                }
            }
        }
        return text
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Next returns false, letting the framework move focus to the next field itself.
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            val code = getCode()
            Log.d(TAG, "Code: $code")
            sendAction?.invoke(v, code)
            true
        } else {
            Log.d(TAG, "Ignore")
            false
        }
    }
}
