package com.galvoto.models.auth

import java.time.LocalDateTime

/**
 * An update the backend pushes when a long-running job of the user's changes state; callbackId
 * names the job.
 */
class AsyncFnState(
    val callbackId: String?,
    val dateTime: LocalDateTime?,
    val id: String?,
    val memberId: String?,
    val status: String?
)
