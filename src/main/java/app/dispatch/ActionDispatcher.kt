/*
 * Routes callbacks from several sources into screen-specific code: LiveData observers (onChanged),
 * activity-result launchers (onActivityResult), ExoPlayer listener sets and SignalR handlers
 * (invoke), Play Services task failures (onFailure), a Consumer (accept), and a plain apply that
 * runs SQL on a SQLiteDatabase. The methods with several branches switch on selector, and each
 * branch casts target to the screen or helper it works on and casts value to the type that source
 * delivers. Correct behaviour depends on the creator pairing each selector with a target and a
 * callback source of the matching types, because every cast is unchecked and a mismatch throws
 * ClassCastException. accept, apply and onFailure never read selector. Any selector that onChanged
 * does not list falls through to the self-training confirmation dialog.
 */
package app.dispatch

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import animations.ViewAnimations
import selftraining.SelfTrainingConfirmDialog
import selftraining.StartedSessionRunnable
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import access.ValidateAccessDialog
import account.RegistrationResult
import adapters.RockportAdapter
import booking.BookingFragment
import chartdata.LineChartData
import common.ErrorHandler
import dataaccess.PasswordChangedListener
import app.diary.component.YourDiaryComponent
import diet.ErrorRetryListener
import dialogs.InfoDialogConfig
import dialogs.InfoDialogFragment
import dialogs.MessageData
import dialogs.MessageDialog
import app.result.ResultScreenFragment
import health.InfoPermissionListener
import induction.InductionAssistantCoroutine
import languages.LanguageAdapter
import login.PasswordUpdatedListener
import login.SignUpFragment
import login.StepsSignUpDirections
import login.ValidateAccessFragment
import login.ValidateAccessListener
import login.VerifyEmailNextListener
import login.VerifyEmailRetryListener
import navigation.NavigationTarget
import network.HubClient
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.Player
import rockport.RockportTestListener
import rockportdata.RockportResult
import selftraining.SelfTrainingConfirmListener
import com.google.android.gms.tasks.OnFailureListener
import video.TwilioUtils
import videocall.VideoCallParticipants
import views.ViewBinder

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnectionState
import com.proyecto.maisqueauga.R
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment
import com.zalnerix.health.ui.fragments.WeighFragment
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment
import com.zalnerix.healthtest.ui.fragments.rockport.RockportTestFragment
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.fragments.LaunchFragment
import com.zalnerix.login.fragment.CreateNewPasswordFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import com.zalnerix.login.fragment.VerifyEmailFragment
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import com.zalnerix.settings.ui.ChangeLanguageFragment
import com.zalnerix.settings.ui.DataAccessSettingsFragment
import com.zalnerix.settings.ui.MainSettingsFragment
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment
import com.zalnerix.training.selftraining.fragment.SelfTrainingExerciseDetailsFragment

import java.io.Serializable
import java.util.Locale

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback object: [selector] picks which callback body runs, [target] is the object
 * that body works on.
 */
class ActionDispatcher(
    @JvmField val selector: Int,
    @JvmField val target: Any,
) : ListenerSet.Event<Any>,
    Consumer<Any>,
    Observer<Any?>,
    Action1<Any>,
    OnFailureListener,
    ActivityResultCallback<Any?> {

    /**
     * Chooses a branch by selector and handles the emitted value there. Each branch reads target
     * as a different screen, so one instance serves only the single screen its selector belongs
     * to. Any selector not listed, including 0 to 3, 6, 7, 11 and 15, ends in showConfirmDialog.
     */
    override fun onChanged(value: Any?) {
        when (selector) {
            // Once access data arrives, this opens the video call activity as a group call:
            // isOneToOne is false, and roomToken and roomId come from the data. A null value does
            // nothing.
            4 -> {
                val fragment = target as ScheduledVideoCallFragment
                val data = value as ScheduledVideoCallDataAccessDto?
                if (data != null) {
                    val controller = fragment.navController
                    val token = data.accessToken
                    val identity = data.identity
                    val current = controller.currentDestination
                    if (current != null) {
                        // Navigation runs only when the current destination owns the action.
                        // NavController throws IllegalArgumentException for an action the current
                        // destination does not define, which can happen if the value arrives after
                        // the user has left this screen.
                        if (current.getAction(R.id.action_scheduled_video_call_fragment_to_video_call_activity) != null) {
                            val args = Bundle()
                            args.putBoolean("isOneToOne", false)
                            args.putString("roomToken", token)
                            args.putString("roomId", identity)
                            controller.navigate(R.id.action_scheduled_video_call_fragment_to_video_call_activity, args)
                        }
                    }
                }
            }
            // A Connected event carries two participants, either of which may be null. The first
            // one's video is detached from remoteVideoView and the second one's is attached. For
            // example, if first is A and second is B, the view switches from A's feed to B's.
            5 -> {
                val fragment = target as VideoCallGroupFragment
                val event = value as VideoCallParticipants.ParticipantEvent?
                if (event is VideoCallParticipants.ParticipantEvent.Connected) {
                    val joined = event.first
                    if (joined != null) {
                        // Only the first video track that TwilioUtils.firstVideoTrack returns is
                        // unhooked. Without this, the earlier participant's frames would keep
                        // rendering into the same view alongside the new ones.
                        val track = TwilioUtils.firstVideoTrack(joined)
                        if (track != null) {
                            val binding = fragment.binding
                            track.removeSink(binding.remoteVideoView)
                        }
                    }
                    val remote = event.second
                    if (remote != null) {
                        val track = TwilioUtils.firstVideoTrack(remote)
                        if (track != null) {
                            val binding = fragment.binding
                            track.addSink(binding.remoteVideoView)
                        }
                    }
                    // The placeholder is shown only when no second participant is present.
                    // Otherwise it is hidden.
                    if (remote == null) {
                        val binding = fragment.binding
                        binding.placeholder.visibility = View.VISIBLE
                    } else {
                        val binding = fragment.binding
                        binding.placeholder.visibility = View.GONE
                    }
                } else if (event is VideoCallParticipants.ParticipantEvent.Disconnected) {
                    // On Disconnected, any exception raised while reading the departing
                    // participant's tracks or removing the sink is swallowed. In that case the
                    // view is left as it was.
                    val gone = event.first
                    try {
                        val remoteVideoTracks = gone.remoteVideoTracks
                        // Only the first published video track is detached. Any further tracks of
                        // that participant are not touched here.
                        val publication = remoteVideoTracks.firstOrNull()
                        if (publication != null) {
                            val track = publication.remoteVideoTrack
                            if (track != null) {
                                val binding = fragment.binding
                                track.removeSink(binding.remoteVideoView)
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            // Builds the diary card from the activity list. The branch taken depends on null
            // versus non-null data, the center's booking type, the booking permission, and whether
            // the list is empty.
            8 -> {
                val component = target as YourDiaryComponent
                val diary = value as DiaryActivityData?
                component.legacyYourDiaryViewModel.activityData.removeObserver(component.activityObserver)
                val owner = component.lifecycleOwner
                // A null list hides the whole diary component. This relies on the lifecycle owner
                // being a MainDiaryFragment; any other owner makes the cast throw.
                if (diary == null) {
                    (owner as MainDiaryFragment).hideComponent(DiaryComponentEnum.DIARY)
                } else if (component.settingsRepository.getBrandSettings().centerSetting.bookingType == BookingType.ZALNERIX.id) {
                    // The reserve button is wired and its frame made visible only when the diary
                    // permissions allow booking.
                    if (component.settingsRepository.diaryPermissions().canBook) {
                        val children: View = component.binding.registerButton.itemButtonWithIcon
                        children.setOnClickListener(component.diaryObserver)
                        val label: TextView = children.findViewById(R.id.tv_text_button_icon)!!
                        label.setText(component.binding.root.context.getString(R.string.txt_reserve_new_activity))
                        component.binding.registerButton.frame.visibility = View.VISIBLE
                    }
                    // Under the ZALNERIX booking type, a non-empty list is bound unfiltered, so
                    // ACTIVITY items stay in it, unlike the other booking types.
                    if (diary.isNotEmpty()) {
                        component.binding.diaryList.visibility = View.VISIBLE
                        component.bindActivities(diary)
                    } else if (component.settingsRepository.diaryPermissions().canBook) {
                        component.binding.diaryList.visibility = View.VISIBLE
                        component.binding.emptyTitle.visibility = View.GONE
                        component.binding.emptyAction.visibility = View.GONE
                        component.binding.emptyContent.title.setText(
                            component.binding.root.context.getString(R.string.txt_cheer_come_on)
                        )
                        component.binding.emptyContent.subtitle.setText(
                            component.binding.root.context.getString(R.string.txt_still_have_nothing_your_diary)
                        )
                        val image = component.binding.emptyContent.image
                        Glide.with(image).load(R.drawable.basic_diary).into(image)
                        component.binding.emptyContent.card.visibility = View.VISIBLE
                    } else {
                        (owner as MainDiaryFragment).hideComponent(DiaryComponentEnum.DIARY)
                    }
                } else {
                    // Outside the ZALNERIX booking type, items whose action equals ACTIVITY's id
                    // are dropped. For example, [ACTIVITY, other, ACTIVITY] becomes [other]. If
                    // nothing is left, the fallback screen is shown.
                    val strippedActivities = DiaryActivityData()
                    val clearedList = ArrayList<DiaryActivityDataItem>()
                    for (item in diary) {
                        if (item.action != DiaryActivityActions.ACTIVITY.id) {
                            clearedList.add(item)
                        }
                    }
                    strippedActivities.addAll(clearedList)
                    if (strippedActivities.isNotEmpty()) {
                        component.binding.diaryList.visibility = View.VISIBLE
                        component.bindActivities(strippedActivities)
                    } else {
                        (owner as MainDiaryFragment).hideComponent(DiaryComponentEnum.DIARY)
                    }
                }
            }
            // The emitted value is never read. Every emission, whatever it holds, opens the
            // destination of action_dietFragment_to_diet_lopd_fragment with generateDiet set to
            // false.
            9 -> {
                val fragment = target as DietFragment
                val controller = fragment.navController
                val current = controller.currentDestination
                if (current != null) {
                    if (current.getAction(R.id.action_dietFragment_to_diet_lopd_fragment) != null) {
                        val args = Bundle()
                        args.putBoolean("generateDiet", false)
                        controller.navigate(R.id.action_dietFragment_to_diet_lopd_fragment, args)
                    }
                }
            }
            // A generation state with status true navigates to the diet screen. A state with
            // status false hides resultLayout and shows an error result screen, using the state's
            // errorMessage as the second text and offering a retry.
            10 -> {
                val fragment = target as GenerateDietFragment
                val generation = value as StateGenerationDiet
                if (generation.status) {
                    val controller = fragment.navController
                    val current = controller.currentDestination
                    if (current != null) {
                        if (current.getAction(R.id.action_to_dietFragment) != null) {
                            val view = Bundle()
                            // Whichever of Parcelable or Serializable DietViewData implements
                            // decides which put method stores the null dietDay. If it implements
                            // neither, the bundle reaches navigate with no dietDay key at all.
                            if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
                                view.putParcelable("dietDay", null)
                            } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                                view.putSerializable("dietDay", null)
                            }
                            controller.navigate(R.id.action_to_dietFragment, view)
                        }
                    }
                } else {
                    fragment.binding.resultLayout.visibility = View.GONE
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.text1 = fragment.getString(R.string.msg_impossible_to_perform_the_action)
                    data.text2 = generation.errorMessage
                    data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    data.level = LevelResultScreen.ERROR
                    // The retry button is wired to ErrorRetryListener, which holds the fragment.
                    // No closeAction is set, so closing the dialog does not retry.
                    data.listener1 = ErrorRetryListener(fragment)
                    val dialog = ResultScreenFragment()
                    dialog.resultData = data
                    dialog.show(fragment.childFragmentManager, "")
                }
            }
            // Pushes the emitted chart data straight into the chart view; nothing else changes.
            12 -> {
                val fragment = target as FitQuestFragment
                val data = value as LineChartData
                fragment.binding.chart.setLineData(data)
            }
            // The loading frame is hidden for both outcomes. A null result only shows the generic
            // error toast and leaves the list without an adapter.
            13 -> {
                val fragment = target as RockportTestFragment
                val result = value as RockportResult?
                fragment.binding.loadingFrame.visibility = View.GONE
                if (result == null) {
                    Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                } else {
                    val arguments = fragment.args
                    val info = result.testData
                    // The listener receives whether the result contains no tests, together with
                    // the chart data and the label from the fragment arguments. These are passed
                    // alongside the adapter rather than read from it.
                    val isEmpty = info.tests.isEmpty()
                    val listener = RockportTestListener(arguments.label, fragment, isEmpty, result.chartData)
                    val adapter = RockportAdapter(listener, info)
                    fragment.binding.rockportList.adapter = adapter
                    // The list fades in with anim_fade_in and a delay of 0, once the adapter is in
                    // place.
                    ViewAnimations.animateIn(fragment.binding.rockportList, "binding.rvRockportTest", R.anim.anim_fade_in, 0)
                }
            }
            // A non-null unread-message id is re-sent as a broadcast, with the id in the
            // ID_NEW_MESSAGE extra. A null value sends nothing.
            14 -> {
                val home = target as HomeActivity
                val unreadMessage = value as String?
                if (unreadMessage != null) {
                    home.sendBroadcast(Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES").putExtra("ID_NEW_MESSAGE", unreadMessage))
                }
            }
            // Reacts to the password-change result. The loading controller, if present, is hidden
            // in both outcomes before either dialog appears.
            16 -> {
                val fragment = target as CreateNewPasswordFragment
                val ok = value as Boolean
                fragment.loadingController?.hide()
                if (ok) {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ready)
                    data.subtitle = fragment.getString(R.string.txt_updated_password)
                    data.text1 = fragment.getString(R.string.txt_password_updated_successfully)
                    data.text2 = fragment.getString(R.string.msg_remember_password)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.level = LevelResultScreen.SUCCESS
                    // One PasswordUpdatedListener serves as both the button and the close action,
                    // so confirming and dismissing the success dialog run the same follow-up. The
                    // error dialog sets neither listener1 nor closeAction.
                    val confirmListener = PasswordUpdatedListener(fragment)
                    data.listener1 = confirmListener
                    data.closeAction = confirmListener
                    val dialog = ResultScreenFragment()
                    dialog.resultData = data
                    dialog.show(fragment.childFragmentManager, "")
                } else {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.text1 = fragment.getString(R.string.txt_password_not_updated)
                    data.text2 = fragment.getString(R.string.msg_remember_connection_status)
                    data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.level = LevelResultScreen.ERROR
                    val dialog = ResultScreenFragment()
                    dialog.resultData = data
                    dialog.show(fragment.childFragmentManager, "")
                }
            }
            // Hides the loading controller and opens the access-validation dialog for the emitted
            // account. The dialog is shown under the VALIDATE_ACCESS_DIALOG tag, with a
            // ValidateAccessListener bound to the fragment.
            17 -> {
                val fragment = target as ValidateAccessFragment
                val account = value as Account
                fragment.loadingController?.hide()
                val listener = ValidateAccessListener(fragment)
                val dialog = ValidateAccessDialog()
                dialog.account = account
                dialog.listener = listener
                dialog.show(fragment.childFragmentManager, "VALIDATE_ACCESS_DIALOG")
            }
            // The loading frame is hidden and the form shown before branching, so the form comes
            // back in every outcome. This includes a null result, which the else branch turns into
            // a generic short toast.
            18 -> {
                val fragment = target as SignUpFragment
                val result = value as RegistrationResult?
                fragment.binding.loadingFrame.visibility = View.GONE
                fragment.binding.contentLayout.visibility = View.VISIBLE
                when (result) {
                    RegistrationResult.SUCCESS -> {
                        // A SUCCESS result with no selected center does nothing; the user stays on
                        // the sign-up form.
                        val centerItem = fragment.centerItem
                        if (centerItem != null) {
                            val controller = fragment.navController
                            val name = fragment.binding.nameField.text.toString()
                            val surname = fragment.binding.lastNameField.text.toString()
                            val password = fragment.binding.passwordField.text.toString()
                            // Maps the device language to the registration language id
                            val language = when (Locale.getDefault().language) {
                                "pt" -> if (Locale.getDefault().country.lowercase() == "br") 7 else 5
                                "it" -> 9
                                "gl" -> 10
                                "fr" -> 4
                                "eu" -> 8
                                "es" -> 1
                                "en" -> if (Locale.getDefault().country.lowercase() == "au") 11 else 2
                                "de" -> 3
                                "ca" -> 6
                                else -> 1
                            }
                            val email = fragment.binding.emailField.text.toString()
                            val dni = fragment.binding.nifField.text.toString()
                            val address = fragment.binding.directionField.text.toString()
                            // Joins country code and number with a single space. For example,
                            // "+34" and "600111222" become "+34 600111222"; an empty country code
                            // leaves a leading space.
                            val fullPhone = String.format("%s %s", fragment.binding.countryCodeField.text.toString(), fragment.binding.phoneField.text.toString())
                            // The language id from the mapping above goes in the fifth position.
                            // For example, a device set to pt with country BR yields 7, pt with
                            // any other country yields 5, and an unlisted language such as ja
                            // falls back to 1. The null and 0 arguments fill fields this form does
                            // not collect.
                            val registerData = RegisterData(null, surname, null, 0, language, name, email, dni, address, fullPhone, password, null, null)
                            // The last flag is true whenever centimetersText is anything other
                            // than exactly "cm". A value such as "CM" or "cm " therefore also
                            // counts as true.
                            val info = CenterRegisterInfo(centerItem.id, centerItem.name, centerItem.publicToken, centerItem.publicLOPDUrl, centerItem.regionalConfiguration.centimetersText != "cm")
                            val action = StepsSignUpDirections(registerData, info)
                            val current = controller.currentDestination
                            if (current != null) {
                                if (current.getAction(R.id.action_to_steps_sign_up) != null) {
                                    controller.navigate(action)
                                }
                            }
                        }
                    }
                    // A registration rejected because the email is in use shows a message dialog.
                    // The dialog is tinted with the brand's primary colour and shown under the
                    // EMAIL_IN_USED tag.
                    RegistrationResult.EMAIL_IN_USE -> {
                        val info = MessageData(fragment.getString(R.string.txt_wait_a_moment), fragment.getString(R.string.txt_exists_user), fragment.getString(R.string.btn_txt_it_is_understood))
                        val themeColor = fragment.viewModel.settingsRepository.primaryColor()
                        val dialog = MessageDialog()
                        dialog.messageData = info
                        dialog.themeColor = themeColor
                        dialog.show(fragment.childFragmentManager, "EMAIL_IN_USED")
                    }
                    else -> {
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Reacts to the terms-consent result by setting the navigation target or showing a
            // retryable error.
            19 -> {
                val fragment = target as TermsConditionsFragment
                val gaveConsentFlag = value as Boolean
                fragment.loadingController?.hide()
                if (gaveConsentFlag) {
                    val viewModel = fragment.viewModel
                    val source = viewModel.settingsRepository
                    val enabledTOTP2FA = source.getUserData().isEnabledTOTP2FA
                    val navigation = viewModel.navigation
                    // The checks run in a fixed order: two-factor setup first, then induction,
                    // then home. For example, a user without TOTP enabled, while two-factor is
                    // required, goes to CONFIG_2FA even if onboarding is also pending; that user
                    // reaches INDUCTION only on a later pass.
                    if (!enabledTOTP2FA && viewModel.twoFactorConfig.isTwoFactorRequired()) {
                        navigation.setValue(NavigationTarget.CONFIG_2FA)
                    } else if (!source.getUserData().isAnsweredOnBoarding && source.getUserData().isActiveOnBoarding) {
                        navigation.setValue(NavigationTarget.INDUCTION)
                    } else {
                        navigation.setValue(NavigationTarget.HOME)
                    }
                } else {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.text1 = fragment.getString(R.string.msg_remember_connection_status)
                    data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    data.level = LevelResultScreen.ERROR
                    val dialog = ResultScreenFragment()
                    dialog.resultData = data
                    dialog.show(fragment.childFragmentManager, "")
                }
            }
            // Shows a success or failure result screen for email verification, using separate
            // dialog tags for each outcome.
            20 -> {
                val fragment = target as VerifyEmailFragment
                val verified = value as Boolean
                fragment.loadingController?.hide()
                if (verified) {
                    // The same VerifyEmailNextListener handles both the Next button and closing
                    // the dialog, so either path moves forward. The error dialog wires only the
                    // retry button.
                    val nextListener = VerifyEmailNextListener(fragment)
                    val dialogData = ResultData()
                    dialogData.title = fragment.getString(R.string.txt_perfect)
                    dialogData.subtitle = fragment.getString(R.string.txt_verified_email)
                    dialogData.text1 = fragment.getString(R.string.txt_verified_email_explain)
                    dialogData.text2 = fragment.getString(R.string.txt_verified_email_subexplain)
                    dialogData.listener1 = nextListener
                    dialogData.closeAction = nextListener
                    dialogData.textButton1 = fragment.getString(R.string.btn_txt_next)
                    dialogData.type = TypeResultScreen.DOUBLE_TEXT
                    dialogData.level = LevelResultScreen.SUCCESS
                    val dialogFragment = ResultScreenFragment()
                    dialogFragment.resultData = dialogData
                    dialogFragment.show(fragment.childFragmentManager, "VERIFY_EMAIL_DIALOG")
                } else {
                    val dialogData = ResultData()
                    dialogData.title = fragment.getString(R.string.txt_ops)
                    dialogData.subtitle = fragment.getString(R.string.txt_not_verify_email)
                    dialogData.text1 = fragment.getString(R.string.txt_not_verify_email_explain)
                    dialogData.text2 = fragment.getString(R.string.txt_not_verify_email_subexplain)
                    dialogData.listener1 = VerifyEmailRetryListener(fragment)
                    dialogData.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    dialogData.type = TypeResultScreen.DOUBLE_TEXT
                    dialogData.level = LevelResultScreen.ERROR
                    val dialogFragment = ResultScreenFragment()
                    dialogFragment.resultData = dialogData
                    dialogFragment.show(fragment.childFragmentManager, "VERIFY_EMAIL_ERROR_DIALOG")
                }
            }
            // A valid form logs an analytics event and starts creating the assistant. An invalid
            // value leaves the induction flow for the home activity.
            21 -> {
                val fragment = target as InductionFormFragment
                val isValid = value as Boolean
                if (isValid) {
                    FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_InductionSurvey_CrearAsistente", null)
                    val viewModel = fragment.viewModel
                    // The InductionAssistantCoroutine object is invoked inside viewModelScope, so
                    // the work is cancelled when the ViewModel is cleared.
                    viewModel.viewModelScope.launch { InductionAssistantCoroutine(viewModel)() }
                } else {
                    val controller = fragment.navController
                    val current = controller.currentDestination
                    if (current != null) {
                        // Home navigation happens only while the induction fragment is still the
                        // current destination. The host activity is finished in both cases.
                        if (current.id == R.id.inductionFragment) {
                            controller.navigate(R.id.homeActivity, null)
                        }
                    }
                    fragment.activity?.finish()
                }
            }
            // The element type of the list is not checked here; LanguageAdapter receives it as
            // ArrayList<*>. The adapter is also stored on the fragment, so the fragment can reach
            // it later.
            22 -> {
                val fragment = target as ChangeLanguageFragment
                val languages = value as ArrayList<*>
                fragment.binding.loadingView.visibility = View.GONE
                fragment.binding.languageList.setHasFixedSize(true)
                fragment.binding.languageList.layoutManager = LinearLayoutManager(fragment.context)
                val adapter = LanguageAdapter(languages, fragment.viewModel, fragment.viewModel.settingsRepository)
                fragment.adapter = adapter
                fragment.binding.languageList.adapter = adapter
            }
            // Builds one of two result dialogs, for success or failure, and shows whichever was
            // chosen under the single RESULT_UPDATE_PASSWORD tag.
            23 -> {
                val fragment = target as DataAccessSettingsFragment
                val result = value as Boolean
                fragment.binding.loadingView.visibility = View.GONE
                val dialogFragment = if (result) {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ready)
                    data.subtitle = fragment.getString(R.string.txt_password_update_success)
                    data.text1 = fragment.getString(R.string.txt_password_update_success_message_1)
                    data.text2 = fragment.getString(R.string.txt_password_update_success_message_2)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.level = LevelResultScreen.SUCCESS
                    // One PasswordChangedListener handles both the button and the close action of
                    // the success dialog. The error dialog has only retry text and no listener.
                    val confirmListener = PasswordChangedListener(fragment)
                    data.listener1 = confirmListener
                    data.closeAction = confirmListener
                    val dialog = ResultScreenFragment()
                    dialog.resultData = data
                    dialog
                } else {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.text1 = fragment.getString(R.string.txt_password_update_error_message_1)
                    data.text2 = fragment.getString(R.string.txt_change_password_error_msg)
                    data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    data.level = LevelResultScreen.ERROR
                    val dialog = ResultScreenFragment()
                    dialog.resultData = data
                    dialog
                }
                dialogFragment.show(fragment.childFragmentManager, "RESULT_UPDATE_PASSWORD")
            }
            // On success, this sends the sign-off broadcast and then moves to login. On failure,
            // it shows an error dialog whose first text is empty.
            24 -> {
                val fragment = target as MainSettingsFragment
                val result = value as Boolean
                fragment.binding.loadingFrame.visibility = View.GONE
                if (result) {
                    val sender = fragment.activity
                    // If the fragment is detached, activity is null and the broadcast is skipped,
                    // but the navigation to login is still attempted.
                    sender?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
                    val controller = fragment.navController
                    val empty = Bundle()
                    val current = controller.currentDestination
                    if (current != null) {
                        if (current.getAction(R.id.action_navigate_login) != null) {
                            controller.navigate(R.id.action_navigate_login, empty)
                        }
                    }
                } else {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.text1 = ""
                    data.text2 = fragment.getString(R.string.txt_password_update_error_message_2)
                    data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    data.level = LevelResultScreen.ERROR
                    val dialog = ResultScreenFragment()
                    dialog.resultData = data
                    dialog.show(fragment.childFragmentManager, "RESULT_LOGOUT")
                }
            }
            // Shows whatever message string the ViewModel emits, as a short toast.
            25 -> {
                val fragment = target as PersonalInformationSettingsFragment
                val msg = value as String?
                Toast.makeText(fragment.context, msg, Toast.LENGTH_SHORT).show()
            }
            26 -> {
                onBookingResult(value)
            }
            // The text watcher is detached while the text is set and re-attached afterwards. This
            // keeps a programmatic update from reaching the watcher as if the user had typed it.
            27 -> {
                val fragment = target as RegisterActivityLogsInCalendarDetailsFragment
                val text = value as String?
                val watcher = fragment.watcher
                fragment.binding.detailsText.removeTextChangedListener(watcher)
                fragment.binding.detailsText.setText(text)
                fragment.binding.detailsText.addTextChangedListener(watcher)
            }
            28 -> {
                onRegisterResult(value)
            }
            else -> showConfirmDialog(value)
        }
    }

    /**
     * The default branch of onChanged, so it runs for every unlisted selector; the emitted value
     * is ignored. It shows the confirmation dialog, then posts StartedSessionRunnable(8, fragment)
     * to run 500 ms later, whether or not the dialog is still showing.
     */
    private fun showConfirmDialog(ok: Any?) {
        val fragment = target as SelfTrainingExerciseDetailsFragment
        val dialog = SelfTrainingConfirmDialog.create(
            fragment.requireContext(),
            SelfTrainingConfirmListener(fragment)
        )
        dialog.show(fragment.childFragmentManager, "CONFIRM_DIALOG_TAG")
        // The handler is bound to the main looper, so the runnable runs on the UI thread wherever
        // this method was called from.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            StartedSessionRunnable(8, fragment),
            500L
        )
    }

    /**
     * The roles are reversed compared with the other callbacks. Here target is the exception and
     * value is the DRM EventDispatcher, which receives that exception as a session manager error.
     */
    override fun accept(value: Any) {
        val e = target as Exception
        val handler = value as DrmSessionEventListener.EventDispatcher
        handler.drmSessionManagerError(e)
    }

    /**
     * Executes the SQL statement held in target against the given database, then deletes every
     * events row with num_attempts of 16 or more. For example, a row at 16 is removed and a row at
     * 15 is kept. The result is always null.
     */
    fun apply(value: Any?): Any? {
        val sql = target as String
        val db = value as SQLiteDatabase
        db.compileStatement(sql).execute()
        db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }

    /**
     * The activity result itself is never read. Selector 11 belongs to the weighing screen; every
     * other selector resumes observation on the launch screen.
     */
    override fun onActivityResult(result: Any?) {
        when (selector) {
            11 -> {
                val fragment = target as WeighFragment
                // With Bluetooth on, the scan starts immediately. Otherwise, an info dialog
                // explains the need for Bluetooth, and its listener carries the fragment's
                // permission request code.
                if (fragment.bluetoothAdapter.isEnabled) {
                    fragment.startBluetoothScan()
                } else {
                    val title = fragment.getString(R.string.txt_information_label)
                    val message = fragment.getString(R.string.txt_bascule_bluetooth_message)
                    val button = fragment.getString(R.string.txt_ok)
                    val listener = InfoPermissionListener(fragment)
                    val requestCode = fragment.permissionRequestCode()
                    val infoData = InfoDialogConfig(title, message, button, listener = listener, requestCode = requestCode)
                    val dialog = InfoDialogFragment()
                    dialog.infoDialogConfig = infoData
                    dialog.show(fragment.childFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            }
            else -> {
                // The launch fragment starts observing its ViewModel only after the launched
                // activity returns.
                val fragment = target as LaunchFragment
                fragment.observeViewModel()
            }
        }
    }

    /**
     * Passes every task failure unchanged to the ErrorHandler held in target.
     */
    override fun onFailure(error: Exception) {
        val handler = target as ErrorHandler
        handler.handle(error)
    }

    /**
     * Shared by ExoPlayer's ListenerSet.Event and SignalR's Action1, since both declare invoke.
     * Selector 2 notifies a player listener that the first frame was rendered; any other selector
     * treats value as a hub message.
     */
    override fun invoke(value: Any) {
        when (selector) {
            2 -> {
                (value as Player.Listener).onRenderedFirstFrame()
            }
            else -> {
                // The Gson message is reparsed through its JSON text into an org.json object. The
                // connection status is recorded first, falling back to DISCONNECTED when there is
                // no connection or its state is null.
                val client = target as HubClient
                val message = value as JsonObject
                try {
                    val response = JSONObject(message.toString())
                    var state = HubConnectionState.DISCONNECTED.toString()
                    val connection = client.hubConnection
                    if (connection != null) {
                        val connectionState = connection.connectionState
                        if (connectionState != null) {
                            state = connectionState.name
                        }
                    }
                    client.connectionStatus = state
                    // getString throws JSONException when connectionId is missing. That exception
                    // is caught and printed, so connectionStatus is already updated but the
                    // listener is not notified.
                    val connectionId = response.getString("connectionId")
                    // The listener is optional; with none set, the connection id is read and then
                    // dropped.
                    client.listener?.onConnectionId(connectionId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A successful booking reloads the screen; a failed one shows a long toast.
     * callback.onFinished runs after either outcome, if a callback is set.
     */
    private fun onBookingResult(value: Any?) {
        val fragment = target as BookingFragment
        val result = value as BookingResult
        if (result.result) {
            fragment.reloadAfterBooking()
        } else {
            // The exception's message is preferred. If there is no exception or its message is
            // null, the generic booking error string is used.
            var errorMessage = result.bookingException?.errorMessage
            if (errorMessage == null) {
                val uiErrorMsgResId = R.string.txt_not_process_booking_now
                errorMessage = fragment.getString(uiErrorMsgResId)
            }
            Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_LONG).show()
        }
        fragment.callback?.onFinished()
    }

    /**
     * On success, the host activity is finished, if the fragment is still attached. On failure,
     * the loading frame stays hidden and ViewBinder.bindFragment receives the fragment's context
     * and child fragment manager.
     */
    private fun onRegisterResult(value: Any?) {
        val fragment = target as RegisterActivityLogsInCalendarFragment
        val success = value as Boolean
        fragment.binding.loadingFrame.visibility = View.GONE
        if (success) {
            val activity = fragment.activity
            if (activity != null) {
                activity.finish()
            }
        } else {
            fragment.binding.loadingFrame.visibility = View.GONE
            val manager = fragment.childFragmentManager
            val context = fragment.requireContext()
            ViewBinder.bindFragment(context, manager)
        }
    }
}
