package com.galvoto.collaborations.models

import com.galvoto.collaborations.models.enums.WriterRole
import kotlinx.parcelize.Parcelize

/**
 * A writer credited on a publishing work with their share; virtual writers have no member account.
 */
@Parcelize
class WriterCollaborator(
    var firstName: String? = null,
    var lastName: String? = null,
    var writerRole: WriterRole? = null,
    var share: Double = 0.0,
    var isMainCollaborator: Boolean = false,
    var isVirtual: Boolean = false,
) : SuperCollaborator() {
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
