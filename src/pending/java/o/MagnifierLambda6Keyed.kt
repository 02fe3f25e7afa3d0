package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object MagnifierLambda6Keyed: Lambda<Unit>(1), Function1<ContentInsets.Scope, Unit> {
    override fun invoke(p0: ContentInsets.Scope) {
        p0.duration = 1332
        val start = ContentInsets.Frame(0.0f)
        // The first frame is at 666, half of 1332, so the move to 290 fills the second half of the
        // cycle.
        p0.frames.put(666, start)
        start.easing = MagnifierScope.newTree()
        // The last frame sits at the end of the duration.
        val end = ContentInsets.Frame(290.0f)
        p0.frames.put(p0.duration, end)
    }
}
