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
import androidx.fragment.app.Fragment
import app.ui.listeners.ClickDispatcher
import com.proyecto.maisqueauga.R
import dialogs.InfoDialogConfig
import dialogs.InfoDialogFragment
import health.InfoPermissionListener
import app.ui.callbacks.CallbackDispatcher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult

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

    /** The permissions' answer: the callbacks' permission kind (any but 0 and 10). */
    @Suppress("UNCHECKED_CAST")
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), CallbackDispatcher(1, this) as ActivityResultCallback<Map<String, Boolean>>
    )

    /** Bluetooth turned on or not: the Bluetooth kind of the dispatcher. */
    @Suppress("UNCHECKED_CAST")
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), app.dispatch.ActionDispatcher(11, this) as ActivityResultCallback<ActivityResult>
    )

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
