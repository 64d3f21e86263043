package trainingsession

import androidx.recyclerview.widget.ItemTouchHelper

/** Moves the session's exercises by touch; the session screen declares one but sets none yet. */
class ExerciseTouchHelper(callback: Callback) : ItemTouchHelper(callback)
