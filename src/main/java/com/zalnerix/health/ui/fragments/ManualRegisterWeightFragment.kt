/*
 * Shows a form for recording one weighing by hand and checks it before handing it to the view
 * model. onCreateView inflates the binding and gives it the profile's unit system and details.
 * onViewCreated then sets hints and units, pre-fills today's date and any stored height, attaches
 * the listeners and starts observing the view model's state. submitWeightRecord validates every
 * field and shows each error on its own layout; only when all pass does it convert the date and
 * units and call saveWeightRecord. The observer registered in onViewCreated is removed in
 * onDestroyView, so the two must stay paired.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R
import databinding.FragmentManualRegisterWeightBinding
import helpers.NavControllerHelper
import limits.HealthRanges
import listeners.ClickActionListener
import listeners.DateClickListener
import listeners.ViewValidators
import androidx.navigation.NavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import support.ClickDispatcher
import units.HeightUtils
import utils.NumberUtils
import viewmodel.ManualRegisterWeightViewModel
import watchers.DateFieldWatcher
import watchers.WeightWatcher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.ui.callbacks.CallbackDispatcher

/**
 * Feet-and-inches mode, read from the view model, decides both which height inputs exist and how
 * weights are converted, so each branch below checks it again.
 */
class ManualRegisterWeightFragment : Fragment() {

    /**
     * One observer instance is kept for the fragment's life so the same object can be removed in
     * onDestroyView: saved, the weighing history opens and this screen closes; not saved, a result
     * screen offers to retry.
     */
    private val stateObserver = CallbackDispatcher(15, this)

    /**
     * Supplied by Koin's viewModel delegate, which creates it lazily on first access, here in
     * onCreateView.
     */
    val viewModel: ManualRegisterWeightViewModel by viewModel()

    /**
     * Assigned in onCreateView; every method below reads it, so none may run before the view is
     * created.
     */
    lateinit var binding: FragmentManualRegisterWeightBinding

    /**
     * Set in onViewCreated from the root view; as a lateinit property, reading it earlier throws.
     */
    lateinit var navController: NavController
    private val dateFieldWatcher = DateFieldWatcher(this@ManualRegisterWeightFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentManualRegisterWeightBinding.inflate(layoutInflater)

        // Data-binding variables the layout reads: the profile's unit system and its details.
        binding.metricUnits = viewModel.units.profile.unitSystem()
        binding.profileData = viewModel.units.profile.details()

        return binding.root
    }

    override fun onDestroyView() {
        // Removing the observer before super lets the next onViewCreated register the same
        // instance again on a new view lifecycle owner.
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = NavControllerHelper.findNavController(view)
        binding.toolbar.toolbarBinding.backButton.setOnClickListener(
            ClickActionListener(11, this@ManualRegisterWeightFragment)
        )

        // The trailing asterisk marks the date as required, matching the legend set further down.
        val titleDate =
            String.format("%s %s", getString(R.string.txt_register_date), "*")
        binding.dateLayout.hint = titleDate

        // Imperial profiles enter height as separate feet and inches fields, so the single metric
        // field is hidden and a separator is shown; metric profiles get the centimetre field with
        // its unit in the hint.
        if (viewModel.usesFeetAndInches()) {
            binding.let {
                it.heightLayout.visibility = View.GONE
                it.separatorView.visibility = View.VISIBLE
            }
        } else {
            binding.let {
                it.heightLayout.visibility = View.VISIBLE
                it.heightLayout.hint = getString(
                    R.string.txt_height_unit_label,
                    viewModel.units.formatter().centimetersText
                )
                it.separatorView.visibility = View.GONE
            }
        }

        // Weight is required, so its hint also gets the asterisk; the optional fields below do
        // not.
        val titleWeight =
            String.format(
                "%s %s",
                getString(
                    R.string.txt_weight_unit_label,
                    viewModel.units.formatter().kilogramsText
                ),
                "*"
            )
        binding.weightLayout.hint = titleWeight

        val titleMuscle =
            getString(
                R.string.txt_muscle_mass_label_percentage,
                viewModel.units.formatter().kilogramsText
            )
        binding.muscleLayout.hint = titleMuscle

        val requiredText = String.format("%s %s", "*", getString(R.string.txt_required_fields))
        binding.requiredText.text = requiredText

        // Today's date in the user's display pattern and time zone
        val viewFormatPattern = viewModel.units.formatter().date
        // Formatting in the profile's IANA time zone means that near midnight the prefilled day
        // follows that zone, not the device's own zone.
        val timeZone = viewModel.units.timeZones().getTimeZoneByIana()
        val simpleDateFormat = SimpleDateFormat(viewFormatPattern, Locale.getDefault())
        simpleDateFormat.timeZone = timeZone
        val currentDate = simpleDateFormat.format(Calendar.getInstance().time)

        // Because the date is prefilled, a new form needs only a weight for updateSaveButtonState
        // to enable saving.
        binding.dateEdit.setText(currentDate)

        binding.dateEdit.setOnClickListener(DateClickListener(12, this@ManualRegisterWeightFragment))
        binding.etHealthWeightInformation.addTextChangedListener(WeightWatcher(this@ManualRegisterWeightFragment))

        // A stored height of zero or below leaves the height fields empty, since height is
        // optional.
        if (viewModel.units.currentUser().getHeight() > 0) {
            if (viewModel.usesFeetAndInches()) {
                val rounded = HeightUtils.toDisplayString(
                    NumberUtils.roundTo(
                        HeightUtils.toFeet(viewModel.units.currentUser().getHeight()),
                        2
                    )
                )
                // The rounded text is split at whichever decimal mark it contains. For example,
                // "5,07" puts 5 in feet and, after toInt drops the leading zero, 7 in inches. A
                // whole number with no mark fills neither field.
                with(rounded) {
                    val separator = when {
                        contains(".") -> "."
                        contains(",") -> ","
                        else -> ""
                    }

                    if (separator.isNotEmpty()) {
                        binding.etHealthHeightFeetInformation.setText(split(separator)[0].toInt().toString())
                        binding.etHealthHeightInchesInformation.setText(split(separator)[1].toInt().toString())
                    }
                }
            } else {
                // Metric height is shown rounded to two decimals.
                binding.etHeightInternacionalInformation.setText(
                    NumberUtils.toDisplayText(
                        NumberUtils.roundTo(viewModel.units.currentUser().getHeight(), 2)
                    )
                )
            }
        }

        binding.saveButton.setOnClickListener(ClickDispatcher(7, this@ManualRegisterWeightFragment))

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    /**
     * Enables saving only while both required fields, date and weight, hold text. It checks
     * presence only, not whether the text parses or lies in range; submitWeightRecord does that.
     */
    fun updateSaveButtonState() {
        val allFieldsFilled = binding.dateEdit.text.toString().isNotEmpty() &&
                binding.etHealthWeightInformation.text.toString().isNotEmpty()

        binding.saveButton.isEnabled = allFieldsFilled
    }

    /**
     * Each check runs and sets or clears its own error regardless of the others, so one tap shows
     * every problem at once. The record is sent only when all six checks pass.
     */
    fun submitWeightRecord() {

        val dateText = binding.dateEdit.text.toString()
        val viewFormatPattern = viewModel.units.formatter().date

        val formatter = SimpleDateFormat(viewFormatPattern, Locale.getDefault())
        formatter.timeZone = viewModel.units.timeZones().getTimeZoneByIana()

        // Today is formatted and parsed back through the same formatter, so both sides are
        // midnight in the same zone. A date equal to today is therefore not in the future, and
        // text that fails to parse is not flagged here.
        val isFutureDate = try {
            // Parse the date string
            val enteredDate = formatter.parse(dateText)

            val currentDate = formatter.parse(formatter.format(Calendar.getInstance().time))
            enteredDate.time > currentDate.time
        } catch (ex: Exception) {
            false
        }

        val dateAllowed = !isFutureDate

        if (dateAllowed) {
            binding.dateLayout.error = null
        } else {
            binding.dateLayout.error = getString(R.string.txt_date_registry_error)
        }

        val weightValid: Boolean
        val weightRange = HealthRanges.weightRange
        // When the profile uses imperial units the entry is converted to kilograms, so the check
        // is always against the kilogram range.
        val weight = ViewValidators.kilograms(binding.etHealthWeightInformation, viewModel.usesFeetAndInches())

        weightValid = weight in weightRange

        if (weightValid) {
            binding.weightLayout.error = null
        } else {
            // In imperial mode the bounds are shown in pounds: the lower one is raised by 0.01
            // before rounding to two decimals and the upper one is rounded to one. Metric bounds
            // are rounded to one decimal.
            binding.weightLayout.error = getString(
                R.string.txt_incorrect_value,
                if (viewModel.usesFeetAndInches()) {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundTo(
                            NumberUtils.kgToLbs(weightRange.start).plus(0.01),
                            2
                        )
                    )
                } else {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundFloat(1, weightRange.start)
                    )
                },
                if (viewModel.usesFeetAndInches()) {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundTo(
                            NumberUtils.kgToLbs(weightRange.endInclusive),
                            1
                        )
                    )
                } else {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundFloat(1, weightRange.endInclusive)
                    )
                }
            )
        }

        val heightValid: Boolean
        if (viewModel.usesFeetAndInches()) {
            // Height is optional. Both imperial fields empty counts as valid, but if either has
            // text the two are combined into centimetres and range-checked.
            heightValid =
                if (ViewValidators.textLength(binding.etHealthHeightInchesInformation) == 0 &&
                    ViewValidators.textLength(binding.etHealthHeightFeetInformation) == 0
                ) {
                    true
                } else {
                    (ViewValidators.feetAndInchesToCm(
                        binding.etHealthHeightFeetInformation,
                        binding.etHealthHeightInchesInformation
                    ) in HealthRanges.heightRange)
                }
        } else {
            heightValid = if (ViewValidators.textLength(binding.etHeightInternacionalInformation) == 0) {
                true
            } else {
                (ViewValidators.centimeters(binding.etHeightInternacionalInformation) in HealthRanges.heightRange)
            }
        }

        // All three height layouts are cleared whichever mode is active, so no error from either
        // set of fields can linger.
        if (heightValid) {
            binding.let {
                it.feetLayout.error = null
                it.inchesLayout.error = null
                it.heightLayout.error = null
            }
        } else {
            val range = HealthRanges.heightRange
            // Imperial errors go only on the inches layout as a confirmation prompt; metric errors
            // quote the range's first and last values.
            if (viewModel.usesFeetAndInches()) {
                binding.inchesLayout.error =
                    getString(R.string.txt_are_you_sure_height)
            } else {
                binding.heightLayout.error = getString(
                    R.string.txt_incorrect_value,
                    range.first.toString(),
                    range.last.toString()
                )
            }
        }

        // BMI, fat and muscle are optional like height: empty text passes, and only entered values
        // are range-checked.
        val imcValid: Boolean =
            if (ViewValidators.textLength(binding.etHealthImcInformation) == 0) {
                true
            } else {
                (ViewValidators.number(binding.etHealthImcInformation) in HealthRanges.imcRange)
            }
        if (imcValid) {
            binding.imcLayout.error = null
        } else {
            binding.imcLayout.error = getString(
                R.string.txt_incorrect_value,
                NumberUtils.toDisplayText(
                    NumberUtils.roundFloat(1, HealthRanges.imcRange.start)
                ),
                NumberUtils.toDisplayText(
                    NumberUtils.roundFloat(1, HealthRanges.imcRange.endInclusive)
                )
            )
        }

        val fatValid: Boolean = if (ViewValidators.textLength(binding.etHealthPercentageGreaseInformation) == 0) {
            true
        } else {
            (ViewValidators.number(binding.etHealthPercentageGreaseInformation) in HealthRanges.fatRange)
        }

        if (fatValid) {
            binding.fatLayout.error = null
        } else {
            binding.fatLayout.error = getString(
                R.string.txt_incorrect_value,
                NumberUtils.toDisplayText(
                    NumberUtils.roundFloat(1, HealthRanges.fatRange.start)
                ),
                NumberUtils.toDisplayText(
                    NumberUtils.roundFloat(1, HealthRanges.fatRange.endInclusive)
                )
            )
        }


        // Muscle mass is converted like weight, so its imperial error message builds its bounds
        // the same way.
        val muscleValid: Boolean = if (ViewValidators.textLength(binding.etHealthMuscleMassInformation) == 0) {
            true
        } else {
            (ViewValidators.kilograms(binding.etHealthMuscleMassInformation, viewModel.usesFeetAndInches()) in HealthRanges.muscleRange)
        }

        if (muscleValid) {
            binding.muscleLayout.error = null
        } else {
            binding.muscleLayout.error = getString(
                R.string.txt_incorrect_value,
                if (viewModel.usesFeetAndInches()) {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundTo(
                            NumberUtils.kgToLbs(HealthRanges.muscleRange.start).plus(0.01),
                            2
                        )
                    )
                } else {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundFloat(1, HealthRanges.muscleRange.start)
                    )
                },
                if (viewModel.usesFeetAndInches()) {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundTo(
                            NumberUtils.kgToLbs(HealthRanges.muscleRange.endInclusive),
                            1
                        )
                    )
                } else {
                    NumberUtils.toDisplayText(
                        NumberUtils.roundFloat(1, HealthRanges.muscleRange.endInclusive)
                    )
                }
            )
        }


        if (dateAllowed
            && weightValid
            && heightValid
            && imcValid
            && fatValid && muscleValid
        ) {

            // The progress indicator is made visible just before the save request is issued.
            binding.progress.visibility = View.VISIBLE
            val shownDate = binding.dateEdit.text.toString()
            val viewFormatPattern = viewModel.units.formatter().date
            // This formatter and the one for the API both use the device's default zone and
            // locale, so the parsed day carries over unchanged into year-month-day text.
            val formatter = SimpleDateFormat(viewFormatPattern)
            val parsedDate = formatter.parse(shownDate)
            val apiFormat = "yyyy-MM-dd"
            val apiFormatter = SimpleDateFormat(apiFormat)
            val apiDate = apiFormatter.format(parsedDate)

            // finalHeight is taken from whichever fields match the mode, even when they were left
            // empty.
            val finalHeight = if (viewModel.usesFeetAndInches()) {
                ViewValidators.feetAndInchesToCm(binding.etHealthHeightFeetInformation, binding.etHealthHeightInchesInformation)
            } else {
                ViewValidators.centimeters(binding.etHeightInternacionalInformation)
            }

            // Values are read from the fields again rather than reused from the checks, with
            // weight and muscle converted to kilograms as before.
            viewModel.saveWeightRecord(
                weight = ViewValidators.kilograms(binding.etHealthWeightInformation, viewModel.usesFeetAndInches()),
                imc = ViewValidators.number(binding.etHealthImcInformation),
                fat = ViewValidators.number(binding.etHealthPercentageGreaseInformation),
                muscle = ViewValidators.kilograms(binding.etHealthMuscleMassInformation, viewModel.usesFeetAndInches()),
                height = finalHeight,
                selectedDate = apiDate
            )
        }
    }
}
