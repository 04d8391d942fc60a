package com.galvoto.collaborations

import com.galvoto.api.SearchSuperParams

/**
 * Paging and search of the collaborator lists. Build through
 * CollaboratorRequestApolloParams.build { itemId = ...; query = ... }.
 */
class CollaboratorRequestApolloParams private constructor(init: CollaboratorRequestApolloParams.() -> Unit) :
    SearchSuperParams() {

    var query: String = ""
    var itemId: String = ""

    init {
        init()
    }

    companion object {
        fun build(init: CollaboratorRequestApolloParams.() -> Unit) = CollaboratorRequestApolloParams(init)
    }
}
