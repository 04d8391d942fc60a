package com.galvoto.collaborations.models.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A collaboration role with the name the server gives it for display.
 */
@Parcelize
data class CollaborationRoleDto(
    val key: CollaborationRole,
    val verboseName: String
) : Parcelable
