/*
 * Wraps a bitmap in a drawable that uses the context's resources.
 */
package com.lorrozo.crescendo.core.media.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

fun Bitmap.toBitmapDrawable(context: Context) = BitmapDrawable(context.resources, this)
