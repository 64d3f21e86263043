package app.ui.listeners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.o;
import androidx.fragment.app.u0_2;

import tests.HeaderTestData;

import util.KotlinIntrinsics;
import lang.KotlinUnit;
import lang.SessionLazy;

import navigation.NavController2;
import navigation.NavDestinationEntry;

import diary.WalletComponent;
import app.diary.component.YourAssistantComponent;
import directions.InductionAssistantDirections;

import dialogs.InfoDialogFragment;
import app.result.ResultDialogFragment;
import result.ResultSheetDialogFragment;

import language.LanguageViewModel;
import language.LoadLanguagesBlock;
import settings.ChangeLanguageBinding;

import training.TypeRegisterSportBinding;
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

import signup.SignUpSessionState;
import accountselector.AccountSelectorViewModel;
import stepsgender.StepsGenderDirections;
import stepsgender.StepsGenderViewModel;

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
 * Routes one click to one of several screens. The action number picks both the cast of target and
 * the behaviour, so each pair must match: a target of another type throws ClassCastException at
 * the cast. Any action outside 0 to 28 falls to the default branch, which casts target to
 * TypeRegisterSportActivityFragment.
 */
public final class ClickDispatcher implements View.OnClickListener {

    private final int action;
    private final Object target;

    /**
     * Both fields are final, so one instance always performs the same action on the same target
     * for its whole life.
     */
    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        // The switch keeps no state between clicks. Each branch reads its target fresh every time
        // it fires.
        switch (action) {
            case 0: {
                WeekSelector weekSelector = (WeekSelector) target;
                KotlinIntrinsics.checkNotNullParameter(weekSelector, "this$0");
                // DatePickerDialog takes year, month and day in that order, with the month
                // zero-based. With a null listener, picking a date triggers no callback from this
                // dialog.
                new DatePickerDialog(weekSelector.getContext(), null, weekSelector.calendar.get(1), weekSelector.calendar.get(2), weekSelector.calendar.get(5)).show();
                break;
            }
            case 1: {
                BottomBarSendMessageComponent bottomBarSendMessageComponent = (BottomBarSendMessageComponent) target;
                KotlinIntrinsics.checkNotNullParameter(bottomBarSendMessageComponent, "this$0");
                // The input is reset before the listener runs, so onSendClick sees the component
                // after the reset. A null listener still leaves the input reset.
                bottomBarSendMessageComponent.resetInput();
                BottomBarSendMessageComponent.Listener listener = bottomBarSendMessageComponent.listener;
                if (listener != null) {
                    listener.onSendClick();
                }
                break;
            }
            case 2: {
                VideoCallComponent.Config config = (VideoCallComponent.Config) target;
                KotlinIntrinsics.checkNotNullParameter(config, "$config");
                // The config's own data is passed to its onClick, so the handler gets the item the
                // config was built for.
                config.onClick.invoke(config.data);
                break;
            }
            case 3: {
                VideoCallGroupFragment videoCallGroupFragment = (VideoCallGroupFragment) target;
                KotlinIntrinsics.checkNotNullParameter(videoCallGroupFragment, "this$0");
                videoCallGroupFragment.getViewModel().onButtonClick();
                break;
            }
            case 4: {
                PlaceholderComponent placeholderComponent = (PlaceholderComponent) target;
                KotlinIntrinsics.checkNotNullParameter(placeholderComponent, "this$0");
                // Always fails with a NullPointerException.
                throw null;
            }
            case 5: {
                o dialog = (ResultDialogFragment) target;
                KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.w1(false, false);
                break;
            }
            case 6: {
                ResultSheetDialogFragment resultSheetDialogFragment = (ResultSheetDialogFragment) target;
                KotlinIntrinsics.checkNotNullParameter(resultSheetDialogFragment, "this$0");
                resultSheetDialogFragment.w1(false, false);
                // The callback runs after w1(false, false), and only when both uiState and its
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
                KotlinIntrinsics.checkNotNullParameter(editImageActivity, "this$0");
                EditImageBinding editImageBinding = editImageActivity.binding;
                if (editImageBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CropImageView cropImageView = editImageBinding.cropImageView;
                cropImageView.flipImageHorizontally();
                break;
            }
            case 8: {
                WalletComponent walletComponent = (WalletComponent) target;
                KotlinIntrinsics.checkNotNullParameter(walletComponent, "this$0");
                walletComponent.navController.navigate(R.id.nav_to_wallet, null);
                break;
            }
            case 9: {
                YourAssistantComponent yourAssistantComponent = (YourAssistantComponent) target;
                KotlinIntrinsics.checkNotNullParameter(yourAssistantComponent, "this$0");

                InductionAssistantConfigData inductionAssistantConfigData = new InductionAssistantConfigData(false, null, null, 7, null);
                InductionAssistantDirections inductionAssistantDirections = new InductionAssistantDirections(inductionAssistantConfigData);
                NavController2 navController = yourAssistantComponent.navController;
                KotlinIntrinsics.checkNotNullParameter(navController, "<this>");

                NavDestinationEntry navDestinationEntry = navController.getCurrentDestination();
                // Navigation runs only when the current destination declares
                // action_to_booking_detail_fragment. With no current destination, or one without
                // that action, the click does nothing.
                if (navDestinationEntry != null && navDestinationEntry.getAction(R.id.action_to_booking_detail_fragment) != null) {
                    navController.navigate(inductionAssistantDirections);
                }
                break;
            }
            case 10: {
                DietLOPDFragment dietLOPDFragment = (DietLOPDFragment) target;
                KotlinIntrinsics.checkNotNullParameter(dietLOPDFragment, "this$0");

                // A null activity makes this click a no-op.
                Activity activity = dietLOPDFragment.D0();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 11: {
                GenerateDietFragment generateDietFragment = (GenerateDietFragment) target;
                KotlinIntrinsics.checkNotNullParameter(generateDietFragment, "this$0");
                generateDietFragment.generateDiet();
                break;
            }
            case 12: {
                WeighFragment weighFragment = (WeighFragment) target;
                KotlinIntrinsics.checkNotNullParameter(weighFragment, "this$0");
                // A null activity makes this click a no-op.
                Activity activity = weighFragment.D0();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 13: {
                TableTestViewHolder tableTestViewHolder = (TableTestViewHolder) target;
                KotlinIntrinsics.checkNotNullParameter(tableTestViewHolder, "this$0");
                TableTestItemBinding tableTestItemBinding = tableTestViewHolder.itemBinding;
                // Only GONE (8) counts as closed. A layout left INVISIBLE takes the closing branch
                // instead.
                if (tableTestItemBinding.layoutContentTable.getVisibility() == 8) {
                    ImageView imageView = tableTestItemBinding.ivTableTestInfoArrow;
                    KotlinIntrinsics.checkNotNullExpressionValue(imageView, "itemBinding.ivTableTestInfoArrow");
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
                    View contentLayout = tableTestItemBinding.layoutContentTable;
                    KotlinIntrinsics.checkNotNullExpressionValue(contentLayout, "itemBinding.layoutContentTable");
                    contentLayout.startAnimation(AnimationUtils.loadAnimation(contentLayout.getContext(), R.anim.anim_translate_open_card));
                    // Visibility is set after the open animation starts. The closing branch leaves
                    // visibility to CardCloseListener, which is handed the layout.
                    tableTestItemBinding.layoutContentTable.setVisibility(View.VISIBLE);
                } else {
                    ImageView imageView2 = tableTestItemBinding.ivTableTestInfoArrow;
                    KotlinIntrinsics.checkNotNullExpressionValue(imageView2, "itemBinding.ivTableTestInfoArrow");
                    imageView2.startAnimation(AnimationUtils.loadAnimation(imageView2.getContext(), R.anim.anim_rotate_left));
                    View contentLayout2 = tableTestItemBinding.layoutContentTable;
                    KotlinIntrinsics.checkNotNullExpressionValue(contentLayout2, "itemBinding.layoutContentTable");
                    Animation closeAnimation = AnimationUtils.loadAnimation(contentLayout2.getContext(), R.anim.anim_translate_close_card);
                    closeAnimation.setAnimationListener(new CardCloseListener(contentLayout2));
                    contentLayout2.startAnimation(closeAnimation);
                }
                break;
            }
            case 14: {
                HeaderTestData headerTestData = (HeaderTestData) target;
                KotlinIntrinsics.checkNotNullParameter(headerTestData, "$headerTestData");
                // The listener is dereferenced without a null check, so it must be set before this
                // click can fire; a null listener throws NullPointerException.
                headerTestData.listener.onInfoClick();
                break;
            }
            case 15: {
                BookingDetailViewHolder bookingDetailViewHolder = (BookingDetailViewHolder) target;
                KotlinIntrinsics.checkNotNullParameter(bookingDetailViewHolder, "$holder");
                View itemView = bookingDetailViewHolder.itemView;
                LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ly_booking_detail_content);
                // Only VISIBLE (0) counts as open. INVISIBLE or GONE both take the opening branch.
                if (linearLayout.getVisibility() == 0) {
                    int id = R.id.iv_booking_detail_arrow;
                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
                    // The fade-out branch does not change visibility itself; FadeOutListener is
                    // given the layout.
                    fadeOutAnimation.setAnimationListener(new FadeOutListener(linearLayout, null));
                    linearLayout.startAnimation(fadeOutAnimation);
                    ImageView imageView3 = (ImageView) itemView.findViewById(id);
                    KotlinIntrinsics.checkNotNullExpressionValue(imageView3, "holder.itemView.findView….iv_booking_detail_arrow)");
                    imageView3.startAnimation(AnimationUtils.loadAnimation(imageView3.getContext(), R.anim.anim_rotate_left));
                } else {
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                    // The fade-in starts first and the layout becomes VISIBLE right after, in the
                    // same call.
                    linearLayout.setVisibility(View.VISIBLE);
                    ImageView imageView4 = (ImageView) itemView.findViewById(R.id.iv_booking_detail_arrow);
                    KotlinIntrinsics.checkNotNullExpressionValue(imageView4, "holder.itemView.findView….iv_booking_detail_arrow)");
                    imageView4.startAnimation(AnimationUtils.loadAnimation(imageView4.getContext(), R.anim.anim_rotate_right));
                }
                break;
            }
            case 16: {
                AccountSelectorFragment accountSelectorFragment = (AccountSelectorFragment) target;
                KotlinIntrinsics.checkNotNullParameter(accountSelectorFragment, "this$0");
                Account account = accountSelectorFragment.selectedAccount;
                if (account != null) {
                    AccountSelectorViewModel viewModel = accountSelectorFragment.getViewModel();
                    viewModel.getClass();
                    // An account with 2FA enabled is handed to twoFactorAccount instead of being
                    // selected directly. With no selected account, the click does nothing.
                    if (account.isEnabled2FA()) {
                        viewModel.twoFactorAccount.k(account);
                    } else {
                        viewModel.selectAccount(account);
                    }
                }
                break;
            }
            case 17: {
                SignUpTermsConditionsFragment signUpTermsConditionsFragment = (SignUpTermsConditionsFragment) target;
                KotlinIntrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
                // A null activity makes this click a no-op. Otherwise it acts like a back press.
                ComponentActivity activity = signUpTermsConditionsFragment.D0();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 18: {
                StepsGenderFragment stepsGenderFragment = (StepsGenderFragment) target;
                int INITIAL_STEP = StepsGenderFragment.INITIAL_STEP;
                KotlinIntrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
                NavController2 navController = stepsGenderFragment.navController;
                if (navController == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                RegisterData registerData = ((StepsGenderViewModel) stepsGenderFragment.viewModel.getValue()).registerData;
                // Gender is written into the view model's registerData before the directions are
                // built, and the directions carry that same object onward.
                registerData.setGender(0);
                KotlinUnit unit = KotlinUnit.INSTANCE;
                CenterRegisterInfo centerRegisterInfo = ((StepsGenderViewModel) stepsGenderFragment.viewModel.getValue()).centerRegisterInfo;
                KotlinIntrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                StepsGenderDirections stepsGenderDirections = new StepsGenderDirections(registerData, centerRegisterInfo);
                NavDestinationEntry navDestinationEntry2 = navController.getCurrentDestination();
                // Navigation runs only when the current destination offers
                // action_steps_gender_to_steps_birthdate. Otherwise the click does nothing, but
                // the gender written above stays set.
                if (navDestinationEntry2 != null && navDestinationEntry2.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
                    navController.navigate(stepsGenderDirections);
                    break;
                }

                break;
            }
            case 19: {
                StepsHeightFragment stepsHeightFragment = (StepsHeightFragment) target;
                int INITIAL_STEP_ = StepsHeightFragment.INITIAL_STEP;
                KotlinIntrinsics.checkNotNullParameter(stepsHeightFragment, "this$0");
                InfoDataModel infoDataModel = new InfoDataModel(stepsHeightFragment.K0(R.string.txt_information_label), stepsHeightFragment.K0(R.string.txt_requested_data), stepsHeightFragment.K0(R.string.txt_requested_data_explain), stepsHeightFragment.K0(R.string.txt_i_understand), null, 16, null);
                SessionLazy sessionLazy = stepsHeightFragment.sessionState;

                // Step and total are both read from the same session state, so the dialog shows
                // the position within the sign-up flow, for example step 3 of 6.
                int step = ((SignUpSessionState) sessionLazy.getValue()).getCurrentStep();
                int total = ((SignUpSessionState) sessionLazy.getValue()).getTotalSteps();

                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                // The dialog's fields are filled before B1 is called with the tag
                // "INFO_DATA_REQUEST".
                infoDialogFragment.infoData = infoDataModel;
                infoDialogFragment.step = step;
                infoDialogFragment.totalSteps = total;
                infoDialogFragment.B1(stepsHeightFragment.E0(), "INFO_DATA_REQUEST");
                break;
            }
            case 20: {
                VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) target;
                KotlinIntrinsics.checkNotNullParameter(verifyEmailFragment, "this$0");
                // A null activity makes this click a no-op. Otherwise it acts like a back press.
                ComponentActivity activity = verifyEmailFragment.D0();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 21: {
                SelectQuestionnairesFragment selectQuestionnairesFragment = (SelectQuestionnairesFragment) target;
                KotlinIntrinsics.checkNotNullParameter(selectQuestionnairesFragment, "this$0");
                // A null activity makes this click a no-op. Otherwise it acts like a back press.
                ComponentActivity activity = selectQuestionnairesFragment.D0();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 22: {
                ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) target;
                KotlinIntrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
                ChangeLanguageBinding changeLanguageBinding = changeLanguageFragment.binding;
                if (changeLanguageBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The loading view is made visible before LoadLanguagesBlock is handed off, so it
                // shows for the whole load. This handler never hides it.
                changeLanguageBinding.loadingView.setVisibility(0);
                LanguageViewModel languageViewModel = changeLanguageFragment.getViewModel();
                languageViewModel.getClass();
                kotlinx.coroutines.g_2.f(u0_2.h(languageViewModel), null, 0, new LoadLanguagesBlock(languageViewModel, null), 3);
                break;
            }
            case 23: {
                PersonalInformationSettingsFragment personalInformationSettingsFragment = (PersonalInformationSettingsFragment) target;
                int DEFAULT_VALUE = PersonalInformationSettingsFragment.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(personalInformationSettingsFragment, "this$0");
                // A null activity makes this click a no-op. Otherwise it acts like a back press.
                ComponentActivity activity = personalInformationSettingsFragment.D0();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 24: {
                ProgressComponent progressComponent = (ProgressComponent) target;
                KotlinIntrinsics.checkNotNullParameter(progressComponent, "this$0");
                // The listener has no null check here, so a null listener throws
                // NullPointerException on click.
                progressComponent.listener.onClick();
                break;
            }
            case 25: {
                o dialog = (SubscriptionDialogFragment) target;
                KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.w1(false, false);
                break;
            }
            case 26: {
                BookingComponent bookingComponent = (BookingComponent) target;
                KotlinIntrinsics.checkNotNullParameter(bookingComponent, "this$0");
                // The listener has no null check here, so a null listener throws
                // NullPointerException on click.
                bookingComponent.listener.onClick();
                break;
            }
            case 27: {
                o dialog = (RatingDialogFragment) target;
                KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.w1(false, false);
                break;
            }
            case 28: {
                MainTimetableBookingFragment mainTimetableBookingFragment = (MainTimetableBookingFragment) target;
                KotlinIntrinsics.checkNotNullParameter(mainTimetableBookingFragment, "this$0");
                // A null activity makes this click a no-op. Otherwise it acts like a back press.
                ComponentActivity activity = mainTimetableBookingFragment.D0();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            default: {
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = (TypeRegisterSportActivityFragment) target;
                int DEFAULT_CODE = TypeRegisterSportActivityFragment.DEFAULT_CODE;
                KotlinIntrinsics.checkNotNullParameter(typeRegisterSportActivityFragment, "this$0");

                // selectedType must be set before the nextButton test below. With 0 here, 0 != -1
                // holds, so the button is always enabled by this branch.
                typeRegisterSportActivityFragment.selectedType = 0;
                TypeRegisterSportBinding typeRegisterSportBinding = typeRegisterSportActivityFragment.binding;
                if (typeRegisterSportBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The two radio buttons are set by hand so the first option shows checked and the
                // second cleared, matching selectedType 0.
                typeRegisterSportBinding.firstOption.radioButton.setChecked(true);
                typeRegisterSportBinding.secondOption.radioButton.setChecked(false);
                typeRegisterSportBinding.nextButton.setEnabled(typeRegisterSportActivityFragment.selectedType != -1);

                break;
            }
        }
    }
}
