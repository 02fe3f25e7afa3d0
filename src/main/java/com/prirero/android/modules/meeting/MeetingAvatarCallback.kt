/*
 * Receives the result of one participant's avatar image load and updates the AvatarContainer it
 * shares with every other participant of the same meeting block. If the load fails, the first
 * letter of the participant's name is shown as initials. If it succeeds, the image goes into a
 * round, white-bordered view that is appended to the container. The container's avatarCount is the
 * only limit on how many of these views are added.
 */
package com.prirero.android.modules.meeting

import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.prirero.android.modules.meeting.data.MeetingParticipant
import o.AvatarContainer
import o.CircleImageView
import o.ImageLoader
import o.toBitmap

        class MeetingAvatarCallback(private val container : AvatarContainer,
                                    private val participant : MeetingParticipant)
        : ImageLoader.Callback {

            override fun onLoadingFailed(e: Exception?) {
                container.setInitials(participant.name.take(1))
            }

            override fun onLoadingComplete(resource: Drawable?) {
                val bitmap = resource.toBitmap()
                // The counter is raised before the check. Completed loads one to four each add a
                // view, and the fifth one (count 5) calls clearAvatars instead.
                container.avatarCount++

                if (container.avatarCount > 4) {
                    container.clearAvatars()
                } else {
                    val avatar = CircleImageView(container.avatarContext)

                    avatar.id = View.generateViewId()

                    avatar.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    avatar.layoutParams = container.avatarLayoutParams() as ViewGroup.LayoutParams?
                    avatar.setCornerRadius(30f)
                    avatar.setBorderWidth(2f)
                    avatar.setBorderColor(Color.WHITE)
                    // The isReady flag makes the border setup run once per view. invalidate then
                    // requests a redraw so the new border is drawn.
                    if (!avatar.isReady) {
                        avatar.isReady = true
                        avatar.setupBorder(true)
                        avatar.invalidate()
                    }

                    avatar.setTileModeX(Shader.TileMode.CLAMP)
                    avatar.setTileModeY(Shader.TileMode.CLAMP)
                    avatar.setOval(true)

                    container.lastAvatarId = avatar.id

                    avatar.setImageBitmap(bitmap)

                    container.addView(avatar)
                }
            }

}
