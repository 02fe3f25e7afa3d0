package com.prirero.android.models.pdf

/**
 * One annotation of a PDF as the server stores it: a highlight (its quad points and rect) or a
 * text note (its position). Pages are one-based.
 */
data class PdfAnnotation(
    var page: Int = 0,
    var type: String = "",
    var dateCreated: Long = 0L,
    var quadPoints: List<QuadPoints>? = null,
    var subject: String? = null,
    var contents: String? = null,
    var highlightPdfRect: PdfRect? = null,
    var notePosX: Float? = null,
    var notePosY: Float? = null,
)

/** The four corners of a highlighted area, in PDF points. */
data class QuadPoints(
    var x1: Float = 0f,
    var y1: Float = 0f,
    var x2: Float = 0f,
    var y2: Float = 0f,
    var x3: Float = 0f,
    var y3: Float = 0f,
    var x4: Float = 0f,
    var y4: Float = 0f,
)

/** A highlight's rect, in PDF points. */
data class PdfRect(
    var lowerLeftY: Float = 0f,
    var upperRightY: Float = 0f,
    var lowerLeftX: Float = 0f,
    var upperRightX: Float = 0f,
)

/** The annotations the server holds for a document. */
data class PdfAnnotationDocument(
    var annotations: List<PdfAnnotation> = emptyList(),
)

/** The server's answer to saved annotations: whether their document was created, and its id. */
data class PdfAnnotationAnswer(
    var documentStatus: String? = null,
    var documentId: String? = null,
)
