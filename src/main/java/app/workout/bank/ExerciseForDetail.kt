/*
 * Carries the display and tracking fields of one workout exercise in a plain class whose equals,
 * hashCode and toString are written out, so two instances compare by content. Every constructor
 * parameter has a default, so a no-argument instance exists, and the validated-exercise screen
 * uses it when no exercise was passed.
 */
package app.workout.bank

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * Absent data uses these defaults: -1 for order and idExercise, 0 for restTime and idMuscleGroup,
 * null for text fields, PENDING for state, no cancellation reason and an empty mutable series
 * list.
 */
class ExerciseForDetail(
    val title: String? = null,
    val name: String? = null,
    val id: String? = null,
    val type: WorkoutItemType = WorkoutItemType.EXERCISE,
    val order: Int = -1,
    val image: String? = null,
    val video: String? = null,
    val videoEmbedded: String? = null,
    val restTime: Int = 0,
    val idMuscleGroup: Int = 0,
    val muscleGroup: String? = null,
    val muscleGroupSet: String? = null,
    val idExercise: Int = -1,
    val observationsStaff: String? = null,
    val observationsMember: String? = null,
    val description: String? = null,
    val state: StateExercise = StateExercise.PENDING,
    val cancellationReasonExercise: CancellationReasonExercise? = null,
    val series: ArrayList<WorkoutSeries> = ArrayList()
) {
    /**
     * Two instances are equal only when all nineteen fields are equal. Identity gives a quick
     * true, and any object that is not an ExerciseForDetail gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExerciseForDetail) return false
        val exerciseForDetail = other as ExerciseForDetail
        // Nullable fields compare with Kotlin's ==, so two nulls count as equal. series compares
        // through ArrayList equality, element by element in order, using each WorkoutSeries's own
        // equals.
        return this.title == exerciseForDetail.title &&
                this.name == exerciseForDetail.name &&
                this.id == exerciseForDetail.id &&
                this.type == exerciseForDetail.type &&
                this.order == exerciseForDetail.order &&
                this.image == exerciseForDetail.image &&
                this.video == exerciseForDetail.video &&
                this.videoEmbedded == exerciseForDetail.videoEmbedded &&
                this.restTime == exerciseForDetail.restTime &&
                this.idMuscleGroup == exerciseForDetail.idMuscleGroup &&
                this.muscleGroup == exerciseForDetail.muscleGroup &&
                this.muscleGroupSet == exerciseForDetail.muscleGroupSet &&
                this.idExercise == exerciseForDetail.idExercise &&
                this.observationsStaff == exerciseForDetail.observationsStaff &&
                this.observationsMember == exerciseForDetail.observationsMember &&
                this.description == exerciseForDetail.description &&
                this.state == exerciseForDetail.state &&
                this.cancellationReasonExercise == exerciseForDetail.cancellationReasonExercise &&
                this.series == exerciseForDetail.series
    }

    /**
     * Mixes the same nineteen fields as equals, in declaration order, so equal instances hash
     * alike. Before each field is added, the running result is multiplied by 31. Null fields add
     * 0, and Int fields are added as they are. Overflow wraps as in normal Int arithmetic. For
     * example, with title null and name "a", the result goes from 0 to 31*0+97 = 97 before id is
     * mixed in.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = (31 * result) + (name?.hashCode() ?: 0)
        result = (31 * result) + (id?.hashCode() ?: 0)
        result = (31 * result) + type.hashCode()
        result = (31 * result) + order
        result = (31 * result) + (image?.hashCode() ?: 0)
        result = (31 * result) + (video?.hashCode() ?: 0)
        result = (31 * result) + (videoEmbedded?.hashCode() ?: 0)
        result = (31 * result) + restTime
        result = (31 * result) + idMuscleGroup
        result = (31 * result) + (muscleGroup?.hashCode() ?: 0)
        result = (31 * result) + (muscleGroupSet?.hashCode() ?: 0)
        result = (31 * result) + idExercise
        result = (31 * result) + (observationsStaff?.hashCode() ?: 0)
        result = (31 * result) + (observationsMember?.hashCode() ?: 0)
        result = (31 * result) + (description?.hashCode() ?: 0)
        result = (31 * result) + state.hashCode()
        result = (31 * result) + (cancellationReasonExercise?.hashCode() ?: 0)
        // series is a mutable list hashed by content, so the hash changes whenever its elements
        // change. An instance used as a map key or set member must keep its series unchanged while
        // stored.
        result = (31 * result) + series.hashCode()
        return result
    }

    /**
     * Builds the text under the label ExerciseForDetailExerciseScreen and lists every field as
     * name=value in declaration order. Null fields print as null, and series prints through the
     * list's own toString.
     */
    override fun toString(): String {
        return "ExerciseForDetailExerciseScreen(" +
                "title=" + this.title + ", " +
                "name=" + this.name + ", " +
                "id=" + this.id + ", " +
                "type=" + this.type + ", " +
                "order=" + this.order + ", " +
                "image=" + this.image + ", " +
                "video=" + this.video + ", " +
                "videoEmbedded=" + this.videoEmbedded + ", " +
                "restTime=" + this.restTime + ", " +
                "idMuscleGroup=" + this.idMuscleGroup + ", " +
                "muscleGroup=" + this.muscleGroup + ", " +
                "muscleGroupSet=" + this.muscleGroupSet + ", " +
                "idExercise=" + this.idExercise + ", " +
                "observationsStaff=" + this.observationsStaff + ", " +
                "observationsMember=" + this.observationsMember + ", " +
                "description=" + this.description + ", " +
                "state=" + this.state + ", " +
                "cancellationReasonExercise=" + this.cancellationReasonExercise + ", " +
                "series=" + this.series +
                ')'
    }
}
