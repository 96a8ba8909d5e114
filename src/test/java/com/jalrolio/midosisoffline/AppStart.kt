package com.jalrolio.midosisoffline

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`tools/run.sh start [ROUTE]`), not a test: launches MainActivity
 * under Robolectric, the app's host here, with the route in `extra_open_route`, then writes the
 * screen's text to target/start/screen.txt and, where native graphics allow, a PNG beside it.
 * Left out of `mvn test` by the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val out = File("target/start").apply { mkdirs() }
        hostDevice(ApplicationProvider.getApplicationContext())
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("start.route")?.takeIf { it.isNotBlank() }?.let { intent.putExtra("extra_open_route", it) }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val text = runCatching { compose.onRoot().printToString(Int.MAX_VALUE) }
                .getOrElse { "MainActivity shows no Compose content yet (${it.message?.lineSequence()?.first()})" }
            File(out, "screen.txt").writeText(text + "\n")
            scenario.onActivity { activity ->
                runCatching {
                    val view = activity.window.decorView
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
                }.onSuccess { bitmap ->
                    File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }.onFailure { File(out, "screen.txt").appendText("(no PNG: ${it.message})\n") }
            }
        }
    }
}
