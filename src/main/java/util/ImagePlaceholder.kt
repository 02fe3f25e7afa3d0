package util

/**
 * What an image view shows while its image loads: a shape (0 rectangle, 1 rounded, 2 oval) in a
 * colour.
 */
class ImagePlaceholder(val shape: Int, val color: Int)
