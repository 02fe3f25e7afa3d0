/*
 * Starts PrireRoActivity under Robolectric with native graphics, so that drawing produces real
 * pixels. It prints the window's view hierarchy to standard output and saves the rendered decor
 * view as a PNG file.
 */
package com.prirero.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the app as a user would: builds PrireRoActivity, lets its main looper run, prints the
 * view tree and writes a picture of the window (-Dapp.png, target/app.png by default).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        printTree(root, 0)
        // createBitmap throws on a zero width or height, which a decor view that was never laid
        // out would have, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The app.png system property overrides the path; FileOutputStream does not create missing
        // parent directories.
        val file = File(System.getProperty("app.png", "target/app.png"))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${file.absolutePath}")
    }

    private fun printTree(view: View, depth: Int) {
        // getResourceEntryName throws for ids that have no resource entry, such as generated ids;
        // runCatching turns that into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        // For example, a TextView at depth 2 with entry name label, text Hi and GONE visibility
        // prints four spaces, then TextView #label "Hi" (hidden); INVISIBLE also counts as hidden.
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + shown)
        // Children print depth-first in their index order, each one level deeper than its parent.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
