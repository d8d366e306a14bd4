/*
 * Koin module that wires the data layer, where each binding is created once and shared.
 */
package com.lorrozo.crescendo.data

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.lorrozo.crescendo.data.current_playlist.CurrentPlaylistRepositoryImpl
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val dataModule = module {
    // AndroidSqliteDriver opens current_playlist.db and creates its tables from
    // CurrentPlaylist.Schema when the file is new.
    single<SqlDriver> {
        AndroidSqliteDriver(
            schema = CurrentPlaylist.Schema,
            context = androidContext(),
            name = "current_playlist.db",
        )
    }

    // Registered under the repository interface so consumers can request
    // CurrentPlaylistRepository.
    singleOf(::CurrentPlaylistRepositoryImpl) bind CurrentPlaylistRepository::class
    // One DataStore for the whole app
    singleOf(::StorageRepository)
}
