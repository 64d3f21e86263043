package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.dispatch.ActionDispatcher
import calendar.CalendarLog
import com.zalnerix.common.entities.api.training.Exercise
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import org.koin.androidx.viewmodel.ext.android.viewModel
import register.RegisterLogsViewModel

/**
 * The class or sport chosen to register: the member adds notes and registers it on the day the
 * activity was opened for ("timeInMillis"); once stored, the registration closes.
 */
class RegisterActivityLogsInCalendarDetailsFragment : Fragment() {
    private val logsViewModel: RegisterLogsViewModel by viewModel()
    lateinit var binding: Binding
    lateinit var watcher: TextWatcher
    private var details = ""

    class Binding(val root: View) {
        val name: TextView = root.findViewById(R.id.tv_register_name)!!
        val detailsText: EditText = root.findViewById(R.id.details_text)!!
        val btnRegister: Button = root.findViewById(R.id.btn_register_log)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_register_logs_details, container, false))
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        watcher = binding.detailsText.doAfterTextChanged { details = it?.toString().orEmpty() }
        // In CalendarDetailsActivity: a registered log with its notes, or a done exercise.
        val log = requireActivity().intent.getParcelableExtra<CalendarLog.Session>("session")
        val exercise = requireActivity().intent.getParcelableExtra<Exercise>("exercise")
        if (log != null || exercise != null) {
            binding.name.text = log?.name ?: exercise?.name
            binding.detailsText.isEnabled = false
            binding.btnRegister.visibility = View.GONE
            logsViewModel.logDetails.observe(viewLifecycleOwner, ActionDispatcher(27, this))
            log?.let { logsViewModel.loadDetails(it.id) } ?: run { binding.detailsText.visibility = View.GONE }
            return
        }
        val dto = requireArguments().getSerializable("dto") as RegisterInCalendarDetailsData
        binding.name.text = dto.activity?.name ?: dto.sport?.name
        binding.btnRegister.setOnClickListener {
            val day = requireActivity().intent.getLongExtra("timeInMillis", System.currentTimeMillis())
            logsViewModel.register(day, dto, details)
        }
        // This screen's register result: stored, the log closes; not, a toast. On the type list, that fragment's own observer takes it.
        logsViewModel.registerState.observe(viewLifecycleOwner) { stored ->
            if (stored) activity?.finish()
            else Toast.makeText(requireContext(), R.string.txt_register_log_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
