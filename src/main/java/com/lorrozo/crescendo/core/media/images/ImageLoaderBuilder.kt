package com.lorrozo.crescendo.core.media.images

import android.content.Context
import coil.ImageLoader

/**
 * Coil's image loader builder for [context].
 */
fun ImageLoaderBuilder(context: Context) = ImageLoader.Builder(context)
