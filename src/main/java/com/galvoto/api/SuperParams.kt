package com.galvoto.api

/**
 * Paging shared by every request's Params: page (zero-based) and the page size.
 */
open class SuperParams {
    var page: Int = 0
    var size: Int = 20
}
