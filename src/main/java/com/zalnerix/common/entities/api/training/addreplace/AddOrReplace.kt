package com.zalnerix.common.entities.api.training.addreplace

import java.io.Serializable

/** An element the add/replace lists offer: an exercise or a centre class. */
data class Activity(val id: Int, val name: String) : Serializable

data class Sport(val id: Int, val name: String) : Serializable

/** A goal the exercises can be filtered by. */
data class ExercisesObjectiveFilterItem(val id: Int, val name: String)
