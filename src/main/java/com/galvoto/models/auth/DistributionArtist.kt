package com.galvoto.models.auth

/**
 * An artist profile on a streaming service that distribution links the member to (Spotify,
 * Apple Music): its id there, its name and, when known, its picture.
 */
interface DistributionArtist {
    val id: String?
    val name: String?
    val imageUrl: String?
        get() = null
}
