/*
 * Edits the scale settings through BasculeConfigViewModel. load() fills config, the config
 * observers choose the metric or imperial height fields and keep the birthdate, validateForm
 * enables Save, and formConfig builds the BasculeConfig passed to save. The fragment holds shared
 * state that the form's pieces read: birthdate as a yyyy-MM-dd string, plus gender and
 * trainingLevel, which start at -1 to mean unchosen. Save stays disabled until all of them hold
 * valid values.
 */
package com.zalnerix.settings.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.BasculeConfigViewModel
import units.HeightUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import app.ui.callbacks.CallbackDispatcher
import app.dispatch2.ActionDispatcher

/**
 * The member's scale settings (birthdate, height, gender, training frequency), loaded from the
 * members API; Save sends them and goes back.
 */
class BasculeConfigFragment : Fragment() {
    val viewModel: BasculeConfigViewModel by viewModel()
    lateinit var binding: Binding
    /**
     * -1 is outside 0..3, so Save stays disabled. formConfig sends trainingLevel + 1, turning 0..3
     * into 1..4.
     */
    var trainingLevel = -1
    /**
     * Valid values are 0 and 1. The default of -1 keeps Save disabled.
     */
    var gender = -1
    /**
     * Always held as yyyy-MM-dd, apart from the display format. Empty means none is known yet.
     */
    private var birthdate = ""

    /** The form's views. */
    class Binding(val root: View) {
        /**
         * Each lookup throws if the layout lacks the id, so a missing view fails on creation.
         */
        val etBirthdate: EditText = root.findViewById(R.id.et_birthdate)!!
        val etHeight: EditText = root.findViewById(R.id.et_height)!!
        val etHeightFeet: EditText = root.findViewById(R.id.et_height_feet)!!
        val etHeightInches: EditText = root.findViewById(R.id.et_height_inches)!!
        val actvGender: AutoCompleteTextView = root.findViewById(R.id.actv_gender)!!
        val actvTrainingFrequency: AutoCompleteTextView = root.findViewById(R.id.actv_training_frequency)!!
        val btnSave: View = root.findViewById(R.id.btn_save_bascule)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_bascule_config, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every height field re-checks the form, although only feet (imperial) or the metric
        // height is required.
        listOf(binding.etHeight, binding.etHeightFeet, binding.etHeightInches).forEach { it.doAfterTextChanged { validateForm() } }
        binding.btnSave.setOnClickListener { viewModel.save(formConfig()) }
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!.toolbarBinding.backButton.setOnClickListener { activity?.onBackPressed() }
        // The height's fields by the member's units, and the birthdate kept for saving; the form
        // is then filled by the next observer.
        viewModel.config.observe(viewLifecycleOwner) { config ->
            birthdate = config.birthdate
            // The unit is read again on each config change, and the same check picks the field in
            // validateForm and formConfig.
            val imperial = viewModel.isImperial()
            view.findViewById<View>(R.id.til_height)!!.visibility = if (imperial) View.GONE else View.VISIBLE
            view.findViewById<View>(R.id.til_height_feet)!!.visibility = if (imperial) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.til_height_inches)!!.visibility = if (imperial) View.VISIBLE else View.GONE
        }
        viewModel.config.observe(viewLifecycleOwner, ActionDispatcher(27, this))
        viewModel.saved.observe(viewLifecycleOwner, CallbackDispatcher(28, this))
        // Loaded on every view creation.
        viewModel.load()
    }

    /** Save is enabled once every field holds a value. */
    fun validateForm() {
        // In imperial only feet must be filled in. Blank inches count as 0 in formConfig.
        val height = if (viewModel.isImperial()) binding.etHeightFeet.text else binding.etHeight.text
        // For example, birthdate "1990-05-01", height "175", gender 1 and trainingLevel 2 enable
        // Save. The same values with gender -1 disable it.
        binding.btnSave.isEnabled = birthdate.isNotEmpty() && !height.isNullOrBlank() && gender in 0..1 && trainingLevel in 0..3
    }

    /** Picks the birthdate, starting at the stored one. */
    fun showDatePickerDialog(config: BasculeConfig) {
        // Starts at the picked birthdate, or at the stored one if none was picked. Either must be
        // yyyy-MM-dd, or parse throws.
        val start = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd").parse(birthdate.ifEmpty { config.birthdate })!! }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }.time
            birthdate = SimpleDateFormat("yyyy-MM-dd").format(picked)
            // Stored in ISO form but shown in the region's date pattern.
            binding.etBirthdate.setText(SimpleDateFormat(viewModel.configRepository.getRegionalSettings().date).format(picked))
            validateForm()
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun formConfig(): BasculeConfig {
        val height = if (viewModel.isImperial()) {
            // Feet and inches become total inches. For example, 5 ft 9 in gives 69 inches, and 69
            // / 12.0 = 5.75 feet is passed to toCm, then rounded by roundTo with 1.
            val inches = (binding.etHeightFeet.text.toString().toIntOrNull() ?: 0) * 12 + (binding.etHeightInches.text.toString().toIntOrNull() ?: 0)
            HeightUtils.roundTo(HeightUtils.toCm(inches / 12.0), 1)
        } else binding.etHeight.text.toString().toDouble()
        // trainingLevel is shifted by one here. Gender is sent as it is.
        return BasculeConfig(birthdate, height, trainingLevel + 1, gender)
    }
}
