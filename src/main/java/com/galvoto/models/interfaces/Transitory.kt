package com.galvoto.models.interfaces

/**
 * An item shown before the server has it (a comment or message being sent): isTemporary while
 * it is in flight, and retryAction to send it again after a failure.
 */
interface Transitory {
    var isTemporary: Boolean
    var retryAction: (() -> Unit)?
}
