package o

/** The app's alert-dialog builder, {@link common.DialogBuilder}. */
typealias DialogBuilder = common.DialogBuilder
