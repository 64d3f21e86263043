/*
 * Routes callbacks from several Android and library listener interfaces to the UI code of many
 * screens through one class, ActionDispatcher, which pairs an integer kind with a target object.
 * Each callback casts target to the type it expects and then updates that target's views, adapters
 * or navigation. onChanged, the LiveData Observer path, picks its branch by kind, and any kind it
 * does not list falls through to a favorites update on a schedules screen. The other callbacks
 * ignore kind, and each one assumes its own fixed target type. A kind and target that do not match
 * fail with ClassCastException at the cast, so whoever creates an instance must pass the target
 * type that the chosen kind expects.
 */
package app.dispatch2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bookingdetail.BookingDetailAdapter
import bookingdetailcallbacks.BookingClickListener

import charts.ChartLineData

import com.bumptech.glide.Glide
import com.proyecto.maisqueauga.R
import com.zalnerix.chat.ui.components.VideoCallAction
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import com.zalnerix.common.entities.api.shop.ProductsRecommended
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.healthtest.ui.fragments.cooper.CooperTestFragment
import com.zalnerix.healthtest.ui.fragments.nutritionalanalysis.NutritionalAnalysisFragment
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment
import com.zalnerix.inductionassistant.ui.fragments.InductionAssistantListFragment
import com.zalnerix.inductionassistant.ui.fragments.InductionBookingDetailFragment
import com.zalnerix.launch.ui.fragments.LaunchFragment
import com.zalnerix.profile.ui.fragments.AppFitFragment
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment
import com.zalnerix.settings.ui.BasculeConfigFragment
import com.zalnerix.settings.ui.DataDownloadSettingsFragment

import cooperresult.CooperTestResponse

import datadownload.ResultCloseListener

import dates.DateFormatUtils

import forwarding.RestoreStateForwarder

import healthtestadapters.CooperTestAdapter
import healthtestadapters.NutritionalAnalysisAdapter
import healthtestadapters.WeightHistoryAdapter

import healthtestlisteners.InfoClickListener
import healthtestlisteners.WeightClickListener

import java.text.SimpleDateFormat

import login.LoginFragment
import login.PhoneLoginFragment

import loginresult.LoginResponseType

import nutritionalanalysis.DownloadReportListener

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet

import registercenters.CentersToRegisterFragment

import restore.RestoreStateListener

import app.result.ResultDialogFragment

import schedules.SchedulesFragment

import app.diary.component.ShopDiaryComponent

import shopproducts.ProductsRecommendedAdapter

import com.google.android.gms.tasks.OnFailureListener

import units.HeightUtils

import utils.DateLocaleUtils
import utils.FailureHandler


/**
 * kind selects the onChanged branch, and target is the object that branch drives. The same
 * instance can be registered as an Observer, a refresh listener, a failure listener, a
 * restore-state listener or an ExoPlayer listener event, but only onChanged reads kind.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) :
    ListenerSet.Event<Any>,
    RestoreStateListener,
    Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    OnFailureListener {

    /**
     * Fills the scale settings form from a BasculeConfig and wires its pickers, for kind 27.
     * trainingLevel and gender are stored on the fragment before the first validateForm call, and
     * each dropdown listener overwrites the same field before calling validateForm again.
     */
    private fun bindBasculeConfig(value: Any?) {
        val fragment = target as BasculeConfigFragment
        val config = value as BasculeConfig

        //Set Birthdate Date
        fragment.binding.etBirthdate.setText(
            SimpleDateFormat(fragment.viewModel.configRepository.getRegionalSettings().date)
                .format(SimpleDateFormat("yyyy-MM-dd").parse(config.birthdate))
        )
        // The birthdate arrives as yyyy-MM-dd and is shown in the regional date pattern from the
        // config repository. If the string does not parse, parse throws before this listener is
        // set. A click opens the picker with the whole config.
        fragment.binding.etBirthdate.setOnClickListener { fragment.showDatePickerDialog(config) }

        //Set Height
        val isImperial = fragment.viewModel.isImperial()
        // Imperial units split the height across a feet field and an inches field. Metric shows
        // config.height as its plain toString.
        if (isImperial) {
            val heightInFoot = HeightUtils.toFeet(config.height)
            val heightString = HeightUtils.toDisplayString(HeightUtils.roundTo(heightInFoot, 2))
            // side records which decimal mark the rounded string holds. A dot is checked first, so
            // a string holding both marks is split on the dot.
            var side = ""
            val commaSide = ","
            val dotSide = "."
            when {
                heightString.contains(dotSide) -> side = dotSide
                heightString.contains(commaSide) -> side = commaSide
            }
            // The part before the mark goes to feet and the part after it to inches, each passed
            // through toInt. For example, "5.83" gives feet 5 and inches 83, and "5.05" gives
            // inches 5 because toInt drops the leading zero. A string without either mark leaves
            // both fields untouched.
            if (side.isNotEmpty()) {
                fragment.binding.etHeightFeet.setText(heightString.split(side)[0].toInt().toString())
                fragment.binding.etHeightInches.setText(heightString.split(side)[1].toInt().toString())
            }
        } else {
            fragment.binding.etHeight.setText(config.height.toString())
        }

        //Set listener
        fragment.context?.let {

            // The list order matters: a list index is the number stored in trainingLevel or
            // gender, so a dropdown position and the stored value refer to the same entry.
            val listTraining = arrayListOf(
                it.getString(R.string.txt_answers_training_frecuency_1),
                it.getString(R.string.txt_answers_training_frecuency_2),
                it.getString(R.string.txt_answers_training_frecuency_3),
                it.getString(R.string.txt_answers_training_frecuency_4)
            )
            val listGender = arrayListOf(
                it.getString(R.string.txt_male_gender),
                it.getString(R.string.txt_female_gender)
            )

            //set training level
            fragment.trainingLevel = config.activityLevel - 1
            // activityLevel is 1-based and the list is 0-based, so activityLevel 1 selects index 0
            // and 4 selects index 3. Values outside 1..4 still set trainingLevel, but the field
            // text is left unchanged and listTraining is never indexed out of range.
            if (fragment.trainingLevel in 0..3) {
                fragment.binding.actvTrainingFrequency.setText(listTraining[fragment.trainingLevel])
            }

            //set gender
            fragment.gender = config.gender
            // gender is used as a list index directly: 0 picks the first entry and 1 the second.
            // Any other value is stored but not displayed.
            if (fragment.gender in 0..1) fragment.binding.actvGender.setText(listGender[fragment.gender])

            //***Adapter***
            fragment.validateForm()
            //gender
            val adapterGender =
                ArrayAdapter(it, android.R.layout.simple_dropdown_item_1line, listGender)
            // Picking an item stores its position as the new gender, revalidates the form and
            // closes the dropdown.
            fragment.binding.actvGender.setAdapter(adapterGender)
            fragment.binding.actvGender.setOnItemClickListener { _, _, position, _ ->
                fragment.gender = position
                fragment.validateForm()
                fragment.binding.actvGender.dismissDropDown()
            }
            //training
            val adapterTraining =
                ArrayAdapter(it, android.R.layout.simple_dropdown_item_1line, listTraining)
            // Training picks follow the same path. They store the 0-based position, not the
            // 1-based activityLevel the config carries.
            fragment.binding.actvTrainingFrequency.setAdapter(adapterTraining)
            fragment.binding.actvTrainingFrequency.setOnItemClickListener { _, _, position, _ ->
                fragment.trainingLevel = position
                fragment.validateForm()
                fragment.binding.actvTrainingFrequency.dismissDropDown()
            }
        }
    }

    /**
     * Runs for every kind that onChanged does not list. A failed request shows a toast, and the
     * adapter is still updated afterwards.
     */
    private fun onFavoriteUpdated(value: Any?) {
        val fragment = target as SchedulesFragment
        val updateFavoriteActivity = value as UpdateFavoriteActivity
        if (!updateFavoriteActivity.result) {
            Toast.makeText(
                fragment.context,
                R.string.txt_not_process_favorite,
                Toast.LENGTH_LONG
            ).show()
        }
        //update adapter
        fragment._adapter.listReservations.forEach {
            it.second.forEach { schedule ->
                if (schedule.activity.id == updateFavoriteActivity.idActivity) {
                    // The new favorite state is isAddFavorite's outcome when the request succeeded
                    // and its opposite when it failed. Add plus success gives true, add plus
                    // failure false, remove plus success false, and remove plus failure true.
                    // Every schedule in every pair of listReservations whose activity id matches
                    // is updated.
                    schedule.setFavorite(
                        if (updateFavoriteActivity.isAddFavorite) updateFavoriteActivity.result
                        else !updateFavoriteActivity.result
                    )
                }
            }
        }
        // A full refresh is used because any number of rows across the lists may have changed.
        fragment._adapter.notifyDataSetChanged()
    }

    /**
     * Swipe-to-refresh handler: it ignores kind and always treats target as the scheduled video
     * calls fragment.
     */
    override fun onRefresh() {
        val fragment = target as ScheduledVideoCallFragment
        fragment.loadScheduledCalls()
    }

    /**
     * Passes any task failure unchanged to the target's FailureHandler.
     */
    override fun onFailure(exception: Exception) {
        val handler = target as FailureHandler
        handler.handleFailure(exception)
    }

    /**
     * Relays the restored bundle one hop further, to the listener held by the forwarder.
     */
    override fun onRestoreState(bundle: Bundle) {
        val forwarder = target as RestoreStateForwarder
        forwarder.listener.onRestoreState(bundle)
    }

    /**
     * One branch per kind. Each branch casts target and value to the types for that kind, and a
     * null value is allowed only where the cast names a nullable type.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            14 -> {
                //set data
                val activity = target as HealthTestActivity
                val showlayout = value as Boolean
                // Only a true value shows the bar; false leaves it exactly as it is and hides
                // nothing. Theme colors and the close, start and help listeners are set before the
                // bar becomes visible.
                if (showlayout) {
                    //set colors
                    activity.binding.snackbarHealthTest.setPrimaryColor(
                        activity.mainViewModel.appSettings.theme.primaryColor()
                    )
                    activity.binding.snackbarHealthTest.setAccentColor(
                        activity.mainViewModel.appSettings.theme.accentColor()
                    )
                    //set listener
                    activity.binding.snackbarHealthTest.btnClose.setOnClickListener { activity.finish() }
                    activity.binding.snackbarHealthTest.btnStart.setOnClickListener { activity.askForCheckForm() }
                    activity.binding.snackbarHealthTest.btnHelp.setOnClickListener { activity.openHelpBrowser() }
                    //set data
                    when (activity.args.healthTest.typeHealthTest) {
                        // Each test type gets its own title, plus the test's own description when
                        // one is present, falling back to a fixed explanation string. Types not
                        // listed keep whatever title and description the layout already had, but
                        // the bar is still animated in.
                        ProfileTabCustomizationType.MEASUREMENTS -> {
                            activity.binding.snackbarHealthTest.tvSnackTitle.text =
                                activity.getString(R.string.txt_measurements_snack_title)
                            activity.binding.snackbarHealthTest.tvSnackDescription.text =
                                activity.args.healthTest.description
                                    ?: activity.getString(R.string.txt_explanation_measurements_test)
                        }

                        ProfileTabCustomizationType.ROCKPORT_TEST -> {
                            activity.binding.snackbarHealthTest.tvSnackTitle.text =
                                activity.getString(R.string.txt_rockport_snack_title)
                            activity.binding.snackbarHealthTest.tvSnackDescription.text =
                                activity.args.healthTest.description
                                    ?: activity.getString(R.string.txt_explanation_rockport_test)
                        }

                        ProfileTabCustomizationType.COOPER_TEST -> {
                            activity.binding.snackbarHealthTest.tvSnackTitle.text =
                                activity.getString(R.string.txt_cooper_snack_title)
                            activity.binding.snackbarHealthTest.tvSnackDescription.text =
                                activity.args.healthTest.description
                                    ?: activity.getString(R.string.txt_explanation_cooper_test)
                        }

                        ProfileTabCustomizationType.FLEXIBILITY_TEST -> {
                            activity.binding.snackbarHealthTest.tvSnackTitle.text =
                                activity.getString(R.string.txt_flexibility_snack_title)
                            activity.binding.snackbarHealthTest.tvSnackDescription.text =
                                activity.args.healthTest.description
                                    ?: activity.getString(R.string.txt_explanation_flexibility_test)
                        }

                        ProfileTabCustomizationType.VO2_MAX_TEST -> {
                            activity.binding.snackbarHealthTest.tvSnackTitle.text =
                                activity.getString(R.string.txt_vo2_snack_title)
                            activity.binding.snackbarHealthTest.tvSnackDescription.text =
                                activity.args.healthTest.description
                                    ?: activity.getString(R.string.txt_explanation_vo2_test)
                        }

                        ProfileTabCustomizationType.ONE_RM_TEST -> {
                            activity.binding.snackbarHealthTest.tvSnackTitle.text =
                                activity.getString(R.string.txt_strength_snack_title)
                            activity.binding.snackbarHealthTest.tvSnackDescription.text =
                                activity.args.healthTest.description
                                    ?: activity.getString(R.string.txt_explanation_strength_test)
                        }

                        ProfileTabCustomizationType.BLOOD_PRESSURE -> {
                            activity.binding.snackbarHealthTest.tvSnackTitle.text =
                                activity.getString(R.string.txt_blood_pressure_snack_title)
                            activity.binding.snackbarHealthTest.tvSnackDescription.text =
                                activity.args.healthTest.description
                                    ?: activity.getString(R.string.txt_explanation_blood_pressure_test)
                        }

                        else -> Unit
                    }

                    //show data
                    activity.binding.snackbarHealthTest.root.also { snackBar ->
                        snackBar.startAnimation(
                            AnimationUtils.loadAnimation(
                                snackBar.context,
                                R.anim.anim_bottom_up
                            )
                        )
                        // The slide-up animation starts first and the view is made visible right
                        // after, so the bar enters from the bottom.
                        snackBar.visibility = View.VISIBLE
                    }
                }
            }

            13 -> {
                val fragment = target as DietFragment
                // value pairs a list position with the updated Intake, and the position must be a
                // valid index in adapter.listIntake. A null value shows a generic error. A
                // non-null value that arrives while intakeAdapter is still null is dropped.
                val intakeResponse = value as Pair<Int, Intake>?
                intakeResponse?.let { responseData ->
                    fragment.intakeAdapter?.let { adapter ->
                        val position = responseData.first
                        val intakeData = responseData.second
                        // The replacement keeps the kcals of the item it replaces, so only the
                        // other fields come from the response. Only that one row is redrawn.
                        intakeData.kcals = adapter.listIntake[position].kcals
                        adapter.listIntake[position] = intakeData
                        adapter.notifyItemChanged(position)
                    }
                } ?: Toast.makeText(
                    fragment.context,
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_LONG
                ).show()
            }

            12 -> {
                val component = target as ShopDiaryComponent
                // The observer is removed before the value is used, so component.productsObserver
                // handles at most one emission per registration. Later values from
                // recommendedProducts no longer reach it.
                val productResponse = value as ProductsRecommended?
                component.shopDiaryViewModel.recommendedProducts.removeObserver(component.productsObserver)

                productResponse?.let { productData ->
                    component.binding.viewLoading.visibility = GONE
                    component.binding.contentLayoutNotProducts.cvDiaryItemBasic.visibility = GONE
                    component.binding.root.setOnClickListener(null)
                    component.binding.rvShopDiaryProducts.setHasFixedSize(true)
                    // In a horizontal GridLayoutManager the span count is the number of rows.
                    // Three or more products give two rows; for example, 5 products fill columns
                    // of 2, 2 and 1. Fewer than three give a single row.
                    component.binding.rvShopDiaryProducts.layoutManager =
                        GridLayoutManager(
                            component.binding.root.context,
                            if (productData.productsRecommended?.size!! >= 3) 2 else 1,
                            GridLayoutManager.HORIZONTAL,
                            false
                        )
                    component.binding.rvShopDiaryProducts.adapter = ProductsRecommendedAdapter(
                        productData.productsRecommended!!,
                        component
                    )
                    component.binding.rvShopDiaryProducts.visibility = VISIBLE
                } ?: run {
                    // A null response hides the list and shows a static marketplace card instead.
                    // Its title, description and bundled image are set before the card is made
                    // visible.
                    component.binding.viewLoading.visibility = GONE
                    component.binding.rvShopDiaryProducts.visibility = GONE
                    component.binding.contentLayoutNotProducts.tvDiaryItemBasicDiaryTitle.text =
                        component.binding.root.context.getString(R.string.txt_marketplace_label)
                    component.binding.contentLayoutNotProducts.tvDiaryItemBasicDiaryDescription.text =
                        component.binding.root.context.getString(R.string.txt_marketplace_description)
                    Glide.with(component.binding.contentLayoutNotProducts.ivDiaryItemBasicDiaryImage)
                        .load(R.drawable.wellness_store)
                        .into(component.binding.contentLayoutNotProducts.ivDiaryItemBasicDiaryImage)
                    component.binding.contentLayoutNotProducts.cvDiaryItemBasic.visibility = VISIBLE
                }
            }

            9 -> {
                val fragment = target as ProfessionalForNewChatFragment
                // The whole professional list is replaced. If the adapter does not exist yet, the
                // value is dropped.
                fragment.professionalsAdapter?.let { adapter ->
                    val professionals = value as List<Nothing>
                    adapter.listProfessionals.clear()
                    adapter.listProfessionals.addAll(professionals)
                    adapter.notifyDataSetChanged()
                }
            }

            8 -> {
                val fragment = target as MyChatFragment
                // A RoomActive value means a call room is active; null means there is none.
                val idRoomActive = value as RoomActive?

                idRoomActive?.let { roomActive ->
                    if (fragment.binding.videoCallComponent.currentRoomId != roomActive.idRoom) {
                        // When the active room differs from the one the component shows, the card
                        // is slid out. This happens only if the card is visible, so a hidden card
                        // is not animated again.
                        fragment.binding.cardVideocallComponent.apply {
                            if (visibility == VISIBLE) {
                                val anim =
                                    AnimationUtils.loadAnimation(context, R.anim.anim_top_down)
                                startAnimation(anim)
                                visibility = GONE
                            }
                        }
                    }
                    try {
                        val handler =
                            Handler(Looper.getMainLooper())
                        // The component gets the room data 500 ms later on the main looper, with
                        // showActiveCallLabel set to true. This update runs for a changed room and
                        // for an unchanged room alike.
                        handler.postDelayed({
                            fragment.binding.videoCallComponent.updateWithAction(
                                VideoCallAction.UpdateData(
                                    idRoom = roomActive.idRoom,
                                    clinicId = roomActive.clinicId,
                                    userImage = roomActive.chatImage,
                                    professional = roomActive.professional,
                                    showActiveCallLabel = true
                                )
                            )
                        }, 500L)
                    } catch (e: Exception) {
                        //ignore
                    }
                } ?: run {
                    // With no active room the card is hidden the same way, and the component gets
                    // no data update.
                    fragment.binding.cardVideocallComponent.apply {
                        if (visibility == VISIBLE) {
                            val anim =
                                AnimationUtils.loadAnimation(context, R.anim.anim_top_down)
                            startAnimation(anim)
                            visibility = GONE
                        }
                    }
                }
            }

            7 -> {
                val fragment = target as ConversationFragment
                // value is the URL to open. The loading views are hidden before the launch is
                // attempted, whatever its outcome.
                val createUrl = value as String
                fragment.binding.progressIndicator.hide()
                fragment.binding.layoutLoading.visibility = GONE

                //open chrome
                val address = createUrl
                val context = fragment.requireContext()
                val colorPrimary = fragment.mainViewModel.appSettings.theme.primaryColor()

                try {
                    // The intent follows the Custom Tabs extras. Putting the session key, even
                    // with a null binder, marks it as a Custom Tabs request, and the toolbar takes
                    // the theme's primary color. A browser without Custom Tabs support still
                    // receives it as a plain VIEW intent for the URL.
                    val intent = Intent("android.intent.action.VIEW")
                    val bundle = Bundle()
                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(bundle)
                    intent.putExtra(
                        "android.support.customtabs.extra.TOOLBAR_COLOR",
                        colorPrimary
                    )
                    intent.putExtra(
                        "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                        true
                    )
                    intent.data = Uri.parse(address)
                    // If no app can handle the URL, startActivity throws, and the catch shows a
                    // browser-not-found toast instead.
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.txt_url_browser_not_found),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            28 -> {
                val fragment = target as DataDownloadSettingsFragment
                // The progress bar is hidden for both results.
                fragment.binding.progressBar.visibility = GONE
                val result = value as Boolean
                // Success builds a two-text result dialog whose first button and close action
                // share one ResultCloseListener. Failure builds an error-level dialog with a
                // try-again button label.
                if (result) {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_congratulations)
                    data.subtitle = fragment.getString(R.string.txt_your_wish_is_my_command)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.text1 = fragment.getString(R.string.txt_wishes_body)
                    data.text2 = fragment.getString(R.string.txt_wishes_email_send)
                    data.level = LevelResultScreen.SUCCESS
                    val closeListener = ResultCloseListener(fragment)
                    data.listener1 = closeListener
                    data.closeAction = closeListener
                    val dialog = ResultDialogFragment()
                    dialog.resultData = data
                    // The dialog is added through the fragment's child fragment manager, so it
                    // belongs to that fragment.
                    dialog.show(fragment.childFragmentManager, "")
                } else {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.text1 = fragment.getString(R.string.txt_not_sync_data_weight)
                    data.text2 = fragment.getString(R.string.txt_not_sync_data_weight_msg)
                    data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.level = LevelResultScreen.ERROR
                    val dialog = ResultDialogFragment()
                    dialog.resultData = data
                    dialog.show(fragment.childFragmentManager, "")
                }
            }

            // The scale config value goes to bindBasculeConfig above.
            27 -> bindBasculeConfig(value)

            26 -> {
                val fragment = target as QuestionnaireFragment
                fragment.binding.layoutSend.progressBar.visibility = GONE
                // true means the questionnaire was sent, and the screen is left through the
                // activity's back handling. false brings back the send button and slides the
                // button bar in again for another attempt, with an error toast.
                val done = value as Boolean

                if (done) {
                    fragment.activity?.onBackPressed()
                } else {
                    fragment.binding.layoutSend.btnSend.visibility = VISIBLE
                    fragment.binding.layoutButtons.also {
                        val anim = AnimationUtils.loadAnimation(it.context, R.anim.anim_bottom_up)
                        it.startAnimation(anim)
                        it.visibility = VISIBLE
                    }
                    Toast.makeText(
                        fragment.context,
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            25 -> {
                val fragment = target as InductionFormFragment
                val enabled = value as Boolean
                // value maps straight onto whether the continue button can be pressed.
                fragment.binding.btnContinue.isEnabled = enabled
            }

            24 -> {
                val fragment = target as AppFitFragment
                // true runs the fragment's optional onSuccess callback; false only shows an error
                // toast.
                val showingView = value as Boolean
                if (showingView) {
                    fragment.onSuccess?.invoke()
                } else {
                    Toast.makeText(
                        fragment.context,
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            23 -> {
                val fragment = target as PhoneLoginFragment
                // A null country code leaves the current dial code in place.
                val countryPhoneCode = value as CountryPhoneCode?
                countryPhoneCode?.let {
                    fragment.binding.tvCountryCode.setText(countryPhoneCode.codeDial)
                }
            }

            22 -> {
                val fragment = target as LoginFragment
                // value is the login outcome. A null or unlisted type only dismisses the loading
                // dialog.
                val errorResponseType = value as LoginResponseType?

                //hide loading
                fragment.loadingDialog?.dismiss()

                //navigate actions
                fun launchAction(action: Int, bundle: Bundle) {
                    // Navigates only when the current destination defines the action. Navigation's
                    // navigate throws for an action the current destination does not know, so a
                    // value arriving after the screen has already moved on does nothing.
                    fragment.navController.also { navController ->
                        navController.currentDestination?.let {
                            if (it.getAction(action) != null) {
                                navController.navigate(
                                    action,
                                    bundle
                                )
                            }
                        }
                    }
                }

                when (errorResponseType) {
                    LoginResponseType.VERIFY_EMAIL -> launchAction(
                        R.id.action_to_sign_up_verify_email,
                        Bundle()
                    )

                    LoginResponseType.CREATE_NEW_PASSWORD -> launchAction(
                        R.id.action_login_createNewPasswordFragment, Bundle()
                    )

                    LoginResponseType.CONFIG_2FA -> launchAction(
                        R.id.action_to_config_2fa_graph, Bundle()
                    )

                    LoginResponseType.ACCEPT_PRIVACY_TERMS -> launchAction(
                        R.id.action_login_termsConditionsFragment, Bundle()
                    )

                    LoginResponseType.RESET_PASSWORD -> launchAction(
                        R.id.action_login_resetPasswordFragment, Bundle()
                    )

                    // A single-clinic login navigates to the home activity and then finishes the
                    // hosting activity.
                    LoginResponseType.LOGIN_OK_ONE_CLINIC -> {
                        launchAction(
                            R.id.action_loginFragment_to_homeActivity,
                            Bundle()
                        )
                        fragment.activity?.let { it.finish() }
                    }

                    LoginResponseType.LOGIN_OK_MULTI_CLINIC -> launchAction(
                        R.id.action_loginFragment_to_selectorAccount, Bundle()
                    )

                    else -> {}
                }
            }

            21 -> {
                val fragment = target as CentersToRegisterFragment
                fragment.centersAdapter?.let {
                    // A failed load gives no list: it clears the list like an empty one.
                    val listClinics = (value as List<CentersToRegisterItem>?).orEmpty()
                    it.listCenters.clear()
                    it.listCenters.addAll(listClinics)

                    // The previous selection survives the reload when its id is still present.
                    // With ids 4, 7, 9 and selectedId 7, selectedPosition becomes 1. listFiltered
                    // collects every match, and the index of the first match is used.
                    val exist = listClinics.any { clinic -> clinic.id == it.selectedId }
                    if (exist) {
                        val listFiltered = arrayListOf<CentersToRegisterItem>()
                        listClinics.forEach { clinic ->
                            if (clinic.id == it.selectedId) listFiltered.add(clinic)
                        }
                        if (listFiltered.isNotEmpty())
                            it.selectedPosition = listClinics.indexOf(listFiltered[0])
                    } else {
                        //clean
                        it.selectedPosition = -1
                        it.selectedId = -1
                        //send to parent
                        it.listener.onCenterSelected(null)
                    }

                    // The list is redrawn once, after both the rows and the selection are settled.
                    // This includes the case where the selection was reset to -1 and the listener
                    // was told that no center is chosen.
                    it.notifyDataSetChanged()
                }
            }

            20 -> {
                val fragment = target as LaunchFragment
                val msgError = value as String
                // The error text from the value is shown as given, in a long toast.
                Toast.makeText(fragment.activity, msgError, Toast.LENGTH_LONG).show()
            }

            19 -> {
                val fragment = target as InductionBookingDetailFragment
                // null means the load failed and shows a toast. An empty list is a valid result
                // that shows the empty-state text.
                val bookingList = value as ArrayList<BookingData>?

                fragment.binding.progressBar.visibility = GONE

                bookingList?.let {
                    //set subtitle
                    if (fragment.args.bookingAction.type == BookingActionType.CANCEL_APPOINTMENT && it.isNotEmpty()) {
                        // The subtitle is set only when cancelling and at least one booking
                        // exists. It names the first booking's date, formatted in the center's
                        // IANA time zone with the locale's date symbols.
                        fragment.binding.tvSubtitle.text = fragment.getString(
                            R.string.txt_booking_asigned_msg,
                            DateFormatUtils.formatDate(
                                it[0].date,
                                fragment.getString(R.string.txt_format_date_2),
                                fragment.mainViewModel.appSettings.getCenterSettings().zoneIana,
                                DateLocaleUtils.getDateSymbols(fragment.requireContext())
                            )
                        )
                    }

                    // The adapter is set for empty lists too, so any earlier adapter is replaced
                    // in both cases.
                    fragment.binding.rvBookingDetailList.adapter = BookingDetailAdapter(
                        it,
                        fragment.args.bookingAction,
                        BookingClickListener(fragment),
                        fragment.binding.primaryColor,
                        fragment.mainViewModel.appSettings.theme.accentColor()
                    )
                    // An empty list shows the message and leaves the list's own visibility
                    // unchanged.
                    if (it.isEmpty()) {
                        fragment.binding.tvEmptyList.visibility = VISIBLE
                    } else {
                        fragment.binding.rvBookingDetailList.also { recycler ->
                            val anim = AnimationUtils.loadAnimation(
                                recycler.context,
                                R.anim.anim_fade_in
                            )
                            recycler.startAnimation(anim)
                            recycler.visibility = View.VISIBLE
                        }
                    }
                } ?: Toast.makeText(
                    fragment.context,
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            18 -> {
                val fragment = target as InductionAssistantListFragment
                // A non-null value is passed on as an array of OnBoardingTask. A null value shows
                // a generic error toast.
                val assistantTasks = value as OnBoardingTaskList?

                assistantTasks?.let { tasks ->
                    fragment.showTasks((tasks as List<OnBoardingTask>).toTypedArray())
                } ?: Toast.makeText(
                    fragment.context,
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_SHORT
                ).show()

                // These steps run after both outcomes, so the content area fades in even after the
                // error toast.
                fragment.binding.progressBar.visibility = GONE
                fragment.binding.layoutContent.also {
                    val anim = AnimationUtils.loadAnimation(it.context, R.anim.anim_fade_in)
                    it.startAnimation(anim)
                    it.visibility = VISIBLE
                }
            }

            17 -> {
                //set data
                val fragment = target as WeigingHistoryFragment
                // The first value creates the adapter, and later values update it in place. value
                // pairs the detail type with the goal line for the chart.
                val responseData = value as Pair<WeightDataDetailsType, ChartLineData>?
                val adapter = fragment.weightAdapter

                // With no adapter yet, a null response still builds one, with an empty list, the
                // WEIGHT type and a click listener flagged as empty. The loader is then replaced
                // by an empty history.
                if (adapter == null) {

                    val regionalSettings = fragment.viewModel.configRepository.getRegionalSettings()

                    //set click listener
                    val onWeightClick = WeightClickListener(
                        fragment.args.healthTestName,
                        fragment,
                        responseData == null,
                        responseData?.second
                    )

                    //set list chart
                    val listWeight = arrayListOf<WeightUnitData>().also { list ->
                        responseData?.let { list.addAll(fragment.viewModel.listWeightData) }
                    }

                    //create adapter
                    val adapterWeight = WeightHistoryAdapter(
                        listWeight,
                        responseData?.first ?: WeightDataDetailsType.WEIGHT,
                        onWeightClick,
                        responseData?.second,
                        fragment.weightUnit,
                        regionalSettings,
                        fragment.binding.primaryColor,
                    )
                    // Storing the adapter on the fragment sends the next value to the update
                    // branch below.
                    fragment.weightAdapter = adapterWeight
                    fragment.binding.rvWeightHistory.adapter = adapterWeight
                    //handle views
                    fragment.binding.progressBar.visibility = GONE
                    fragment.binding.rvWeightHistory.visibility = VISIBLE
                } else {
                    // Later values replace the type, the goal and the rows, taking the rows from
                    // the view model's listWeightData. A later null changes nothing, and the views
                    // stay as they are.
                    responseData?.let {
                        //change type
                        val weightTypeDetails = it.first
                        //change goal
                        val newWeightGoal = it.second
                        //set new data
                        val listWeight = fragment.viewModel.listWeightData
                        adapter.weightTypeDetails = weightTypeDetails
                        adapter.weightGoal = newWeightGoal
                        // The adapter's own list is cleared and refilled, not swapped, so the
                        // adapter keeps the same list object.
                        adapter.weightList.clear()
                        adapter.weightList.addAll(listWeight)
                        adapter.notifyDataSetChanged()
                        fragment.binding.progressBar.visibility = GONE
                        fragment.binding.rvWeightHistory.visibility = VISIBLE
                    }
                }
            }

            16 -> {
                //set data
                val fragment = target as NutritionalAnalysisFragment
                val nutritionalAnalysisData = value as DownloadTestData?
                fragment.binding.progressBar.visibility = View.GONE
                // The adapter is built even for a null value. The info listener's empty flag comes
                // from isNullOrEmpty on the data, and the data itself is passed through as it is.
                fragment.binding.rvNutritionalAnalysis.adapter = NutritionalAnalysisAdapter(
                    InfoClickListener(
                        fragment.args.healthTestName,
                        fragment,
                        nutritionalAnalysisData.isNullOrEmpty(),
                        null
                    ),
                    nutritionalAnalysisData,
                    DownloadReportListener(fragment),
                    fragment.binding.primaryColor
                )
                // The list fades in for every value, including a null one.
                fragment.binding.rvNutritionalAnalysis.also { recycler ->
                    val anim =
                        AnimationUtils.loadAnimation(recycler.context, R.anim.anim_fade_in)
                    recycler.startAnimation(anim)
                    recycler.visibility = View.VISIBLE
                }
            }

            15 -> {
                //set data
                val fragment = target as CooperTestFragment
                // A null response shows a toast and leaves the list hidden. The progress bar is
                // hidden in both cases.
                val cooperResponseData = value as CooperTestResponse?
                fragment.binding.progressBar.visibility = View.GONE
                // isTestListEmpty tells the info listener whether any Cooper tests exist. The
                // adapter also gets the unit system and the date format from the view model.
                cooperResponseData?.let { cooperData ->
                    val isTestListEmpty = cooperData.cooperTestData.tests.isEmpty()
                    //create adapter
                    val adapter = CooperTestAdapter(
                        InfoClickListener(
                            fragment.args.healthTestName,
                            fragment,
                            isTestListEmpty,
                            cooperData.tooltipData
                        ),
                        cooperData.cooperTestData,
                        fragment.viewModel.isImperial(),
                        fragment.viewModel.getDateFormat(),
                    )
                    fragment.binding.rvCooperTest.adapter = adapter
                    fragment.binding.rvCooperTest.also { recycler ->
                        val anim =
                            AnimationUtils.loadAnimation(recycler.context, R.anim.anim_fade_in)
                        recycler.startAnimation(anim)
                        recycler.visibility = View.VISIBLE
                    }
                } ?: Toast.makeText(
                    fragment.context,
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> onFavoriteUpdated(value)
        }
    }

    /**
     * ExoPlayer's ListenerSet passes each registered listener here when an event is sent. kind is
     * ignored, and every listener received gets onRenderedFirstFrame; a listener that is not a
     * Player.Listener fails the cast.
     */
    override operator fun invoke(value: Any) {
        when (kind) {
            else -> {
                val addListener = value as Player.Listener
                addListener.onRenderedFirstFrame()
            }
        }
    }
}
