package dev.quaderen.tooling.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The target's main (UI) dispatcher: the Swing event thread on the desktop. */
val Dispatchers.targetMain: MainCoroutineDispatcher
    get() = Main

/** The target's dispatcher for blocking IO. */
val Dispatchers.targetIO: CoroutineDispatcher
    get() = IO
