/*
 * Turns the bundled cover drawable into a bitmap, a BitmapDrawable, or a bitmap paired with its
 * Palette. Each call loads it again from the resource.
 */
package com.lorrozo.crescendo.core.media.images

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.lorrozo.crescendo.core.resources.R

/**
 * The default cover, shown when no cover of a video can be loaded.
 */
fun getThumbnailBitmap(context: Context): Bitmap =
    ContextCompat.getDrawable(context, R.drawable.cover_thumbnail)!!.toBitmap()

/**
 * Wraps the thumbnail with the context's resources so it is drawn at the screen's density.
 */
fun getThumbnailBitmapDrawable(context: Context) =
    getThumbnailBitmap(context).toBitmapDrawable(context)

/**
 * Palette.generate runs synchronously on the calling thread.
 */
fun getThumbnailBitmapWithPalette(context: Context): Pair<Palette, Bitmap> =
    getThumbnailBitmap(context).let { Pair(Palette.from(it).generate(), it) }
