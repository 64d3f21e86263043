/*
 * Renders a one-question rating screen in one vertically scrolling column: a slider from 1 to 10
 * between two end icons, a send button, a skip button and a footer. The slider value and a touched
 * flag live in remembered state. The send button reads both, finds the answer of the first
 * question whose icon equals the truncated value, and hands a ParamsAnswerPoll to
 * onSendCustomPoll. Back and skip only pass the poll id to their callbacks, so the caller carries
 * out sending, skipping and closing.
 */
package app.poll

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.currentComposer
import app.ui.components.ActionButton
import app.util.ComposeUtils
import app.util.PrimaryButton
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.reward.RewardsAppSetting
import app.util.Footer
import app.util.HeaderConfig
import app.util.ScreenHeader
import app.util.Toolbar
import app.util.ToolbarConfig
import com.proyecto.maisqueauga.R

@Composable
fun PollContent(
    nameCenter: String,
    data: PollDataItem,
    onClickClose: (String) -> Unit,
    onSendCustomPoll: (ParamsAnswerPoll) -> Unit,
    onClickSkipPoll: (String) -> Unit,
    rewardsAppSetting: RewardsAppSetting,
    color: Color,
    contentColor: Color
) {
    // Slider value, starting at 1f, the left end of the 1..10 range. Because it is held with
    // remember, it survives recomposition but starts over at 1f when this composable leaves the
    // composition.
    val state = remember {
        mutableStateOf(1f)
    }
    // Set to true on the first onValueChange and never reset here. It gates the send button, so
    // the initial 1 cannot be sent until the user drags or taps the slider, even if they then move
    // back to 1.
    val isTouched = remember {
        mutableStateOf(false)
    }
    // Read during composition because the onClick lambda below runs outside it and still needs a
    // Context for the Toast.
    val context = LocalContext.current

    // SpaceBetween pushes the two inner columns apart: toolbar, header, message and slider on top,
    // and the buttons and footer at the bottom.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            // Back only reports the poll id to onClickClose; the caller does the actual closing.
            Toolbar(
                ToolbarConfig(
                    showBackButton = true,
                    onBackClick = { onClickClose(data.idPoll) },
                )
            )

            // When the member program is active, the subtitle formats pointsPollMemberNPS into its
            // text; otherwise it uses a string without points.
            ScreenHeader(
                HeaderConfig(
                    stringResource(id = R.string.txt_value),
                    if (rewardsAppSetting.isActivePollMemberProgram) stringResource(
                        id = R.string.txt_experience_with_us_rewards,
                        rewardsAppSetting.pointsPollMemberNPS
                    ) else stringResource(
                        id = R.string.txt_experience_with_us
                    ),
                )
            )

            Text(
                text = stringResource(
                    id = R.string.txt_experience_with_us_msg,
                    nameCenter
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 32.dp,
                        end = 24.dp
                    ),
                textAlign = TextAlign.Center,
                style = ComposeUtils.body1Style(currentComposer)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 17.dp,
                        top = 45.dp,
                        end = 17.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The two fixed icons mark the ends of the scale, very bad beside 1 and very good
                // beside 10. A null contentDescription leaves them out of accessibility services.
                Image(
                    painter = painterResource(id = R.drawable.ic_very_bad),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                )

                // steps = 8 adds eight stops inside 1..10, so the thumb snaps to whole numbers.
                Slider(
                    value = state.value,
                    onValueChange = {
                        isTouched.value = true
                        state.value = it
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    valueRange = 1f..10f,
                    steps = 8,
                    colors = SliderDefaults.colors(
                        thumbColor = color,
                        activeTrackColor = color.copy(alpha = .3f),
                        inactiveTrackColor = color.copy(alpha = .24f),
                        activeTickColor = color,
                        inactiveTickColor = color,
                    )
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_very_good),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            }
        }

        Column {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 60.dp,
                        end = 16.dp,
                        bottom = 32.dp
                    ),
                text = stringResource(R.string.txt_send_poll),
                enabled = isTouched.value,
                onClick = {
                    try {
                        // Builds a single QuestionAndAnswer for the first question only; any
                        // further questions in data are not answered.
                        onSendCustomPoll(
                            ParamsAnswerPoll(
                                pollId = data.idPoll,
                                questionsAndAnswers = arrayListOf(
                                    QuestionAndAnswer(
                                        "",
                                        // The answer whose icon matches the slider value
                                        data.questions[0].answers.first {
                                            // toInt turns the snapped value into an icon number,
                                            // e.g. a thumb at 7f selects the answer whose icon is
                                            // 7. If no answer has that icon, first throws
                                            // NoSuchElementException, and an empty questions list
                                            // throws on [0]. Both cases end in the catch below,
                                            // and onSendCustomPoll is not called.
                                            it.icon == state.value.toInt()
                                        }.idAnswer,
                                        data.questions[0].idQuestion
                                    )
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // Exceptions thrown from inside onSendCustomPoll itself land here too,
                        // because the call sits in the try. The user sees only a short generic
                        // message.
                        Toast.makeText(
                            context,
                            R.string.txt_generic_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The exception is also logged.
                        android.util.Log.e("PollContent", "poll answer", e)
                    }
                },
                backgroundColor = color,
                contentColor = contentColor,
            )
            // Always enabled, independent of the slider. Like back, it only hands the poll id to
            // the caller.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 42.dp,
                    ),
                text = stringResource(id = R.string.txt_skip_survey),
                onClick = { onClickSkipPoll(data.idPoll) },
                enabled = true,
                color = color,
            )

            Footer()
            // Leaves 12 dp below the footer at the end of the scrolled content.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
