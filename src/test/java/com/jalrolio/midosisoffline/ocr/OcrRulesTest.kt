/*
 * Tests the text rules behind the OCR medication suggestion, with no image or model involved:
 * MedicationOcrParser on positioned boxes, OcrTextSanitizer's clean-up, OcrLayoutSorter's reading
 * order and CtcDecoder's collapse of model output. Boxes are given as left, top, right, bottom
 * plus text, so height and position can be set exactly for each case.
 */
package com.jalrolio.midosisoffline.ocr

import com.jalrolio.midosisoffline.ocr.OcrLayoutSorter.Box
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the OCR suggestion rests on: the parser, the text clean-up, the reading order, CTC decoding. */
class OcrRulesTest {
    private fun box(left: Int, top: Int, right: Int, bottom: Int, text: String) = Box(left, top, right, bottom, text)

    @Test
    fun theTallestCleanLineIsTheNameAndTheFirstDoseNotOnALotLineTheStrength() {
        // AMOXIL FORTE is the tallest box at 120 px, so it gives the name; the expected name is
        // Amoxil. The lot line is kept out of the captured text, and 5mg/ml comes back as 5 mg/mL.
        val suggestion = MedicationOcrParser.parse(
            listOf(
                box(0, 0, 600, 40, "Lote 12345 cad 10/2027"),
                box(0, 60, 600, 180, "AMOXIL FORTE"),
                box(0, 200, 600, 260, "Caja con 20 tabletas"),
                box(0, 280, 600, 330, "5mg/ml"),
            ),
        )
        assertEquals("Amoxil", suggestion.suggestedName)
        assertEquals("5 mg/mL", suggestion.suggestedStrength)
        assertFalse(suggestion.boxCapturedText.contains("Lote"))
    }

    @Test
    fun theIngredientComesFromItsLabelElseFromTheDoseLineAndNothingReadGivesNothing() {
        val labelled = MedicationOcrParser.parse(
            listOf(box(0, 0, 600, 120, "DOLORAL"), box(0, 140, 600, 180, "Principio activo: IBUPROFENO"), box(0, 200, 600, 240, "400 mg")),
        )
        // With a "Principio activo:" label the ingredient comes from that line, and the strength
        // from the bare dose line.
        assertEquals(listOf("Doloral", "Ibuprofeno", "400 mg"), listOf(labelled.suggestedName, labelled.suggestedActiveIngredient, labelled.suggestedStrength))
        // With no label, the ingredient is taken from the word before the dose.
        val doseLine = MedicationOcrParser.parse(listOf(box(0, 0, 600, 120, "CLAMOXIN"), box(0, 140, 600, 180, "Amoxicilina 500 mg")))
        assertEquals("Amoxicilina", doseLine.suggestedActiveIngredient)
        // Empty input gives a null name and no candidate lines.
        val nothing = MedicationOcrParser.parse(emptyList())
        assertNull(nothing.suggestedName)
        assertEquals(emptyList<String>(), nothing.candidateLines)
        // A bare dose counts as noise.
        assertTrue(MedicationOcrParser.isNoise("500 mg"))
    }

    @Test
    fun letterRunsOfFourOrMoreAreJoinedAndLinesReflowed() {
        // Four or more spaced single letters are joined into one word; three are left alone.
        assertEquals("IBUPROFENO 400", OcrTextSanitizer.cleanForOcr("I B U P R O F E N O 400"))
        assertEquals("a b c", OcrTextSanitizer.cleanForOcr("a b c"))
        // A hyphen at a line break joins the word, a single break becomes a space, a blank line
        // becomes one newline, and repeated spaces collapse.
        assertEquals("tomar cada ocho horas.\nNo exceder", OcrTextSanitizer.cleanForOcr("tomar ca-\nda ocho\nhoras.\n\nNo   exceder"))
        assertTrue(OcrTextSanitizer.needsReextract("P A R A"))
        assertFalse(OcrTextSanitizer.needsReextract(null))
    }

    @Test
    fun aPageIsReadRowByRowAndColumnsOneAfterTheOtherUnderTheirHeader() {
        // Tops 10 and 12 fall in one row, ordered left to right; the box at 60 starts the next
        // row.
        val row = listOf(box(300, 10, 400, 40, "b"), box(0, 12, 100, 42, "a"), box(0, 60, 100, 90, "c"))
        assertEquals(listOf("a", "b", "c"), OcrLayoutSorter.sort(row).map { it.text })
        val left = (0..2).map { box(0, 100 + it * 50, 400, 130 + it * 50, "L$it") }
        val right = (0..2).map { box(600, 100 + it * 50, 1000, 130 + it * 50, "R$it") }
        val header = box(0, 0, 1000, 60, "H")
        // Input comes as right column, left column, header; the output puts the full-width header
        // first, then each column top to bottom.
        val sorted = OcrLayoutSorter.sort(right + left + header).map { it.text }
        assertEquals(listOf("H", "L0", "L1", "L2", "R0", "R1", "R2"), sorted)
    }

    @Test
    fun ctcCollapsesRepeatsDropsBlanksAndMapsTheLastIndexToASpace() {
        val chars = listOf("a", "b")
        // Index 0 is blank, 1 and 2 are chars[0] and chars[1], and 3 (chars.size + 1) is a space.
        // 1,1 gives a; 0 is dropped; 2 gives b; 3 gives a space; 1 gives a; 9 adds nothing.
        assertEquals("ab a", CtcDecoder.decode(intArrayOf(1, 1, 0, 2, 3, 1, 9), chars))
        // A blank between two equal indices keeps both characters.
        assertEquals("aa", CtcDecoder.decode(intArrayOf(1, 0, 1), chars))
        // A tie between blank and a character keeps blank.
        assertEquals("b", CtcDecoder.decode(arrayOf(floatArrayOf(0.5f, 0.5f, 0f), floatArrayOf(0f, 0f, 1f)), chars))
    }
}
