/*
 * Builds the diary's column of cards in the diary_components layout, inside a coroutine that first
 * fetches the member data and the active services. Four cards backed by view models go through
 * selectComponent. It creates, inflates, binds and starts observing each card once and records it
 * in cards. Later calls only make the card visible again, and hideComponent sets it to GONE. The
 * scale and wallet cards are then appended last; they are never entered in cards.
 */
package com.zalnerix.diary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.diary.component.ShopDiaryComponent
import app.diary.component.TrainingPlanComponent
import app.diary.component.YourAssistantComponent
import app.diary.component.YourDiaryComponent
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import component.DiaryComponent
import databinding.ShopDiaryBinding
import databinding.TrainingPlanBinding
import databinding.YourAssistantBinding
import databinding.YourDiaryBinding
import diary.ScaleDiaryComponent
import diary.WalletComponent
import diarytraining.TrainingPlanViewModel
import diarybinding.ScaleComponentBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.ServicesRepository
import settings.MemberSessionData
import viewmodel.LegacyYourDiaryViewModel
import viewmodel.ShopDiaryViewModel
import viewmodel.YourAssistantViewModel

/**
 * The home's main diary: the member's activities, training plan, assistant and the shop's
 * recommendations, each a card that is bound and then observes its data, and the scale's and the
 * wallet's cards.
 * The activities need the member's data, so they show only once it has loaded.
 */
class MainDiaryFragment : Fragment() {
    private val session: MemberSessionData by inject()
    private val servicesRepository: ServicesRepository by inject()
    private val yourDiaryViewModel: LegacyYourDiaryViewModel by viewModel()
    private val trainingPlanViewModel: TrainingPlanViewModel by viewModel()
    private val yourAssistantViewModel: YourAssistantViewModel by viewModel()
    private val shopDiaryViewModel: ShopDiaryViewModel by viewModel()
    /**
     * Set in onCreateView. Every card is appended to it, so inflation order is on-screen order.
     */
    private lateinit var components: LinearLayout
    /** The cards shown so far, each with its view. */
    val cards = mutableMapOf<DiaryComponentEnum, Pair<DiaryComponent, View>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_diary, container, false)
        components = view.findViewById<LinearLayout>(R.id.diary_components)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A recreated view starts with an empty layout, so entries pointing at the old view's
        // cards are dropped. Without this, selectComponent would only unhide views that are no
        // longer on screen.
        cards.clear()
        // The coroutine belongs to the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val withMember = session.fetchMemberData()
            servicesRepository.loadActiveServices()
            // The list order fixes the column order. For example, when withMember is false, DIARY
            // is filtered out and the column reads TRAINING, ASSISTANT, SHOP, then scale and
            // wallet.
            listOf(DiaryComponentEnum.DIARY, DiaryComponentEnum.TRAINING, DiaryComponentEnum.ASSISTANT, DiaryComponentEnum.SHOP)
                .filter { withMember || it != DiaryComponentEnum.DIARY }
                .forEach(::selectComponent)
            // Inflated straight into components with attachToRoot true. Its root's clicks go to a
            // ClickDispatcher holding this component, and because it is not stored in cards,
            // selectComponent and hideComponent never reach it.
            ScaleDiaryComponent(servicesRepository, parentFragmentManager, findNavController()).apply {
                binding = ScaleComponentBinding.inflate(layoutInflater, components, true)
                binding.root.setOnClickListener(app.ui.support.ClickDispatcher(5, this))
            }
            // Inflated detached and then placed last with addView; its clicks go to a
            // ClickDispatcher wrapping a WalletComponent.
            val wallet = layoutInflater.inflate(R.layout.wallet_component, components, false)
            wallet.setOnClickListener(app.ui.listeners.ClickDispatcher(8, WalletComponent(findNavController())))
            components.addView(wallet)
        }
    }

    /** Shows the card of [type], binding it and starting its observation the first time. */
    fun selectComponent(type: DiaryComponentEnum) {
        // A card already built is only made visible again. Without this early return, a second
        // call would inflate and bind a duplicate view and start a second observation.
        cards[type]?.let {
            it.second.visibility = View.VISIBLE
            return
        }
        val navController = findNavController()
        // Each branch builds the component and inflates its binding attached to components, so the
        // new card lands at the bottom of the column.
        val (component: DiaryComponent, binding: ViewBinding) = when (type) {
            DiaryComponentEnum.DIARY -> YourDiaryComponent(this, navController, session, yourDiaryViewModel) to
                YourDiaryBinding.inflate(layoutInflater, components, true)
            DiaryComponentEnum.TRAINING -> TrainingPlanComponent(this, navController, trainingPlanViewModel) to
                TrainingPlanBinding.inflate(layoutInflater, components, true)
            DiaryComponentEnum.ASSISTANT -> YourAssistantComponent(this, navController, yourAssistantViewModel) to
                YourAssistantBinding.inflate(layoutInflater, components, true)
            DiaryComponentEnum.SHOP -> ShopDiaryComponent(this, navController, shopDiaryViewModel) to
                ShopDiaryBinding.inflate(layoutInflater, components, true)
        }
        // Stored with the binding's root, the view that this method and hideComponent later
        // toggle.
        cards[type] = component to binding.root
        component.bind(binding)
        component.observe()
    }

    /** Leaves the card of [type] out of the diary, which goes on with the other cards. */
    fun hideComponent(type: DiaryComponentEnum) {
        // Does nothing for a type not built yet. A hidden card stays in the layout and in cards,
        // so a later selectComponent shows it again without rebuilding it.
        cards[type]?.second?.visibility = View.GONE
    }
}
