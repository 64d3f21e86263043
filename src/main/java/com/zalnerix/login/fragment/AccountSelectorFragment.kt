/*
 * Lets a member with several accounts pick one and carries on with the login for it. The list
 * adapter marks a tapped row by storing it in selectedAccount. The continue click and the
 * two-factor account are handed to dispatchers, and once a code is validated the first account it
 * returns is selected in the view model. Each loginResponse that maps to a destination is cleared
 * and then navigated to, and reaching home also finishes the activity.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accountselector.AccountSelectorViewModel
import loginresult.LoginResponseType
import app.databinding.AccountItemBinding
import app.databinding.AccountSelectorBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.login.Account
import login.ValidateAccessFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.ClickDispatcher

/**
 * The member's accounts, one per centre: a tap marks one, and Continue goes on with it, once its
 * code is given when it has two-factor authentication on.
 */
class AccountSelectorFragment : ValidateAccessFragment() {
    val viewModel: AccountSelectorViewModel by viewModel()
    lateinit var binding: AccountSelectorBinding
    @JvmField var selectedAccount: Account? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_selector, container, false)
        binding.setColor(ContextCompat.getColor(requireContext(), R.color.corporate_color))
        binding.setTint(ContextCompat.getColor(requireContext(), R.color.white))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.accountList.layoutManager = LinearLayoutManager(context)
        // The adapter keeps the list reference it is given at this point.
        binding.accountList.adapter = AccountAdapter(viewModel.accounts)
        binding.continueButton.setOnClickListener(ClickDispatcher(16, this))
        viewModel.twoFactorAccount.observe(viewLifecycleOwner, app.dispatch.ActionDispatcher(17, this))
        // The chosen account's first unmet step, as after a single account's login; each answer is acted on once.
        viewModel.loginResponse.observe(viewLifecycleOwner) { response ->
            val action = when (response) {
                LoginResponseType.CREATE_NEW_PASSWORD -> R.id.action_login_createNewPasswordFragment
                LoginResponseType.ACCEPT_PRIVACY_TERMS -> R.id.action_login_termsConditionsFragment
                LoginResponseType.CONFIG_2FA -> R.id.action_to_config_2fa_graph
                LoginResponseType.LOGIN_OK_ONE_CLINIC -> R.id.action_to_homeActivity
                else -> return@observe
            }
            // Cleared before navigating, so a redelivery when the view comes back doesn't navigate
            // a second time.
            viewModel.loginResponse.value = null
            findNavController().navigate(action)
            // The activity is finished once home is opened, so it isn't kept behind.
            if (action == R.id.action_to_homeActivity) activity?.finish()
        }
    }

    /** The code gives the account of the chosen centre, which is then taken. */
    override fun onAccessValidated(accounts: List<Account>) {
        // An empty list selects nothing.
        accounts.firstOrNull()?.let { viewModel.selectAccount(it) }
    }

    private inner class AccountAdapter(private val accounts: List<Account>) : RecyclerView.Adapter<AccountAdapter.Holder>() {
        inner class Holder(val row: AccountItemBinding) : RecyclerView.ViewHolder(row.root)

        override fun getItemCount() = accounts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_account_selector, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val account = accounts[position]
            holder.row.nameText.text = account.centerName
            holder.row.detailText.text = account.userName
            // Compares with equals, so the mark follows whichever account equals the stored
            // selection.
            holder.row.radioButton.isChecked = account == selectedAccount
            holder.row.setSelectedState(ContextCompat.getColor(holder.row.root.context, R.color.corporate_color))
            holder.row.backgroundView.setOnClickListener {
                selectedAccount = account
                // Rebinds every row, so the row tapped before loses its mark: tap row 0 and then
                // row 2, and row 0 is rebound unchecked.
                notifyDataSetChanged()
            }
        }
    }
}
