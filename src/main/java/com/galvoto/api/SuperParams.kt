package com.galvoto.api

/**
 * Paging shared by every request's Params: page (zero-based) and size for the lists that count in
 * pages, pointer and limit for those that count in items.
 */
open class SuperParams {
    var page: Int = 0
    var size: Int = 20
    var pointer: Int = 0
    var limit: Int = 20
}
