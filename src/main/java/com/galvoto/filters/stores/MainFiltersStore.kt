/*
 * Keeps one process-wide cache of filter option lists (old-style genres and moods, plus genres,
 * moods, key notes, vocal attributes, energies and instruments) and a deprecated subject of
 * selected filter groups. Companion accessors read the singleton's volatile lists, which stay
 * empty until loadFiltersIfNecessary combines three requests on the io scheduler and assigns all
 * ten lists inside one synchronized block. destroy disposes the pending subscription and empties
 * every list, so the next load call fetches again. clearFilters works on the selected groups and
 * does not touch the cached lists.
 */
package com.galvoto.filters.stores

import com.galvoto.api.misc.MiscRequestsV2
import com.galvoto.filters.FilterWrapper
import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.filters.models.oldfilters.GenreV2
import com.galvoto.filters.models.oldfilters.MoodV2
import com.galvoto.global.helpers.Variable
import com.galvoto.models.content.Genre
import com.galvoto.models.content.Mood
import com.galvoto.models.tracks.Energy
import com.galvoto.models.tracks.Instrument
import com.galvoto.models.tracks.KeyNote
import com.galvoto.models.tracks.MoodValence
import com.galvoto.models.tracks.VocalGender
import com.galvoto.models.tracks.VocalPresence

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class MainFiltersStore private constructor() {

    companion object {
        /**
         * The first access builds the store, whose init seeds selectedFiltersObs with an empty
         * list, so subscribers always get an initial value.
         */
        val instance by lazy { Holder.INSTANCE }

        const val TAG = "MainFilters"

        private const val KEY_GENRE = "GENRE_KEY"
        private const val KEY_MOOD = "MOOD_KEY"

        @Deprecated("Use Moods from Graph from now on")
        fun fetchMoodsV2(): List<MoodV2> {
            return instance.moodsV2
        }

        @Deprecated("Use Genres from Graph from now on")
        fun fetchGenresV2(): List<GenreV2> {
            return instance.genresV2
        }

        @Deprecated("Use Genres from Graph from now on")
        fun getGenreByID(id: Int?): GenreV2? {
            // This is a linear search that returns the first match, or null when nothing matches,
            // including before loading has finished.
            return instance.genresV2.find { it.id == id }
        }

        @Deprecated("Use Moods from Graph from now on")
        fun getMoodByID(id: Int?): MoodV2? {
            return instance.moodsV2.find { it.id == id }
        }

        @Deprecated("Use Genres from Graph from now on")
        fun getSubGenreByID(id: Int?, subGenreId: Int?): GenreV2? {
            // Returns null when the parent genre is missing, when it has no subGenres, or when no
            // sub-genre has that id.
            return getGenreByID(id)?.subGenres?.find { it.id == subGenreId }
        }

        /**
         * These accessors return whatever list is current and never start a fetch, so callers get
         * an empty list until loadFiltersIfNecessary has delivered.
         */
        fun fetchMoods(): List<Mood> {
            return instance.moods
        }

        fun fetchGenres(): List<Genre> {
            return instance.genres
        }

        fun fetchKeyNoteOptions(): List<KeyNote> {
            return instance.keyNotes
        }

        fun fetchMoodValence(): List<MoodValence> {
            return instance.moodValence
        }

        fun fetchInstruments(): List<Instrument> {
            return instance.instruments
        }

        fun fetchVocalGenders(): List<VocalGender> {
            return instance.vocalGenders
        }

        fun fetchVocalPresence(): List<VocalPresence> {
            return instance.vocalPresences
        }

        fun fetchEnergies(): List<Energy> {
            return instance.energies
        }

        fun clearFilters() {
            instance.selectedFiltersObs.value?.let { filtersEnv ->
                if (filtersEnv.any { it.value.selectedIndex != 0 }) {
                    filtersEnv.forEach { filterEnv ->
                        filterEnv.value.selectedIndex = 0
                        filterEnv.update()
                    }
                    // The same list instance is re-emitted after its groups were changed in place.
                    instance.selectedFiltersObs.onNext(filtersEnv)
                }
            }
        }

        fun loadFiltersIfNecessary() {
            instance.loadFiltersIfNecessary()
        }

        fun destroy() {
            instance.destroy()
        }
    }

    // Variables
    private var disposable: Disposable? = null

    // Observers
    @Deprecated("This should not Be used anymore")
    var selectedFilterObs: Variable<FilterGroup>? = null

    @Deprecated("This should not Be used anymore")
    val selectedFiltersObs: BehaviorSubject<List<Variable<FilterGroup>>> = BehaviorSubject.create()

    // Data
    @Deprecated("Use moods from GraphQL") @Volatile private var moodsV2 = emptyList<MoodV2>()

    @Deprecated("Use genres from GraphQL") @Volatile private var genresV2 = emptyList<GenreV2>()

    @Volatile private var moods: List<Mood> = emptyList()
    @Volatile private var genres: List<Genre> = emptyList()
    @Volatile private var keyNotes: List<KeyNote> = emptyList()
    @Volatile private var vocalGenders: List<VocalGender> = emptyList()
    @Volatile private var moodValence: List<MoodValence> = emptyList()
    @Volatile private var instruments: List<Instrument> = emptyList()
    @Volatile private var vocalPresences: List<VocalPresence> = emptyList()
    @Volatile private var energies: List<Energy> = emptyList()

    init {
        // Start with no selected filters
        selectedFiltersObs.onNext(emptyList())
    }

    // Thread safe singleton holder
    private object Holder { val INSTANCE = MainFiltersStore() }

    /**
     * The check and the resubscribe happen under the instance monitor. A second call made before
     * the results arrive disposes the first subscription and starts new requests.
     */
    @Synchronized
    private fun loadFiltersIfNecessary() {
        // No point in doing it if we already have the content
        if (!checkIfAnyContentIsEmpty()) { return }

        disposable?.dispose()

        val genreObs = MiscRequestsV2.getGenres().toObservable()
        val moodObs = MiscRequestsV2.getMoods().toObservable()
        val filtersObs = FilterWrapper.mainFiltersStore.getMetadata().toObservable()

        // The callback runs once every source has emitted. An error from any source is only
        // printed, and the lists keep their previous values.
        disposable =
            Observables.combineLatest(genreObs, moodObs, filtersObs)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        val (genres, moods, metadata) = it

                        // This uses the same monitor as the @Synchronized methods, so destroy
                        // cannot interleave with these assignments. Readers do not lock, though,
                        // and may see some lists updated before others.
                        synchronized(this) {
                        genresV2 = genres.map(GenreV2.Companion::initWith)
                        // Moods use mapNotNull, so entries that initWith cannot build are dropped,
                        // while genres are mapped one-to-one.
                        moodsV2 = moods.mapNotNull(MoodV2.Companion::initWith)

                        this.moods = metadata.moods
                        moodValence = metadata.moodValence
                        this.genres = metadata.genres
                        vocalGenders = metadata.vocalGenders
                        vocalPresences = metadata.vocalPresences
                        energies = metadata.energies
                        instruments = metadata.instruments
                        keyNotes = metadata.keyNotes
                        }
                    },
                    { it.printStackTrace() }
                )
    }

    @Synchronized
    private fun destroy() {
        // Only the subscription and the lists are reset. disposable keeps the disposed object, and
        // the selected filter groups are left as they are.
        disposable?.dispose()

        moodsV2 = emptyList()
        genresV2 = emptyList()
        moods = emptyList()
        genres = emptyList()
        keyNotes = emptyList()
        vocalGenders = emptyList()
        moodValence = emptyList()
        instruments = emptyList()
        vocalPresences = emptyList()
        energies = emptyList()
    }

    private fun checkIfAnyContentIsEmpty() =
        moodsV2.isEmpty() ||
        genresV2.isEmpty() ||
        moods.isEmpty() ||
        genres.isEmpty() ||
        keyNotes.isEmpty() ||
        vocalGenders.isEmpty() ||
        moodValence.isEmpty() ||
        instruments.isEmpty() ||
        vocalPresences.isEmpty() ||
        energies.isEmpty()
}
