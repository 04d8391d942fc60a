package com.galvoto.player.interfaces;

import androidx.annotation.Nullable;

import com.galvoto.models.player.PlayerQueueCallbacks;
import com.galvoto.player.controler.players.BasePlayer;

/**
 * The host that owns the bound player (MainActivity): screens reach the player through it.
 */
public interface PlayerCallbacks extends PlayerQueueCallbacks {
    @Nullable
    BasePlayer getPlayer();

    boolean isCurrentQueue(@Nullable String queueID);
}
