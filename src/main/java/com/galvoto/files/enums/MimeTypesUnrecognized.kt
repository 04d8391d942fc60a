/*
 * Lists the two WAV MIME types and maps either one to the extension "wav", giving null for any
 * other string.
 */
package com.galvoto.files.enums

enum class MimeTypesUnrecognized(val mimeType: String) {
    VND_WAV("audio/vnd.wave"),
    X_WAV("audio/x-wav");

    companion object {
        fun getExtensionByUnrecognizedMimeType(mimeType: String) : String? {
            if (mimeType == VND_WAV.mimeType || mimeType == X_WAV.mimeType) {
                return "wav"
            }
            return null
        }
    }
}
