/*
 * Holds two Glide options created with Option.memory and keyed by full names: the GIF decode
 * format, and a flag, false by default, that disables animation.
 */
package o;

public final class GifOptions {
    public static final Option<com.bumptech.glide.load.DecodeFormat> DECODE_FORMAT = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", com.bumptech.glide.load.DecodeFormat.read);
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
