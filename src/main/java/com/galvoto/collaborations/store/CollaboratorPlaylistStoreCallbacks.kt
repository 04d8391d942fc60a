/*
 * Declares six playlist-collaboration calls, each returning an RxJava Single that carries either a
 * paged list or a Boolean result.
 */
package com.galvoto.collaborations.store

import com.galvoto.PaginationContent
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.collaborations.models.PlaylistCollaborator
import com.galvoto.collaborations.models.enums.PlaylistCollaborationRole
import io.reactivex.rxjava3.core.Single

/**
 * The playlist collaboration requests that CollaboratorPlaylistStore makes; the app hands the
 * implementation in through CollaborationsWrapper.
 */
interface CollaboratorPlaylistStoreCallbacks {
    /**
     * page and size pick one slice, as in getPlaylistCollaborators.
     */
    fun getPendingPlaylistCollaborationInvites(page: Int, size: Int): Single<PaginationContent<CollaboratorSimple>>
    fun acceptCollaborationToPlaylist(itemId: String): Single<Boolean>
    fun refuseCollaborationToPlaylist(itemId: String): Single<Boolean>
    fun removePlaylistCollaborator(memberId: String, itemId: String): Single<Boolean>
    /**
     * Takes the member id, the playlist id and the PlaylistCollaborationRole the invite grants.
     */
    fun invitePlaylistCollaborator(memberId: String, itemId: String, role: PlaylistCollaborationRole): Single<Boolean>
    fun getPlaylistCollaborators(page: Int, size: Int, query: String, itemId: String): Single<PaginationContent<PlaylistCollaborator>>
}
