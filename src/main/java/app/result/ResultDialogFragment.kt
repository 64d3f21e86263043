package app.result

import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData

/** The result screen under the name that the data-download settings and the click dispatcher use. */
class ResultDialogFragment : ResultScreenFragment() {
    /** A one-button dialog: shown as the screen's title, text and button. */
    var config: ResultDialogConfig? = null
        set(value) {
            field = value
            resultData = value?.let {
                ResultData(title = it.title, text1 = it.message, textButton1 = it.labelMiddleButton,
                    listener1 = it.listenerMiddleButton, level = LevelResultScreen.WARNING)
            }
        }
}
