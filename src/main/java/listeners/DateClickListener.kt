/*
 * Opens a date picker that starts on today and writes the picked day into the weight form's date
 * field. The text is formatted with the date pattern of the member's unit settings. Any other kind
 * does nothing.
 */
package listeners

import android.app.DatePickerDialog
import android.view.View
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Kind 12: the weight record's date picker, writing the day picked in the member's date pattern. */
class DateClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 12) return
        val fragment = target as ManualRegisterWeightFragment
        val format = SimpleDateFormat(fragment.viewModel.units.formatter().date, Locale.getDefault())
        val calendar = Calendar.getInstance()
        DatePickerDialog(fragment.requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            fragment.binding.dateEdit.setText(format.format(calendar.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
