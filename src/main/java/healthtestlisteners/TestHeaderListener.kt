package healthtestlisteners

import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R
import dialogs.InfoDialogConfig
import dialogs.InfoDialogFragment
import tests.HeaderTestData

/**
 * What a health test list's header shows and does: the test's [testName], whether the test has no
 * results yet ([isEmpty]), and the explanation its info button opens over [fragment].
 */
abstract class TestHeaderListener(
    @JvmField val testName: String,
    @JvmField val fragment: Fragment,
    @JvmField val isEmpty: Boolean
) : HeaderTestData.InfoListener {
    open fun infoTitle(): String = testName

    open fun infoText(): String = fragment.getString(R.string.txt_health_test_info)

    override fun onInfoClick() {
        val dialog = InfoDialogFragment()
        dialog.infoDialogConfig = InfoDialogConfig(infoTitle(), infoText(), fragment.getString(R.string.txt_ok))
        dialog.show(fragment.childFragmentManager, "INFO_TEST_DIALOG")
    }
}
