package com.galvoto.profile.account.models

import android.view.View

/**
 * A code entry: how many digits it takes, where the code was sent (shown, and the target of a new
 * code), what to do with a full code, and how to ask for a new one.
 */
class DataCodeInput(
    val totalDigits: Int,
    val dataCodeInputCallback: (View, String) -> Unit,
    val destination: String? = null,
    val requestNewCode: ((String) -> Unit)? = null,
) {
    /**
     * The digits typed so far.
     */
    var code: String = ""

    /**
     * The code is sent once all its digits are typed.
     */
    val isComplete: Boolean
        get() = code.length == totalDigits && code.all { it.isDigit() }
}
