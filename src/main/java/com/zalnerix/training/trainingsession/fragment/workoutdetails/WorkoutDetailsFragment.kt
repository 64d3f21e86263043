/*
 * Shows the series of one exercise in a pager and sends every add, edit, remove and observation
 * change to WorkoutDetailsViewModel. onCreateView inflates the binding and sets its colour.
 * onViewCreated then registers the field observers on the view model's sources, wires the series
 * controls and swipe refresh, builds the pager adapter and calls populateSeries. Series come from
 * the navigation arguments when that list is non-empty; otherwise the view model loads them. Each
 * edit callback takes the workout and exercise ids from navArgs.exercise when navArgs.series is
 * empty, and from the first series otherwise.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.Navigation
import callbacks.WorkoutDetailsCallbacks
import app.ui.support.ClickDispatcher
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import databinding.FragmentWorkoutDetailsBinding
import details.RefreshListener
import details.SerieEditDirections
import details.WorkoutDetailsArgs
import app.result.DialogContent
import app.result.InfoDialog
import app.result.ResultScreenFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import errors.ErrorObserver
import hosting.WorkoutDetailsHost
import observers.RemoveSerieObserver
import observers.SeriesObserver
import observers.StateObserver
import pager.SeriesPagerAdapter
import tasks.HeaderRefreshRunnable
import viewmodel.WorkoutDetailsViewModel

class WorkoutDetailsFragment
    : Fragment(), WorkoutDetailsCallbacks {

    // Read lazily from the fragment arguments, so the first access throws IllegalStateException if
    // arguments is null; every callback that picks ids reads it.
    val navArgs: WorkoutDetailsArgs by NavArgsLazy(WorkoutDetailsArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Assigned in onViewCreated; calling navigateToSerieEdit before that throws because the
    // lateinit is still unset.
    private lateinit var navController: NavController
    // Built lazily in the fragment's own viewModelStore by a Koin factory bound to this fragment's
    // Koin scope, so it is shared with nothing outside this fragment and outlives view recreation.
    @OptIn(KoinInternalApi::class)
    val viewModel: WorkoutDetailsViewModel by getKoinScope().let { scope ->
        createViewModelLazy(WorkoutDetailsViewModel::class, { viewModelStore }, factoryProducer = {
            KoinViewModelFactory(WorkoutDetailsViewModel::class, scope, null, null)
        })
    }
    // Assigned in onCreateView; onViewCreated and every binding read depend on that order.
    lateinit var binding: FragmentWorkoutDetailsBinding

    @JvmField
    var host: WorkoutDetailsHost? = null
    @JvmField
    var pagerAdapter: SeriesPagerAdapter? = null

    // Each listener and observer is kept in a field, so onViewCreated and onDestroyView hand the
    // same instances to the view model sources.
    private val onClickListener = ClickDispatcher(28, this)

    private val stateObserver = StateObserver(3, this)

    private val errorObserver: ErrorObserver = ErrorObserver(7, this)

    private val removeSerieObserver = RemoveSerieObserver(1, this)

    private val seriesObserver = SeriesObserver(4, this)

    private val refreshListener = RefreshListener(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached to the container by the
        // fragment framework.
        binding =
            FragmentWorkoutDetailsBinding.inflate(layoutInflater)
        // Must run before onViewCreated, which reads binding.color for the swipe refresh colours.
        binding.setColor(viewModel.settings.theme.primaryColor())
        return binding.root
    }

    // Removes the same field instances that onViewCreated registered.
    override fun onDestroyView() {
        // These observers were registered with viewLifecycleOwner, and the field instances are
        // removed here before the view goes away.
        viewModel.state.removeObserver(stateObserver)
        viewModel.serieEditData.removeObserver(removeSerieObserver)
        viewModel.series.removeObserver(seriesObserver)
        viewModel.refresh.removeObserver(refreshListener)
        viewModel.error.removeObserver(errorObserver)

        // Releases the detail view held by the host before super.onDestroyView tears the view
        // down; nothing happens if any link in the chain is null.
        host?.exerciseHolder?.binding?.detailView?.release()

        super.onDestroyView()
    }


    override fun onBack() {
        // When the fragment is detached, activity is null and the call does nothing.
        activity?.onBackPressed()
    }

    override fun navigateToSerieEdit() {
        // The edit screen gets the same exercise, executions and permission flags this fragment
        // received.
        val destination = SerieEditDirections(
            navArgs.exercise,
            navArgs.executions,
            navArgs.isReadOnly,
            navArgs.canEdit
        )
        // Navigation runs only when the current destination has this action; with no current
        // destination it is skipped too.
        val isNavigateEnabled = navController.currentDestination?.getAction(destination.actionId) != null
        if (isNavigateEnabled) {
            navController.navigate(destination)
        }
    }

    override fun onPause() {
        super.onPause()
        // Turns off the detail content view whenever the fragment pauses; no matching reactivation
        // happens in this class.
        host?.exerciseHolder?.binding?.detailView?.contentView?.setActive(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws IllegalStateException if the view is not inside a navigation host.
        navController = Navigation.findNavController(view)

        // Tied to viewLifecycleOwner, so delivery stops once the view is destroyed, even before
        // onDestroyView removes the observers.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.serieEditData.observe(viewLifecycleOwner, removeSerieObserver)
        viewModel.series.observe(viewLifecycleOwner, seriesObserver)
        viewModel.refresh.observe(viewLifecycleOwner, refreshListener)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)

        binding.seriesControls.apply {
            btnPrevious.setOnClickListener(onClickListener)
            btnNext.setOnClickListener(onClickListener)
            // Numbers the new serie one past the pager's current count. With 3 series it creates
            // number 4; with a null adapter the count falls back to 0, giving 1.
            btnAdd.setOnClickListener { addSerie(EditSerie(numberSeries = (pagerAdapter?.series?.size ?: 0) + 1)) }
        }

        // Uses childFragmentManager, so the pages are nested fragments owned by this fragment.
        pagerAdapter = SeriesPagerAdapter(
            childFragmentManager,
            viewModel.settings.theme.primaryColor()
        )

        // Adding is hidden when the series came in as arguments or the caller asked for it.
        if (navArgs.series.isNotEmpty() || navArgs.hideAddButton) {
            binding.seriesControls.btnAdd.visibility = View.GONE
        }

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
        // binding.color was set in onCreateView from the theme's primary colour.
        binding.swipeRefresh.setColorSchemeColors(binding.color)

        // Runs last, after the observers are registered and the pager adapter exists.
        populateSeries()
    }

    // Removal happens only when the user confirms with the first button; the second button has no
    // action attached here.
    override fun onDeleteSerie(editSerie: EditSerie) {
        val data = ResultData().apply {
            title = getString(R.string.txt_warning)
            subtitle = getString(R.string.txt_going_to_delete_series)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            text1 = getString(R.string.txt_would_like_to_continue)
            textButton1 = getString(R.string.btn_txt_yes)
            textButton2 = getString(R.string.btn_txt_no)
            level = LevelResultScreen.WARNING
            listener1 = object : ResultScreenFragment.ResultAction {
                override fun onAction() {
                    // Ids come from the exercise when no series were passed, otherwise from the
                    // first passed series.
                    if (navArgs.series.isEmpty()) {
                        val idWorkout: Int = navArgs.exercise.idWorkoutHeader
                        val idExercise: Long = navArgs.exercise.idExerciseDetail
                        viewModel.removeSeries(idWorkout, idExercise, editSerie)
                    } else {
                        val idWorkout: Int = navArgs.series[INITIAL_INDEX].idWorkoutHeader
                        val idExercise: Long = navArgs.series[INITIAL_INDEX].idDetail
                        viewModel.removeSeries(idWorkout, idExercise, editSerie)
                    }
                }
            }
        }
        // The confirmation dialog is shown through childFragmentManager with its own tag.
        ResultScreenFragment().also { it.resultData = data }.show(childFragmentManager, "Dialog_remove_serie")
    }

    // The id choice matches onDeleteSerie and the other edit callbacks.
    override fun addSerie(serie: EditSerie) {
        if (navArgs.series.isEmpty()) {
            val idWorkout: Int = navArgs.exercise.idWorkoutHeader
            val idExercise: Long = navArgs.exercise.idExerciseDetail
            viewModel.createSerie(idWorkout, idExercise, serie)
        } else {
            val idWorkout: Int = navArgs.series[INITIAL_INDEX].idWorkoutHeader
            val idExercise: Long = navArgs.series[INITIAL_INDEX].idDetail
            // A serie added to a passed-in session takes the first series' dateCompleted as its
            // datePerformed, so it carries the same date as the rest of that session.
            serie.datePerformed = navArgs.series[INITIAL_INDEX].dateCompleted

            viewModel.createSerie(idWorkout, idExercise, serie)
        }
    }

    // The view model receives the same workout and exercise ids as the other edit callbacks.
    override fun onEditSerie(editSerie: EditSerie) {
        if (navArgs.series.isEmpty()) {
            val idWorkout: Int = navArgs.exercise.idWorkoutHeader
            val idExercise: Long = navArgs.exercise.idExerciseDetail
            viewModel.updateSerie(idWorkout, idExercise, editSerie)
        } else {
            val idWorkout: Int = navArgs.series[INITIAL_INDEX].idWorkoutHeader
            val idExercise: Long = navArgs.series[INITIAL_INDEX].idDetail
            viewModel.updateSerie(idWorkout, idExercise, editSerie)
        }
    }

    override fun onSerieRemoved(indexToRemove: Int) {
        // The adapter is reset before the view model is asked to drop the serie at indexToRemove.
        pagerAdapter?.reset()
        if (navArgs.series.isEmpty()) {
            val idWorkout: Int = navArgs.exercise.idWorkoutHeader
            val idExercise: Long = navArgs.exercise.idExerciseDetail
            viewModel.removeSerieAt(indexToRemove, idWorkout, idExercise)
        } else {
            val idWorkout: Int = navArgs.series[INITIAL_INDEX].idWorkoutHeader
            val idExercise: Long = navArgs.series[INITIAL_INDEX].idDetail
            viewModel.removeSerieAt(indexToRemove, idWorkout, idExercise)
        }
    }

    // Shows a single-button info dialog in the theme's primary colour when editing is not allowed.
    override fun onNotEditablePermission() {
        val message = DialogContent(
            getString(R.string.txt_not_edit_serie_permission),
            getString(R.string.txt_ok)
        )
        val color = viewModel.settings.theme.primaryColor()
        InfoDialog().also {
            it.content = message
            it.color = color
        }.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    // Saves the observation under the same ids as the series edits.
    override fun onObservationChanged(observation: String) {
        if (navArgs.series.isEmpty()) {
            val idWorkout: Int = navArgs.exercise.idWorkoutHeader
            val idExercise: Long = navArgs.exercise.idExerciseDetail
            viewModel.updateObservation(observation, idWorkout, idExercise)
        } else {
            val idWorkout = navArgs.series[INITIAL_INDEX].idWorkoutHeader
            val idExercise = navArgs.series[INITIAL_INDEX].idDetail
            viewModel.updateObservation(observation, idWorkout, idExercise)
        }
        // The header refresh is posted to the main looper, so it runs after the current message
        // finishes, and only when the host has a header holder.
        host?.headerHolder?.let { header ->
            Handler(Looper.getMainLooper()).post(HeaderRefreshRunnable(8, header))
        }
    }

    // With no passed series the view model loads them by exercise ids; otherwise the passed series
    // are converted and pushed into serieEditData directly.
    private fun populateSeries() {
        val idWorkout = navArgs.exercise.idWorkoutHeader
        val idExercise = navArgs.exercise.idExerciseDetail
        val series = navArgs.series
        if (series.isEmpty()) {
            viewModel.loadSeries(idWorkout, idExercise)
        } else {
            // Marks the series as already loaded, because they come from the arguments and no load
            // call is made.
            viewModel.seriesLoaded = true
            // The fields are passed by position, so this order must match the EditSerie
            // constructor's parameter order.
            val editSerieList = series.map { historicalSerie ->
                EditSerie(
                    historicalSerie.dateCompleted,
                    historicalSerie.distance,
                    historicalSerie.duration,
                    historicalSerie.id,
                    historicalSerie.idDetail,
                    historicalSerie.load,
                    historicalSerie.weight,
                    historicalSerie.numberRepetition,
                    historicalSerie.numberSeries,
                    historicalSerie.pulse,
                    historicalSerie.rest,
                    historicalSerie.rhythm
                )
            }
            // The observation of the first series becomes the observation for the whole list. Any
            // exception while building or setting the data is only printed, and serieEditData
            // keeps its previous value.
            try {
                val observation = series[INITIAL_INDEX].observation
                val serieList = EditSerieList().also { it.addAll(editSerieList) }
                val serieData = EditSerieData(observation, serieList)
                viewModel.serieEditData.value = serieData
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Index of the first passed series, which supplies the workout and detail ids, the date
         * for new series and the observation.
         */
        private const val INITIAL_INDEX = 0
    }
}
