/*
 * Names the two workout kinds, strength and cardio, as enum constants.
 */
package types

enum class WorkoutType { STRENGTH, CARDIO }
