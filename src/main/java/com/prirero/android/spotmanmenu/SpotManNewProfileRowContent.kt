/*
 * Lays out a profile header inside a ConstraintLayout. A cropped banner runs across the top, and
 * an initials circle and an avatar are centered on the banner's bottom edge. Below them come a
 * clickable name row, a subtitle, a clickable row that opens other events, and a divider. The
 * class takes everything it draws through its constructor and only emits UI when composable() is
 * called inside the content of the layout that owns scope. Colors come from the given text styles
 * and from the fragment's theme and contrast helpers, and taps are routed to onProfileClick and
 * fragment.showOtherEvents.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberImagePainter
import coil.size.Scale
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.watkins.R
import o.ImageOptions
import o.ImageUrlHelper
import o.UserProfile
import o.getInitials
import app.getNavigationBarTextColor

/**
 * scope must be the ConstraintLayoutScope of the layout being composed, because every child below
 * is placed through its refs. person is not read here and is passed on unchanged to
 * fragment.AvatarPic.
 */
internal class SpotManNewProfileRowContent(
    private val scope: ConstraintLayoutScope,
    private val profile: UserProfile,
    private val onProfileClick: () -> Unit,
    private val secondaryTextStyle: TextStyle,
    private val fragment: SpotManMenuComposeFragment,
    private val person: JsonNode,
    private val primaryTextStyle: TextStyle
) {

    @Composable
    fun composable() {
        // Clears references and constraints left by an earlier pass, so that each recomposition
        // creates its refs and links from a clean state instead of adding to old ones.
        scope.reset()
        with(scope) {
            // Constraints may refer to refs whose own constraints are set further down, as nameRow
            // does with avatar, so the order of the children below does not decide their
            // placement.
            val (banner, nameRow, subtitle, avatar, otherEventsRow, divider, initials) = createRefs()

            // The 45dp minimum height keeps the banner's bottom edge, which the avatar and
            // initials are centered on, in place even while the image has no size yet, for example
            // before it loads.
            Image(
                painter = rememberImagePainter(
                    data = ImageUrlHelper.buildUrl(profile.imageUrl, ImageOptions.defaults()),
                    builder = { scale(Scale.FILL) }
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(banner) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .defaultMinSize(minHeight = 45.dp)
            )

            Row(
                modifier = Modifier
                    .clickable { onProfileClick() }
                    .defaultMinSize(48.dp, 48.dp)
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .constrainAs(nameRow) {
                        // The row is anchored under the avatar rather than the banner, because the
                        // avatar hangs over the banner's lower edge and would otherwise cover the
                        // name.
                        top.linkTo(avatar.bottom)
                        start.linkTo(parent.start)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    fontWeight = FontWeight.Bold,
                    text = profile.name,
                    modifier = Modifier.padding(end = 8.dp),
                    style = primaryTextStyle
                )
                // The gear is tinted with the primary text color so it matches the bold name
                // beside it.
                Icon(
                    painter = painterResource(R.drawable.ic_gear),
                    contentDescription = null,
                    tint = primaryTextStyle.color
                )
            }

            Text(
                profile.subtitle,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .constrainAs(subtitle) {
                        top.linkTo(nameRow.bottom)
                        start.linkTo(parent.start)
                    },
                style = secondaryTextStyle
            )

            // Uses the same 48dp minimum touch size and padding as the name row, so both tappable
            // rows line up and have matching targets.
            Row(
                modifier = Modifier
                    .clickable { fragment.showOtherEvents() }
                    .defaultMinSize(48.dp, 48.dp)
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .constrainAs(otherEventsRow) {
                        top.linkTo(subtitle.bottom)
                        start.linkTo(parent.start)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    tint = primaryTextStyle.color,
                    painter = painterResource(R.drawable.ic_my_events),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp)
                )
                Text(
                    fragment.trHelper.translate("section_title.other_events"),
                    color = primaryTextStyle.color,
                    style = secondaryTextStyle
                )
            }

            // Linking both top and bottom to banner.bottom centers this 60dp circle on that edge,
            // so 30dp sits over the banner and 30dp below it. The 12dp start padding comes before
            // size, which matches the avatar's 12dp margin. Because it is emitted before
            // AvatarPic, the avatar is drawn on top of it.
            Text(
                color = Color(fragment.themeHelper.getNavigationBarTextColor()),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                text = getInitials(profile.name),
                modifier = Modifier
                    .constrainAs(initials) {
                        top.linkTo(banner.bottom)
                        bottom.linkTo(banner.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 12.dp)
                    .size(60.dp)
                    .background(
                        fragment.themeHelper.let {
                            // The circle fill is read from the theme's navigation_bar
                            // background_color, and the text color comes from
                            // getNavigationBarTextColor, so the initials use the same pairing as
                            // the navigation bar.
                            Color(
                                it.parseColor(
                                    it.getTheme().default.path("navigation_bar").path("background_color").asText(),
                                    -1
                                )
                            )
                        },
                        CircleShape
                    )
                    .wrapContentHeight(Alignment.CenterVertically)
            )

            fragment.AvatarPic(
                profile,
                person,
                Modifier.constrainAs(avatar) {
                    top.linkTo(banner.bottom)
                    bottom.linkTo(banner.bottom)
                    start.linkTo(parent.start, margin = 12.dp)
                }
            )

            // The divider's color depends on the contrast appearance: a dark grey in Dark mode and
            // a light grey in every other mode.
            Divider(
                thickness = 1.dp,
                color = Color(
                    if (fragment.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) 0xFF484D51
                    else 0xFFDDDDDD
                ),
                modifier = Modifier.constrainAs(divider) {
                    // Only the top is linked, which places the divider directly under the
                    // other-events row.
                    top.linkTo(otherEventsRow.bottom)
                }
            )
        }
    }
}
