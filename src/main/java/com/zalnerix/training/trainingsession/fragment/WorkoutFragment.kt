/*
 * Shows the exercises of one training session and turns the user's taps into view-model calls or
 * navigation. The SessionViewModel is built from the navigation arguments, and its four LiveData
 * streams are watched by observer objects held as fields. Those observers are registered in
 * onViewCreated and removed in onDestroyView. onResume reloads the session on every return to the
 * screen. Listener callbacks call loadingUtil, which is only assigned in onViewCreated, so they
 * must not fire before the view exists.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import trainingdialogs.ExerciseDialogs
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import trainingsession.StateObserver
import trainingsession.SessionObserver
import app.result.DialogContent
import app.result.InfoDialog
import app.result.ResultScreenFragment
import trainingsession.ExecutionObserver
import trainingsession.RetryClickListener
import utils.LoadingUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import trainingbinding.FragmentWorkoutBinding
import trainingsession.ExerciseActionListener
import trainingsession.RefreshListener
import trainingsession.RoutineObserver
import trainingsession.ExerciseTouchHelper
import trainingsession.WorkoutFragmentArgs
import trainingsession.WorkoutFragmentDirections
import trainingsession.SessionViewModel

class WorkoutFragment : Fragment() {

	/**
	 * Koin passes the navigation args to the view model's definition. Because both properties are
	 * lazy, the first read of sessionViewModel also reads the fragment arguments.
	 */
	val sessionViewModel: SessionViewModel by viewModel { parametersOf(args) }
	val args: WorkoutFragmentArgs by navArgs()
	/**
	 * These lateinit fields throw UninitializedPropertyAccessException if read before they are
	 * assigned in onCreateView and onViewCreated.
	 */
	lateinit var navController: NavController
	lateinit var binding: FragmentWorkoutBinding
	lateinit var loadingUtil: LoadingUtil
	lateinit var helper: ExerciseTouchHelper

	/**
	 * This single listener instance serves the exercise list and the add button. Several callbacks
	 * show loadingUtil before a view-model call, so the matching loading state has to be dismissed
	 * elsewhere.
	 */
	val exerciseActionListener = object : ExerciseActionListener {
		override fun onRemoveExercise(exercise: Exercise) {
			ExerciseDialogs.showRemove(
				requireContext(),
				childFragmentManager,
				object : ResultScreenFragment.SecondaryResultAction {
					// Runs only when the user confirms the remove dialog. Dismissing the dialog
					// leaves the exercise untouched.
					override fun onAction() {
						loadingUtil.show()
						sessionViewModel.removeExercise(exercise)
					}
				}
			)
		}

		override fun onExerciseChecked(exercise: Exercise) {
			loadingUtil.show()
			sessionViewModel.onExerciseSelected(exercise)
		}

		override fun onSetCompleted(exercise: Exercise) {
			ExerciseDialogs.showSetCompleted(
				requireContext(),
				childFragmentManager,
				object : ResultScreenFragment.ResultSelectionListener {
					override fun onSelected(position: Int) {
						loadingUtil.show()
						sessionViewModel.completeSet(
							exercise.idWorkoutHeader,
							exercise.idExerciseDetail,
							position + 1,
							args.endDate,
							args.beginDate
						)
					}
				}
			)
		}

		override fun onNotEditablePressed() {
			val result = DialogContent(
				getString(R.string.txt_not_edit_session_permission),
				getString(R.string.txt_ok)
			)
			// The info dialog uses the theme's primary color so it matches the rest of the screen.
			val color = sessionViewModel.settings.theme.primaryColor()
			val dialog = InfoDialog()
			dialog.content = result
			dialog.color = color
			dialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
		}

		override fun onOpenExerciseDetails(exercise: Exercise) {
			// The analytics event is logged before the navigation check, so it is recorded even
			// when navigation is skipped.
			FirebaseAnalytics.getInstance(requireContext()).logEvent(
				"Evnt_Tab_EntrenoDetalleScreen_Ejercicio",
				null
			)
			val workoutDetails = WorkoutDetailsData(
				exercise = exercise,
				workoutTrainingTypes = args.workoutTrainingTypes,
				typesExercise = sessionViewModel.routineSession?.executions ?: arrayListOf(),
				typesOrder = arrayListOf()
			)
			val directions = WorkoutFragmentDirections.navigateToWorkoutDetails(workoutDetails)
			// Navigate only when the action is reachable from the current destination
			if (navController.currentDestination?.getAction(R.id.navigate_to_workout_details) != null) {
				navController.navigate(directions)
			}
		}

		override fun onAddExercise() {
			val directions = WorkoutFragmentDirections.actionAddExerciseReplaceActivity(
				AddOrReplaceBasicData(
					exerciseId = sessionViewModel.routineSession?.idWorkoutHeader ?: -1,
					requestMode = 3,
					beginDate = args.beginDate,
					endDate = args.endDate
				)
			)
			// Navigation throws IllegalArgumentException when the current destination lacks the
			// action. A repeated tap after the screen has already changed would otherwise crash.
			if (navController.currentDestination?.getAction(directions.actionId) != null) {
				navController.navigate(directions)
			}
		}

		override fun onReplaceExercise(exercise: Exercise) {
			val directions = WorkoutFragmentDirections.actionToAddOrReplaceActivity(
				AddOrReplaceBasicData(
					exerciseId = exercise.idWorkoutHeader,
					requestMode = 3,
					beginDate = args.beginDate,
					endDate = args.endDate,
					replacedExercise = exercise
				)
			)
			if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity) != null) {
				navController.navigate(directions)
			}
		}

		override fun onBackClicked() {
			// Does nothing if the fragment is no longer attached, because activity is then null.
			activity?.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Logged once per fragment creation, not on each resume.
		val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
		firebaseAnalytics.logEvent("View_Training", null)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentWorkoutBinding.inflate(layoutInflater)
		// The color is stored on the binding and reused later for the pull-to-refresh spinner.
		binding.colorRes = sessionViewModel.settings.theme.primaryColor()
		binding.state = sessionViewModel.settings.theme.mode()
		return binding.root
	}

	override fun onDestroyView() {
		// The observer fields outlive the view, so they are detached here before it is torn down.
		// A new view registers them again.
		sessionViewModel.stateData.removeObserver(stateObserver)
		sessionViewModel.sessionData.removeObserver(sessionObserver)
		sessionViewModel.routineData.removeObserver(routineObserver)
		sessionViewModel.executionData.removeObserver(executionObserver)
		super.onDestroyView()
	}

	/**
	 * Every resume hides the list, shows progress and empties the cached items before reloading.
	 * This means returning from the add, replace or details screens always shows fresh data.
	 */
	override fun onResume() {
		super.onResume()
		binding.exercises.visibility = View.GONE
		binding.progress.visibility = View.VISIBLE
		sessionViewModel.exerciseItems.clear()
		sessionViewModel.loadSession(args.endDate, args.beginDate)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		navController = view.findNavController()

		binding.exercises.layoutManager = LinearLayoutManager(activity)
		binding.exercises.setHasFixedSize(true)
		binding.retryButton.setOnClickListener(RetryClickListener(4, this))
		binding.btnAddExercise.setOnClickListener { exerciseActionListener.onAddExercise() }

		sessionViewModel.stateData.observe(viewLifecycleOwner, stateObserver)
		sessionViewModel.sessionData.observe(viewLifecycleOwner, sessionObserver)
		sessionViewModel.routineData.observe(viewLifecycleOwner, routineObserver)
		sessionViewModel.executionData.observe(viewLifecycleOwner, executionObserver)

		binding.refresh.setOnRefreshListener(RefreshListener(3, this))
		// Reads the color set on the binding in onCreateView, so this depends on onCreateView
		// having run first.
		binding.refresh.setColorSchemeColors(binding.colorRes)

		// Assigned last, so any listener callback that shows loading depends on this step having
		// completed.
		loadingUtil = LoadingUtil(
			childFragmentManager,
			sessionViewModel.settings.theme.primaryColor()
		)
	}

	/**
	 * The observers are created with the fragment instance and kept as fields so the same objects
	 * can be removed in onDestroyView.
	 */
	val stateObserver = StateObserver(4, this)
	val sessionObserver = SessionObserver(5, this)
	val routineObserver = RoutineObserver(2, this)
	val executionObserver = ExecutionObserver(6, this)

	/**
	 * The texts depend on the center's member-program flag. When it is true, the dialog
	 * congratulates the user and its description embeds pointsWorkoutMember. When it is false, it
	 * asks the user to answer to finish. Either way the chosen satisfaction id is submitted
	 * together with isFinished.
	 */
	fun showResultDialog(isFinished: Boolean) {
		val isTrainerInMyProgram = sessionViewModel.settings.centerConfig().isActiveWorkoutMemberProgram
		val title = if (isTrainerInMyProgram)
			getString(R.string.txt_congratulations)
		else getString(R.string.txt_almost_done)

		val subtitle = if (isTrainerInMyProgram)
			getString(R.string.txt_your_effort_is_rewarded)
		else getString(R.string.txt_tell_us_to_finish)

		val description = if (isTrainerInMyProgram)
			getString(
				R.string.txt_answer_and_earn_points,
				sessionViewModel.settings.centerConfig().pointsWorkoutMember
			)
		else getString(R.string.txt_question_training_finished)

		val resultData = ResultData(
			title = title,
			subtitle = subtitle,
			text1 = description,
			satisfaction1 = Satisfaction.VERY_DIFFICULT,
			satisfaction2 = Satisfaction.VERY_EASY,
			satisfaction3 = Satisfaction.FINE,
			whatSatisfactionClicked = object : ResultScreenFragment.SatisfactionListener {
				// Shows the loading indicator until the view model answers the submitted rating.
				override fun onSatisfactionClicked(selected: Satisfaction) {
					loadingUtil.show()
					sessionViewModel.submitSatisfaction(isFinished, selected.id)
				}
			},
			type = TypeResultScreen.SATISFACTION,
			level = LevelResultScreen.SUCCESS
		)

		val dialog = ResultScreenFragment()
		dialog.resultData = resultData
		dialog.show(childFragmentManager, "DIALOG_SATISFACTION_TAG")
	}

}
