/*
 * Drives the add wizard's photo step from home with CameraX's ImageCapture replaced by Mockito
 * mocks, and checks OCR field filling, photo storage and the dark-picture warning. takePhoto
 * intercepts the takePicture call, draws a box picture into the file it was given, hands the
 * captured callback the result on the UI thread, and waits for OCR before running the test's own
 * steps. Pictures are real JPEGs because GraphicsMode NATIVE makes Bitmap and Canvas render
 * pixels. The white-box test continues through the wizard to saving, then reopens the medication's
 * detail.
 */
package com.jalrolio.midosisoffline

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.MockedConstruction
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The wizard's photo step from home. The test plays the camera only: CameraX binds and,
 * with no camera, fails; the capture use case is taken over, and the test writes the picture where
 * the capture would have and hands the app's saved-image callback the result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoStepTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Camera permission is granted up front, so the photo step can reach capture without a prompt.
     */
    private val app = freshApp().also { shadowOf(it).grantPermissions(Manifest.permission.CAMERA) }

    private fun s(id: Int) = app.getString(id)
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size
    /**
     * Clicks the text and then waits until Compose is idle.
     */
    private fun press(id: Int) = compose.onNodeWithText(s(id)).performClick().also { compose.waitForIdle() }

    /** A box photo: a white box (no glare: below glare's near-white) or a nearly black one, with the name and strength in large letters. */
    private fun drawBox(file: File, background: Int) {
        // A 1200×900 ARGB bitmap with 150 px bold near-black text on the given background, saved
        // as a JPEG at quality 95.
        val bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(background)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(20, 20, 30); textSize = 150f; typeface = Typeface.DEFAULT_BOLD }
        canvas.drawText("IBUPROFENO", 110f, 380f, paint)
        canvas.drawText("400 mg", 110f, 620f, paint)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /** Home, add, the photo step's capture; the picture is drawn where the capture writes it. */
    private fun takePhoto(background: Int, then: () -> Unit) {
        // Every ImageCapture constructed inside the use block is a mock recorded in captures.
        // Interception ends when the block closes.
        Mockito.mockConstruction(ImageCapture::class.java).use { captures: MockedConstruction<ImageCapture> ->
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitUntil(15_000) { count(s(R.string.home_empty_title)) == 1 }
                compose.onNodeWithContentDescription(s(R.string.home_add_button)).performClick()
                compose.waitUntil(15_000) { count(s(R.string.add_capture_button)) == 1 }
                compose.onNodeWithText(s(R.string.add_capture_button)).performScrollTo().performClick()
                // Exactly one ImageCapture must have been built, with exactly one takePicture call
                // on it, or single throws.
                val call = Mockito.mockingDetails(captures.constructed().single()).invocations.single { it.method.name == "takePicture" }
                // Argument 0 holds the output options with the file the app chose, and argument 2
                // is the app's OnImageSavedCallback.
                val file = (call.arguments[0] as ImageCapture.OutputFileOptions).file!!
                drawBox(file, background)
                // The saved result, carrying the file's Uri, is delivered on the UI thread.
                compose.runOnUiThread {
                    (call.arguments[2] as ImageCapture.OnImageSavedCallback).onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
                }
                // OCR may be slow, hence 30 s: the wait ends when processing has cleared and the
                // confirm-name step is shown.
                compose.waitUntil(30_000) { count(s(R.string.add_ocr_processing)) == 0 && count(s(R.string.add_confirm_name_title)) == 1 }
                // The capture file is gone after processing, and the white-box test finds the kept
                // copy in med_photos.
                assertTrue(!file.exists())
                then()
            }
        }
    }

    @Test
    fun aWhiteBoxPassesIsStoredAndItsNameAndStrengthFillTheFieldsAndTheDetailShowsThePhoto() = takePhoto(Color.rgb(240, 240, 236)) {
        // The name was drawn in upper case, so the field is matched ignoring case.
        compose.onNode(hasSetTextAction() and hasText("Ibuprofeno", substring = true, ignoreCase = true)).assertExists()
        assertEquals(0, count(s(R.string.add_quality_dark_title)) + count(s(R.string.add_quality_blur_glare_title)))
        val photo = File(app.filesDir, "med_photos").listFiles()!!.single()
        // Exactly one stored photo, between 1 and 400,000 bytes long.
        assertTrue(photo.length() in 1..400_000)
        // The strength field appears only after the more-fields toggle is opened.
        compose.onNodeWithText(s(R.string.add_more_fields_toggle)).performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("400 mg")).assertExists()
        // Two next steps and then save; the wait ends when step 3's title is gone.
        press(R.string.action_next)
        press(R.string.action_next)
        press(R.string.action_save)
        compose.waitUntil(15_000) { count(s(R.string.add_step_3_title)) == 0 }
        val medication = runBlocking { app.appContainer().database.medicationDao().getAll() }.single()
        // The saved medication points at the stored photo's absolute path.
        assertEquals(photo.absolutePath, medication.photoPath)
        // The relaunch uses the route extra's key written out as a literal. The detail shows a
        // node described by the medication's name.
        ActivityScenario.launch<MainActivity>(
            Intent(app, MainActivity::class.java).putExtra("extra_open_route", "medication/${medication.id}"),
        ).use {
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription(medication.name)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aNearlyBlackPictureIsFlaggedDarkAndRetakeAsksForTheCameraAgain() = takePhoto(Color.rgb(12, 12, 12)) {
        // The rgb(12, 12, 12) picture must be flagged dark. Retake returns to capture with the
        // flag cleared.
        compose.onNodeWithText(s(R.string.add_quality_dark_title)).assertExists()
        compose.onNodeWithText(s(R.string.add_retake_photo_button)).performScrollTo().performClick()
        compose.waitUntil(15_000) { count(s(R.string.add_capture_button)) == 1 && count(s(R.string.add_quality_dark_title)) == 0 }
    }
}
