package com.zalnerix.health.ui.fragments

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.ui.listeners.ClickDispatcher
import com.proyecto.maisqueauga.R
import dialogs.InfoDialogConfig
import dialogs.InfoDialogFragment
import health.InfoPermissionListener
import weighing.WeighForceSettingsListener
import weighing.WeighPermissionInfoListener

/**
 * Weighing on the centre's Bluetooth scale: the screen asks for the Bluetooth permissions, then
 * for Bluetooth to be on, then looks for the scale. The scale is a device this build can't reach,
 * so the scan is a stand-in that finds none; Close leaves the screen.
 */
class WeighFragment : Fragment() {
    /** The permissions a Bluetooth scan needs: nearby devices from Android 12, location before. */
    val requiredPermissions: List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /** The request code the permission dialogs hand back to their listeners. */
    @JvmField val permissionRequestTag = PERMISSION_REQUEST_TAG

    /** The device's Bluetooth adapter; read only once [hasBluetooth] is known. */
    val bluetoothAdapter: BluetoothAdapter
        get() = requireContext().getSystemService(BluetoothManager::class.java)!!.adapter!!

    val hasBluetooth: Boolean
        get() = requireContext().getSystemService(BluetoothManager::class.java)?.adapter != null

    lateinit var status: TextView

    // Dispatcher ui/callbacks/CallbackDispatcher.kt onActivityResult else-branch (any kind but 0 and 10)
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) {
            onPermissionsGranted()
        } else {
            val rationale = requiredPermissions.all { ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }
            val s = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            val config = if (rationale) InfoDialogConfig(
                getString(R.string.txt_information_label),
                getString(if (s) R.string.txt_permission_scale_android_s else R.string.txt_permission_scale_android),
                getString(R.string.txt_ok), listener = WeighPermissionInfoListener(this), requestCode = permissionRequestTag
            ) else InfoDialogConfig(
                getString(R.string.txt_information_label),
                getString(if (s) R.string.txt_force_permission_scale_android_s else R.string.txt_force_permission_scale_android),
                getString(R.string.btn_txt_cancel), getString(R.string.btn_txt_settings), WeighForceSettingsListener(this), permissionRequestTag
            )
            InfoDialogFragment().also { it.infoDialogConfig = config }
                .show(childFragmentManager, if (rationale) "INFO_PERMISSION_DIALOG" else "INFO_FORCE_PERMISSION_DIALOG")
        }
    }

    // Dispatcher dispatch/ActionDispatcher.kt onActivityResult kind 11
    private val enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (bluetoothAdapter.isEnabled) {
            startBluetoothScan()
        } else {
            val config = InfoDialogConfig(
                getString(R.string.txt_information_label), getString(R.string.txt_bascule_bluetooth_message),
                getString(R.string.txt_ok), listener = InfoPermissionListener(this), requestCode = permissionRequestCode()
            )
            InfoDialogFragment().also { it.infoDialogConfig = config }.show(childFragmentManager, "INFO_PERMISSION_DIALOG")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_weigh, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_close_weigh)!!.setOnClickListener(ClickDispatcher(12, this))
        status = view.findViewById(R.id.tv_weigh_status)!!
        if (hasBluetooth) requestPermissions() else status.setText(R.string.txt_no_scale_found)
    }

    /** The request code of the Bluetooth dialogs. */
    fun permissionRequestCode() = BLUETOOTH_REQUEST_CODE

    /** Asks for the permissions the scan needs (again, from the rationale dialog). */
    fun requestPermissions() = permissionsLauncher.launch(requiredPermissions.toTypedArray())

    /** With the permissions given: scans if Bluetooth is on, else asks the system to turn it on. */
    fun onPermissionsGranted() {
        if (bluetoothAdapter.isEnabled) startBluetoothScan() else requestBluetooth()
    }

    fun requestBluetooth() = enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))

    /** Looks for the scale; the stand-in scan ends at once without finding one. */
    fun startBluetoothScan() {
        status.setText(R.string.txt_searching_scale)
        status.post { if (view != null) status.setText(R.string.txt_no_scale_found) }
    }

    companion object {
        const val PERMISSION_REQUEST_TAG = 2
        const val BLUETOOTH_REQUEST_CODE = 3
    }
}
