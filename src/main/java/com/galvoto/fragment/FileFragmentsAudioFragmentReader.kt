/*
 * Wraps AudioFragment.invoke in a stateless singleton Function1 so the audio fragment parse can be
 * passed along.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FileFragmentsAudioFragmentReader : Function1<ResponseReader, AudioFragment> {
    override fun invoke(reader: ResponseReader): AudioFragment = AudioFragment.invoke(reader)
}
