package com.galvoto.collaborations.models

import com.galvoto.models.Stats
import com.galvoto.models.content.Metadata
import com.galvoto.models.images.Avatar

/**
 * The item (track, album, playlist) a collaboration is about, as an invitation card shows it.
 */
data class CollaboratorItem(
    val avatar: Avatar?,
    val id: String,
    val memberId: String,
    val title: String,
    val metaData: Metadata?,
    val stats: Stats,
    val totalCollaborators: Int?
)
