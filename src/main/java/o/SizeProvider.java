package o;

/** A size in bytes and the most it may grow to (ConstantSizeProvider gives 1 MiB for both). */
public interface SizeProvider {
    long getMaxSize();

    long getSize();
}
