/*
 * Wraps CollaborationFragment.invoke in a stateless singleton Function1 so the fragment parse can
 * be passed as a value.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CollaborationFragmentsCollaborationFragmentReader :
        Function1<ResponseReader, CollaborationFragment> {
    override fun invoke(reader: ResponseReader): CollaborationFragment =
            CollaborationFragment.invoke(reader)
}
