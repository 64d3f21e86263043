package filters

import types.WorkoutType

/** The workout types a list is filtered by. */
data class FilterSelection(val types: Set<WorkoutType> = emptySet())
