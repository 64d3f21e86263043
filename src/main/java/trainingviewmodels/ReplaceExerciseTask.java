package trainingviewmodels;

import addreplace.AddOrReplaceViewModel;
import com.zalnerix.common.entities.api.training.Exercise;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine that replaces a session's exercise with the element id; the view model's exerciseResult tells the outcome. */
public final class ReplaceExerciseTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AddOrReplaceViewModel viewModel;
    private final Exercise exercise;
    private final int id;

    /** completion is the launch's own; the coroutine gets it when it starts. */
    public ReplaceExerciseTask(AddOrReplaceViewModel viewModel, Exercise exercise, int id, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.exercise = exercise;
        this.id = id;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.replaceExercise(exercise, id, continuation);
    }
}
