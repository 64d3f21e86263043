package com.zalnerix.commonfunctions.composable

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import org.koin.compose.KoinContext

/** The frame of an activity's Compose content: the app's theme and its Koin context. */
@Composable
fun ComposableContainer(content: @Composable () -> Unit) = MaterialTheme { KoinContext { content() } }
