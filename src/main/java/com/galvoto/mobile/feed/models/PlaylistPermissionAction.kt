/*
 * Mirrors playlist permission actions from the API DTO or from their exact string names.
 */
package com.galvoto.mobile.feed.models

import com.galvoto.type.PlaylistActionDto

enum class PlaylistPermissionAction {
	DELETE, EDIT, MANAGE_COLLABORATORS, MANAGE_TRACKS;

	companion object {
		/**
		 * Any DTO value outside the four known ones maps to null.
		 */
		fun initWith(type: PlaylistActionDto): PlaylistPermissionAction? = when (type) {
			PlaylistActionDto.DELETE -> PlaylistPermissionAction.DELETE
			PlaylistActionDto.EDIT -> PlaylistPermissionAction.EDIT
			PlaylistActionDto.MANAGE_COLLABORATORS -> PlaylistPermissionAction.MANAGE_COLLABORATORS
			PlaylistActionDto.MANAGE_TRACKS -> PlaylistPermissionAction.MANAGE_TRACKS
			else -> null
		}

		/**
		 * Matching is case-sensitive, so "edit" returns null.
		 */
		fun initWith(value: String): PlaylistPermissionAction? = when (value) {
			"MANAGE_COLLABORATORS" -> MANAGE_COLLABORATORS
			"EDIT" -> EDIT
			"MANAGE_TRACKS" -> MANAGE_TRACKS
			"DELETE" -> DELETE
			else -> null
		}
	}
}
