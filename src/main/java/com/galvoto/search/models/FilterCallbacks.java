/*
 * Declares the state that the filter screens read from and write to on their shared host: the
 * sort, the fixed filter strings, the group filters, the default facet, the current word and
 * query, the search and index types, and the result count.
 */
package com.galvoto.search.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvoto.api.search.models.AlgoliaIndexType;
import com.galvoto.api.search.models.SearchType;
import com.galvoto.api.search.models.SortType;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen's host (FilterNavFragment): the search being filtered, its facet and the
 * filters and sort picked so far.
 */
public interface FilterCallbacks {
    /**
     * Nullable when read, but setSortType takes only a non-null value.
     */
    @Nullable
    SortType getSortType();

    void setSortType(@NonNull SortType sortType);

    void updateFilterFixed(@NonNull List<String> filtersFixed);

    @NonNull
    List<String> getFiltersFixed();

    boolean isToShowProKitFilter();

    boolean isProfileTrack();

    /**
     * Nullable, so callers must handle the case where no group filters are available.
     */
    @Nullable
    ArrayList<GroupFilter> getGroupFilterList();

    @Nullable
    Facet getDefaultFacet();

    @Nullable
    String getCurrentWord();

    @NonNull
    SearchType getSearchType();

    /**
     * Both the getter and setNumberResults allow null.
     */
    @Nullable
    Integer getNumberOfResults();

    void setNumberResults(@Nullable Integer numberOfResult);

    @NonNull
    AlgoliaIndexType getAlgoliaIndexType();

    @NonNull
    String getCurrentSearchQueue();
}
