/*
 * Contract for building an ImageProcessingException from a DocumentDataSource and an int.
 */
package o;

public interface StringCachingBigInteger {
    ImageProcessingException createPrintOptions(DocumentDataSource documentDataSource, int i);
}
