/*
 * Starts dependency injection once per process, in onCreate. It passes the application as the
 * Android context and loads the data, trimming, tracks, playing, audio effects and three service
 * modules, so every later inject or view model lookup can resolve. onTerminate stops it again.
 */
package com.lorrozo.crescendo.main

import android.app.Application
import com.lorrozo.crescendo.audio_effects.di.audioEffectsModule
import com.lorrozo.crescendo.data.dataModule
import com.lorrozo.crescendo.playing.di.playingModule
import com.lorrozo.crescendo.system.services.stream.di.streamServiceModule
import com.lorrozo.crescendo.system.services.track.di.trackServiceModule
import com.lorrozo.crescendo.system.services.video_cache.di.videoCacheServiceModule
import com.lorrozo.crescendo.tracks.di.tracksModule
import com.lorrozo.crescendo.trimmer.di.trimmerModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class CrescendoApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@CrescendoApplication)
            modules(
                dataModule,
                trimmerModule,
                tracksModule,
                playingModule,
                audioEffectsModule,
                trackServiceModule,
                streamServiceModule,
                videoCacheServiceModule,
            )
        }
    }

    /** Called only on emulated processes, such as tests, which start the app again */
    override fun onTerminate() {
        // Stopping first lets a later startKoin in the same process succeed instead of failing
        // because Koin is already running.
        stopKoin()
        super.onTerminate()
    }
}
