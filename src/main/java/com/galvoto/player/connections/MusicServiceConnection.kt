/*
 * Stores the bound MusicPlayerService when the connection is made and clears it on disconnect;
 * isServiceConnected just tests that reference.
 */
package com.galvoto.player.connections

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.galvoto.player.MusicPlayerService

/**
 * Keeps the bound [MusicPlayerService] while the host is connected to it.
 */
class MusicServiceConnection : ServiceConnection {
    var musicPlayerService: MusicPlayerService? = null
        private set

    val isServiceConnected: Boolean
        get() = musicPlayerService != null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // as? gives null for a binder of any other type, which leaves the service unset.
        musicPlayerService = (service as? MusicPlayerService.MusicPlayerBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        musicPlayerService = null
    }
}
