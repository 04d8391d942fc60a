package com.galvoto.player.interfaces;

import androidx.annotation.NonNull;

/**
 * A media (album, playlist) whose tracks play as one queue with this id.
 */
public interface QueueIdentifier {
    @NonNull
    String getQueueId();
}
