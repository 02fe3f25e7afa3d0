package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat as PointerInputEvent
import com.prirero.android.PrireRoActivity

/**
 * 48 dp in pixels, computed once when this file's top-level values are first initialised.
 */
val iconSize: kotlin.Float = DimensionUtils.dpToPx(48f)

// Every insets callback also receives the padding the view had when the listener was attached
public fun attachInsetsListener(view: android.view.View, function: (android.view.View, PointerInputEvent, InitialPadding) -> Unit) {
    // Padding is captured before the listener is set, so every insets pass starts from the
    // original padding instead of adding to padding a previous pass applied.
    val initialPadding = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        function(v, insets, initialPadding)
        // The insets are returned unchanged, so they are not consumed here.
        insets
    }
    // An attached view can request insets now. Otherwise AttachListener makes the request once the
    // view attaches.
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
        return
    }
    view.addOnAttachStateChangeListener(AttachListener())
}

public fun animateY(view: android.view.View, vararg values: kotlin.Float): android.animation.ValueAnimator {
    // copyOf(2) keeps only the first two values, padding with 0f. For example, animateY(v, 100f)
    // animates 100 to 0, and extra values are dropped.
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.y = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

public fun animateScaleX(view: android.view.View, vararg values: kotlin.Float): android.animation.ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.scaleX = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

public fun animateScaleY(view: android.view.View, vararg values: kotlin.Float): android.animation.ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.scaleY = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

public fun animateAlpha(view: android.view.View, vararg values: kotlin.Float): android.animation.ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.alpha = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

public inline fun android.view.View.showView(): kotlin.Unit {
    visibility = View.VISIBLE
}

public inline fun android.view.View.makeInvisible(): kotlin.Unit {
    visibility = View.INVISIBLE
}

public inline fun android.view.View.makeGone(): kotlin.Unit {
    visibility = View.GONE
}

public fun android.view.View.fadeOutAndHide(): kotlin.Unit {
    if (visibility == View.VISIBLE) {
        animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                // Alpha is restored after hiding, so a later showView() shows the view fully
                // opaque.
                alpha = 1f
            }
        })
        return
    }
    // A view that is already invisible or gone is hidden at once, without animation.
    makeGone()
}

public inline fun android.view.View.setVisibleOrGone(visible: kotlin.Boolean): kotlin.Unit {
    if (visible) {
        showView()
        return
    }
    makeGone()
}

public inline fun android.view.View.setVisibleOrInvisible(visible: kotlin.Boolean): kotlin.Unit {
    if (visible) {
        showView()
        return
    }
    makeInvisible()
}

public inline fun android.view.View.setDebouncedClickListener(delayMillis: kotlin.Long = 500, noinline action: () -> Unit): kotlin.Unit {
    setOnClickListener(DebouncedClickListener(delayMillis, action))
}

fun EditText.addTextWatcher(onChanged: (text: String) -> Unit): android.text.TextWatcher {
    return addDebouncedTextWatcher(500L, onChanged)
}

// onChanged fires at once when more than delayMillis have passed since the previous change; the
// final text of a faster burst follows delayMillis after its last change
fun EditText.addDebouncedTextWatcher(delayMillis: Long, onChanged: (text: String) -> Unit): android.text.TextWatcher {
    val watcher = object : TextWatcher {
        private var lastChangeTime = 0L
        // Hands on the field's text as it stands then, unless the field is no longer shown.
        private val deliverLast = Runnable { if (isAttachedToWindow) onChanged(text.toString()) }

        override fun afterTextChanged(s: Editable?) {
            // The first change always fires because lastChangeTime starts at 0. A change within
            // the window waits delayMillis, and each later one in the window replaces it, so the
            // final text of a burst is delivered once.
            removeCallbacks(deliverLast)
            if (SystemClock.elapsedRealtime() - lastChangeTime > delayMillis) {
                onChanged(s.toString())
            } else {
                postDelayed(deliverLast, delayMillis)
            }
            // Suppressed changes also refresh the timestamp, so steady typing keeps extending the
            // quiet period.
            lastChangeTime = SystemClock.elapsedRealtime()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    addTextChangedListener(watcher)
    return watcher
}

fun android.view.View.moveViewTo(parent: android.view.ViewGroup) {
    val currentParent = this.parent
    // Nothing happens if the view already belongs to parent. Otherwise it is detached first,
    // because addView throws for a view that still has a parent.
    if (parent != currentParent) {
        (currentParent as? ViewGroup)?.removeView(this)
        parent.addView(this)
    }
}

fun android.content.Context?.findActivity(): PrireRoActivity? {
    var context = this
    while (context != null) {
        if (context is PrireRoActivity) {
            return context
        }
        // The search unwraps ContextWrapper layers. A context that is neither a wrapper nor a
        // PrireRoActivity ends the search with null.
        context = (context as? ContextWrapper)?.baseContext ?: return null
    }
    return null
}

fun android.view.View.activityOf(): PrireRoActivity? {
    return context?.findActivity()
}
