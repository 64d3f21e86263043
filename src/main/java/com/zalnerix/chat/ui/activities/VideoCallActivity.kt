/*
 * Runs the video call screen: onCreate sets up the navigation host and immediately asks for camera
 * and microphone access. The permission callback either continues the call, by navigating or by
 * refreshing the token through the view model, or records a pending request and shows one of two
 * permission dialogs. onResume asks again whenever a request is pending, so returning from those
 * dialogs or from system settings retries the grant.
 */
package com.zalnerix.chat.ui.activities

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.proyecto.maisqueauga.R
import videocall.VideoCallViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.SignUpSessionState
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class VideoCallActivity : BaseActivity() {
    private val viewModel by viewModel<VideoCallViewModel>()

    private val sessionState by inject<SignUpSessionState>()

    private lateinit var navController: NavHostController

    companion object {
        const val INITIAL_FLAG = 0
    }

    private val permissions = arrayOf(CAMERA, RECORD_AUDIO)

    /**
     * Set when the user denies either permission and cleared in onResume just before relaunching,
     * so each retry needs a new denial to set it again.
     */
    private val permissionPending = AtomicBoolean(false)

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires; the callback runs on the main thread.
     */
    private val permissionLauncher = registerForActivityResult(
        RequestMultiplePermissions(),
    ) { permissions: Map<String, Boolean> ->
        if (permissions[CAMERA] == true && permissions[RECORD_AUDIO] == true) {
            // Permisos Autorizados, se inicia la llamada.
            if (INITIAL_FLAG == TRANSACTION) {
                navController.navigate(InetsDialogDirections.backgroundOut())
            } else {
                Timber.tag("resume").d(viewModel.getCallId().toString())
                viewModel.refreshMeToken()
            }
            return@registerForActivityResult

        }

        // Permisos no autorizados, se muestra un dialogo informando y llevando a Configuracion.
        permissionPending.set(true)
        // Checked over every key in the result, so a single permission that still allows a
        // rationale selects the explanation dialog instead of the settings dialog.
        val shouldShowPermissionRationale =
            permissions.keys.any { permission -> ActivityCompat.shouldShowRequestPermissionRationale(this, permission) }

        if (!shouldShowPermissionRationale) {
            // The permissions can no longer be requested from the app.
            navController.navigateSafe(
                GoToPermissionsDialog(permissions.keys.toTypedArray())
            )
            return@registerForActivityResult
        }

        // Possible explanation for the permissions the user declined initially.
        navController.navigateSafe(
            EventsToPermissionsDialog(permissions = permissions.keys.toTypedArray())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_video_call, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_navHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        setContentView(view as ConstraintLayout)

        // Must be assigned before the permission callback runs, since every branch of that
        // callback except the token refresh navigates through it.
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_navHost)
                as NavHostFragment).navController as NavHostController

        // Se solicita permiso para acceder a Camara y microfono.
        permissionLauncher.launch(permissions)
    }

    /**
     * Not calling super consumes the back press, so neither the activity nor the navigation back
     * stack reacts to it.
     */
    override fun onBackPressed() {
        // El boton atras no hace nada en esta pantalla.
    }

    /**
     * [onResume] vuelve a solicitar los permisos si quedo una solicitud pendiente.
     */
    override fun onResume() {
        super.onResume()
        if (permissionPending.get()) {
            permissionPending.set(false)
            permissionLauncher.launch(permissions)
        }
    }
}
