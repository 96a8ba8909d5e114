package com.jalrolio.midosisoffline.ocr

import java.io.File

/** Reads the text of a photo: as lines in reading order, or as their boxes; null when nothing is read. */
interface OcrEngine {
    suspend fun recognize(file: File): String?

    suspend fun recognizeBoxes(file: File): List<OcrLayoutSorter.Box>?

    fun close()
}
