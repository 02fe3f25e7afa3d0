/*
 * Creates ForwardMatchIterator instances that all find separators through this factory's
 * CharacterMatcher.
 */
package o;

import java.util.Iterator;

final class IteratorFactory implements TextSplitter.IteratorStrategy {
    final CharacterMatcher listener;

    IteratorFactory(CharacterMatcher listener) {
        this.listener = listener;
    }

    @Override // app.TextSplitter.IteratorStrategy
    public final Iterator iterator(TextSplitter tokenizer, CharSequence toSeparate) {
        return new ForwardMatchIterator(this, tokenizer, toSeparate);
    }
}
