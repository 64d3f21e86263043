package tasks

import hosting.WorkoutDetailsHost

/** Redraws the details' header (after the observation changed). */
class HeaderRefreshRunnable(private val kind: Int, private val header: WorkoutDetailsHost.HeaderHolder) : Runnable {
    override fun run() = header.refresh()
}
