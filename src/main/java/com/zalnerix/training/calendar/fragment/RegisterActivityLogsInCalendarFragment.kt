package com.zalnerix.training.calendar.fragment

import adapters.AddOrReplaceAdapter
import addreplace.AddOrReplaceViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import databinding.FragmentRegisterSportActivityInCalendarBinding
import e4.h_2
import e4.o
import listeners.AddOrReplaceListener
import navargs.ActionToRegisterLogsInCalendarDetailsFragment
import navargs.RegisterActivityLogsInCalendarFragmentArgs
import register.RegisterLogsViewModel

class RegisterActivityLogsInCalendarFragment :
    Fragment(),
    AddOrReplaceListener {

    private var adapter: AddOrReplaceAdapter? = null
    private lateinit var navController: o
    private lateinit var binding: FragmentRegisterSportActivityInCalendarBinding
    /**
     * The parameter lambda runs only when this lazy is first read (from onCreateView), so
     * elementsToAddOrReplace, declared below, is already initialised by then.
     */
    private val registerViewModel: AddOrReplaceViewModel by e.a_2.h0(this).let { scope ->
        createViewModelLazy(
            AddOrReplaceViewModel::class,
            { viewModelStore },
            {
                androidx.activity.l_2.L(
                    this,
                    AddOrReplaceViewModel::class,
                    null,
                    { dj.a_2.q(elementsToAddOrReplace) },
                    null,
                    scope
                )
            }
        )
    }
    private val logsViewModel: RegisterLogsViewModel by e.a_2.h0(this).let { scope ->
        createViewModelLazy(
            RegisterLogsViewModel::class,
            { viewModelStore },
            {
                androidx.activity.l_2.L(
                    this,
                    RegisterLogsViewModel::class,
                    null,
                    null,
                    null,
                    scope
                )
            }
        )
    }
    private val elementsToAddOrReplace = ElementsToAddOrReplace()
    private val detailsArgs: RegisterActivityLogsInCalendarFragmentArgs by h_2(
        RegisterActivityLogsInCalendarFragmentArgs::class
    ) {
        // Arguments are read lazily on first access, so a fragment created without an arguments
        // bundle fails only at that point, not at construction.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterSportActivityInCalendarBinding.inflate(layoutInflater).apply {
            mainColor = logsViewModel.customization.colors.mainColor()
            secondaryColor = logsViewModel.customization.colors.secondaryColor()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = ad.a_2.h(view)

        // The adapter is dropped when the view is created and rebuilt by activityObserver on the
        // next emission, so a recreated view never reuses an adapter bound to the previous
        // RecyclerView.
        adapter = null
        with(binding) {
            recyclerView.setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = linearLayoutManager

            elementsToAddOrReplace.filterExerciseControl.apply {
                subFilterId = detailsArgs.subFilterId
                // Sub filter 13 is the sports filter
                txtSubFilter = if (detailsArgs.subFilterId == 13) {
                    getString(R.string.txt_filter_sport)
                } else {
                    getString(R.string.txt_sport_center_classes)
                }
            }

            registerViewModel.elements.observe(viewLifecycleOwner, activityObserver)
            logsViewModel.registerState.observe(viewLifecycleOwner, sportObserver)
            btnNext.setOnClickListener {
                // At most one of activity or sport is sent. Activity is sent for sub filter
                // INITIAL_CODE and sport for 13; any other id sends both as null. firstOrNull
                // gives null when nothing is selected.
                val filterId = elementsToAddOrReplace.filterExerciseControl.subFilterId
                val dto = RegisterInCalendarDetailsData(
                    detailsArgs.subFilterId,
                    if (filterId == INITIAL_CODE) {
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.firstOrNull()
                    } else {
                        null
                    },
                    if (filterId == 13) {
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.firstOrNull()
                    } else {
                        null
                    },
                    onlyActivities = detailsArgs.onlyActivities
                )
                val directions = ActionToRegisterLogsInCalendarDetailsFragment(dto)
                // Navigation happens only when this lookup of the action id returns non-null.
                // Otherwise the click does nothing.
                if (navController.e()?.h(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
                    navController.k(directions)
                }
            }
        }
    }

    override fun onDestroyView() {
        registerViewModel.elements.removeObserver(activityObserver)
        logsViewModel.registerState.removeObserver(sportObserver)
        super.onDestroyView()
    }

    override fun onObjectiveFilterSelected(option: ExercisesObjectiveFilterItem) {}

    override fun onActivitySelected(item: Activity) {
        val dto = RegisterInCalendarDetailsData(
            subFilterId = detailsArgs.subFilterId,
            activity = item,
            onlyActivities = detailsArgs.onlyActivities
        )
        val directions = ActionToRegisterLogsInCalendarDetailsFragment(dto)
        if (navController.e()?.h(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
            navController.k(directions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads using the sub filter from the arguments with a null name. A sub
        // filter picked through onSubFilterSelected is therefore replaced when the fragment
        // resumes.
        registerViewModel.loadElements(detailsArgs.subFilterId, null)
    }

    override fun onSportSelected(item: Sport) {
        val dto = RegisterInCalendarDetailsData(
            subFilterId = detailsArgs.subFilterId,
            sport = item,
            onlyActivities = detailsArgs.onlyActivities
        )
        val directions = ActionToRegisterLogsInCalendarDetailsFragment(dto)
        if (navController.e()?.h(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
            navController.k(directions)
        }
    }

    override fun onSubFilterSelected(
        resultCode: Int,
        subFilterId: Int,
        subFilterName: String
    ) {
        registerViewModel.loadElements(subFilterId, subFilterName)
    }

    override fun onSelectionChanged() {
        val filterId = elementsToAddOrReplace.filterExerciseControl.subFilterId
        // Next is enabled only for sub filter 13 with a sport selected, or for INITIAL_CODE with
        // an activity selected. Any other id disables it.
        binding.btnNext.isEnabled = if (filterId == 13) {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
        } else {
            filterId == INITIAL_CODE && elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
        }
        // The range starts at position 1, so the item at position 0 is not rebound on selection
        // changes.
        adapter?.let { it.notifyItemRangeChanged(1, it.itemCount) }
    }

    override fun onClose() {
        activity?.finish()
    }

    /**
     * Every emission installs a fresh adapter, discarding the old one and its scroll state. The
     * emitted list itself is not passed to the adapter here.
     */
    private val activityObserver = Observer<List<Activity>> {
        adapter = AddOrReplaceAdapter(this@RegisterActivityLogsInCalendarFragment)
        with(binding) {
            recyclerView.adapter = adapter
        }
    }

    private val sportObserver = Observer<List<Sport>> { }

    companion object {
        /**
         * Sub filter id for sport center classes (activities); 13 is the sports sub filter.
         */
        const val INITIAL_CODE = 0
    }
}
