package com.galvoto.api

/**
 * Params of the searchable lists: the typed keyword on top of the paging.
 */
open class SearchSuperParams : SuperParams() {
    open var searchKeyword: String? = null
}
