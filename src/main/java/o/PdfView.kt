package o

/** The document screen's view as its presenter names it: the toolbar and panel controls. */
typealias PdfView = UiContract.ToolbarControls
