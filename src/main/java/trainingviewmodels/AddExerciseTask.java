package trainingviewmodels;

import addreplace.AddOrReplaceViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine that adds an exercise to a session's day and week; the view model's exerciseResult tells the outcome. */
public final class AddExerciseTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AddOrReplaceViewModel viewModel;
    private final int idWorkoutHeader;
    private final int id;
    private final int numberDay;
    private final int numberWeek;

    /** completion is the launch's own; the coroutine gets it when it starts. */
    public AddExerciseTask(AddOrReplaceViewModel viewModel, int idWorkoutHeader, int id, int numberDay, int numberWeek, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.idWorkoutHeader = idWorkoutHeader;
        this.id = id;
        this.numberDay = numberDay;
        this.numberWeek = numberWeek;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.addExercise(idWorkoutHeader, id, numberDay, numberWeek, continuation);
    }
}
