package com.galvoto.models.tracks

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import kotlinx.parcelize.Parcelize

/**
 * A role a collaborator can have on a track (producer, songwriter...), as the server lists them:
 * the id it is sent as and the name it reads as.
 */
@Parcelize
data class CollaboratorRole(
    val id: String,
    val name: String
) : Parcelable, LabelPresentation {
    override fun getLabel(context: Context?): String = name
}
