/*
 * Reads text from a photo file in two ONNX Runtime stages. A detection model gives a per-pixel
 * text probability map, and row and column projection turns that map into line boxes. Each box is
 * cropped from the oriented bitmap and run through the recognition model, whose output is decoded
 * against a dictionary. Both sessions are created once under a lock, after their asset bytes pass
 * a SHA-256 check, and close() releases them under the same lock. A failure while creating
 * sessions is remembered and sends every later photo to the fallback, while an inference failure
 * only sends that one photo there.
 */
package com.jalrolio.midosisoffline.ocr

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.FloatBuffer
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * [OcrEngine] propio: detección PP-OCRv5 + reconocimiento PP-OCRv5 (latín)
 * ejecutados directamente sobre ONNX Runtime.
 *
 * Fallback: si ONNX Runtime o las assets fallan (modelo que no verifica,
 * sesión que no se crea o error durante la inferencia), la foto pasa a
 * [fallback] ([MlKitBundledOcrEngine] por defecto).
 */
class PaddleOcrOnnxEngine(
    context: Context,
    private val fallback: OcrEngine = MlKitBundledOcrEngine(),
) : OcrEngine {

    /**
     * Application context, so the engine does not hold on to an Activity while it reads assets.
     */
    private val appContext = context.applicationContext
    private val env: OrtEnvironment by lazy { OrtEnvironment.getEnvironment() }

    /**
     * Both sessions plus the name of each model's first input, read once when the sessions are
     * created so that every run can build its input map without asking again.
     */
    data class Sessions(
        val det: OrtSession,
        val rec: OrtSession,
        val detInput: String,
        val recInput: String,
    )

    /**
     * Guarded by lock. It is null until the first successful ensureSessions and again after
     * close(); a later call then recreates the sessions.
     */
    private var sessions: Sessions? = null
    /**
     * Sticky: once set, ensureSessions returns null without retrying, and close() does not clear
     * it.
     */
    private var onnxFailed = false
    private val lock = Any()

    /**
     * Loaded on the first recognized line. If the hash check throws, Kotlin's lazy caches nothing,
     * so the next access tries again; meanwhile the exception reaches recognizeBoxes and that
     * photo goes to the fallback.
     */
    private val characters: List<String> by lazy { loadDictionary() }

    /**
     * Returns null when recognizeBoxes returns null. It also returns null when the joined and
     * cleaned text is blank, so an empty list of boxes gives null as well.
     */
    override suspend fun recognize(file: File): String? {
        val boxes = recognizeBoxes(file) ?: return null
        val text = OcrTextSanitizer.cleanForOcr(boxes.joinToString("\n") { it.text })
        return text.takeIf { it.isNotBlank() }
    }

    /**
     * Runs on Dispatchers.Default because the pixel loops and inference are CPU-bound.
     */
    override suspend fun recognizeBoxes(file: File): List<OcrLayoutSorter.Box>? =
        withContext(Dispatchers.Default) {
            if (!file.isFile) return@withContext null
            // A null here means creation failed now or failed on an earlier call, so the fallback
            // gets the file.
            val sess = ensureSessions() ?: return@withContext fallback.recognizeBoxes(file)
            // Any exception from decoding, inference or a dictionary mismatch sends this one photo
            // to the fallback without setting onnxFailed.
            runCatching { recognizeBoxesOnnx(file, sess) }
                .getOrElse { fallback.recognizeBoxes(file) }
        }

    override fun close() {
        // Shares the lock with ensureSessions, so a close cannot run while the sessions are being
        // built.
        synchronized(lock) {
            sessions?.let {
                runCatching { it.det.close() }
                runCatching { it.rec.close() }
            }
            sessions = null
        }
        fallback.close()
    }

    /**
     * Carga perezosa y verificada de ambas sesiones; tras un fallo no se
     * vuelve a intentar y se devuelve null.
     */
    private fun ensureSessions(): Sessions? = synchronized(lock) {
        sessions?.let { return@synchronized it }
        // It is checked after the cached sessions, so it only decides when there are no sessions.
        if (onnxFailed) return@synchronized null
        // The runCatching also catches the require() failure from readVerified, so a hash mismatch
        // counts as an ONNX failure.
        runCatching {
            val detBytes = readVerified(DET_ASSET, DET_SHA256)
            val recBytes = readVerified(REC_ASSET, REC_SHA256)
            val options = OrtSession.SessionOptions().apply {
                setIntraOpNumThreads(2)
                setOptimizationLevel(OrtSession.SessionOptions.OptLevel.ALL_OPT)
            }
            val det = env.createSession(detBytes, options)
            // If creating the recognition session fails, the already-created detection session and
            // the options are closed before the error is rethrown, so nothing is left open.
            val rec = try {
                env.createSession(recBytes, options)
            } catch (e: Throwable) {
                runCatching { det.close() }
                runCatching { options.close() }
                throw e
            }
            Sessions(
                det = det,
                rec = rec,
                detInput = det.inputNames.first(),
                recInput = rec.inputNames.first(),
            ).also { sessions = it }
        }.onFailure {
            onnxFailed = true
        }.getOrNull()
    }

    /**
     * Splits on '\n' and strips a trailing '\r', so both LF and CRLF files work. Empty lines are
     * dropped, which means a dictionary index always points at a non-empty entry.
     */
    private fun loadDictionary(): List<String> =
        String(readVerified(DICT_ASSET, DICT_SHA256), Charsets.UTF_8)
            .split('\n')
            .map { it.removeSuffix("\r") }
            .filter { it.isNotEmpty() }

    /**
     * Lee una asset y exige que su SHA-256 coincida con el esperado: un
     * modelo que no coincide no se carga.
     */
    private fun readVerified(assetName: String, expectedSha256: String): ByteArray {
        val bytes = appContext.assets.open(assetName).use { it.readBytes() }
        // Lowercase hex built with %02x. The comparison ignores case, so an uppercase expected
        // value also matches.
        val actual = MessageDigest.getInstance("SHA-256")
            .digest(bytes)
            .joinToString("") { "%02x".format(it) }
        require(actual.equals(expectedSha256, ignoreCase = true)) {
            "SHA-256 de $assetName no coincide"
        }
        return bytes
    }

    private fun recognizeBoxesOnnx(file: File, sess: Sessions): List<OcrLayoutSorter.Box> {
        // A photo that cannot be decoded gives an empty list, not an exception, so it does not go
        // to the fallback.
        val oriented = OcrBitmapLoader.decodeOriented(file, DET_LONG_SIDE) ?: return emptyList()
        return try {
            val detBitmap = scaleToDetection(oriented)
            // Maps detection coordinates back to the oriented image. For example, with 1000×750
            // oriented and 1600×1200 detection, scaleX is 0.625 and a box left of 160 becomes 100.
            val scaleX = oriented.width / detBitmap.width.toFloat()
            val scaleY = oriented.height / detBitmap.height.toFloat()
            val boxes = detect(detBitmap, sess)
            // Skipped when scaleToDetection returned the same bitmap, because that bitmap is still
            // used for cropping and is recycled in the finally block.
            if (detBitmap !== oriented) detBitmap.recycle()
            if (boxes.isEmpty()) return emptyList()
            val lines = boxes.mapNotNull { box ->
                val left = (box.left * scaleX).roundToInt().coerceIn(0, oriented.width - 1)
                val top = (box.top * scaleY).roundToInt().coerceIn(0, oriented.height - 1)
                // Coercing right to at least left+1, and bottom to at least top+1, keeps every
                // crop width and height positive; recognizeLine then drops anything under 4 px.
                val right = (box.right * scaleX).roundToInt().coerceIn(left + 1, oriented.width)
                val bottom = (box.bottom * scaleY).roundToInt().coerceIn(top + 1, oriented.height)
                val text = OcrTextSanitizer.cleanForOcr(
                    recognizeLine(oriented, left, top, right - left, bottom - top, sess)
                )
                if (text.isBlank()) null else OcrLayoutSorter.Box(left, top, right, bottom, text)
            }
            OcrLayoutSorter.sort(lines)
        } finally {
            oriented.recycle()
        }
    }

    /**
     * Lleva el lado largo a [DET_LONG_SIDE] y ambos lados a múltiplos de 32,
     * salvo que la imagen ya cumpla el límite y la alineación.
     */
    private fun scaleToDetection(bitmap: Bitmap): Bitmap {
        val side = max(bitmap.width, bitmap.height)
        // Images already small enough and aligned to 32 are left as they are. Any other image is
        // resized to the long side, which may enlarge it: a 1000×750 image has 750 % 32 ≠ 0, gets
        // ratio 1.6 and becomes 1600×1200.
        if (side <= DET_LONG_SIDE && bitmap.width % 32 == 0 && bitmap.height % 32 == 0) return bitmap
        val ratio = DET_LONG_SIDE.toFloat() / side
        // Rounds up to a multiple of 32, with at least 32. For example, 1600×0.4 gives 1600 and
        // stays 1600, while 1000 would round up to 1024.
        val width = (((bitmap.width * ratio).roundToInt().coerceAtLeast(32) + 31) / 32) * 32
        val height = (((bitmap.height * ratio).roundToInt().coerceAtLeast(32) + 31) / 32) * 32
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun detect(bitmap: Bitmap, sess: Sessions): List<OcrLayoutSorter.Box> {
        val width = bitmap.width
        val height = bitmap.height
        val plane = width * height
        val data = FloatArray(3 * plane)
        val pixels = IntArray(plane)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Android ints are ARGB, so the lowest byte (blue) fills the first plane, giving B, G, R
        // planes. x/127.5−1 maps 0..255 onto −1..1.
        for (i in pixels.indices) {
            val px = pixels[i]
            data[i] = ((px and 0xFF) / 127.5f) - 1f
            data[plane + i] = (((px shr 8) and 0xFF) / 127.5f) - 1f
            data[2 * plane + i] = (((px shr 16) and 0xFF) / 127.5f) - 1f
        }
        val shape = longArrayOf(1, 3, height.toLong(), width.toLong())
        return OnnxTensor.createTensor(env, FloatBuffer.wrap(data), shape).use { tensor ->
            sess.det.run(mapOf(sess.detInput to tensor)).use { result ->
                @Suppress("UNCHECKED_CAST")
                val rows = (result[0].value as Array<Array<Array<FloatArray>>>)[0][0]
                boxesFromProbability(rows, DET_THRESHOLD, UNCLIP_RATIO)
            }
        }
    }

    /**
     * Cajas de texto por proyección de perfiles sobre el mapa de
     * probabilidad: primero bandas de filas con suficientes píxeles sobre el
     * umbral y, dentro de cada banda, bandas de columnas. Cada caja de al
     * menos 4×4 se expande con [unclip].
     */
    private fun boxesFromProbability(
        prob: Array<FloatArray>,
        threshold: Float,
        unclipRatio: Float,
    ): List<OcrLayoutSorter.Box> {
        val h = prob.size
        if (h == 0) return emptyList()
        val w = prob[0].size
        if (w == 0) return emptyList()
        val rowDensity = IntArray(h) { y ->
            var n = 0
            run {
                var x = 0
                while (x < w) {
                    if (prob[y][x] >= threshold) n++
                    x++
                }
            }
            n
        }
        // The row threshold scales with width. For w=1600 it is max(2, 3.2→3) = 3 pixels, and rows
        // up to h/400 apart are merged, which is 3 for h=1200.
        val rows = bands(
            values = rowDensity,
            threshold = max(2, (w * 0.002f).roundToInt()),
            minGap = max(1, h / 400),
        )
        if (rows.isEmpty()) return emptyList()

        val found = ArrayList<OcrLayoutSorter.Box>()
        for (band in rows) {
            val colDensity = IntArray(w) { x ->
                var n = 0
                run {
                    var y = band.first
                    while (y < band.second) {
                        if (prob[y][x] >= threshold) n++
                        y++
                    }
                }
                n
            }
            val xs = bands(
                values = colDensity,
                threshold = max(1, ((band.second - band.first) * 0.02f).roundToInt()),
                minGap = max(2, w / 90),
            )
            for (seg in xs) {
                // Segments or bands narrower than 4 px are skipped before unclip.
                if (seg.second - seg.first < 4 || band.second - band.first < 4) continue
                found.add(unclip(seg.first, band.first, seg.second, band.second, w, h, unclipRatio))
            }
        }
        return found
    }

    /** Segmentos (intervalo medio abierto [first, second)) contiguos donde `values[i] >= threshold`, uniendo huecos de hasta `minGap`. */
    private fun bands(values: IntArray, threshold: Int, minGap: Int): List<Pair<Int, Int>> {
        val out = ArrayList<Pair<Int, Int>>()
        var start = -1
        var end = -1
        for (i in values.indices) {
            if (values[i] >= threshold) {
                if (start < 0) start = i
                else if (i - end > minGap + 1) {
                    out.add(Pair(start, end + 1))
                    start = i
                }
                end = i
            }
        }
        // Closes the last open band; an input with no value at or above the threshold gives an
        // empty list.
        if (start >= 0) out.add(Pair(start, end + 1))
        return out
    }

    private fun unclip(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        imgWidth: Int,
        imgHeight: Int,
        unclipRatio: Float,
    ): OcrLayoutSorter.Box {
        val w = max(1, right - left)
        val h = max(1, bottom - top)
        // Margen = área·ratio / perímetro, acotado a 0.45 de la altura y
        // como mínimo 1 px; la caja resultante se recorta a la imagen.
        val expand = min((w * h * unclipRatio / (2f * (w + h))).roundToInt(), (h * 0.45f).roundToInt())
        val ex = max(1, expand)
        return OcrLayoutSorter.Box(
            left = max(0, left - ex),
            top = max(0, top - ex),
            right = min(imgWidth, right + ex),
            bottom = min(imgHeight, bottom + ex),
            text = "",
        )
    }

    private fun recognizeLine(
        bitmap: Bitmap,
        left: Int,
        top: Int,
        width: Int,
        height: Int,
        sess: Sessions,
    ): String {
        if (width < 4 || height < 4) return ""
        // A crop that createBitmap rejects gives an empty line instead of an exception.
        val crop = runCatching { Bitmap.createBitmap(bitmap, left, top, width, height) }.getOrNull()
            ?: return ""
        // Keeps the aspect ratio at a height of 48, clamped to 16..3200. A 300×30 crop becomes 480
        // wide; a 301×48 crop stays 301 and is padded to 304.
        val targetWidth = (width * REC_HEIGHT.toFloat() / height).roundToInt()
            .coerceIn(16, REC_MAX_WIDTH)
        val paddedWidth = ((targetWidth + 7) / 8) * 8
        val resized = Bitmap.createScaledBitmap(crop, targetWidth, REC_HEIGHT, true)
        // createScaledBitmap can return the same instance when the size does not change; recycling
        // it here would break the pixel read below.
        if (resized !== crop) crop.recycle()
        return try {
            val plane = REC_HEIGHT * paddedWidth
            val data = FloatArray(3 * plane)
            val pixels = IntArray(targetWidth * REC_HEIGHT)
            resized.getPixels(pixels, 0, targetWidth, 0, 0, targetWidth, REC_HEIGHT)
            // Valor de relleno de las columnas añadidas hasta el múltiplo de 8.
            val zero = -0.0039215684f
            for (y in 0 until REC_HEIGHT) {
                for (x in 0 until paddedWidth) {
                    val idx = y * paddedWidth + x
                    if (x < targetWidth) {
                        val px = pixels[y * targetWidth + x]
                        data[idx] = ((px and 0xFF) / 127.5f) - 1f
                        data[plane + idx] = (((px shr 8) and 0xFF) / 127.5f) - 1f
                        data[2 * plane + idx] = (((px shr 16) and 0xFF) / 127.5f) - 1f
                    } else {
                        data[idx] = zero
                        data[plane + idx] = zero
                        data[2 * plane + idx] = zero
                    }
                }
            }
            val shape = longArrayOf(1, 3, REC_HEIGHT.toLong(), paddedWidth.toLong())
            OnnxTensor.createTensor(env, FloatBuffer.wrap(data), shape).use { tensor ->
                sess.rec.run(mapOf(sess.recInput to tensor)).use { result ->
                    @Suppress("UNCHECKED_CAST")
                    val probs = (result[0].value as Array<Array<FloatArray>>).firstOrNull()
                        ?: return@use ""
                    if (probs.firstOrNull()?.isEmpty() != false) return@use ""
                    CtcDecoder.decode(CtcDecoder.argmax(probs), characters).trim()
                }
            }
        } finally {
            resized.recycle()
        }
    }

    companion object {
        const val DET_ASSET = "models/ocr/ch_PP-OCRv5_det_mobile.onnx"
        const val REC_ASSET = "models/ocr/latin_PP-OCRv5_rec_mobile.onnx"
        const val DICT_ASSET = "models/ocr/latin_ppocrv5_dict.txt"
        const val DET_SHA256 = "4d97c44a20d30a81aad087d6a396b08f786c4635742afc391f6621f5c6ae78ae"
        const val REC_SHA256 = "b20bd37c168a570f583afbc8cd7925603890efbcdc000a59e22c269d160b5f5a"
        const val DICT_SHA256 = "3c0a8a79b612653c25f765271714f71281e4e955962c153e272b7b8c1d2b13ff"
        /**
         * Shared by decodeOriented and scaleToDetection as the target long side of the detection
         * input.
         */
        const val DET_LONG_SIDE = 1600
        /**
         * Probability at or above this counts as a text pixel in the row and column profiles.
         */
        const val DET_THRESHOLD = 0.30f
        const val UNCLIP_RATIO = 1.55f
        /**
         * Fixed input height for recognition; the crop width follows from it and is capped by
         * REC_MAX_WIDTH.
         */
        const val REC_HEIGHT = 48
        const val REC_MAX_WIDTH = 3200
    }
}
