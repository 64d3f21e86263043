package trainingviewmodels;

import com.zalnerix.common.entities.api.training.Exercise;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import viewmodel.WorkoutDetailsViewModel;

/** The coroutine that validates an exercise of the training session; the view model's series or error tells the outcome. */
public final class ValidateExerciseTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final WorkoutDetailsViewModel viewModel;
    private final Exercise exercise;

    /** completion is the launch's own; the coroutine gets it when it starts. */
    public ValidateExerciseTask(WorkoutDetailsViewModel viewModel, Exercise exercise, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.exercise = exercise;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.validateExercise(exercise, continuation);
    }
}
