package com.galvoto.collaborations.models

import android.os.Parcelable

/**
 * Any collaborator the collaborators screens list and the options sheet edits or removes: a content
 * collaborator, a writer or a distribution artist.
 */
abstract class SuperCollaborator : Parcelable {
    /** The group the collaborator is listed in, set when the options sheet hands it on. */
    var groupIndex: Int? = null

    override fun describeContents(): Int = 0
}
