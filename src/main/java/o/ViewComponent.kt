package o

/** A screen part whose rows are written in compiled-form Compose (the participant views). */
interface ViewComponent
