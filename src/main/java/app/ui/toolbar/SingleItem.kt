/*
 * Gives callers the 54dp-high spacer content as SingleItem.item.
 */
package app.ui.toolbar

object SingleItem {
    val item = SingleItemContent
}
