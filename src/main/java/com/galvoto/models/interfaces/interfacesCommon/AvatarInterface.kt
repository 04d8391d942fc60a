package com.galvoto.models.interfaces.interfacesCommon

import android.content.Context
import android.net.Uri
import com.galvoto.api.models.AvatarAPI

/**
 * An image in its sizes, and the address of a rendition of a given size.
 */
interface AvatarInterface {
    val thumb: String
    val default: String
    val original: String
    val url: String?
    val key: String?
    val name: String?
    val size: Long?
    val assetId: String?
    val contentType: String?
    val width: Long?
    val height: Long?

    fun toAPIObject(): AvatarAPI
    fun getImageURI(side: Int): Uri
    fun getImageURI(context: Context, width: Int, height: Int): Uri
    fun getImageURI(width: Int, height: Int): Uri
}
