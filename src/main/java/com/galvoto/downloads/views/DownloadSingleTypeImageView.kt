/*
 * Picks a file-type icon for a link. It tries fileExtension first, then the text after the last
 * dot in fileName, then a generic document drawable.
 */
package com.galvoto.downloads.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.downloads.R
import com.galvoto.downloads.extensions.extensionIcon
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.views.components.basic.GalvoToImageView

class DownloadSingleTypeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GalvoToImageView(context, attrs) {

    companion object {
        const val TAG = "DOWN_SINGLE_TYPE_TV"
    }

    fun setDownloadLink(downloadLink: DownloadLink?) {

        val extIcon = downloadLink?.fileExtension?.let {

            it.extensionIcon

        } ?: downloadLink?.fileName?.split(".")?.lastOrNull()?.extensionIcon
            ?: R.drawable.ic_doc_coloured_24

        setImageResource(extIcon)
    }

}
