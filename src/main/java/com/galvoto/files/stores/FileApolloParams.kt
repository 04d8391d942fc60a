package com.galvoto.files.stores

import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.FileType

/**
 * Paging and the kind of file of an asset list request.
 */
class FileApolloParams(init: FileApolloParams.() -> Unit) : SuperParams() {

    var fileType: FileType? = null

    init {
        init()
    }

    companion object {
        fun build(init: FileApolloParams.() -> Unit) = FileApolloParams(init)
    }
}
