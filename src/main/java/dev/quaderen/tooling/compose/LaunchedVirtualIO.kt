package dev.quaderen.tooling.compose

import androidx.compose.runtime.Composable
import dev.quaderen.tooling.async.targetIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Launches [block] on the IO Dispatcher whenever [key1] changes,
 * and cancels any previously-running coroutine when [key1] changes or when the composable is removed.
 *
 * Even though the [block] runs on the background,
 * the [block] but it does not contain the ability to run suspended jobs.
 * If you want to run something on the main thread in the [block],
 * it must be run within a [kotlinx.coroutines.withContext] block, for example:
 * ```kotlin
 * LaunchedVirtualIO(someArg) {
 *    LaunchedMain(someArg) {
 *       // do UI work here
 *    }
 *    // do background work here
 * }
 * ```
 * _It is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedVirtual
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * in most cases, the difference is invisible since [LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever [key1] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedVirtual are not mutually exclusive. They can and
 * will overlap when [key1] is modified, and both sides of the key change will be active
 * simultaneously during composition. In other words, [block] for the current key is launched
 * BEFORE the coroutine of the previous value is cancelled. Therefore, reading the state of
 * [key1] within the body of the [block] often leads to undesirable results.
 *
 * For more information, see [LaunchedEffect].
 *
 * @param key1 if this value changes, the effect will be restarted. If a constant
 * is passed for this argument, the launched [block] will remain in the composition indefinitely
 * until removed.
 * @param block the block to run in a coroutine when [key1] changes.
 */
@Composable
fun LaunchedVirtualIO(
    key1: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedVirtual(Dispatchers.targetIO, key1, block = block)

/**
 * Launches [block] on the IO Dispatcher whenever [key1] or [key2] change,
 * and cancels any previously-running coroutine when [key1] or [key2] change, or when the composable is removed.
 *
 * Even though the [block] runs on the background,
 * the [block] but it does not contain the ability to run suspended jobs.
 * If you want to run something on the main thread in the [block],
 * it must be run within a [kotlinx.coroutines.withContext] block, for example:
 * ```kotlin
 * LaunchedVirtualIO(someArg) {
 *    LaunchedMain(someArg) {
 *       // do UI work here
 *    }
 *    // do background work here
 * }
 * ```
 * _It is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedVirtual
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * in most cases, the difference is invisible since [LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever [key1] or [key2] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedVirtual are not mutually exclusive. They can and
 * will overlap when [key1] or [key2] is modified, and both sides of the key change will be active
 * simultaneously during composition. In other words, [block] for the current key is launched
 * BEFORE the coroutine of the previous value is cancelled. Therefore, reading the state of
 * [key1] within the body of the [block] often leads to undesirable results.
 *
 * For more information, see [androidx.compose.runtime.LaunchedEffect].
 *
 * @param key1 first key, used as a key for the effect
 * @param key2 second key, used as a key for the effect
 * @param block the block to run in a coroutine when [key1] or [key2] change.
 */
@Composable
fun LaunchedVirtualIO(
    key1: Any?,
    key2: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedVirtual(Dispatchers.targetIO, key1, key2, block = block)

/**
 * Launches [block] on the IO Dispatcher whenever [key1] or [key2] or [key3] change,
 * and cancels any previously-running coroutine when [key1] or [key2] or [key3] change, or when the composable is removed.
 *
 * Even though the [block] runs on the background,
 * the [block] but it does not contain the ability to run suspended jobs.
 * If you want to run something on the main thread in the [block],
 * it must be run within a [kotlinx.coroutines.withContext] block, for example:
 * ```kotlin
 * LaunchedVirtualIO(someArg) {
 *    LaunchedMain(someArg) {
 *       // do UI work here
 *    }
 *    // do background work here
 * }
 * ```
 * _It is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedVirtual
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * in most cases, the difference is invisible since [LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever [key1] or [key2] or [key3] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedVirtual are not mutually exclusive. They can and
 * will overlap when [key1] or [key2] or [key3] is modified, and both sides of the key change will be active
 * simultaneously during composition. In other words, [block] for the current key is launched
 * BEFORE the coroutine of the previous value is cancelled. Therefore, reading the state of
 * [key1] within the body of the [block] often leads to undesirable results.
 *
 * For more information, see [LaunchedEffect].
 *
 * @param key1 first key, used as a key for the effect
 * @param key2 second key, used as a key for the effect
 * @param key3 third key, used as a key for the effect
 * @param block the block to run in a coroutine when [key1] or [key2] or [key3] change.
 */
@Composable
fun LaunchedVirtualIO(
    key1: Any?,
    key2: Any?,
    key3: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedVirtual(Dispatchers.targetIO, key1, key2, key3, block = block)

/**
 * Launches [block] on the IO Dispatcher whenever one of the values in [keys] changes,
 * and cancels any previously-running coroutine
 * when one of [keys] changes, or when the composable is removed.
 *
 * Even though the [block] runs on the background,
 * the [block] but it does not contain the ability to run suspended jobs.
 * If you want to run something on the main thread in the [block],
 * it must be run within a [kotlinx.coroutines.withContext] block, for example:
 * ```kotlin
 * LaunchedVirtualIO(someArg) {
 *    LaunchedMain(someArg) {
 *       // do UI work here
 *    }
 *    // do background work here
 * }
 * ```
 * _It is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedVirtual
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * in most cases, the difference is invisible since [LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever one of [keys] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedVirtual are not mutually exclusive. They can and
 * will overlap when one of [keys] is modified, and both sides of the key change will be active
 * simultaneously during composition. In other words, [block] for the current key is launched
 * BEFORE the coroutine of the previous value is cancelled. Therefore, reading the state of
 * [keys] within the body of the [block] often leads to undesirable results.
 *
 * For more information, see [LaunchedEffect].
 *
 * @param keys keys which should restart the effect but aren't needed inside
 * @param block the block to run in a coroutine when one of [keys] changes.
 */
@Composable
fun LaunchedVirtualIO(
    vararg keys: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedVirtual(Dispatchers.targetIO, keys = keys, block = block)
