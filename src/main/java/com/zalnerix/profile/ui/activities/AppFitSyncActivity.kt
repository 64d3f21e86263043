/*
 * Shows the Google Fit sync screen full-screen by inflating a view-binding layout inside Compose
 * and reaching the AppFitFragment it holds. The fragment's two callbacks decide how the activity
 * ends: cancelling closes it with no result, while success returns RESULT_OK carrying a true
 * IS_GOOGLE_FIT_SYNC flag to the caller.
 */
package com.zalnerix.profile.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.commonfunctions.composable.ComposableContainer
import com.zalnerix.profile.ui.fragments.AppFitFragment
import base.BaseActivity

class AppFitSyncActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ComposableContainer {
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.white))
                        .verticalScroll(rememberScrollState())
                ) {
                    // The trailing lambda runs as the update block, so the callbacks are assigned
                    // only once the layout has been inflated.
                    AndroidViewBinding(
                        DialogAppFitSyncInflater,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // A null from getFragment skips the apply block and leaves both callbacks
                        // unset.
                        dialogAppFitSync.getFragment<AppFitFragment>()?.apply {
                            onCancel = {
                                finish()
                            }

                            onSuccess = {
                                val result = Intent().apply {
                                    // This extra travels only with RESULT_OK, so a caller reading
                                    // it sees true only after the fragment reports success.
                                    putExtra("IS_GOOGLE_FIT_SYNC", true)
                                }
                                setResult(RESULT_OK, result)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
