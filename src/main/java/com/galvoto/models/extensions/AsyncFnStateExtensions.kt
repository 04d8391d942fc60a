package com.galvoto.models.extensions

import com.galvoto.models.auth.AsyncFnState

private val FINISHED_STATUSES = setOf("SUCCESS", "SUCCEEDED", "COMPLETED", "DONE")

/**
 * True for an update of the member's business badge request (whatever its status); the member is
 * reloaded then, since the badge may have changed.
 */
fun AsyncFnState.isBusinessBadgeState(): Boolean =
    callbackId?.contains("BUSINESS", ignoreCase = true) == true

/**
 * True when the business badge request finished successfully, which the business badge sheet
 * announces.
 */
fun AsyncFnState.shouldShowBusinessSheet(): Boolean =
    isBusinessBadgeState() && status?.uppercase() in FINISHED_STATUSES
