/*
 * Shows a list of activities or sports for one sub filter and sends the chosen item to the
 * calendar log details screen. The navigation arguments put the sub filter id into the shared
 * ElementsToAddOrReplace object, which is also handed to the elements view model when it is
 * created. Each onResume asks that view model to load elements, and every list it emits replaces
 * the recycler view's adapter. Picks made in the list come back through the AddOrReplaceListener
 * callbacks. Tapping an activity or sport navigates at once, while onSelectionChanged only enables
 * the Next button, which then sends the first selected item.
 */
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
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.Navigation
import listeners.AddOrReplaceListener
import navargs.ActionToRegisterLogsInCalendarDetailsFragment
import navargs.RegisterActivityLogsInCalendarFragmentArgs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.parametersOf
import register.RegisterLogsViewModel
import app.dispatch.ActionDispatcher

class RegisterActivityLogsInCalendarFragment :
    Fragment(),
    AddOrReplaceListener {

    /**
     * Null until the first element list is emitted, and onSelectionChanged skips its refresh while
     * it is null.
     */
    private var adapter: AddOrReplaceAdapter? = null
    private lateinit var navController: NavController
    lateinit var binding: FragmentRegisterSportActivityInCalendarBinding
    /**
     * The lambda that passes elementsToAddOrReplace runs only when the view model is first
     * created, after construction, so the field declared further down is already set by then; the
     * view model gets this same instance as its creation parameter.
     */
    @OptIn(KoinInternalApi::class)
    private val elementsViewModel: AddOrReplaceViewModel by getKoinScope().let { scope ->
        createViewModelLazy(
            AddOrReplaceViewModel::class,
            { viewModelStore },
            factoryProducer = {
                KoinViewModelFactory(
                    AddOrReplaceViewModel::class,
                    scope,
                    null,
                    { parametersOf(elementsToAddOrReplace) }
                )
            }
        )
    }
    @OptIn(KoinInternalApi::class)
    private val logsViewModel: RegisterLogsViewModel by getKoinScope().let { scope ->
        createViewModelLazy(
            RegisterLogsViewModel::class,
            { viewModelStore },
            factoryProducer = {
                KoinViewModelFactory(
                    RegisterLogsViewModel::class,
                    scope,
                    null,
                    null
                )
            }
        )
    }
    /**
     * Holds the current sub filter and the user's selected activities and sports; the Next button
     * and onSelectionChanged read their state from here rather than from the arguments.
     */
    private val elementsToAddOrReplace = ElementsToAddOrReplace()
    private val detailsArgs: RegisterActivityLogsInCalendarFragmentArgs by NavArgsLazy(
        RegisterActivityLogsInCalendarFragmentArgs::class
    ) {
        // NavArgsLazy reads the arguments on first access, so a fragment started without arguments
        // fails only when detailsArgs is first used.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterSportActivityInCalendarBinding.inflate(layoutInflater).apply {
            // Reading the colors here creates logsViewModel on the first inflate.
            mainColor = logsViewModel.customization.colors.primaryColor()
            secondaryColor = logsViewModel.customization.colors.secondaryColor()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // Cleared so that onSelectionChanged cannot refresh an adapter left over from a previous
        // view before the next emission installs a new one.
        adapter = null
        with(binding) {
            recyclerView.setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = linearLayoutManager

            elementsToAddOrReplace.filterExerciseControl.apply {
                // Seeds the shared filter with the arguments' sub filter; any id other than 13,
                // INITIAL_CODE included, gets the classes label.
                subFilterId = detailsArgs.subFilterId
                // Sub filter 13 is the sports filter
                txtSubFilter = if (detailsArgs.subFilterId == 13) {
                    getString(R.string.txt_filter_sport)
                } else {
                    getString(R.string.txt_sport_center_classes)
                }
            }

            // Both observers are fields, so the same instances are registered on every new view
            // and removed again in onDestroyView.
            elementsViewModel.elements.observe(viewLifecycleOwner, activityObserver)
            logsViewModel.registerState.observe(viewLifecycleOwner, registerStateObserver)
            btnNext.setOnClickListener {
                val filterId = elementsToAddOrReplace.filterExerciseControl.subFilterId
                // Only one item is sent: with filter INITIAL_CODE the first selected activity and
                // no sport, with filter 13 the first selected sport and no activity, and with any
                // other filter both are null. For example, filter 13 with sports A and B selected
                // sends A. The subFilterId sent is the arguments' one, not the shared filter's.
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
                // NavController.navigate throws when the current destination has no such action,
                // for example on a fast second tap after the details screen is already showing, so
                // it is called only while this action can still be reached.
                if (navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
                    navController.navigate(directions)
                }
            }
        }
    }

    override fun onDestroyView() {
        elementsViewModel.elements.removeObserver(activityObserver)
        logsViewModel.registerState.removeObserver(registerStateObserver)
        super.onDestroyView()
    }

    /**
     * Objective filters are ignored on this screen.
     */
    override fun onObjectiveFilterSelected(option: ExercisesObjectiveFilterItem) {}

    /**
     * Tapping an activity bypasses the Next button and sends that activity with no sport.
     */
    override fun onActivitySelected(item: Activity) {
        val dto = RegisterInCalendarDetailsData(
            subFilterId = detailsArgs.subFilterId,
            activity = item,
            onlyActivities = detailsArgs.onlyActivities
        )
        val directions = ActionToRegisterLogsInCalendarDetailsFragment(dto)
        if (navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
            navController.navigate(directions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the current sub filter with a null name: the arguments' one, set in
        // onViewCreated, or the one picked through onSubFilterSelected.
        elementsViewModel.loadElements(elementsToAddOrReplace.filterExerciseControl.subFilterId, null)
    }

    /**
     * Works like onActivitySelected but sends the tapped sport with no activity.
     */
    override fun onSportSelected(item: Sport) {
        val dto = RegisterInCalendarDetailsData(
            subFilterId = detailsArgs.subFilterId,
            sport = item,
            onlyActivities = detailsArgs.onlyActivities
        )
        val directions = ActionToRegisterLogsInCalendarDetailsFragment(dto)
        if (navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
            navController.navigate(directions)
        }
    }

    override fun onSubFilterSelected(
        resultCode: Int,
        subFilterId: Int,
        subFilterName: String
    ) {
        // resultCode is not used, and the name is passed on, unlike the null sent from onResume.
        elementsViewModel.loadElements(subFilterId, subFilterName)
    }

    override fun onSelectionChanged() {
        val filterId = elementsToAddOrReplace.filterExerciseControl.subFilterId
        // Next is enabled only when the selection matches the shared filter: any sport under 13,
        // any activity under INITIAL_CODE, and never under other ids such as -1.
        binding.btnNext.isEnabled = if (filterId == 13) {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
        } else {
            filterId == INITIAL_CODE && elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
        }
        // Redraws rows from position 1 onward, so the row at position 0 keeps its current binding.
        adapter?.let { it.notifyItemRangeChanged(1, it.itemCount) }
    }

    override fun onClose() {
        // Closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    /**
     * Every emission installs a fresh adapter with the emitted list, discarding the old one and
     * its scroll state.
     */
    private val activityObserver = Observer<List<Activity>> {
        // The last argument is true only when the arguments' sub filter is 13, even if the shared
        // filter has changed since then.
        adapter = AddOrReplaceAdapter(this@RegisterActivityLogsInCalendarFragment, it, detailsArgs.subFilterId == 13)
        with(binding) {
            recyclerView.adapter = adapter
        }
    }

    private val registerStateObserver = ActionDispatcher(28, this)

    companion object {
        // The sub filter id under which the selected activities, rather than sports, feed the Next
        // button.
        const val INITIAL_CODE = 0
    }
}
