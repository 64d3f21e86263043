/*
 * Handles clicks for many screens with one View.OnClickListener: the int type chosen at
 * construction selects a switch case, and that case casts target to the class it expects and acts
 * on it. Each case does one small job: navigate, finish an activity or route a back press, show or
 * dismiss a dialog, update views, or launch a coroutine on a view model's scope. A type outside 0
 * to 27 falls to the default case, which expects a workout details fragment. If target's class
 * does not match what the case for type casts to, the click fails with a ClassCastException.
 */
package app.ui.support;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.viewpager2.widget.ViewPager2;

import centers.CenterSelectionDialog;
import centers.CenterSelectionListener;

import com.canhub.cropper.CropImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.maisqueauga.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import com.zalnerix.diet.ui.fragments.DietFragment;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.login.fragment.TermsConditionsFragment;
import com.zalnerix.login.fragment.VerifyEmailFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;
import com.zalnerix.training.selftraining.fragment.SelfTrainingSessionListFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

import androidx.core.content.ContextCompat;

import components.ItemCell;

import diary.ScaleDiaryComponent;
import app.diary.component.YourDiaryComponent;

import diarybinding.ScaleComponentBinding;

import editimage.EditImageBinding;


import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listdata.RowData;


import dialogs.InfoDialogFragment;
import dialogs.MessageData;
import dialogs.MessageDialog;

import model.ShopProductOrder;
import pager.SeriesPagerAdapter;


import questionnairebinding.QuestionnaireBinding;


import sessionlist.SessionCardViewHolder;

import signup.StepsGenderToBirthdateAction;
import signup.StepsGenderViewModel;

import sorting.SortSelectionDialog;

import trainingbinding.AddOrReplaceExerciseDetailBinding;
import trainingbinding.SelfTrainingSessionListBinding;
import trainingbinding.TypeRegisterSportBinding;

import trainingdialogs.CancelWorkoutDialogs;

import trainingviewmodels.AddExerciseTask;
import addreplace.AddOrReplaceViewModel;
import trainingviewmodels.ReplaceExerciseTask;
import viewmodel.WorkoutDetailsViewModel;
import trainingviewmodels.ValidateExerciseTask;

import verifyemail.VerifyEmailTask;
import verifyemail.VerifyEmailViewModel;

import workoutcallbacks.CancelWorkoutCallback;

/**
 * Click listener shared by several screens; {@code type} selects the action run on {@code target}.
 */
public final class ClickDispatcher
    implements View.OnClickListener
{
    /**
     * Fixed per instance; the same class serves unrelated screens only because each instance
     * carries its own type.
     */
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Every case returns after its action, so no case falls through into the next.
        switch (type) {
        case 0:
            ((SerieEditRoutes) target).handleClick();
            return;
        case 1: {
            CalendarWeekSelector selector = (CalendarWeekSelector) target;
            // With no day selected the click does nothing and no dialog opens.
            Calendar daySelected = selector.getDaySelected();
            if (daySelected == null) {
                return;
            }
            // MONTH is 0-based, the form DatePickerDialog expects, so March passes as 2.
            int year = daySelected.get(Calendar.YEAR);
            int month = daySelected.get(Calendar.MONTH);
            int day = daySelected.get(Calendar.DAY_OF_MONTH);
            // The selector is passed as the date-set listener, so the picked date goes back to the
            // selector itself.
            new DatePickerDialog(selector.getContext(), selector, year, month, day).show();
            return;
        }
        case 2: {
            VideoCallGroupFragment fragment = (VideoCallGroupFragment) target;
            // getActivity is null while the fragment is not attached; the click is then ignored
            // instead of failing.
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
            return;
        }
        case 3: {
            ItemCell cell = (ItemCell) target;
            return;
        }
        case 4: {
            EditImageActivity activity = (EditImageActivity) target;
            EditImageBinding binding = activity.binding;
            // A null binding throws UninitializedPropertyAccessException naming the property; the
            // throw after it is not reached.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CropImageView cropImageView = binding.cropImageView;
            cropImageView.flipImageVertically();
            return;
        }
        case 5: {
            ScaleDiaryComponent component = (ScaleDiaryComponent) target;
            // Without an active scale service a message dialog explains it; with one, the user
            // goes to the weight screen.
            if (!component.servicesRepository.getActiveServices().isActiveScale()) {
                ScaleComponentBinding binding = component.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The binding is read again before each use, and each read gets the same null
                // check.
                String title = binding.getRoot().getContext().getString(R.string.txt_service_active);
                // Fails with an exception if getString returned null, so the dialog never gets a
                // null title.
                Intrinsics.checkNotNullExpressionValue(title, "binding.root.context.get\u2026tring.txt_service_active)");
                binding = component.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String message = binding.getRoot().getContext().getString(R.string.txt_contact_traininer_activate);
                Intrinsics.checkNotNullExpressionValue(message, "binding.root.context.get\u2026ntact_traininer_activate)");
                binding = component.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String buttonText = binding.getRoot().getContext().getString(R.string.btn_txt_it_is_understood);
                Function0<Unit> onAccept = () -> Unit.INSTANCE;
                binding = component.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int color = ContextCompat.getColor(binding.getRoot().getContext(), R.color.corporate_color);
                // The dialog's data and colour are set as fields before show, so they are in place
                // when it is displayed.
                MessageData messageData = new MessageData(title, message, buttonText, onAccept);
                MessageDialog dialog = new MessageDialog();
                dialog.messageData = messageData;
                dialog.themeColor = color;
                dialog.show(component.fragmentManager, "");
            } else {
                NavController navController = component.navController;
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                // Navigates only from the diary destination; NavController.navigate with an action
                // id throws when the current destination has no such action, so a second tap after
                // the screen has changed is simply ignored.
                if (destination != null && R.id.main_diary == destination.getId()) {
                    navController.navigate(R.id.nav_to_register_weight, null);
                }
            }
            return;
        }
        case 6: {
            YourDiaryComponent component = (YourDiaryComponent) target;
            NavController navController = component.navController;
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination destination = navController.getCurrentDestination();
            // Same guard as the scale case: from any destination other than the diary, the tap
            // does nothing.
            if (destination != null && R.id.main_diary == destination.getId()) {
                navController.navigate(R.id.nav_to_timetable_booking, null);
            }
            return;
        }
        case 7: {
            DietFragment fragment = (DietFragment) target;
            ComponentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            // Goes through the activity's back handling, which may pop a fragment rather than
            // close the activity, unlike the finish calls in other cases.
            activity.onBackPressed();
            return;
        }
        case 8: {
            DietLOPDFragment fragment = (DietLOPDFragment) target;
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            // Closes the whole activity rather than stepping back one screen.
            activity.finish();
            return;
        }
        case 9: {
            GenerateDietFragment fragment = (GenerateDietFragment) target;
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
            return;
        }
        case 10: {
            RowData data = (RowData) target;
            // The row delegates to its own listener, so the row data decides what the click means.
            data.listener.onItemClicked();
            return;
        }
        case 11: {
            HealthTestActivity activity = (HealthTestActivity) target;
            activity.hideSnackbar();
            return;
        }
        case 12: {
            CenterSelectionDialog dialog = (CenterSelectionDialog) target;
            CentersToRegisterItem cardCenterSelected = dialog.selectedCenter;
            // With no center chosen the dialog stays open; with one it is reported to the
            // listener, if any, and the dialog is dismissed either way.
            if (cardCenterSelected != null) {
                CenterSelectionListener listener = dialog.listener;
                if (listener != null) {
                    listener.onCenterSelected(cardCenterSelected);
                }
                dialog.dismiss();
            }
            return;
        }
        case 13: {
            SignUpTermsConditionsFragment fragment = (SignUpTermsConditionsFragment) target;
            fragment.onAcceptClicked();
            return;
        }
        case 14: {
            StepsGenderFragment fragment = (StepsGenderFragment) target;
            NavController navController = fragment.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Lazy viewModel = fragment.viewModel;
            // Reading the lazy view model creates it on first access.
            StepsGenderViewModel stepsGenderViewModel = (StepsGenderViewModel) viewModel.getValue();
            Integer gender = 1;
            RegisterData registerData = stepsGenderViewModel.registerData;
            // The gender is written into the view model's registerData, and that same object goes
            // into the action, so the next step receives it.
            registerData.setGender(gender);
            CenterRegisterInfo centerRegisterInfo = ((StepsGenderViewModel) viewModel.getValue()).centerRegisterInfo;
            Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
            StepsGenderToBirthdateAction action = new StepsGenderToBirthdateAction(registerData, centerRegisterInfo);
            NavDestination destination = navController.getCurrentDestination();
            // Navigating only when the current destination owns the action avoids the navigation
            // exception, e.g. on a double tap after the first tap has already moved on.
            if (destination != null
                    && destination.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
                navController.navigate(action);
            }
            return;
        }
        case 15: {
            TermsConditionsFragment fragment = (TermsConditionsFragment) target;
            ComponentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.onBackPressed();
            return;
        }
        case 16: {
            VerifyEmailFragment fragment = (VerifyEmailFragment) target;
            VerifyEmailViewModel verifyEmailViewModel = fragment.getViewModel();
            // The verification runs in the view model's scope, so it ends when that view model is
            // cleared rather than with the fragment's view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(verifyEmailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyEmailTask(verifyEmailViewModel, null));
            return;
        }
        case 17: {
            QuestionnaireFragment fragment = (QuestionnaireFragment) target;
            QuestionnaireBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewPager2 pager = binding.content.viewPager;
            // Scrolls the pager back one page with animation, e.g. from page 2 to page 1.
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            return;
        }
        case 18: {
            SelectQuestionnairesFragment fragment = (SelectQuestionnairesFragment) target;
            NavController navController = fragment.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            NavDestination destination = navController.getCurrentDestination();
            boolean onSelection = false;
            // Only from the questionnaire selection destination does the tap lead to settings;
            // from elsewhere it does nothing.
            if (destination != null && destination.getId() == R.id.select_questionnaires) {
                onSelection = true;
            }
            if (onSelection) {
                navController.navigate(R.id.nav_to_settings, null);
            }
            return;
        }
        case 19: {
            DataAccessSettingsFragment fragment = (DataAccessSettingsFragment) target;
            ComponentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.onBackPressed();
            return;
        }
        case 20: {
            DeleteAccountSettingsFragment fragment = (DeleteAccountSettingsFragment) target;
            ComponentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.onBackPressed();
            return;
        }
        case 21: {
            SortSelectionDialog dialog = (SortSelectionDialog) target;
            // Always sorts by ascending price; the other sort options go through other listeners.
            dialog.sortBy(ShopProductOrder.PRICE_ASCENDING);
            return;
        }
        case 22: {
            InfoDialogFragment dialog = (InfoDialogFragment) target;
            dialog.dismiss();
            return;
        }
        case 23: {
            TypeRegisterSportActivityFragment fragment = (TypeRegisterSportActivityFragment) target;
            // The stored type and the radio buttons change together: the second option is checked
            // and the first cleared.
            fragment.selectedType = 13;
            TypeRegisterSportBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.firstOption.radioButton.setChecked(false);
            binding.secondOption.radioButton.setChecked(true);
            // Continue stays disabled only while selectedType is -1; with 13 just stored, it is
            // enabled.
            boolean enabled = fragment.selectedType != -1;
            binding.continueButton.setEnabled(enabled);
            return;
        }
        case 24: {
            SessionCardViewHolder holder = (SessionCardViewHolder) target;
            // The view holder forwards to its listener, which decides what selecting the session
            // does.
            holder.listener.onSelected();
            return;
        }
        case 25: {
            SelfTrainingSessionListFragment fragment = (SelfTrainingSessionListFragment) target;
            SelfTrainingSessionListBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The empty view is hidden and the loader shown before the reload starts.
            binding.emptyView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            // Reloads the sessions of the plan id taken from the navigation arguments.
            fragment.getViewModel().loadSessions(fragment.navArgs.getValue().planId);
            return;
        }
        case 26: {
            AddOrReplaceExerciseDetailFragment fragment = (AddOrReplaceExerciseDetailFragment) target;
            AddOrReplaceExerciseDetailBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The loader is shown before either branch, so it is visible while the add or replace
            // task runs.
            binding.loadingView.setVisibility(View.VISIBLE);
            // Mode 0 adds the chosen item to the session at its workout header, day and week; any
            // other mode replaces the session's current exercise.
            if (fragment.getNavArgs().mode == 0) {
                AddOrReplaceViewModel addOrReplaceViewModel = fragment.getViewModel();
                int id = fragment.getNavArgs().item.getId();
                int idWorkoutHeader = fragment.getNavArgs().session.getIdWorkoutHeader();
                int numberDay = fragment.getNavArgs().session.getNumberDay();
                int numberWeek = fragment.getNavArgs().session.getNumberWeek();
                BuildersKt.launch(ViewModelKt.getViewModelScope(addOrReplaceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new AddExerciseTask(addOrReplaceViewModel, idWorkoutHeader, id, numberDay, numberWeek, null));
            } else {
                AddOrReplaceViewModel addOrReplaceViewModel = fragment.getViewModel();
                Exercise exercise = fragment.getNavArgs().session.getExercise();
                int id = fragment.getNavArgs().item.getId();
                // Replacing needs an existing exercise; without one no task starts and
                // exerciseResult is set to null instead.
                if (exercise != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(addOrReplaceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ReplaceExerciseTask(addOrReplaceViewModel, exercise, id, null));
                } else {
                    addOrReplaceViewModel.exerciseResult.setValue(null);
                }
            }
            return;
        }
        case 27: {
            AddOrReplaceSportDetailFragment fragment = (AddOrReplaceSportDetailFragment) target;
            ComponentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.onBackPressed();
            return;
        }
        default: {
            WorkoutDetailsFragment fragment = (WorkoutDetailsFragment) target;
            // This listener serves more than one button, so the clicked view's id picks the
            // action; any other id does nothing.
            int id = v.getId();
            if (id == R.id.btn_canceled) {
                Context requireContext = fragment.requireContext();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // The cancel dialogs use the fragment's child fragment manager and report back
                // through a callback that holds the fragment.
                CancelWorkoutDialogs.show(requireContext, childFragmentManager, new CancelWorkoutCallback(fragment));
            } else if (id == R.id.btn_completed) {
                SeriesPagerAdapter pagerAdapter = fragment.pagerAdapter;
                // The current page is marked completed only when the pager adapter exists; the
                // analytics event and the validation run in either case.
                if (pagerAdapter != null) {
                    pagerAdapter.markCompleted();
                }
                FirebaseAnalytics.getInstance(fragment.requireContext())
                        .logEvent("Evnt_Btn_Flot_EntrenoDetalle_ValidarEjer", null);
                WorkoutDetailsViewModel viewModel = fragment.getViewModel();
                Exercise value = fragment.getNavArgs().exercise;
                Intrinsics.checkNotNullParameter(value, "exercise");
                // Validation of the exercise from the navigation arguments runs in the view
                // model's scope, outliving the click but not the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ValidateExerciseTask(viewModel, value, null));
            }
            return;
        }
        }
    }
}
