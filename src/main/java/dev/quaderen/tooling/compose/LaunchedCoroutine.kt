package dev.quaderen.tooling.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs [block] in a coroutine on [context] while this call is in the composition: a change of
 * [keys] cancels the running block and starts a new one, and leaving the composition cancels it.
 */
@Composable
fun LaunchedCoroutine(
    context: CoroutineContext,
    vararg keys: Any?,
    block: suspend CoroutineScope.() -> Unit,
) {
    // Spreading keys compares each one by equality; passing the array as one key would compare by
    // identity and restart on every recomposition.
    LaunchedEffect(*keys) { withContext(context, block) }
}

/** [LaunchedCoroutine] under the name that [LaunchedVirtualIO] calls. */
@Composable
fun LaunchedVirtual(
    context: CoroutineContext,
    vararg keys: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedCoroutine(context, keys = keys, block = block)
