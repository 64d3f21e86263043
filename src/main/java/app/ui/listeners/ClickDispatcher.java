/*
 * Runs one of many screen-specific actions when a view is clicked, choosing it by an integer
 * action code fixed at construction. Each instance pairs that code with one target object. onClick
 * casts the target to the type its case expects and calls into it, so a code paired with a target
 * of another type throws ClassCastException at click time. Most cases take a single step: dismiss
 * a dialog, close or back out of the host activity, call a listener, or navigate. Any code other
 * than 0 to 28 falls to the default case, which handles the sport-type radio options.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Calendar;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import tests.HeaderTestData;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import diary.WalletComponent;
import app.diary.component.YourAssistantComponent;
import directions.InductionAssistantDirections;

import dialogs.InfoDialogFragment;
import app.result.ResultDialogFragment;
import result.ResultSheetDialogFragment;

import language.LanguageViewModel;
import language.LoadLanguagesBlock;
import settings.ChangeLanguageBinding;

import trainingbinding.TypeRegisterSportBinding;
import bookingdetail.BookingDetailViewHolder;
import booking.BookingComponent;

import table.TableTestViewHolder;
import tablebinding.TableTestItemBinding;

import placeholder.PlaceholderComponent;
import animations.CardCloseListener;
import animations.FadeOutListener;

import editimage.EditImageBinding;

import progress.ProgressComponent;
import subscription.SubscriptionDialogFragment;
import rating.RatingDialogFragment;

import state.SignUpSessionState;
import accountselector.AccountSelectorViewModel;
import signup.StepsGenderToBirthdateAction;

import com.canhub.cropper.CropImageView;
import com.proyecto.maisqueauga.R;
import com.zalnerix.calendaritem.WeekSelector;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.api.login.Account;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.common.entities.uimodel.inductionAssistant.InductionAssistantConfigData;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.WeighFragment;
import com.zalnerix.login.fragment.AccountSelectorFragment;
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.login.fragment.VerifyEmailFragment;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;

/**
 * One listener class serves many unrelated buttons. A new action needs a free case number, and
 * whoever builds the listener must pass a target of exactly the type that case casts to.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the switch case in onClick. It cannot change after construction, since both fields are
     * final.
     */
    private final int action;
    /**
     * Stored as Object and cast in each case. A null target passes any cast but fails with
     * NullPointerException at the first member the case touches.
     */
    private final Object target;

    /**
     * Neither argument is checked here, so a wrong code and target pairing only shows up when the
     * view is clicked.
     */
    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        // Each case ends in break or a throw, so no case falls through into the next one.
        switch (action) {
            case 0: {
                // A new dialog is built on every click, and no reference to it is kept here.
                WeekSelector weekSelector = (WeekSelector) target;
                // DatePickerDialog takes year, month and day in that order, with the month
                // zero-based. The selector is the date-set listener, so it takes the picked date.
                new DatePickerDialog(weekSelector.getContext(), weekSelector, weekSelector.calendar.get(Calendar.YEAR), weekSelector.calendar.get(Calendar.MONTH), weekSelector.calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case 1: {
                BottomBarSendMessageComponent bottomBarSendMessageComponent = (BottomBarSendMessageComponent) target;
                // The input is reset before the listener hears of the send, so by the time
                // onSendClick runs the component's input is already cleared. A null listener
                // leaves just the reset.
                bottomBarSendMessageComponent.resetInput();
                BottomBarSendMessageComponent.Listener listener = bottomBarSendMessageComponent.listener;
                if (listener != null) {
                    listener.onSendClick();
                }
                break;
            }
            case 2: {
                VideoCallComponent.Config config = (VideoCallComponent.Config) target;
                // The config passes its own data to its onClick function, so one function type can
                // serve configs that carry different data.
                config.onClick.invoke(config.data);
                break;
            }
            case 3: {
                VideoCallGroupFragment videoCallGroupFragment = (VideoCallGroupFragment) target;
                // The fragment does no work of its own here; the button's effect lies entirely in
                // its view model.
                videoCallGroupFragment.getViewModel().onButtonClick();
                break;
            }
            case 4: {
                PlaceholderComponent placeholderComponent = (PlaceholderComponent) target;
                // Always fails with a NullPointerException.
                throw null;
            }
            case 5: {
                // Typed as DialogFragment because dismiss() is all this case needs.
                DialogFragment dialog = (ResultDialogFragment) target;
                dialog.dismiss();
                break;
            }
            case 6: {
                ResultSheetDialogFragment resultSheetDialogFragment = (ResultSheetDialogFragment) target;
                resultSheetDialogFragment.dismiss();
                // The callback runs after dismiss(), and only when both uiState and its
                // callback are set. A null in either one skips the action silently.
                ResultSheetDialogFragment.ResultUiState resultUiState = resultSheetDialogFragment.uiState;
                if (resultUiState != null) {
                    ResultSheetDialogFragment.ResultCallback callback = resultUiState.callback;
                    if (callback != null) {
                        callback.onAction();
                    }
                }
                break;
            }
            case 7: {
                EditImageActivity editImageActivity = (EditImageActivity) target;
                EditImageBinding editImageBinding = editImageActivity.binding;
                // binding is late-initialized. A click before it is set throws an
                // uninitialized-property exception naming binding, rather than a bare
                // NullPointerException. The throw null after it is never reached.
                if (editImageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CropImageView cropImageView = editImageBinding.cropImageView;
                // Each click mirrors the current image again, so two clicks bring it back to how
                // it started.
                cropImageView.flipImageHorizontally();
                break;
            }
            case 8: {
                WalletComponent walletComponent = (WalletComponent) target;
                // Navigates by resource id, and the null is the argument bundle, so the wallet
                // destination gets no arguments.
                walletComponent.navController.navigate(R.id.nav_to_wallet, null);
                break;
            }
            case 9: {
                YourAssistantComponent yourAssistantComponent = (YourAssistantComponent) target;

                // A fresh config with default values is built on every click and wrapped in the
                // directions object used below.
                InductionAssistantConfigData inductionAssistantConfigData = new InductionAssistantConfigData();
                InductionAssistantDirections inductionAssistantDirections = new InductionAssistantDirections(inductionAssistantConfigData);
                NavController navController = yourAssistantComponent.navController;
                // Throws at once if navController is null, before the current destination is read.
                Intrinsics.checkNotNullParameter(navController, "<this>");

                NavDestination navDestinationEntry = navController.getCurrentDestination();
                // Navigation happens only when there is a current destination and it defines the
                // action with this id. Otherwise the click does nothing.
                if (navDestinationEntry != null && navDestinationEntry.getAction(R.id.action_to_booking_detail_fragment) != null) {
                    navController.navigate(inductionAssistantDirections);
                }
                break;
            }
            case 10: {
                DietLOPDFragment dietLOPDFragment = (DietLOPDFragment) target;

                // getActivity() returns null once the fragment is detached, so a late click does
                // nothing instead of crashing.
                Activity activity = dietLOPDFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 11: {
                GenerateDietFragment generateDietFragment = (GenerateDietFragment) target;
                generateDietFragment.generateDiet();
                break;
            }
            case 12: {
                WeighFragment weighFragment = (WeighFragment) target;
                // Same pattern as case 10: the host activity closes only while the fragment is
                // still attached.
                Activity activity = weighFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 13: {
                TableTestViewHolder tableTestViewHolder = (TableTestViewHolder) target;
                TableTestItemBinding tableTestItemBinding = tableTestViewHolder.itemBinding;
                // Only GONE counts as closed. A layout left INVISIBLE takes the closing branch
                // instead.
                if (tableTestItemBinding.layoutContentTable.getVisibility() == View.GONE) {
                    ImageView imageView = tableTestItemBinding.ivTableTestInfoArrow;
                    Intrinsics.checkNotNullExpressionValue(imageView, "itemBinding.ivTableTestInfoArrow");
                    // Opening branch: the arrow rotates right, the content slides open, and
                    // visibility is set to VISIBLE in the same click so the slide is seen.
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
                    View contentLayout = tableTestItemBinding.layoutContentTable;
                    Intrinsics.checkNotNullExpressionValue(contentLayout, "itemBinding.layoutContentTable");
                    contentLayout.startAnimation(AnimationUtils.loadAnimation(contentLayout.getContext(), R.anim.anim_translate_open_card));
                    tableTestItemBinding.layoutContentTable.setVisibility(View.VISIBLE);
                } else {
                    ImageView imageView = tableTestItemBinding.ivTableTestInfoArrow;
                    Intrinsics.checkNotNullExpressionValue(imageView, "itemBinding.ivTableTestInfoArrow");
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
                    View contentLayout = tableTestItemBinding.layoutContentTable;
                    Intrinsics.checkNotNullExpressionValue(contentLayout, "itemBinding.layoutContentTable");
                    // In the closing branch the layout is not hidden here. It stays visible, and
                    // only the CardCloseListener attached to the close animation, which is handed
                    // the layout, acts on it later.
                    Animation closeAnimation = AnimationUtils.loadAnimation(contentLayout.getContext(), R.anim.anim_translate_close_card);
                    closeAnimation.setAnimationListener(new CardCloseListener(contentLayout));
                    contentLayout.startAnimation(closeAnimation);
                }
                break;
            }
            case 14: {
                HeaderTestData headerTestData = (HeaderTestData) target;
                // listener is read without a null check, so a header built without one throws
                // NullPointerException on click.
                headerTestData.listener.onInfoClick();
                break;
            }
            case 15: {
                BookingDetailViewHolder bookingDetailViewHolder = (BookingDetailViewHolder) target;
                View itemView = bookingDetailViewHolder.itemView;
                // The content layout is looked up by id on every click. A row without this id
                // returns null, and the visibility test below then throws.
                LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ly_booking_detail_content);
                // Only VISIBLE counts as open. INVISIBLE or GONE both take the opening branch.
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    int id = R.id.iv_booking_detail_arrow;
                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
                    // The layout is not hidden in this branch. Only the FadeOutListener, given the
                    // layout and a null second argument, can act on it when the fade-out events
                    // fire.
                    fadeOutAnimation.setAnimationListener(new FadeOutListener(linearLayout, null));
                    linearLayout.startAnimation(fadeOutAnimation);
                    ImageView arrowView = (ImageView) itemView.findViewById(id);
                    Intrinsics.checkNotNullExpressionValue(arrowView, "holder.itemView.findView….iv_booking_detail_arrow)");
                    arrowView.startAnimation(AnimationUtils.loadAnimation(arrowView.getContext(), R.anim.anim_rotate_left));
                } else {
                    // The layout is set VISIBLE right away, so a row that was GONE or INVISIBLE
                    // shows while it fades in.
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                    linearLayout.setVisibility(View.VISIBLE);
                    ImageView arrowView = (ImageView) itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(arrowView, "holder.itemView.findView….iv_booking_detail_arrow)");
                    arrowView.startAnimation(AnimationUtils.loadAnimation(arrowView.getContext(), R.anim.anim_rotate_right));
                }
                break;
            }
            case 16: {
                AccountSelectorFragment accountSelectorFragment = (AccountSelectorFragment) target;
                Account account = accountSelectorFragment.selectedAccount;
                // With no account selected the click is ignored.
                if (account != null) {
                    AccountSelectorViewModel viewModel = accountSelectorFragment.getViewModel();
                    // An account with two-factor enabled is stored in twoFactorAccount instead of
                    // being selected, which leaves the selection to the two-factor step. Other
                    // accounts are selected at once.
                    if (account.isEnabled2FA()) {
                        viewModel.twoFactorAccount.setValue(account);
                    } else {
                        viewModel.selectAccount(account);
                    }
                }
                break;
            }
            case 17: {
                SignUpTermsConditionsFragment signUpTermsConditionsFragment = (SignUpTermsConditionsFragment) target;
                ComponentActivity activity = signUpTermsConditionsFragment.getActivity();
                if (activity != null) {
                    // Acts as the system back button would for the host activity. A detached
                    // fragment has no activity, and then nothing happens.
                    activity.onBackPressed();
                }
                break;
            }
            case 18: {
                StepsGenderFragment stepsGenderFragment = (StepsGenderFragment) target;
                NavController navController = stepsGenderFragment.navController;
                // navController is late-initialized. Reading it before it is set throws, and the
                // throw null after that is not reached.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                RegisterData registerData = stepsGenderFragment.viewModel.getValue().registerData;
                // The gender is written into the view model's shared registerData before the
                // directions are built, so the next step gets it inside that same object.
                registerData.setGender(0);
                CenterRegisterInfo centerRegisterInfo = stepsGenderFragment.viewModel.getValue().centerRegisterInfo;
                // Throws if centerRegisterInfo is null. The message names the parameter
                // centerToken, not the field.
                Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                StepsGenderToBirthdateAction stepsGenderDirections = new StepsGenderToBirthdateAction(registerData, centerRegisterInfo);
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigates only when the current destination defines the gender-to-birthdate
                // action. After a successful move, a second click does nothing unless the new
                // destination has the same action.
                if (currentDestination != null && currentDestination.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
                    navController.navigate(stepsGenderDirections);
                    break;
                }

                break;
            }
            case 19: {
                StepsHeightFragment stepsHeightFragment = (StepsHeightFragment) target;
                // The dialog text comes from four string resources, passed in the order the
                // InfoDataModel constructor takes them.
                InfoDataModel infoDataModel = new InfoDataModel(stepsHeightFragment.getString(R.string.txt_information_label), stepsHeightFragment.getString(R.string.txt_requested_data), stepsHeightFragment.getString(R.string.txt_requested_data_explain), stepsHeightFragment.getString(R.string.txt_i_understand));
                Lazy sessionLazy = stepsHeightFragment.sessionState;

                // Both step values come from the same lazily created session state. The first
                // getValue() creates it, and the second reuses it.
                int step = ((SignUpSessionState) sessionLazy.getValue()).getCurrentStep();
                int total = ((SignUpSessionState) sessionLazy.getValue()).getTotalSteps();

                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                // The dialog's fields are filled before show() is called with the tag
                // "INFO_DATA_REQUEST".
                infoDialogFragment.infoData = infoDataModel;
                infoDialogFragment.step = step;
                infoDialogFragment.totalSteps = total;
                infoDialogFragment.show(stepsHeightFragment.getChildFragmentManager(), "INFO_DATA_REQUEST");
                break;
            }
            case 20: {
                VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) target;
                ComponentActivity activity = verifyEmailFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 21: {
                SelectQuestionnairesFragment selectQuestionnairesFragment = (SelectQuestionnairesFragment) target;
                ComponentActivity activity = selectQuestionnairesFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 22: {
                ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) target;
                ChangeLanguageBinding changeLanguageBinding = changeLanguageFragment.binding;
                if (changeLanguageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The loading view is shown before the load is launched, so it is already visible
                // while the coroutine runs. Nothing in this case hides it again.
                changeLanguageBinding.loadingView.setVisibility(View.VISIBLE);
                LanguageViewModel languageViewModel = changeLanguageFragment.getViewModel();
                // The load runs in the view model's scope, so it is cancelled when that view model
                // is cleared, not when the fragment's view goes. CoroutineStart.DEFAULT schedules
                // it at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(languageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLanguagesBlock(languageViewModel, null));
                break;
            }
            case 23: {
                PersonalInformationSettingsFragment personalInformationSettingsFragment = (PersonalInformationSettingsFragment) target;
                ComponentActivity activity = personalInformationSettingsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 24: {
                ProgressComponent progressComponent = (ProgressComponent) target;
                // listener is used without a null check, so a component built without one throws
                // NullPointerException on click.
                progressComponent.listener.onClick();
                break;
            }
            case 25: {
                // Typed as DialogFragment because dismiss() is all this case needs.
                DialogFragment dialog = (SubscriptionDialogFragment) target;
                dialog.dismiss();
                break;
            }
            case 26: {
                BookingComponent bookingComponent = (BookingComponent) target;
                // As in case 24, the listener is called without a null check.
                bookingComponent.listener.onClick();
                break;
            }
            case 27: {
                // Dismisses the rating dialog and does nothing else.
                DialogFragment dialog = (RatingDialogFragment) target;
                dialog.dismiss();
                break;
            }
            case 28: {
                MainTimetableBookingFragment mainTimetableBookingFragment = (MainTimetableBookingFragment) target;
                ComponentActivity activity = mainTimetableBookingFragment.getActivity();
                if (activity != null) {
                    // Same back handling as cases 17, 20, 21 and 23.
                    activity.onBackPressed();
                }
                break;
            }
            default: {
                // Every code not listed above lands here, so an unexpected code casts the target
                // to this fragment type and throws ClassCastException if the target is anything
                // else.
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = (TypeRegisterSportActivityFragment) target;

                // selectedType must be set before the nextButton test below. DEFAULT_CODE (0) is not
                // -1, so the button is always enabled by this branch.
                typeRegisterSportActivityFragment.selectedType = TypeRegisterSportActivityFragment.DEFAULT_CODE;
                TypeRegisterSportBinding typeRegisterSportBinding = typeRegisterSportActivityFragment.binding;
                if (typeRegisterSportBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The first option is checked and the second unchecked by hand, so the two radio
                // buttons behave as one group.
                typeRegisterSportBinding.firstOption.radioButton.setChecked(true);
                typeRegisterSportBinding.secondOption.radioButton.setChecked(false);
                // Enabled from the stored selectedType rather than a fixed true, so the button
                // follows the value just written above.
                typeRegisterSportBinding.continueButton.setEnabled(typeRegisterSportActivityFragment.selectedType != -1);

                break;
            }
        }
    }
}
