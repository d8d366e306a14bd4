package com.lorrozo.crescendo.utils

/**
 * A condition variable for coroutines: the trimmer holds one to pair a playback position reset
 * with those waiting for it.
 */
class AsyncCondVar
