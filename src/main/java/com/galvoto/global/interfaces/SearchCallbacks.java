package com.galvoto.global.interfaces;

/**
 * Events of a search box: the search key was tapped, or the text changed (trimmed and lowercased,
 * once typing pauses).
 */
public interface SearchCallbacks {
    void onSearchTapped(String searchWord);

    void onTextChanged(String text);
}
