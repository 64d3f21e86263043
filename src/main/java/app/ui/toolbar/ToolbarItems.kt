/*
 * Groups the two 12dp spacer items so callers reach them as firstItem and secondItem.
 */
package app.ui.toolbar

object ToolbarItems {
    val firstItem = ToolbarItemFirst
    val secondItem = ToolbarItemSecond
}
