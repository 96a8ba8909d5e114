package com.jalrolio.midosisoffline.ocr

import androidx.annotation.Keep

/**
 * Orders OCR text blocks for reading. When the page appears to use several
 * columns, gutters between them are detected and each column is read
 * row by row, top to bottom and left to right.
 *
 * Full-width blocks above all columns are placed first, those below all
 * columns last, and any other full-width blocks after the columns. When no
 * column layout is found, the whole page is sorted row by row.
 */
object OcrLayoutSorter {

    /**
     * One recognized text block, in pixel coordinates of the recognized image.
     */
    @Keep
    data class Box(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val text: String
    ) {
        /**
         * Width and height never drop below 1, so zero-size or inverted boxes still get a positive
         * size for the width test and row tolerance.
         */
        val width: Int get() = (right - left).coerceAtLeast(1)
        val height: Int get() = (bottom - top).coerceAtLeast(1)
        val centerY: Int get() = (top + bottom) / 2
    }

    private fun boxTopKey(box: Box) = box.top
    private fun boxLeftKey(box: Box) = box.left

    // Blocks at least this fraction of the page width count as full-width.
    private const val WIDE_FRACTION = 0.55f

    // Gutter bands separated by no more than this fraction of the page width are merged.
    private const val TOUCH_FRACTION = 0.005f

    // A gutter band must be at least this wide to be worth a column boundary.
    private const val GUTTER_FRACTION = 0.012f

    // Ignore separators closer to the paper edges than this.
    private const val MARGIN_FRACTION = 0.01f

    // A gutter counts only when at most this many body blocks cross it.
    private const val MAX_GUTTER_BOXES = 1

    // Minimum number of body blocks each column needs for a column layout.
    private const val MIN_COLUMN_BOXES = 3

    // Blocks within this many pixels of the columns' top/bottom belong to
    // the full-width headers/footers.
    private const val EDGE_TOLERANCE = 4

    /**
     * Why the most recent [sort] call decided the way it did.
     * Overwritten on every call.
     */
    @Volatile
    var lastDecision: String = ""
        private set

    fun sort(boxes: List<Box>): List<Box> {
        // Empty and single-block lists come back unchanged; the minOf and maxOf calls below would
        // throw on an empty list.
        if (boxes.size <= 1) return boxes
        val pageLeft = boxes.minOf { it.left }.toFloat()
        val pageRight = boxes.maxOf { it.right }.toFloat()
        val pageWidth = (pageRight - pageLeft).coerceAtLeast(1f)

        val wideThreshold = pageWidth * WIDE_FRACTION
        val bodies = boxes.filter { it.width < wideThreshold }
        // Six is the least that can fill two columns of MIN_COLUMN_BOXES each.
        if (bodies.size < 6) {
            lastDecision = "single (narrow=${bodies.size})"
            return sortRows(boxes)
        }

        val gutters = findGutters(bodies, pageLeft, pageRight, pageWidth)
        if (gutters.isEmpty()) {
            lastDecision = "single (no gutters, narrow=${bodies.size})"
            return sortRows(boxes)
        }

        // Split the page into column bands at the centers of the detected gutters.
        val boundaries = ArrayList<Float>(gutters.size + 2).apply {
            add(pageLeft)
            for (gutter in gutters) add((gutter.first + gutter.second) / 2f)
            // Gutters arrive sorted left to right, so the boundaries ascend, which the band lookup
            // below relies on.
            add(pageRight)
        }
        val bandCount = boundaries.size - 1
        val bands = List(bandCount) { ArrayList<Box>() }
        val fullWidth = ArrayList<Box>()
        for (box in boxes) {
            if (box.width >= wideThreshold) {
                fullWidth.add(box)
                continue
            }
            // Each body goes to the band containing its horizontal center.
            val centerX = (box.left + box.right) / 2f
            // For example, boundaries 0, 500, 1000 put a center at 700 in band 1; the clamp keeps
            // a center exactly on pageRight in the last band.
            val band = boundaries.indexOfLast { centerX >= it }.coerceIn(0, bands.size - 1)
            bands[band].add(box)
        }
        // Too few blocks in a column means no real column layout.
        if (bands.any { it.size < MIN_COLUMN_BOXES }) {
            lastDecision = "single (short cols ${bands.joinToString(",") { "${it.size}" }})"
            return sortRows(boxes)
        }

        // Full-width blocks above all columns are headers, those below all
        // columns are footers; the remaining full-width blocks go after the columns.
        val columnsTop = bands.flatten().minOf { it.top }
        val columnsBottom = bands.flatten().maxOf { it.bottom }
        val spanningHeaders = fullWidth.filter { it.bottom <= columnsTop + EDGE_TOLERANCE }
            .sortedWith(compareBy(::boxTopKey, ::boxLeftKey))
        val spanningFooters = fullWidth.filter { it.top >= columnsBottom - EDGE_TOLERANCE }
            .sortedWith(compareBy(::boxTopKey, ::boxLeftKey))
        val orphans = fullWidth - spanningHeaders.toSet() - spanningFooters.toSet()
        lastDecision = "cols=${bands.size} gutters=${gutters.size} " +
            "full=${fullWidth.size} sizes=${bands.joinToString(",") { "${it.size}" }}"

        val sorted = ArrayList<Box>(boxes.size)
        sorted.addAll(spanningHeaders)
        for (band in bands) {
            sorted.addAll(sortRows(band))
        }
        sorted.addAll(orphans.sortedWith(compareBy(::boxTopKey, ::boxLeftKey)))
        sorted.addAll(spanningFooters)
        return sorted
    }

    /** Gaps between columns that at most [MAX_GUTTER_BOXES] body blocks cross. */
    private fun findGutters(
        bodies: List<Box>,
        pageLeft: Float,
        pageRight: Float,
        pageWidth: Float
    ): List<Pair<Float, Float>> {
        val events = ArrayList<Pair<Float, Int>>(bodies.size * 2)
        for (box in bodies) {
            events.add(box.left.toFloat() to 1)
            events.add(box.right.toFloat() to -1)
        }
        // Edges are sorted, so the stretches found below come out in ascending order and merging
        // only needs the last one.
        events.sortBy { (edge, _) -> edge }

        // Sweep the sorted edges, keeping stretches covered by few enough bodies.
        val raw = ArrayList<Pair<Float, Float>>()
        var overlap = 0
        var prevEdge = pageLeft
        for ((edge, delta) in events) {
            // Overlap still counts the bodies covering the stretch from prevEdge to edge, because
            // this event's delta is applied afterwards.
            if (edge > prevEdge && overlap <= MAX_GUTTER_BOXES) {
                raw.add(prevEdge to edge)
            }
            overlap += delta
            prevEdge = edge
        }
        // The last stretch reaches pageRight, which can come from a full-width block lying past
        // every body.
        if (prevEdge < pageRight && overlap <= MAX_GUTTER_BOXES) {
            raw.add(prevEdge to pageRight)
        }

        // Merge bands that touch or are separated by only a tiny gap.
        val touchGap = TOUCH_FRACTION * pageWidth
        val merged = ArrayList<Pair<Float, Float>>()
        for (band in raw) {
            val previous = merged.lastOrNull()
            if (previous != null && band.first <= previous.second + touchGap) {
                merged[merged.size - 1] = previous.first to maxOf(previous.second, band.second)
            } else {
                merged.add(band)
            }
        }

        val margin = MARGIN_FRACTION * pageWidth
        val candidates = merged
            .filter { (gutterLeft, gutterRight) ->
                gutterLeft > pageLeft + margin &&
                    gutterRight < pageRight - margin &&
                    gutterRight - gutterLeft >= GUTTER_FRACTION * pageWidth
            }
            .sortedByDescending { (gutterLeft, gutterRight) -> gutterRight - gutterLeft }

        // Keep at most the two widest gutters, ordered left to right.
        return candidates.take(2).sortedBy { (gutterLeft, _) -> gutterLeft }
    }

    /** Reading order inside one column: rows by vertical center, left to right. */
    private fun sortRows(list: List<Box>): List<Box> {
        if (list.size <= 1) return list
        val byPosition = list.sortedWith(compareBy(::boxTopKey, ::boxLeftKey))
        val rows = ArrayList<MutableList<Box>>()
        var rowBottom = Int.MIN_VALUE
        var rowTolerance = 0
        for (box in byPosition) {
            // A new row starts when the center falls below the row's bottom or more than its
            // tallest height above it. For example, a row from 100 to 130 takes a center of 120
            // but not 135.
            if (rows.isEmpty() ||
                box.centerY > rowBottom ||
                box.centerY < rowBottom - rowTolerance
            ) {
                rows.add(mutableListOf(box))
                rowBottom = box.bottom
                rowTolerance = box.height
            } else {
                rows.last().add(box)
                rowBottom = maxOf(rowBottom, box.bottom)
                rowTolerance = maxOf(rowTolerance, box.height)
            }
        }
        val sorted = ArrayList<Box>(list.size)
        for (row in rows) {
            sorted.addAll(row.sortedBy(::boxLeftKey))
        }
        return sorted
    }
}
