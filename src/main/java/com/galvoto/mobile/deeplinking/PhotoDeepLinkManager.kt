/*
 * Turns photo deep links into photo detail screens. The user-path handlers parse a numeric ID from
 * an end-anchored match, and pushPhotoDetails pushes PhotoDetailsFragment with a "PO" prefix
 * through the optional callbacks.
 */
package com.galvoto.mobile.deeplinking

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.details.photo.PhotoDetailsFragment

class PhotoDeepLinkManager {
    companion object {
        private const val TAG = "PHOTO_DEEP_LINK"

        fun handlePhotoLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val regex = Regex("user/([a-zA-Z0-9_]*)/photo/([0-9]+)$")
            val matchResult = regex.find(input = stringUri) ?: return false
            // The last group is the photo ID, so "user/jo_1/photo/77" opens "PO77". The user name
            // only has to match.
            val photoId = matchResult.groupValues.lastOrNull()?.toIntOrNull() ?: return false
            pushPhotoDetails(mainActivityCallbacks, photoId)

            return true // Return true if the link is successfully handled
        }

        fun handlePhotoCommentLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val regex = Regex("user/([a-zA-Z0-9_]*)/photo/([0-9]+)/comment/([0-9]+)$")
            val matchResult = regex.find(input = stringUri) ?: return false

            // Group 2 is the photo ID. The comment number must still parse as an Int or the link
            // is rejected.
            val photoId = matchResult.groupValues.getOrNull(2)?.toIntOrNull() ?: return false
            matchResult.groupValues.lastOrNull()?.toIntOrNull() ?: return false
            pushPhotoDetails(mainActivityCallbacks, photoId)

            return true // Return true if the link is successfully handled
        }

        private fun pushPhotoDetails(
            mainActivityCallbacks: MainActivityCallbacks?,
            photoId: Int
        ) {
            mainActivityCallbacks?.pushFragment(
                PhotoDetailsFragment.newInstance("PO$photoId")
            )
        }

        fun handlePhotoV3(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val uriParts = stringUri.split("/")
            val photoPart = uriParts.lastOrNull() ?: return false
            val regexPattern = Regex("^PO\\d*$+")
            val matchResult = regexPattern.find(photoPart) ?: return false
            val photoIdString = matchResult.groupValues.lastOrNull() ?: return false
            // A segment of just "PO" fails here. Otherwise the digits are parsed and re-prefixed,
            // so "PO0042" opens "PO42", unlike handleAlbumV3, which forwards the segment
            // unchanged. Digits beyond the Int range return false.
            if (photoIdString.length > 2) {
                val photoID = photoIdString.substring(2).toIntOrNull()
                if (photoID != null) {
                    mainActivityCallbacks?.pushFragment(
                        PhotoDetailsFragment.newInstance("PO$photoID")
                    )
                    return true
                }
            }
            return false
        }
    }
}
