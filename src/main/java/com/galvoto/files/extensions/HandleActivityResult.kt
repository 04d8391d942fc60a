/*
 * Wraps an ActivityResultLauncher so that each launch can swap in the callback that receives the
 * result. The launcher is registered once, at construction, which the AndroidX API requires before
 * the caller is started. Its callback reads onActivityResult only when the result arrives, so the
 * callback given to the last launch call receives it.
 */
package com.galvoto.files.extensions

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class HandleActivityResult<Input, Result>
private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>,
    var onActivityResult: ((Result) -> Unit)?,
) {

    private val launcher: ActivityResultLauncher<Input> = caller.registerForActivityResult(contract) {
        onActivityResult?.invoke(it)
    }

    @JvmOverloads
    fun launch(input: Input, onActivityResult: ((Result) -> Unit)? = this.onActivityResult) {
        this.onActivityResult = onActivityResult
        launcher.launch(input)
    }

    companion object {
        fun registerActivityForResult(caller: ActivityResultCaller): HandleActivityResult<Intent, ActivityResult> {
            return HandleActivityResult(caller, ActivityResultContracts.StartActivityForResult(), null)
        }
    }
}
