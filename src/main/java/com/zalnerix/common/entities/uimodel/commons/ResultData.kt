package com.zalnerix.common.entities.uimodel.commons

import app.result.ResultScreenFragment

/**
 * What a result screen shows and what its buttons run: [listener1] is the main button's action,
 * [closeAction] runs when the screen is closed without it, [whatSatisfactionClicked] hears the
 * chosen satisfaction card.
 */
class ResultData(
    var title: String? = null,
    var subtitle: String? = null,
    var text1: String? = null,
    var text2: String? = null,
    var text3: String? = null,
    var textButton1: String? = null,
    var textButton2: String? = null,
    var textButton3: String? = null,
    var satisfaction1: Satisfaction? = null,
    var satisfaction2: Satisfaction? = null,
    var satisfaction3: Satisfaction? = null,
    var whatSatisfactionClicked: ResultScreenFragment.SatisfactionListener? = null,
    var listener1: ResultScreenFragment.ResultAction? = null,
    var closeAction: ResultScreenFragment.ResultAction? = null,
    var type: TypeResultScreen = TypeResultScreen.DOUBLE_TEXT,
    var level: LevelResultScreen = LevelResultScreen.SUCCESS,
    var cancelable: Boolean = true
)
