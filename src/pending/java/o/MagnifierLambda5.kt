/*
 * Sets a keyframe scope to duration 1332 with two frames: 0.0f at time 0, eased by
 * MagnifierScope.newTree, and 290.0f at 666, half the duration.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object MagnifierLambda5: Lambda<Unit>(1), Function1<ContentInsets.Scope, Unit> {
    override fun invoke(p0: ContentInsets.Scope) {
        p0.duration = 1332
        val start = ContentInsets.Frame(0.0f)
        p0.frames.put(0, start)
        start.easing = MagnifierScope.newTree()
        val end = ContentInsets.Frame(290.0f)
        p0.frames.put(666, end)
    }
}
