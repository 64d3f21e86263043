/*
 * Puts WeigingHistoryFragment directly into the activity's content view and passes the history
 * title as its "title" argument.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment

/** The weighing history on its own screen, as the health home opens it. */
class WeightHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            android.R.id.content, WeigingHistoryFragment::class.java,
            bundleOf("title" to getString(R.string.txt_weiging_history_title))
        ).commit()
    }
}
