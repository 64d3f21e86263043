/*
 * Shows a dialog that reports the outcome of an operation, built entirely from the ResultData that
 * the caller assigns to resultData before the view is created. onCreateView inflates the shell
 * layout and wraps its required views into binding. onViewCreated then colours the toolbar, status
 * bar, header icon and buttons from the level, fills the header texts, and adds one content layout
 * chosen by the type into frame_content. Each button or card it wires dismisses the dialog first
 * and then runs the matching ResultData callback. The toolbar back arrow, system Back (through
 * onCancel) and the close buttons all lead to closeAction, and onDestroyView restores the status
 * bar colour before the view is torn down.
 */
package app.result

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import databinding.ResultScreenBinding
import databinding.SatisfactionCardBinding

/**
 * The class has no arguments Bundle and no saved state, so resultData lives only in this instance.
 * When the fragment manager recreates the fragment through its no-argument constructor, resultData
 * is null and onViewCreated dismisses the screen.
 */
open class ResultScreenFragment : DialogFragment() {

    /**
     * Must be set before onViewCreated runs. If it is null, the screen only dismisses itself.
     */
    var resultData: ResultData? = null

    /**
     * Holds the root CoordinatorLayout plus the four child views that onViewCreated writes to. The
     * constraintLayout and label views are checked for presence in onCreateView but are not kept
     * here.
     */
    lateinit var binding: ResultScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog created after it is called, so it has to run here in
        // onCreate, before the dialog is built. STYLE_NORMAL keeps the standard dialog frame, and
        // the app theme supplies the window's look.
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's own layoutInflater with no parent, so the container and
        // savedInstanceState arguments are not used, and the root gets no layout params from a
        // parent at inflation time.
        val view = layoutInflater.inflate(R.layout.fragment_result_screen, null, false)
        // Each lookup throws a NullPointerException that names the missing id, so a layout lacking
        // any of these six views fails here at creation rather than later, when onViewCreated
        // touches it.
        val btnResultScreenDefault = ViewBindings.findChildViewById<Button>(view, R.id.btn_result_screen_default)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_result_screen_default)
            )
        // Looked up only to assert that it exists; the result is discarded and does not become
        // part of binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.constraintLayout)
            )
        val frameContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frame_content)
            )
        val headerDoubleText = ViewBindings.findChildViewById<HeaderDoubleText>(view, R.id.headerDoubleText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerDoubleText)
            )
        val toolbarComponent = ViewBindings.findChildViewById<ToolbarComponent>(view, R.id.toolbar_component)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_component)
            )
        ViewBindings.findChildViewById<TrainigymLabel>(view, R.id.trainigymLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.trainigymLabel)
            )
        // The layout's root must be a CoordinatorLayout; any other root type makes this cast throw
        // ClassCastException.
        val root = view as CoordinatorLayout
        // onViewCreated reads binding, so this assignment must happen first. Reading binding before onCreateView runs
        // throws UninitializedPropertyAccessException.
        binding = ResultScreenBinding(root, btnResultScreenDefault, frameContent, headerDoubleText, toolbarComponent)
        return root
    }

    /**
     * Resets the dialog's window status bar to colorPrimaryDark, replacing the level colour that
     * onViewCreated set. This happens before super.onDestroyView() is called.
     */
    override fun onDestroyView() {
        activity?.let { activity ->
            dialog?.window?.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
        }
        // DialogFragment's onDestroyView dismisses and releases its dialog, so after this call
        // dialog would be null and the status bar reset above would be skipped; that is why the
        // reset comes first.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click lambdas below capture this local snapshot. Reassigning resultData afterwards
        // does not change what they run.
        resultData?.let { resultScreen ->
            var colorIds = getLevelColorRes(resultScreen.level)

            // The toolbar and status bar are coloured only when activity is non-null. The button and
            // icon tints below use requireContext() instead.
            activity?.let { activity ->
                val levelColor = ContextCompat.getColor(activity, colorIds)
                // levelColor is a resolved colour int, while colorIds stays a resource id that
                // tintButton resolves itself. For example, level WARNING gives colorIds
                // R.color.status_yellow, which is resolved once here for both the toolbar and the
                // status bar.
                binding.toolbarComponent.setBackgroundColor(levelColor)
                // The window paints statusBarColor only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so the flag is added before the colour is written.
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                val window: Window? = dialog?.window
                window?.statusBarColor = levelColor
            }

            // The default button takes the level tint for every type. Some branches below also
            // tint their own buttons, and TRIPLE_BUTTON_TEXT re-tints this one only when
            // textButton3 is set.
            tintButton(binding.btnResultScreenDefault, colorIds)
            // Both header lines are set to white for every level; only the header's edit icon
            // takes the level colour.
            binding.headerDoubleText.headerDoubleTextBinding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.headerDoubleText.headerDoubleTextBinding.tvSubtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            // Each branch tints the icon with getLevelColorRes for its own level, which is the
            // same colour as colorIds.
            when (resultScreen.level) {
                LevelResultScreen.SUCCESS -> {
                    binding.headerDoubleText.headerDoubleTextBinding.imgEditTopic.imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                getLevelColorRes(LevelResultScreen.SUCCESS)
                            )
                        )
                }
                LevelResultScreen.WARNING -> {
                    binding.headerDoubleText.headerDoubleTextBinding.imgEditTopic.imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                getLevelColorRes(LevelResultScreen.WARNING)
                            )
                        )
                }
                LevelResultScreen.ERROR -> {
                    binding.headerDoubleText.headerDoubleTextBinding.imgEditTopic.imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                getLevelColorRes(LevelResultScreen.ERROR)
                            )
                        )
                }
                else -> {}
            }
            // cancelable decides whether system Back and outside taps close the screen.
            isCancelable = resultScreen.cancelable
            // Dismissing does not go through onCancel, so closeAction runs only once here.
            // dismissAllowingStateLoss lets the tap work even after the host has saved its state.
            binding.toolbarComponent.toolbarBinding.backButton.setOnClickListener {
                dismissAllowingStateLoss()
                resultScreen.closeAction?.onAction()
            }

            // A null title or subtitle leaves whatever text the header layout already shows.
            resultScreen.title?.let {
                binding.headerDoubleText.headerDoubleTextBinding.tvTitle.text = it
            }
            resultScreen.subtitle?.let {
                binding.headerDoubleText.headerDoubleTextBinding.tvSubtitle.text = it
            }
            // Each branch inflates one content layout and adds it to frame_content. The else
            // branch adds nothing and leaves the default button with its layout text and no click
            // listener.
            when (resultScreen.type) {

                TypeResultScreen.DOUBLE_TEXT -> {
                    // The content layouts are inflated with no parent and then added with addView,
                    // so frame_content gives them FrameLayout's default params, which match the
                    // parent in both directions, instead of the root's XML size.
                    val doubleTextView = layoutInflater.inflate(R.layout.content_double_text, null, false)
                    val itemDoubleTextSubtitle =
                        ViewBindings.findChildViewById<TextView>(doubleTextView, R.id.item_double_text_subtitle)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextView.resources.getResourceName(R.id.item_double_text_subtitle)
                            )
                    val itemDoubleTextTitle =
                        ViewBindings.findChildViewById<TextView>(doubleTextView, R.id.item_double_text_title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextView.resources.getResourceName(R.id.item_double_text_title)
                            )
                    // Every content layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val doubleTextRoot = doubleTextView as ConstraintLayout
                    resultScreen.text1?.let {
                        itemDoubleTextTitle.text = it
                    }
                    resultScreen.text2?.let {
                        itemDoubleTextSubtitle.text = it
                    }
                    binding.frameContent.addView(doubleTextRoot)
                    resultScreen.textButton1?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    // In this type the default button carries the main action, listener1. With
                    // listener1 null, a tap only dismisses.
                    binding.btnResultScreenDefault.setOnClickListener {
                        dismissAllowingStateLoss()
                        resultScreen.listener1?.onAction()
                    }
                }
                // Here text2 goes to the stand-out view and text3 to the subtitle, whereas in
                // DOUBLE_TEXT text2 is the subtitle.
                TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT -> {
                    val doubleTextStandOut =
                        layoutInflater.inflate(R.layout.content_double_text_with_stand_out, null, false)
                    val itemStandOut =
                        ViewBindings.findChildViewById<TextView>(doubleTextStandOut, R.id.item_stand_out)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextStandOut.resources.getResourceName(R.id.item_stand_out)
                            )
                    val itemStandOutSubtitle =
                        ViewBindings.findChildViewById<TextView>(doubleTextStandOut, R.id.item_stand_out_subtitle)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextStandOut.resources.getResourceName(R.id.item_stand_out_subtitle)
                            )
                    val itemStandOutTitle =
                        ViewBindings.findChildViewById<TextView>(doubleTextStandOut, R.id.item_stand_out_title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextStandOut.resources.getResourceName(R.id.item_stand_out_title)
                            )
                    // The content is added after the button is wired, unlike DOUBLE_TEXT. The
                    // result is the same, because the button lives in the shell layout, not in
                    // this content.
                    val doubleTextStandOutRoot = doubleTextStandOut as ConstraintLayout
                    resultScreen.text1?.let {
                        itemStandOutTitle.text = it
                    }
                    resultScreen.text2?.let {
                        itemStandOut.text = it
                    }
                    resultScreen.text3?.let {
                        itemStandOutSubtitle.text = it
                    }
                    resultScreen.textButton1?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    binding.btnResultScreenDefault.setOnClickListener {
                        dismissAllowingStateLoss()
                        resultScreen.listener1?.onAction()
                    }
                    binding.frameContent.addView(doubleTextStandOutRoot)
                }
                TypeResultScreen.TRIPLE_TEXT -> {
                    val tripleText =
                        layoutInflater.inflate(R.layout.content_triple_text, null, false)
                    val itemTripleTextBottom =
                        ViewBindings.findChildViewById<TextView>(tripleText, R.id.item_triple_text_bottom)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    tripleText.resources.getResourceName(R.id.item_triple_text_bottom)
                            )
                    val itemTripleTextMiddle =
                        ViewBindings.findChildViewById<TextView>(tripleText, R.id.item_triple_text_middle)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    tripleText.resources.getResourceName(R.id.item_triple_text_middle)
                            )
                    val itemTripleTextTitle =
                        ViewBindings.findChildViewById<TextView>(tripleText, R.id.item_triple_text_title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    tripleText.resources.getResourceName(R.id.item_triple_text_title)
                            )
                    val tripleTextRoot = tripleText as ConstraintLayout
                    // Mapping for this type: text1 goes to the title, text2 to the middle line and
                    // text3 to the bottom line; each null text keeps its layout default.
                    resultScreen.text1?.let {
                        itemTripleTextTitle.text = it
                    }
                    resultScreen.text2?.let {
                        itemTripleTextMiddle.text = it
                    }
                    resultScreen.text3?.let {
                        itemTripleTextBottom.text = it
                    }
                    binding.frameContent.addView(tripleTextRoot)
                    resultScreen.textButton1?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    // ResultButtonActionListener does the same dismiss-then-run as the lambdas in
                    // the other branches, passing listener1 as the action.
                    binding.btnResultScreenDefault.setOnClickListener(ResultButtonActionListener(resultScreen.listener1))
                }
                TypeResultScreen.DOUBLE_BUTTON_TEXT -> {
                    val doubleButtonLayout =
                        layoutInflater.inflate(R.layout.content_button_text, null, false)
                    val itemButtonTextButton =
                        ViewBindings.findChildViewById<Button>(doubleButtonLayout, R.id.item_button_text_button)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleButtonLayout.resources.getResourceName(R.id.item_button_text_button)
                            )
                    // Looked up as AppCompatTextView but held as a TextView, since only its text
                    // is set.
                    val itemButtonTextMessage: TextView =
                        ViewBindings.findChildViewById<AppCompatTextView>(doubleButtonLayout, R.id.item_button_text_message)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleButtonLayout.resources.getResourceName(R.id.item_button_text_message)
                            )
                    val doubleButtonRoot = doubleButtonLayout as ConstraintLayout
                    // text1 is the only content text for this type; text2 and text3 are not read.
                    resultScreen.text1?.let {
                        itemButtonTextMessage.text = it
                    }
                    resultScreen.textButton1?.let {
                        itemButtonTextButton.text = it
                    }
                    itemButtonTextButton.setOnClickListener {
                        dismissAllowingStateLoss()
                        resultScreen.listener1?.onAction()
                    }
                    // The inner button gets the level tint explicitly, because the earlier
                    // tintButton call covered only the default button.
                    tintButton(itemButtonTextButton, colorIds)
                    resultScreen.textButton2?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    // The inner button runs the main action, the default one the close action.
                    binding.btnResultScreenDefault.setOnClickListener(
                        ResultButtonActionListener(resultScreen.closeAction)
                    )
                    binding.frameContent.addView(doubleButtonRoot)
                }
                // Each of the three buttons is set up only when its label is non-null. With a null
                // label, an inner button gets no tint and no listener, so tapping it does nothing.
                // The default button keeps the tint from before the when but also gets no
                // listener.
                TypeResultScreen.TRIPLE_BUTTON_TEXT -> {
                    val tripleButtonTextLayout =
                        layoutInflater.inflate(R.layout.content_triple_button_text, null, false)
                    val itemTripleButtonTextButtonMiddle =
                        ViewBindings.findChildViewById<Button>(
                            tripleButtonTextLayout,
                            R.id.item_triple_button_text_button_middle
                        ) ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                tripleButtonTextLayout.resources.getResourceName(R.id.item_triple_button_text_button_middle)
                        )
                    val itemTripleButtonTextButtonTop =
                        ViewBindings.findChildViewById<Button>(
                            tripleButtonTextLayout,
                            R.id.item_triple_button_text_button_top
                        ) ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                tripleButtonTextLayout.resources.getResourceName(R.id.item_triple_button_text_button_top)
                        )
                    val itemTripleButtonTextMessage =
                        ViewBindings.findChildViewById<TextView>(
                            tripleButtonTextLayout,
                            R.id.item_triple_button_text_message
                        ) ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                tripleButtonTextLayout.resources.getResourceName(R.id.item_triple_button_text_message)
                        )
                    val tripleButtonTextRoot = tripleButtonTextLayout as ConstraintLayout
                    resultScreen.text1?.let {
                        itemTripleButtonTextMessage.text = it
                    }
                    resultScreen.textButton1?.let {
                        tintButton(itemTripleButtonTextButtonTop, colorIds)
                        itemTripleButtonTextButtonTop.text = it
                        itemTripleButtonTextButtonTop.setOnClickListener {
                            dismissAllowingStateLoss()
                            resultScreen.listener1?.onAction()
                        }
                    }
                    resultScreen.textButton2?.let {
                        tintButton(itemTripleButtonTextButtonMiddle, colorIds)
                        itemTripleButtonTextButtonMiddle.text = it
                        // The middle and default buttons both run closeAction; only the top button
                        // runs listener1.
                        itemTripleButtonTextButtonMiddle.setOnClickListener(ResultButtonActionListener(resultScreen.closeAction))
                    }
                    resultScreen.textButton3?.let {
                        binding.btnResultScreenDefault.text = it
                        tintButton(binding.btnResultScreenDefault, colorIds)
                        binding.btnResultScreenDefault.setOnClickListener(ResultButtonActionListener(resultScreen.closeAction))
                    }
                    binding.frameContent.addView(tripleButtonTextRoot)
                }
                // The three cards are filled from satisfaction1, satisfaction2 and satisfaction3
                // in left, middle, right order. A null Satisfaction leaves its card with its
                // layout content and no listener.
                TypeResultScreen.SATISFACTION -> {
                    val contentSatisfactionLayout =
                        layoutInflater.inflate(R.layout.content_satisfaction_layout, null, false)

                    // The three cards are looked up inside cardsSatisfactionLayout, not the
                    // content root, so they must be descendants of that container.
                    val cardsSatisfactionLayout =
                        ViewBindings.findChildViewById<View>(contentSatisfactionLayout, R.id.cardsSatisfactionLayout)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    contentSatisfactionLayout.resources.getResourceName(R.id.cardsSatisfactionLayout)
                            )
                    val cardLeftView =
                        ViewBindings.findChildViewById<View>(cardsSatisfactionLayout, R.id.card_satisfaction_left)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    cardsSatisfactionLayout.resources.getResourceName(R.id.card_satisfaction_left)
                            )
                    // bind wraps the card view found above so that its text, icon and card
                    // children can be reached.
                    val cardLeft = SatisfactionCardBinding.bind(cardLeftView)
                    val cardMiddleView =
                        ViewBindings.findChildViewById<View>(cardsSatisfactionLayout, R.id.card_satisfaction_middle)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    cardsSatisfactionLayout.resources.getResourceName(R.id.card_satisfaction_middle)
                            )
                    val cardMiddle = SatisfactionCardBinding.bind(cardMiddleView)
                    val cardRightView =
                        ViewBindings.findChildViewById<View>(cardsSatisfactionLayout, R.id.card_satisfaction_right)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    cardsSatisfactionLayout.resources.getResourceName(R.id.card_satisfaction_right)
                            )
                    val cardRight = SatisfactionCardBinding.bind(cardRightView)
                    val itemSatisfactionMessage =
                        ViewBindings.findChildViewById<TextView>(contentSatisfactionLayout, R.id.item_satisfaction_message)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    contentSatisfactionLayout.resources.getResourceName(R.id.item_satisfaction_message)
                            )
                    // The message view is found on the content root and the cards inside their
                    // container, but both belong to this one inflated layout.
                    val contentSatisfactionRoot = contentSatisfactionLayout as ConstraintLayout

                    resultScreen.text1?.let {
                        itemSatisfactionMessage.text = it
                    }
                    // getString and setImageResource treat resourceString and resourceImage as
                    // resource ids. The same Satisfaction instance is passed to
                    // whatSatisfactionClicked after the dismissal; with no listener, the tap only
                    // dismisses.
                    resultScreen.satisfaction1?.let { satisfaction ->
                        cardLeft.text.text = getString(satisfaction.resourceString)
                        cardLeft.icon.setImageResource(satisfaction.resourceImage)
                        cardLeft.card.setOnClickListener {
                            dismissAllowingStateLoss()
                            resultScreen.whatSatisfactionClicked?.onSatisfactionClicked(satisfaction)
                        }
                    }
                    // Same wiring as the left card; which card was tapped is known to the listener
                    // only through the Satisfaction it receives.
                    resultScreen.satisfaction2?.let { satisfaction ->
                        cardMiddle.text.text = getString(satisfaction.resourceString)
                        cardMiddle.icon.setImageResource(satisfaction.resourceImage)
                        cardMiddle.card.setOnClickListener {
                            dismissAllowingStateLoss()
                            resultScreen.whatSatisfactionClicked?.onSatisfactionClicked(satisfaction)
                        }
                    }
                    resultScreen.satisfaction3?.let { satisfaction ->
                        cardRight.text.text = getString(satisfaction.resourceString)
                        cardRight.icon.setImageResource(satisfaction.resourceImage)
                        cardRight.card.setOnClickListener {
                            dismissAllowingStateLoss()
                            resultScreen.whatSatisfactionClicked?.onSatisfactionClicked(satisfaction)
                        }
                    }
                    // The default button is hidden, so the user answers through a card, or leaves
                    // through the toolbar back or system Back, both of which run closeAction.
                    binding.btnResultScreenDefault.visibility = View.GONE
                    binding.frameContent.addView(contentSatisfactionRoot)
                }
                // text1 and text2 fill the two lines. textButton1 labels the default button and
                // textButton2 labels the calendar button, which runs the close action.
                TypeResultScreen.ADD_BOOKING_CALENDAR -> {
                    // text1 and text2 fill the title and subtitle as in DOUBLE_TEXT, but this
                    // layout adds its own calendar button.
                    val doubleTextLayout =
                        layoutInflater.inflate(R.layout.content_double_text_with_button, null, false)
                    val btResultAddCalendar =
                        ViewBindings.findChildViewById<Button>(doubleTextLayout, R.id.bt_result_add_calendar)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextLayout.resources.getResourceName(R.id.bt_result_add_calendar)
                            )
                    val itemDoubleTextSubtitle =
                        ViewBindings.findChildViewById<TextView>(doubleTextLayout, R.id.item_double_text_subtitle)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextLayout.resources.getResourceName(R.id.item_double_text_subtitle)
                            )
                    val itemDoubleTextTitle =
                        ViewBindings.findChildViewById<TextView>(doubleTextLayout, R.id.item_double_text_title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    doubleTextLayout.resources.getResourceName(R.id.item_double_text_title)
                            )
                    val doubleTextRoot = doubleTextLayout as ConstraintLayout
                    resultScreen.text1?.let {
                        itemDoubleTextTitle.text = it
                    }
                    resultScreen.text2?.let {
                        itemDoubleTextSubtitle.text = it
                    }
                    binding.frameContent.addView(doubleTextRoot)
                    resultScreen.textButton1?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    resultScreen.textButton2?.let {
                        btResultAddCalendar.text = it
                    }
                    // The calendar button takes the level tint even when textButton2 is null and
                    // it keeps its layout text.
                    tintButton(btResultAddCalendar, colorIds)
                    btResultAddCalendar.setOnClickListener(ResultButtonActionListener(resultScreen.closeAction))
                    // The default button keeps the main action, listener1, in this type.
                    binding.btnResultScreenDefault.setOnClickListener {
                        dismissAllowingStateLoss()
                        resultScreen.listener1?.onAction()
                    }
                }
                else -> {}
            }
        } ?: kotlin.run {
            // With no resultData nothing is bound: the screen dismisses itself and every view keeps
            // its layout defaults.
            dismiss()
        }
    }

    /**
     * Inner class, so it can dismiss the enclosing fragment before it runs the action, if any.
     */
    private inner class ResultButtonActionListener(private val action: ResultAction?) :
        View.OnClickListener {
        /**
         * The clicked view is ignored; with a null action the click only dismisses the dialog.
         */
        override fun onClick(view: View?) {
            dismissAllowingStateLoss()
            action?.onAction()
        }

    }

    /** Closing with system Back runs the close action, as the toolbar's back does. */
    override fun onCancel(dialog: DialogInterface) {
        // Reads resultData when the cancel happens rather than using the snapshot the click
        // lambdas captured, so the current closeAction is the one that runs. Nothing runs when
        // resultData or its closeAction is null.
        super.onCancel(dialog)
        resultData?.closeAction?.onAction()
    }

    /**
     * What a button of the screen runs: ResultData's listener1 and closeAction.
     */
    interface ResultAction {
        fun onAction()
    }

    /**
     * color must be a colour resource id, such as one from getLevelColorRes, not a resolved colour
     * int. requireContext throws IllegalStateException if the fragment is not attached.
     */
    fun tintButton(button: Button, color: Int) {
        button.backgroundTintList = ContextCompat.getColorStateList(requireContext(), color)
    }

    /**
     * ResultData's whatSatisfactionClicked receives the Satisfaction picked on a card, after the
     * screen is dismissed.
     */
    interface SatisfactionListener {
        /**
         * Called with the Satisfaction bound to the tapped card: satisfaction1 for the left card,
         * satisfaction2 for the middle one and satisfaction3 for the right one.
         */
        fun onSatisfactionClicked(satisfaction: Satisfaction)
    }

    interface ResultSelectionListener {
        fun onSelected(value: Int)
    }

    interface SecondaryResultAction {
        fun onAction()
    }

    companion object {
        /**
         * The when has no else, so it compiles only while it lists every LevelResultScreen value.
         * Example: ERROR gives R.color.text_red, which onViewCreated uses for the toolbar, status
         * bar, header icon and tinted buttons.
         */
        fun getLevelColorRes(level: LevelResultScreen) = when (level) {
            LevelResultScreen.SUCCESS -> R.color.status_green
            LevelResultScreen.WARNING -> R.color.status_yellow
            LevelResultScreen.ERROR -> R.color.text_red
        }
    }
}
