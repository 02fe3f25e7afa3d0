package o

import java.util.Objects

abstract class AnnotationAction(
    private val codeValue: Int,
    children: List<DocumentAction>
) : DocumentAction(children) {
    /**
     * Returns the code of the annotation this action refers to.
     */
    fun code(): Int {
        return codeValue
    }

    /**
     * Equality depends only on the code, so different subclasses or children with the same code
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnotationAction) return false
        return codeValue == other.code()
    }

    /**
     * Hashes only the code, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(codeValue)
    }

    /**
     * @param dataSource
     * @return the annotation with this action's code, retrieved from the data source
     */
    fun getAnnotationAsync(dataSource: DocumentDataSource): OptionalResult<AnnotationWrapper> {
        // Completes empty when no annotation has this code; otherwise emits only the first match.
        return dataSource
            .annotationProvider
            .getAnnotationsAsync(listOf(codeValue))
            .flatMapIterable { it }
            .firstElement()
    }
}
