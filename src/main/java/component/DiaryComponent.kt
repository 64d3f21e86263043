package component

import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/** A card of the main diary: [bind] takes its view binding, then [observe] loads and shows its data. */
interface DiaryComponent {
    fun componentType(): DiaryComponentEnum

    fun <T> bind(diaryComponentBinding: T)

    fun observe()
}
