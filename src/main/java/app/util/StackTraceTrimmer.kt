package app.util

/** Shortens a stack trace before it is reported; ComposeUtils collapses repeated frames. */
interface StackTraceTrimmer {
    fun collapseRepeatedFrames(stackFrames: Array<StackTraceElement>): Array<StackTraceElement>
}
