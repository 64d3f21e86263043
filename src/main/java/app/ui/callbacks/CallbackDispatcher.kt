package app.ui.callbacks

import access.Status
import access.ValidateAccessDialog
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputContentInfo
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.app.ActivityCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import clickactions.ActionClickListener
import clicklisteners.ViewClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayoutMediator
import com.microsoft.signalr.Action1
import com.proyecto.maisqueauga.R
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import com.zalnerix.chat.ui.fragments.VideoCallFragment
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment
import com.zalnerix.health.ui.fragments.WeighFragment
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment
import com.zalnerix.healthtest.ui.fragments.parq.ParQFragment
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment
import com.zalnerix.inductionassistant.ui.fragments.InductionAssistantListFragment
import com.zalnerix.inductionassistant.ui.fragments.InductionBookingDetailFragment
import com.zalnerix.launch.ui.fragments.LaunchFragment
import com.zalnerix.login.fragment.ConfigVerifyAccess2faFragment
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment
import com.zalnerix.settings.ui.BasculeConfigFragment
import com.zalnerix.settings.ui.ChangeLanguageFragment
import app.diary.component.TrainingPlanComponent
import diarytraining.TrainingPlanViewModel.TrainingPlanUiState
import dialogs.AdsResultFragment
import dialogs.InfoDialogConfig
import dialogs.InfoDialogFragment
import app.result.ResultScreenFragment
import forms.InductionPagesAdapter
import healthtestadapters.FitQuestValuesAdapter
import healthtestadapters.ParQAdapter
import healthtestbindings.FitQuestContentBinding
import induction.BookingDiaryListener
import induction.SnackbarClickListener
import kotlinx.coroutines.launch
import launchlisteners.LaunchValidateListener
import pagertabs.PagerTabConfigurator
import pagertransforms.ViewPagerPageTransformer
import parq.ParQArgs
import parqitems.ParQHeader
import realtime.SearchHolder
import registration.RegisterCentersFragment
import registration.ResultButtonActionFragment
import rootclicks.RootClickListener
import tokens.TokenResult
import uicommon.TokenHolder
import weighing.HealthTestDirections
import weighing.ResultButtonActionListener
import weighing.WeighForceSettingsListener
import weighing.WeighPermissionInfoListener

/**
 * Callback shared by several screens. [kind] selects the behaviour and
 * [target] is the captured host (fragment, component, view, ...).
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    val kind: Int,
    val target: Any?
) :
    ActivityResultCallback<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Any?>,
    Observer<Any?>,
    Action1<Any>,
    OnSuccessListener<Any?> {
    /**
     * Results arrive in three shapes depending on kind: kind 0 forwards the raw result to a
     * function held in a Compose State, kind 10 ignores the result and closes an ads dialog, and
     * every other kind treats the result as a permission map for a WeighFragment. The casts are
     * unchecked, so a target or result of the wrong type for the chosen kind throws at run time.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The State is read at the moment the result arrives, so whichever function the
                // State holds then is the one invoked, not the one it held when this dispatcher
                // was built.
                val currentOnResult = target as State<*>
                (currentOnResult.value as (Any?) -> Unit).invoke(result)
            }

            10 -> {
                // The result value is not used by this branch; only the fragment's own adsData and
                // adsListener decide what happens.
                val adsFragment = target as AdsResultFragment
                // The ad listener is told only when ad data is present. dismiss() runs in both
                // cases.
                adsFragment.adsData?.let {
                    adsFragment.adsListener?.onAdSelected(null, it.id)
                }
                adsFragment.dismiss()
            }

            else -> {
                // Any kind other than 0 and 10 lands here, so the target must be a WeighFragment
                // and the result a map from permission name to granted flag.
                val fragment = target as WeighFragment
                // Only denied entries survive the filter; for example {A=true, B=false} becomes
                // {B=false}, which is non-empty and leads to one of the two dialogs below.
                val permissions = (result as Map<String, Boolean>).filter {
                    !it.value
                }

                // An empty filtered map means nothing was denied (or nothing was returned at all),
                // and both cases go straight to onPermissionsGranted.
                if (permissions.isNotEmpty()) {
                    val activity = fragment.requireActivity()
                    // The rationale check runs over the fragment's full requiredPermissions list,
                    // not just the denied entries, and all() needs every one to want a rationale;
                    // a single false sends the user to the settings dialog instead. all() on an
                    // empty array is true.
                    val shouldShowRationale = fragment.requiredPermissions.toTypedArray().all {
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                    }

                    // The rationale dialog offers a single OK button backed by
                    // WeighPermissionInfoListener, while the else branch offers Settings and
                    // Cancel backed by WeighForceSettingsListener.
                    if (shouldShowRationale) {
                        val title = fragment.getString(R.string.txt_information_label)
                        // The message text is chosen by SDK level, with Android 12 (S) and later
                        // getting their own string in both dialogs.
                        val message = fragment.getString(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                R.string.txt_permission_scale_android_s
                            else
                                R.string.txt_permission_scale_android
                        )
                        val retryText = fragment.getString(R.string.txt_ok)
                        val listener = WeighPermissionInfoListener(fragment)
                        val requestCode = fragment.permissionRequestTag
                        // Named arguments skip the close-text parameter, so this config gets only
                        // the OK text as its button label; the request code lets the listener tie
                        // the dialog back to this permission request.
                        val config = InfoDialogConfig(title, message, retryText, listener = listener, requestCode = requestCode)
                        val dialog = InfoDialogFragment()
                        dialog.infoDialogConfig = config
                        // The two dialogs use different tags, so each can be found separately in
                        // the child fragment manager.
                        dialog.show(fragment.childFragmentManager, "INFO_PERMISSION_DIALOG")
                    } else {
                        val title = fragment.getString(R.string.txt_information_label)
                        val message = fragment.getString(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                R.string.txt_force_permission_scale_android_s
                            else
                                R.string.txt_force_permission_scale_android
                        )
                        val showCloseText = fragment.getString(R.string.btn_txt_settings)
                        val retryText = fragment.getString(R.string.btn_txt_cancel)
                        val listener = WeighForceSettingsListener(fragment)
                        val requestCode = fragment.permissionRequestTag
                        // Positional order here is title, message, retry text (Cancel), close text
                        // (Settings), listener, request code; swapping the two texts would swap
                        // the button labels.
                        val config = InfoDialogConfig(title, message, retryText, showCloseText, listener, requestCode)
                        val dialog = InfoDialogFragment()
                        dialog.infoDialogConfig = config
                        dialog.show(fragment.childFragmentManager, "INFO_FORCE_PERMISSION_DIALOG")
                    }
                } else {
                    fragment.onPermissionsGranted()
                }
            }
        }
    }

    /**
     * Turns an IME content commit into a ContentInfoCompat and hands it to the target View's
     * receive-content pipeline. It returns false when the read permission cannot be taken, and
     * otherwise reports whether the view consumed the whole payload.
     */
    override fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The target must be a View for every kind; kind is not consulted here.
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        // Starts as the caller's opts and is replaced by a copy only when the permission branch
        // below runs.
        var extras = opts
        // On API 25 and later, when flags hold INPUT_CONTENT_GRANT_READ_URI_PERMISSION, the
        // permission request on the content must succeed first. If it throws, the method returns false and nothing is
        // inserted.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            // unwrap() exposes the platform InputContentInfo, which is attached to the extras so a
            // receiver can reach the original content info object.
            val info = contentInfo.unwrap() as InputContentInfo
            // A fresh Bundle, or a copy of the caller's, is filled so the opts passed in are never
            // modified.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = contentInfo
        // The clip holds one item built from the content URI and carries the content's description
        // as its metadata.
        val newInstance = ClipData(impl.description, ClipData.Item(impl.contentUri))
        // API 31 and later use one builder and older releases use the other. Both get the same
        // clip and the same source, SOURCE_INPUT_METHOD.
        val builder: ContentInfoCompat.Builder = if (sdkInt >= Build.VERSION_CODES.S) {
            ContentInfoCompat.Builder(newInstance, ContentInfoCompat.SOURCE_INPUT_METHOD)
        } else {
            ContentInfoCompat.Builder(newInstance, ContentInfoCompat.SOURCE_INPUT_METHOD)
        }
        // The link URI is copied as-is and may be null.
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns whatever part of the payload was not consumed; null means
        // the view accepted everything, which is reported as true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * LiveData observer entry point: kind picks the expected target fragment and value type, and
     * each branch updates that fragment's views or navigates. Kinds not listed fall to the final
     * branch, which casts the target to ChangeLanguageFragment and shows the value as a short
     * toast.
     */
    override fun onChanged(value: Any?) {
        val fragment = target
        when (kind) {
            7 -> {
                val myChatFragment = fragment as MyChatFragment
                // Kind 7 expects a pair of room id and room token, where the token may be null.
                val roomChatGroup = value as Pair<String, String?>
                val roomId = roomChatGroup.first
                val roomToken = roomChatGroup.second
                val videocallCard = myChatFragment.binding.cardVideocallComponent
                // The card is hidden with an animation only when it is visible, so repeated
                // emissions do not replay the animation on an already hidden card.
                if (videocallCard.visibility == View.VISIBLE) {
                    val animation =
                        AnimationUtils.loadAnimation(videocallCard.context, R.anim.anim_top_down)
                    videocallCard.startAnimation(animation)
                    videocallCard.visibility = View.GONE
                }
                // A null or blank token shows an error toast and skips navigation entirely.
                if (roomToken.isNullOrBlank()) {
                    Toast.makeText(
                        myChatFragment.requireContext(),
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val navController = myChatFragment.navController
                    // Navigation runs only when the current destination defines the action, so an
                    // emission that arrives after the user has already moved elsewhere does not
                    // make navigate() throw for an unknown action.
                    if (navController.currentDestination?.getAction(R.id.action_to_video_call_activity) != null) {
                        navController.navigate(
                            R.id.action_to_video_call_activity,
                            Bundle().apply {
                                // The bundle carries a one-to-one flag together with the token and
                                // room id from the pair.
                                putBoolean("isOneToOne", true)
                                putString("roomToken", roomToken)
                                putString("roomId", roomId)
                            })
                    }
                }
            }

            8 -> {
                val scheduledVideoCallFragment = fragment as ScheduledVideoCallFragment
                // Kind 8: true finishes the host activity, and false keeps it open and shows an
                // error toast.
                if (value as Boolean) {
                    scheduledVideoCallFragment.activity?.finish()
                } else {
                    Toast.makeText(
                        scheduledVideoCallFragment.requireContext(),
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            9 -> {
                val videoCallFragment = fragment as VideoCallFragment
                // Kind 9 ignores the value and finishes the host activity on any emission.
                videoCallFragment.activity?.finish()
            }

            13 -> {
                // Kind 13 binds the training-plan card from a TrainingPlanUiState. The common
                // setup runs first and the state-specific branches follow, so the action button
                // text set here is present in every state.
                val component = fragment as TrainingPlanComponent
                val state = value as TrainingPlanUiState
                val viewModel = component.trainingPlanViewModel
                val stateLiveData = viewModel.state
                // The plan load is launched only when the state holds no value yet.
                if (stateLiveData.value == null) {
                    // The load runs in the view model's scope, so it is tied to the view model's
                    // lifetime rather than to this component.
                    viewModel.viewModelScope.launch {
                        viewModel.loadTrainingPlan()
                    }
                }
                // The component's trainingPlanObserver is removed from the state LiveData here, so
                // once removed it receives no further state emissions.
                stateLiveData.removeObserver(component.trainingPlanObserver)
                component.binding.actionLayout.cardRoot
                    .setOnClickListener(ViewClickListener(6, component))
                component.binding.actionLayout.frameRoot.visibility = View.VISIBLE
                component.binding.also {
                    val actionButton = it.actionLayout.actionButton
                    actionButton.text = it.root.context.getString(R.string.btn_txt_start_workout)
                }

                // Four states are handled: WorkoutCard, WorkoutV2Card, Empty and Diary. Any other
                // state leaves only the common setup above applied.
                if (state is TrainingPlanUiState.WorkoutCard) {
                    component.binding.also {
                        it.title.text = it.root.context.getString(R.string.txt_my_routine)
                    }
                    component.binding.subtitle.visibility = View.GONE
                    component.binding.secondaryCard.root.visibility = View.GONE
                    component.binding.contentLayout.name.text = state.data.nameWorkout
                    val workoutResumeData = state.data
                    component.binding.also {
                        it.contentLayout.goal.text = it.root.context
                            .getString(R.string.txt_objective, workoutResumeData.goal)
                    }
                    component.binding.also {
                        it.contentLayout.sessions.text = it.root.context
                            .getString(
                                R.string.txt_sessions_completed,
                                workoutResumeData.countValidatedSessions,
                                workoutResumeData.countTotalSessions
                            )
                    }
                    // Float division keeps the fraction before scaling; for example 3 validated of
                    // 8 total gives 3/8 = 0.375, times 100 is 37.5, and toInt() truncates it to
                    // 37.
                    component.binding.contentLayout.progress.progress =
                        (workoutResumeData.countValidatedSessions.toFloat() / workoutResumeData.countTotalSessions * 100).toInt()
                    // In this state the whole card root opens the routine through
                    // RootClickListener.
                    component.binding.root.setOnClickListener(RootClickListener(10, component))
                    val urlImageGoal = workoutResumeData.urlImageGoal
                    val image = component.binding.contentLayout.image
                    val background = workoutResumeData.urlImageGoalBackground
                    // If the goal image fails, Glide falls back to loading the background URL into
                    // the same view; DiskCacheStrategy.ALL caches both the source and the
                    // transformed data.
                    Glide.with(image)
                        .load(urlImageGoal)
                        .error(Glide.with(image).load(background))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image)
                    component.binding.contentLayout.card.visibility = View.VISIBLE
                } else if (state is TrainingPlanUiState.WorkoutV2Card) {
                    component.binding.subtitle.visibility = View.GONE
                    component.binding.secondaryCard.root.visibility = View.GONE
                    component.binding.contentLayout.name.text = state.data.name
                    component.binding.also {
                        val goalView = it.contentLayout.goal
                        goalView.text = it.root.context.getString(R.string.txt_workout)
                    }
                    component.binding.also {
                        val buttonView = it.contentLayout.button
                        buttonView.text = it.root.context.getString(R.string.btn_txt_start)
                    }
                    val workoutV2ResumeData = state.data
                    component.binding.also {
                        it.contentLayout.sessions.text = it.root.context
                            .getString(
                                R.string.txt_total_number_exercise,
                                workoutV2ResumeData.totalExercises
                            )
                    }
                    // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
                    component.binding.contentLayout.progress.visibility = View.INVISIBLE
                    // The click listener receives the state, so the V2 card's click handler has
                    // the workout data it was bound with.
                    component.binding.root.setOnClickListener(ActionClickListener(6, component, state))
                    // A non-null image URL makes the image visible and loads it with a fixed
                    // fallback image; a null URL hides the image view.
                    workoutV2ResumeData.imageUrl?.let {
                        component.binding.contentLayout.image.visibility = View.VISIBLE
                        val image = component.binding.contentLayout.image
                        Glide.with(image)
                            .load(it)
                            .error(Glide.with(image).load("https://cdn.example/tasks/no-photo.jpg"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image)
                        // The block ends in Unit so that let always yields a non-null value, which
                        // means the run block after ?: executes only when imageUrl is null.
                        Unit
                    } ?: run {
                        component.binding.contentLayout.image.visibility = View.GONE
                    }
                    component.binding.contentLayout.card.visibility = View.VISIBLE
                } else if (state == TrainingPlanUiState.Empty) {
                    // Both Empty branches hide the content card and show the secondary card with
                    // the same title and image; they differ only in subtitle text, which depends
                    // on whether the member's centre permission canMemberAssignWorkout is set.
                    if (viewModel.accountRepository.getMemberData().centerPermission.canMemberAssignWorkout) {
                        component.binding.subtitle.visibility = View.GONE
                        component.binding.contentLayout.card.visibility = View.GONE
                        component.binding.also {
                            val titleView = it.secondaryCard.title
                            titleView.text = it.root.context.getString(R.string.txt_start_today)
                        }
                        component.binding.also {
                            it.secondaryCard.subtitle.text = it.root.context
                                .getString(R.string.txt_choose_or_request_workout_from_your_coach)
                        }
                        val image = component.binding.secondaryCard.image
                        Glide.with(image)
                            .load(R.drawable.basic_training)
                            .into(image)
                        component.binding.secondaryCard.root.visibility = View.VISIBLE
                    } else {
                        component.binding.subtitle.visibility = View.GONE
                        component.binding.contentLayout.card.visibility = View.GONE
                        component.binding.also {
                            val titleView = it.secondaryCard.title
                            titleView.text = it.root.context.getString(R.string.txt_start_today)
                        }
                        component.binding.also {
                            it.secondaryCard.subtitle.text = it.root.context
                                .getString(R.string.txt_request_routine_from_your_coach)
                        }
                        val image = component.binding.secondaryCard.image
                        Glide.with(image)
                            .load(R.drawable.basic_training)
                            .into(image)
                        component.binding.secondaryCard.root.visibility = View.VISIBLE
                    }
                } else if (state == TrainingPlanUiState.Diary) {
                    (component.lifecycle as MainDiaryFragment)
                        .selectComponent(DiaryComponentEnum.TRAINING)
                }
            }

            14 -> {
                // Kind 14 passes the emitted Diet straight to the fragment for display.
                val dietFragment = fragment as DietFragment
                val diet = value as Diet
                dietFragment.showDiet(diet)
            }

            15 -> {
                // Kind 15: true navigates to the health test with the weighing-history section
                // preselected, and false shows an error result screen.
                val findScale = fragment as ManualRegisterWeightFragment
                if (value as Boolean) {
                    val navController = findScale.navController
                    val arguments = HealthTestArguments(
                        openToHealthProfileSection = ProfileTabCustomizationType.WEIGING_HISTORY
                    )
                    val directions = HealthTestDirections(arguments)
                    if (navController.currentDestination
                            ?.getAction(R.id.action_to_nav_to_health_test_activity) != null
                    ) {
                        navController.navigate(directions)
                    }
                    // The activity is finished on success even when the navigation action was not
                    // found and no navigation happened.
                    findScale.activity?.finish()
                } else {
                    // The failure screen has a single retry button wired to
                    // ResultButtonActionListener for this fragment.
                    val result = ResultData().apply {
                        title = findScale.getString(R.string.txt_ops)
                        subtitle = findScale.getString(R.string.txt_something_didnt_go_well)
                        text1 = findScale.getString(R.string.msg_impossible_to_perform_the_action)
                        text2 = findScale.getString(R.string.msg_remember_connection_status)
                        textButton1 = findScale.getString(R.string.btn_txt_try_again)
                        type = TypeResultScreen.DOUBLE_TEXT
                        level = LevelResultScreen.ERROR
                        listener1 = ResultButtonActionListener(findScale)
                    }
                    val resultScreenFragment = ResultScreenFragment()
                    resultScreenFragment.resultData = result
                    resultScreenFragment.show(
                        findScale.childFragmentManager,
                        "RESULT_ERROR_MANUAL_WEIGHT"
                    )
                    // The progress indicator is hidden only on failure; the success path finishes
                    // the activity instead.
                    findScale.binding.progress.visibility = View.GONE
                }
            }

            17 -> {
                // Kind 17: an empty values list leaves every view untouched. Otherwise the first
                // entry fills the four metric fields, and the whole data set feeds the list
                // adapter.
                val fitQuestFragment = fragment as FitQuestFragment
                val fitQuestData = value as FitQuestData
                if (!fitQuestData.values.isEmpty()) {
                    (fitQuestFragment.binding.content as FitQuestContentBinding).weight.text =
                        fitQuestData.values[0].weight.toString()
                    (fitQuestFragment.binding.content as FitQuestContentBinding).muscle.text =
                        fitQuestData.values[0].muscle.toString()
                    (fitQuestFragment.binding.content as FitQuestContentBinding).grease.text =
                        fitQuestData.values[0].grease.toString()
                    (fitQuestFragment.binding.content as FitQuestContentBinding).water.text =
                        fitQuestData.values[0].water.toString()
                    (fitQuestFragment.binding.list as RecyclerView).setHasFixedSize(true)
                    // A new LinearLayoutManager and adapter are installed on each non-empty
                    // emission, replacing any earlier ones.
                    val list = fitQuestFragment.binding.list as RecyclerView
                    list.layoutManager = LinearLayoutManager(fitQuestFragment.context)
                    (fitQuestFragment.binding.list as RecyclerView).adapter =
                        FitQuestValuesAdapter(fitQuestData)
                }
            }

            18 -> {
                // Kind 18 accepts a nullable test; the progress bar is hidden in both the success
                // and the error path.
                val parQFragment = fragment as ParQFragment
                val data = value as PARQ11TestData?
                parQFragment.binding.progress.visibility = View.GONE
                if (data != null) {
                    val arguments = parQFragment.argsLazy.value as ParQArgs
                    val isEmpty = data.listQuestion.isEmpty()
                    // The header always sits at index 0, ahead of the questions; with three
                    // questions the adapter gets four items. The header receives the isEmpty flag
                    // computed from the question list.
                    val list = arrayListOf<Any>(ParQHeader(arguments.title, parQFragment, isEmpty, null))
                    list.addAll(data.listQuestion)
                    parQFragment.binding.list.adapter = ParQAdapter(list)

                    val listView = parQFragment.binding.list
                    // The list fades in and becomes visible only when data arrived.
                    listView.startAnimation(AnimationUtils.loadAnimation(listView.context, R.anim.anim_fade_in))
                    listView.visibility = View.VISIBLE
                } else {
                    // A null test shows a long error toast, and the list stays in whatever
                    // visibility it had.
                    Toast.makeText(
                        parQFragment.context,
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            19 -> {
                // Kind 19: true hides the list and asks the fragment to reload its history, while
                // false shows an error screen whose single Accept button has no listener set.
                val weighingHistoryFragment = fragment as WeigingHistoryFragment
                if (value as Boolean) {
                    weighingHistoryFragment.binding.list.visibility = View.GONE
                    weighingHistoryFragment.reloadHistory()
                } else {
                    val result = ResultData().apply {
                        title = weighingHistoryFragment.getString(R.string.txt_ops)
                        subtitle = weighingHistoryFragment.getString(R.string.txt_something_didnt_go_well)
                        text1 = weighingHistoryFragment.getString(R.string.txt_generic_error_message)
                        textButton1 = weighingHistoryFragment.getString(R.string.btn_txt_accept)
                        type = TypeResultScreen.DOUBLE_TEXT
                        level = LevelResultScreen.ERROR
                    }
                    val resultScreenFragment = ResultScreenFragment()
                    resultScreenFragment.resultData = result
                    resultScreenFragment.show(weighingHistoryFragment.childFragmentManager, "REMOVE_REGISTRY_DIALOG_ERROR")
                }
            }

            20 -> {
                // Kind 20 shows the progress snackbar only for values 1 through 99. For example,
                // 45 shows "45%" with the progress bar at 45, while 0, 100 or anything outside the
                // range leaves the snackbar exactly as it was, without hiding it.
                val inductionAssistantListFragment = fragment as InductionAssistantListFragment
                val intValue = (value as Int)
                if (intValue >= 1 && intValue < 100) {
                    inductionAssistantListFragment.binding.snackbarInductionAssistant
                        .apply {
                            // Listeners and the bottom-up animation are applied again on every
                            // qualifying emission, so each update replays the animation.
                            button.setOnClickListener(ViewClickListener(10, inductionAssistantListFragment))
                            root.setOnClickListener(SnackbarClickListener())
                            text.text = "$intValue%"
                            progress.progress = intValue

                            val animation = AnimationUtils.loadAnimation(root.context, R.anim.anim_bottom_up)
                            root.startAnimation(animation)
                            root.visibility = View.VISIBLE
                        }
                }
            }

            21 -> {
                // Kind 21 has four outcomes. Success with BOOK_APPOINTMENT shows a congratulations
                // screen, and failure with BOOK_APPOINTMENT shows an error screen. Any other
                // action type triggers a back press whatever the result.
                val inductionBookingDetailFragment = fragment as InductionBookingDetailFragment
                if (value as Boolean) {
                    if ((inductionBookingDetailFragment.bookingViewModel().bookingAction.type
                            === BookingActionType.BOOK_APPOINTMENT)
                    ) {
                        val result = ResultData().apply {
                            title = inductionBookingDetailFragment.getString(R.string.txt_congratulations)
                            subtitle = inductionBookingDetailFragment.getString(R.string.txt_booking_completed)
                            text1 = inductionBookingDetailFragment.getString(R.string.txt_booking_completed_msg)
                            text2 = inductionBookingDetailFragment.getString(R.string.txt_booking_add_diary)
                            type = TypeResultScreen.DOUBLE_TEXT
                            level = LevelResultScreen.SUCCESS
                            // The same BookingDiaryListener serves both the button and the close
                            // action, so either way out of the screen runs the same handler.
                            val listener = BookingDiaryListener(inductionBookingDetailFragment)
                            listener1 = listener
                            closeAction = listener
                        }
                        val resultScreenFragment = ResultScreenFragment()
                        resultScreenFragment.resultData = result
                        // The screen is shown with an empty tag, so it cannot be told apart by tag
                        // from the error screen shown below.
                        resultScreenFragment.show(
                            inductionBookingDetailFragment.childFragmentManager,
                            ""
                        )
                    } else {
                        inductionBookingDetailFragment.activity?.onBackPressed()
                    }
                } else if ((inductionBookingDetailFragment.bookingViewModel().bookingAction.type
                        === BookingActionType.BOOK_APPOINTMENT)
                ) {
                    val result = ResultData().apply {
                        title = inductionBookingDetailFragment.getString(R.string.txt_ops)
                        subtitle = inductionBookingDetailFragment.getString(R.string.txt_something_didnt_go_well)
                        text1 = inductionBookingDetailFragment.getString(R.string.txt_cant_reservation)
                        text2 = inductionBookingDetailFragment.getString(R.string.txt_cant_reservation_message)
                        type = TypeResultScreen.DOUBLE_TEXT
                        level = LevelResultScreen.ERROR
                    }
                    val resultScreenFragment = ResultScreenFragment()
                    resultScreenFragment.resultData = result
                    resultScreenFragment.show(inductionBookingDetailFragment.childFragmentManager, "")
                } else {
                    inductionBookingDetailFragment.activity?.onBackPressed()
                }
            }

            22 -> {
                // Kind 22 opens the access-validation dialog for the emitted account, with
                // LaunchValidateListener receiving the dialog's outcome.
                val launchFragment = fragment as LaunchFragment
                val account = value as Account
                val listener = LaunchValidateListener(launchFragment)
                val validateAccessDialog = ValidateAccessDialog()
                validateAccessDialog.account = account
                validateAccessDialog.listener = listener
                validateAccessDialog.show(
                    launchFragment.childFragmentManager,
                    "VALIDATE_ACCESS_DIALOG"
                )
            }

            23 -> {
                // Kind 23: only CHANGE_INDUCTION goes to the induction form, and every other
                // status, including null, goes to the home activity. A null navController skips
                // navigation silently.
                val configVerifyAccess2faFragment = fragment as ConfigVerifyAccess2faFragment
                val status = value as Status?
                if (status == Status.CHANGE_INDUCTION) {
                    val navController = configVerifyAccess2faFragment.navController
                    if (navController != null) {
                        val bundle = Bundle()
                        // The action check guards navigate() as in the other branches, and the
                        // empty bundle passes no arguments.
                        if (navController.currentDestination?.getAction(R.id.action_to_inductionForm) != null) {
                            navController.navigate(R.id.action_to_inductionForm, bundle)
                        }
                    }
                } else {
                    val navController = configVerifyAccess2faFragment.navController
                    if (navController != null) {
                        val bundle = Bundle()
                        if (navController.currentDestination?.getAction(R.id.action_to_homeActivity) != null) {
                            navController.navigate(R.id.action_to_homeActivity, bundle)
                        }
                    }
                }
            }

            24 -> {
                // Kind 24 expects a reason string, closes the fragment's callback if one is set,
                // and then shows the reason as a long toast.
                val resultButtonActionFragment = fragment as ResultButtonActionFragment
                val reason = value as String
                resultButtonActionFragment.callback?.dismiss()
                Toast.makeText(resultButtonActionFragment.activity, reason, Toast.LENGTH_LONG)
                    .show()
            }

            25 -> {
                // Kind 25: a null or empty centre list shows an error toast, hides the loader and
                // returns early, so none of the prefix detection below runs.
                val registerCentersFragment = fragment as RegisterCentersFragment
                val centers = value as CentersToRegister?
                if (centers == null || centers.isEmpty()) {
                    Toast.makeText(
                        registerCentersFragment.requireContext(),
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                    registerCentersFragment.binding.loadingFrame.visibility = View.GONE
                    return
                }
                // With more than one centre the list gets a click listener carrying all centres.
                // With exactly one, that centre is selected directly and the single-centre view is
                // hidden.
                if (centers.size > 1) {
                    registerCentersFragment.binding.centerList
                        .setOnClickListener(ActionClickListener(9, centers, registerCentersFragment))
                } else {
                    registerCentersFragment.binding.singleCenter.visibility = View.GONE
                    registerCentersFragment.selectedCenter = centers[0]
                }
                val viewModelHelper = registerCentersFragment.viewModelHelper()
                // The asset stream is opened here but read inside the coroutine launched below,
                // after this method has returned; it is not closed in this method.
                val inputStream = registerCentersFragment.resources.assets.open("prefix.json")
                val requireContext = registerCentersFragment.requireContext()
                // Country for the phone prefix: SIM, then network, then locale, else "es".
                var detectedCountryIso: String? = try {
                    // Each source sits in its own try block, so an exception moves on to the next
                    // source, and a blank value counts the same as a missing one. For example, a
                    // blank SIM value with network "fr" yields "fr".
                    val simCountryIso =
                        (requireContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
                    if (simCountryIso.isBlank()) null else simCountryIso
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (detectedCountryIso == null) {
                    detectedCountryIso = try {
                        val networkCountryIso =
                            (requireContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                        if (networkCountryIso.isBlank()) null else networkCountryIso
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        null
                    }
                    if (detectedCountryIso == null) {
                        detectedCountryIso = try {
                            // From API 24 the first entry of the configuration's locale list is
                            // used; older releases read the single deprecated locale field.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val country =
                                    requireContext.resources.configuration.locales.get(0).country
                                if (country.isBlank()) null else country
                            } else {
                                @Suppress("DEPRECATION")
                                val country = requireContext.resources.configuration.locale.country
                                if (country.isBlank()) null else country
                            }
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                            null
                        }
                        if (detectedCountryIso == null) {
                            detectedCountryIso = "es"
                        }
                    }
                }
                // Copying into a val gives the coroutine a fixed value instead of capturing the
                // mutable variable.
                val countryIso = detectedCountryIso
                viewModelHelper.viewModelScope.launch {
                    viewModelHelper.readPrefixes(inputStream, countryIso)
                }
                // The content is shown right away, before readPrefixes has finished in the
                // background.
                registerCentersFragment.binding.loadingFrame.visibility = View.GONE
                registerCentersFragment.binding.contentLayout.visibility = View.VISIBLE
            }

            26 -> {
                // Kind 26 accepts a nullable form. With a form it builds the pager and returns
                // early; with null it goes home when the current destination is the induction
                // fragment, and then always finishes the activity.
                val inductionFormFragment = fragment as InductionFormFragment
                val completeForm = value as FormMapper.CompleteForm?
                inductionFormFragment.binding.loadingFrame.visibility = View.GONE
                if (completeForm != null) {
                    inductionFormFragment.binding.content.visibility = View.VISIBLE
                    inductionFormFragment.binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    val pager = inductionFormFragment.binding.pager
                    val defaultIndex = inductionFormFragment.binding.defaultIndex
                    pager.adapter =
                        InductionPagesAdapter(completeForm, true, 0, defaultIndex)
                    // Tabs are attached only when the form has pages, so an empty form gets a
                    // pager without tab mediation.
                    if (!completeForm.pages.isEmpty()) {
                        val viewPagerTabConfigurator = PagerTabConfigurator(21)
                        TabLayoutMediator(
                            inductionFormFragment.binding.tabs,
                            inductionFormFragment.binding.pager,
                            viewPagerTabConfigurator
                        ).attach()
                    }
                    val viewPagerPageTransformer = ViewPagerPageTransformer(24, inductionFormFragment)
                    inductionFormFragment.binding.pager.setPageTransformer(viewPagerPageTransformer)
                    // The pager resets to the first page without a scroll animation.
                    inductionFormFragment.binding.pager.setCurrentItem(0, false)
                    // Returning here keeps the null-form exit path below from running after the
                    // pager has been set up.
                    return
                }
                val navController = inductionFormFragment.navController
                val currentDestination = navController.currentDestination
                if (currentDestination != null && R.id.inductionFragment == currentDestination.id) {
                    navController.navigate(R.id.homeActivity, null)
                }
                inductionFormFragment.activity?.finish()
            }

            27 -> {
                val questionnaireFragment = fragment as QuestionnaireFragment
                // Kind 27 enables or disables the next button only while the pager is on the last
                // page. For example, with 5 pages the value applies only at item 4; on other
                // pages, or when no form is loaded, the emission is ignored.
                val booleanValue = value as Boolean
                val completeForm = questionnaireFragment.viewModel.formLiveData.value
                if (completeForm != null && questionnaireFragment.binding.pager.pager.currentItem == completeForm.pages.size - 1) {
                    questionnaireFragment.binding.nextButton.isEnabled = booleanValue
                }
            }

            28 -> {
                // Kind 28 ignores the value and triggers the activity's back press.
                val basculeConfigFragment = fragment as BasculeConfigFragment
                basculeConfigFragment.activity?.onBackPressed()
            }

            else -> Toast.makeText(
                (fragment as ChangeLanguageFragment).context,
                value as String?,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Every kind expects a SearchHolder target and does nothing when its controller is null.
     */
    override fun invoke(value: Any) {
        when (kind) {
            else -> {
                // The invoked value is not used; only the holder's controller is refreshed.
                val controller = target as SearchHolder
                controller.controller?.refresh()
            }
        }
    }

    /**
     * The target must be a TokenHolder, and the success value must be a non-null TokenResult for
     * the cast to pass.
     */
    override fun onSuccess(value: Any?) {
        (target as TokenHolder).handle(value as TokenResult)
    }
}
