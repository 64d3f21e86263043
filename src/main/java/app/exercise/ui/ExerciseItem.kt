/*
 * Draws one row of a workout exercise list: a photo thumbnail, the name and specifications text,
 * and a trailing column of status or menu icons. Taps and long presses on the whole row go to the
 * caller's callbacks. The exercise state decides whether a badge sits on the photo. The disabled,
 * locked and hidden flags pick which icon the trailing slot shows.
 */
package app.exercise.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import icons.alternateLockIcon
import icons.disabledIcon
import icons.lockIcon
import icons.menuIcon
import theme.specificationsTextStyle
import theme.subtitle2GrayStyle

/**
 * Stateless composable; every visual choice comes from its parameters. Clicks are reported through
 * onTrailingIconClick and onClickMenuActions and never handled here. The row's height is capped by
 * a dimension resource, so a two-line name cannot grow the row past that height.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawExerciseItem(
    modifier: Modifier = Modifier,
    tint: Color,
    photo: Any,
    name: String,
    specifications: String,
    isDisabled: Boolean = false,
    isHidden: Boolean = false,
    isLocked: Boolean,
    isLockVisible: Boolean,
    isAlternateLock: Boolean,
    state: StateExercise,
    isSingleLine: Boolean = true,
    trailingIcon: Painter? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    onClickMenuActions: () -> Unit,
) {
    // The combinedClickable's enabled flag gates both the tap and the long press. When
    // onTrailingIconClick is null or the item is disabled, a long press does nothing, even for an
    // unlocked item. The remember keys rebuild each lambda only when the values it captures
    // change.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dimensionResource(R.dimen.workout_base_exercise_height))
            .combinedClickable(
                enabled = onTrailingIconClick != null && !isDisabled,
                // A long press opens the menu actions unless the exercise is locked
                onLongClick = remember(isLocked, onClickMenuActions) {
                    { if (!isLocked) onClickMenuActions() }
                },
                onClick = remember(onTrailingIconClick) {
                    { onTrailingIconClick?.invoke() }
                },
            )
    ) {
        // The caller's modifier is applied to this inner Row, not the outer clickable Column.
        // Padding passed in by the caller therefore stays inside the area that responds to taps.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A fixed 40dp square with slightly rounded corners. The gray background sits
                // behind the photo and is visible wherever the image does not paint.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(5))
                        .background(colorResource(R.color.gray_tint_icon))
                ) {
                    // The photo parameter is typed Any and handed straight to Coil as request
                    // data. ContentScale.Crop fills the whole square and trims whatever overflows
                    // the photo's aspect ratio.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(photo).build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // Completed or cancelled exercises show a state badge over the photo
                    if (state == StateExercise.COMPLETED || state == StateExercise.CANCELED) {
                        // A 20dp white circle centered on the thumbnail. It relies on
                        // state.iconResource being non-null for the COMPLETED and CANCELED states,
                        // because the !! throws on null.
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.white))
                                .align(Alignment.Center)
                        ) {
                            Image(
                                painter = painterResource(state.iconResource!!),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                            )
                        }
                    }
                }
            }

            // weight(1f) gives the text column all the width left between the thumbnail and the
            // 20dp trailing slot. Long text then ellipsizes instead of pushing the trailing icons
            // out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp, vertical = 15.dp)
            ) {
                // With isSingleLine true the name gets one line. Otherwise it may wrap to two
                // lines.
                Text(
                    text = name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isSingleLine) 1 else 2,
                    style = subtitle2GrayStyle(),
                )
                // Specifications appear only in single-line mode. In two-line mode the name uses
                // that vertical space instead.
                if (isSingleLine) {
                    Text(
                        text = specifications,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = specificationsTextStyle(),
                    )
                }
            }

            // The branches are checked in order: disabled, then locked and visible, then not
            // hidden. So disabled wins over locked, and a visible lock wins over hidden. For
            // example, isDisabled=false, isLocked=true, isLockVisible=false and isHidden=false
            // fall through to the menu icon branch. The long press is still blocked by isLocked in
            // that case. If no branch matches, the slot stays empty but keeps its 20dp width.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(20.dp)
                    .clip(CircleShape)
            ) {
                if (isDisabled) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The disabled icon uses the caller's tint. The optional trailing icon is
                        // stacked directly below it, with no spacer.
                        Icon(imageVector = disabledIcon(), contentDescription = null, tint = tint)
                        if (trailingIcon != null) {
                            Image(painter = trailingIcon, contentDescription = null)
                        }
                    }
                } else if (isLocked && isLockVisible) {
                    // The alternate lock is drawn on a white circle and tinted with the caller's
                    // tint. aspectRatio(1f) keeps it square inside the 20dp-wide slot.
                    if (isAlternateLock) {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                imageVector = alternateLockIcon(),
                                contentDescription = null,
                                modifier = Modifier
                                    .aspectRatio(1f)
                                    .background(colorResource(R.color.white), CircleShape),
                                colorFilter = ColorFilter.tint(tint),
                            )
                            // Unlike the menu branch, both lock variants add this 4dp gap even
                            // when no trailing icon follows.
                            Spacer(modifier = Modifier.height(4.dp))
                            if (trailingIcon != null) {
                                Image(painter = trailingIcon, contentDescription = null)
                            }
                        }
                    } else {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The standard lock always uses the gray resource color and ignores
                            // the tint parameter.
                            Image(
                                imageVector = lockIcon(),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(R.color.gray_tint_icon)),
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            if (trailingIcon != null) {
                                Image(painter = trailingIcon, contentDescription = null)
                            }
                        }
                    }
                } else if (!isHidden) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The menu icon has its own clickable that calls onClickMenuActions
                        // directly. That click does not depend on the outer combinedClickable's
                        // enabled flag, so it works even when onTrailingIconClick is null.
                        Icon(
                            imageVector = menuIcon(),
                            contentDescription = null,
                            modifier = Modifier.clickable(
                                onClick = remember(onClickMenuActions) {
                                    { onClickMenuActions() }
                                }
                            ),
                            tint = tint,
                        )
                        // Here the 4dp gap is added only when a trailing icon is present, so a
                        // lone menu icon stays vertically centered.
                        if (trailingIcon != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Image(painter = trailingIcon, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}
