package com.prirotor.mdvr.direct.yuntai

/**
 * Runs block at once, on the calling thread (YuntaiViewModel wraps its result handling in it).
 */
internal inline fun call(block: () -> Unit) = block()
