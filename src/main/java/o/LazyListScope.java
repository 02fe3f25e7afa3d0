package o;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * The lazy list's scope as the side menu's compiled-form list takes it: its items, with their content
 * in compiled form (the library's {@code items} as Java sees it, composer and flags included).
 */
public final class LazyListScope {
    private final androidx.compose.foundation.lazy.LazyListScope scope;

    public LazyListScope(androidx.compose.foundation.lazy.LazyListScope scope) {
        this.scope = scope;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void items(int count, Function1<? super Integer, ?> key, Function1<? super Integer, ?> contentType, ComposableBlock content) {
        scope.items(count, (Function1) key, (Function1) contentType, (Function4) content.getLambda());
    }
}
