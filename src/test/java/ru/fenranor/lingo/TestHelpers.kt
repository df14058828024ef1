/*
 * Shared helper that lets tests wait for asynchronous results.
 */
package ru.fenranor.lingo

import android.os.Looper

import org.robolectric.Shadows.shadowOf

// Runs the main looper until the condition holds, for at most five seconds.
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        // Throws IllegalStateException "timed out"; the condition is checked before each idle.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
