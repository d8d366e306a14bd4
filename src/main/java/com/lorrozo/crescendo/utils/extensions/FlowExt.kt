/*
 * Bridges Kotlin flows into Compose State by collecting with collectLatest inside produceState,
 * optionally on a given coroutine context. The StateFlow overload seeds the state with the flow's
 * current value.
 */
package com.lorrozo.crescendo.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T : R, R> Flow<T>.collectLatestAsState(
    initialValue: R,
    context: CoroutineContext = EmptyCoroutineContext,
): State<R> = produceState(initialValue, this, context) {
    // withContext is skipped for the default empty context, so collection then runs in
    // produceState's own scope.
    if (context == EmptyCoroutineContext) collectLatest { value = it }
    else withContext(context) { collectLatest { value = it } }
}

@Composable
fun <T> StateFlow<T>.collectLatestAsState(
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> = collectLatestAsState(initialValue = value, context)
