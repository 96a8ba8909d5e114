/*
 * Turns per-timestep score rows into text by greedy CTC decoding. argmax picks one index per row,
 * then the index-based decode collapses runs, drops blanks and maps each remaining id through
 * characterAt.
 */
package com.jalrolio.midosisoffline.ocr

/**
 * Greedy CTC decoding:
 * - Selects argmax per timestep
 * - Collapses repeats
 * - Removes blank (index 0)
 *
 * Dictionary semantics:
 * index 0 => blank
 * index [1..N] => characters[index-1]
 * index N+1 => " "
 */
internal object CtcDecoder {

  const val BLANK_INDEX: Int = 0

  fun decode(
    logits: Array<FloatArray>,
    characters: List<String>,
  ): String {
    val ids = argmax(logits)
    return decode(ids, characters)
  }

  fun argmax(logits: Array<FloatArray>): IntArray {
    val t = logits.size
    if (t == 0) return IntArray(0)
    val out = IntArray(t)
    for (i in 0 until t) {
      val row = logits[i]
      var maxIdx = 0
      var maxVal = row[0]
      val v = row.size
      for (j in 1 until v) {
        val x = row[j]
        // Strict comparison keeps the lowest index on ties, so a row of all-equal scores yields
        // blank.
        if (x > maxVal) {
          maxVal = x
          maxIdx = j
        }
      }
      out[i] = maxIdx
    }
    return out
  }

  fun decode(indices: IntArray, characters: List<String>): String {
    if (indices.isEmpty()) return ""

    val sb = StringBuilder()
    var last = -1

    for (id in indices) {
      if (id == BLANK_INDEX) {
        // Resetting last on a blank lets a real repeat survive: ids 3, 3, 0, 3 emit the character
        // twice.
        last = id
        continue
      }
      if (id == last) continue

      sb.append(characterAt(id, characters))
      last = id
    }

    return sb.toString()
  }

  fun characterAt(id: Int, characters: List<String>): String {
    if (id <= 0) return ""
    return when {
      id <= characters.size -> characters[id - 1]
      // With three characters, id 4 maps to a space, and id 5 or above yields nothing.
      id == characters.size + 1 -> " "
      else -> ""
    }
  }
}
