package o

/** The converter a [BaseScope] holds for its subclasses; the first commit calls no member of it. */
class NumberConverter
