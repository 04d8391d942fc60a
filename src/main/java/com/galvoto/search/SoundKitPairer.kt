/*
 * RxJava BiFunction that combines the regular default-search list and the pro kit list into one
 * Pair, with the regular list first and the pro kit list second.
 */
package com.galvoto.search

import com.galvoto.search.models.NewDefaultSearch

import io.reactivex.rxjava3.functions.BiFunction

import kotlin.Pair

internal object SoundKitPairer: BiFunction<List<NewDefaultSearch>, List<NewDefaultSearch>,
        Pair<List<NewDefaultSearch>, List<NewDefaultSearch>>> {
    override fun apply(data: List<NewDefaultSearch>, proKitData: List<NewDefaultSearch>):
            Pair<List<NewDefaultSearch>, List<NewDefaultSearch>> {
        return data to proKitData
    }

}
