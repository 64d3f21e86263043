package app.util

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The spinner shown while a request runs. */
@Composable
fun LoadingIndicator(color: Color) = CircularProgressIndicator(color = color)
