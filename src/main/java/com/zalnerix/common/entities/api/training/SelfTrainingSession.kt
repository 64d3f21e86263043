package com.zalnerix.common.entities.api.training

import java.io.Serializable

/** A session of a self-training plan: its name and the exercises the member would do. */
data class SelfTrainingSession(val id: Int, val name: String, val exercises: List<String>) : Serializable
