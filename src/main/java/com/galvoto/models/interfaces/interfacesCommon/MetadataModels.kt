/*
 * Converters from GraphQL fragment data to genre, mood and key-note models, each accepting and
 * possibly returning null.
 */
package com.galvoto.models.interfaces.interfacesCommon

import com.apollographql.apollo3.api.Fragment
import com.galvoto.models.content.Genre
import com.galvoto.models.tracks.KeyNote

interface MetadataModels {

    fun getGenre(avatarFragment: Fragment.Data?): Genre?

    fun getMood(profileFragment: Fragment.Data?): ProfileInterface?

    fun getKeyNote(avatarFragment: Fragment.Data?): KeyNote?
}
