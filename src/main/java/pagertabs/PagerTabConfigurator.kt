package pagertabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab set-up of a pager's tabs. Kind 21 (the induction form) holds nothing to read, so its tabs
 * only mark the pages and get no text of their own.
 */
class PagerTabConfigurator(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
