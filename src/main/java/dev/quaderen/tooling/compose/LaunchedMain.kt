package dev.quaderen.tooling.compose

import androidx.annotation.MainThread
import androidx.compose.runtime.Composable
import dev.quaderen.tooling.async.targetMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Launches [block] on the Main [androidx.compose.ui.platform.AndroidUiDispatcher.toImmediate]
 * whenever [key1] changes, and cancels any previously-running coroutine when [key1] changes or when
 * the composable is removed.
 *
 * LaunchedEffect [EffectsKt](https://developer.android.com/reference/kotlin/androidx/compose/runtime/EffectsKt.html)
 * runs on the main thread. If you additionally need to run on the IO dispatchers, it must be
 * run within a [kotlinx.coroutines.withContext] block, for example:
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *    withContext(Dispatchers.IO) {
 *        // do work
 *    }
 * }
 * ```
 *
 * Be mindful of the dispatcher
 * [that will be used used by snapshot observation](https://developer.android.com/reference/kotlin/androidx/compose/runtime/snapshots/Snapshot)
 * if you observe snapshot state and mutate state within the `withContext`.
 * You will have to "break" the snapshot observation before the IO dispatcher
 * is used to prevent your app from crashing.
 *
 * For example
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *     withContext(Dispatchers.IO) {
 *         val state = snapshotFlow {
 *             someArg
 *         }.first()
 *         // do work, observe, and mutate state on the same worker thread...
 *     }
 * }
 * ```
 *
 * instead resolve the state to a variable before calling `withContext` or use
 * [kotlinx.coroutines.withContext] as
 * described in [Snapshot]'s documentation.
 *
 * _Therefore it is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedEffect
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * usually for [androidx.compose.runtime.LaunchedEffect], the difference is invisible since [androidx.compose.runtime.LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever [key1] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedEffect are not mutually exclusive. They can and
 * will overlap when [key1] is modified, and both sides of the key change will be active
 * simultaneously during composition. In other words, [block] for the current key is launched
 * BEFORE the coroutine of the previous value is cancelled. Therefore, reading the state of
 * [key1] within the body of the [block] often leads to undesirable results.
 *
 * Example:
 *
 * ```kotlin
 * @Composable
 * fun rememberIsInBinary(n: Int, binaryDigits: StateFlow<BooleanArray>): Boolean {
 *     var isInBinary by remember { mutableStateOf(false) }
 *     LaunchedEffect(n) {
 *         binaryDigits.collect { digits ->
 *             if (n < digit.size) {
 *                 isInBinary = digits[n]
 *             }
 *         }
 *     }
 *     return isInBinary
 * }
 * ```
 *
 * In the example above, when [n] is changed, the previous `LaunchedEffect` body could be
 * simultaneously be collecting from a `binaryDigits`, if the digit at the previous
 * [n] index was false, and then invoke `isInBinary = false` when the new
 * `LaunchedEffect` is still collecting from digits and `digits[n]` is `true`.
 * In this case, even though in most cases, the result is eventually overwritten when the latest
 * collection collects a new state and sets `isInBinary = true`, neither the snapshot state write
 * nor the change notification is guaranteed to detect that the state ends up being reset to its
 * initial value, which can cause issues with snapshot transactions.
 *
 * To avoid this situation, use [key] to introduce mutual exclusivity. Only the
 * [block] whose [key1] matches the current [key1] are executing concurrently.
 *
 * @param key1 if this value changes, the effect will be restarted. If a constant
 * is passed for this argument, the launched [block] will remain in the composition indefinitely
 * until removed.
 * @param block the block to run in a coroutine when [key1] changes.
 */
@MainThread
@Composable
fun LaunchedMain(
    key1: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedCoroutine(Dispatchers.targetMain.immediate, key1, block = block)

/**
 * Launches [block] on the Main [androidx.compose.ui.platform.AndroidUiDispatcher.toImmediate]
 * whenever [key1] or [key2] change, and cancels any previously-running coroutine when [key1] or
 * [key2] change, or when the composable is removed.
 *
 * LaunchedEffect [EffectsKt](https://developer.android.com/reference/kotlin/androidx/compose/runtime/EffectsKt.html)
 * runs on the main thread. If you additionally need to run on the IO dispatchers, it must be
 * run within a [kotlinx.coroutines.withContext] block, for example:
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *    withContext(Dispatchers.IO) {
 *        // do work
 *    }
 * }
 * ```
 *
 * Be mindful of the dispatcher
 * [that will be used used by snapshot observation](https://developer.android.com/reference/kotlin/androidx/compose/runtime/snapshots/Snapshot)
 * if you observe snapshot state and mutate state within the `withContext`.
 * You will have to "break" the snapshot observation before the IO dispatcher
 * is used to prevent your app from crashing.
 *
 * For example
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *     withContext(Dispatchers.IO) {
 *         val state = snapshotFlow {
 *             someArg
 *         }.first()
 *         // do work, observe, and mutate state on the same worker thread...
 *     }
 * }
 * ```
 *
 * instead resolve the state to a variable before calling `withContext` or use
 * [kotlinx.coroutines.withContext] as
 * described in [Snapshot]'s documentation.
 *
 * _Therefore it is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedEffect
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * usually for [androidx.compose.runtime.LaunchedEffect], the difference is invisible since [androidx.compose.runtime.LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever [key1] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedEffect are not mutually exclusive. They can and
 * will overlap when [key1] or [key2] is modified, and both sides of the key change will be
 * active simultaneously during composition. In other words, [block] for the current keys is
 * launched BEFORE the coroutine of the previous values is cancelled. Therefore, reading the state
 * of [key1] or [key2] within the body of the [block] often leads to undesirable results.
 *
 * Example:
 *
 * ```kotlin
 * @Composable
 * fun rememberIsInBinary(n: Int, binaryDigits: StateFlow<BooleanArray>): Boolean {
 *     var isInBinary by remember { mutableStateOf(false) }
 *     LaunchedEffect(n) {
 *         binaryDigits.collect { digits ->
 *             if (n < digit.size) {
 *                 isInBinary = digits[n]
 *             }
 *         }
 *     }
 *     return isInBinary
 * }
 * ```
 *
 * In the example above, when [n] is changed, the previous `LaunchedEffect` body could be
 * simultaneously be collecting from a `binaryDigits`, if the digit at the previous
 * [n] index was false, and then invoke `isInBinary = false` when the new
 * `LaunchedEffect` is still collecting from digits and `digits[n]` is `true`.
 * In this case, even though in most cases, the result is eventually overwritten when the latest
 * collection collects a new state and sets `isInBinary = true`, neither the snapshot state write
 * nor the change notification is guaranteed to detect that the state ends up being reset to its
 * initial value, which can cause issues with snapshot transactions.
 *
 * To avoid this situation, use [key] to introduce mutual exclusivity. Only the
 * [block] whose [key1] and [key2] match the current [key1] and [key2] are executing concurrently.
 *
 * @param key1 first key, used as a key for the effect
 * @param key2 second key, used as a key for the effect
 * @param block the block to run in a coroutine when [key1] or [key2] change.
 */
@MainThread
@Composable
fun LaunchedMain(
    key1: Any?,
    key2: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedCoroutine(Dispatchers.targetMain.immediate, key1, key2, block = block)

/**
 * Launches [block] on the Main [androidx.compose.ui.platform.AndroidUiDispatcher.toImmediate]
 * whenever [key1] or [key2], [key3] change, and cancels any previously-running coroutine
 * when [key1] or [key2], [key3] change, or when the composable is removed.
 *
 * LaunchedEffect [EffectsKt](https://developer.android.com/reference/kotlin/androidx/compose/runtime/EffectsKt.html)
 * runs on the main thread. If you additionally need to run on the IO dispatchers, it must be
 * run within a [kotlinx.coroutines.withContext] block, for example:
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *    withContext(Dispatchers.IO) {
 *        // do work
 *    }
 * }
 * ```
 *
 * Be mindful of the dispatcher
 * [that will be used used by snapshot observation](https://developer.android.com/reference/kotlin/androidx/compose/runtime/snapshots/Snapshot)
 * if you observe snapshot state and mutate state within the `withContext`.
 * You will have to "break" the snapshot observation before the IO dispatcher
 * is used to prevent your app from crashing.
 *
 * For example
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *     withContext(Dispatchers.IO) {
 *         val state = snapshotFlow {
 *             someArg
 *         }.first()
 *         // do work, observe, and mutate state on the same worker thread...
 *     }
 * }
 * ```
 *
 * instead resolve the state to a variable before calling `withContext` or use
 * [kotlinx.coroutines.withContext] as
 * described in [Snapshot]'s documentation.
 *
 * _Therefore it is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedEffect
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * usually for [androidx.compose.runtime.LaunchedEffect], the difference is invisible since [androidx.compose.runtime.LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever [key1] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedEffect are not mutually exclusive. They can and
 * will overlap when [key1] or [key2] is modified, and both sides of the key change will be
 * active simultaneously during composition. In other words, [block] for the current keys is
 * launched BEFORE the coroutine of the previous values is cancelled. Therefore, reading the state
 * of [key1] or [key2] within the body of the [block] often leads to undesirable results.
 *
 * Example:
 *
 * ```kotlin
 * @Composable
 * fun rememberIsInBinary(n: Int, binaryDigits: StateFlow<BooleanArray>): Boolean {
 *     var isInBinary by remember { mutableStateOf(false) }
 *     LaunchedEffect(n) {
 *         binaryDigits.collect { digits ->
 *             if (n < digit.size) {
 *                 isInBinary = digits[n]
 *             }
 *         }
 *     }
 *     return isInBinary
 * }
 * ```
 *
 * In the example above, when [n] is changed, the previous `LaunchedEffect` body could be
 * simultaneously be collecting from a `binaryDigits`, if the digit at the previous
 * [n] index was false, and then invoke `isInBinary = false` when the new
 * `LaunchedEffect` is still collecting from digits and `digits[n]` is `true`.
 * In this case, even though in most cases, the result is eventually overwritten when the latest
 * collection collects a new state and sets `isInBinary = true`, neither the snapshot state write
 * nor the change notification is guaranteed to detect that the state ends up being reset to its
 * initial value, which can cause issues with snapshot transactions.
 *
 * To avoid this situation, use [key] to introduce mutual exclusivity. Only the
 * [block] whose [key1] and [key2] match the current [key1] and [key2] are executing concurrently.
 *
 * @param key1 first key, used as a key for the effect
 * @param key2 second key, used as a key for the effect
 * @param key3 third key, used as a key for the effect
 * @param block the block to run in a coroutine when [key1] or [key2] or [key3] change.
 */
@MainThread
@Composable
fun LaunchedMain(
    key1: Any?,
    key2: Any?,
    key3: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedCoroutine(Dispatchers.targetMain.immediate, key1, key2, key3, block = block)

/**
 * Launches [block] on the Main [androidx.compose.ui.platform.AndroidUiDispatcher.toImmediate]
 * whenever one of the values in [keys] changes, and cancels any previously-running
 * coroutine when one of [keys] changes, or when the composable is removed.
 *
 * LaunchedEffect [EffectsKt](https://developer.android.com/reference/kotlin/androidx/compose/runtime/EffectsKt.html)
 * runs on the main thread. If you additionally need to run on the IO dispatchers, it must be
 * run within a [kotlinx.coroutines.withContext] block, for example:
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *    withContext(Dispatchers.IO) {
 *        // do work
 *    }
 * }
 * ```
 *
 * Be mindful of the dispatcher
 * [that will be used used by snapshot observation](https://developer.android.com/reference/kotlin/androidx/compose/runtime/snapshots/Snapshot)
 * if you observe snapshot state and mutate state within the `withContext`.
 * You will have to "break" the snapshot observation before the IO dispatcher
 * is used to prevent your app from crashing.
 *
 * For example
 *
 * ```kotlin
 * LaunchedEffect(someArg) {
 *     withContext(Dispatchers.IO) {
 *         val state = snapshotFlow {
 *             someArg
 *         }.first()
 *         // do work, observe, and mutate state on the same worker thread...
 *     }
 * }
 * ```
 *
 * instead resolve the state to a variable before calling `withContext` or use
 * [kotlinx.coroutines.withContext] as
 * described in [Snapshot]'s documentation.
 *
 * _Therefore it is recommended to use [LaunchedVirtualIO] instead of [androidx.compose.runtime.LaunchedEffect]
 * since it is able to use the background dispatcher by default._
 *
 * When calling this function or any other composable function, separate cancellation scopes will
 * be associated with that invocation site. This means multiple occurrences of LaunchedEffect
 * calls will each launch one coroutine. In some cases this is an important distinction, however
 * usually for [androidx.compose.runtime.LaunchedEffect], the difference is invisible since [androidx.compose.runtime.LaunchedEffect] is designed to be
 * unique in nature; it will be cancelled and relaunched whenever one of [keys] changes.
 *
 * **IMPORTANT:** The side effects in LaunchedEffect are not mutually exclusive. They can and
 * will overlap when one of [keys] is modified, and both sides of the key change will
 * be active simultaneously during composition. In other words, [block] for the current keys is
 * launched BEFORE the coroutine of the previous values is cancelled. Therefore, reading the state
 * of one of [keys] within the body of the [block] often leads to undesirable results.
 *
 * Example:
 *
 * ```kotlin
 * @Composable
 * fun rememberIsInBinary(n: Int, binaryDigits: StateFlow<BooleanArray>): Boolean {
 *     var isInBinary by remember { mutableStateOf(false) }
 *     LaunchedEffect(n) {
 *         binaryDigits.collect { digits ->
 *             if (n < digit.size) {
 *                 isInBinary = digits[n]
 *             }
 *         }
 *     }
 *     return isInBinary
 * }
 * ```
 *
 * In the example above, when [n] is changed, the previous `LaunchedEffect` body could be
 * simultaneously be collecting from a `binaryDigits`, if the digit at the previous
 * [n] index was false, and then invoke `isInBinary = false` when the new
 * `LaunchedEffect` is still collecting from digits and `digits[n]` is `true`.
 * In this case, even though in most cases, the result is eventually overwritten when the latest
 * collection collects a new state and sets `isInBinary = true`, neither the snapshot state write
 * nor the change notification is guaranteed to detect that the state ends up being reset to its
 * initial value, which can cause issues with snapshot transactions.
 *
 * To avoid this situation, use [key] to introduce mutual exclusivity. Only the
 * [block] whose [keys] match the current [keys] are executing concurrently.
 *
 * @param keys keys which should restart the effect but aren't needed inside
 * @param block the block to run in a coroutine when one of [keys] changes.
 */
@MainThread
@Composable
fun LaunchedMain(
    vararg keys: Any?,
    block: suspend CoroutineScope.() -> Unit,
) = LaunchedCoroutine(Dispatchers.targetMain.immediate, keys = keys, block = block)
