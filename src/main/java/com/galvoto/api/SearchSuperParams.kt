package com.galvoto.api

/**
 * Params of the searchable lists: the typed keyword and the pointer/limit paging of the GraphQL
 * lists.
 */
open class SearchSuperParams : SuperParams() {
    open var searchKeyword: String? = null
    var pointer: Int = 0
    var limit: Int = 20
}
