/*
 * Splits text at each index the factory's matcher reports. Every separator is one character wide,
 * so the next piece starts just after the match. The matcher is read through the factory on each
 * search.
 */
package o;

final class ForwardMatchIterator extends TextSplitter.SplitIterator {
    private IteratorFactory factory;

    ForwardMatchIterator(IteratorFactory factory, TextSplitter tokenizer, CharSequence toSeparate) {
        super(tokenizer, toSeparate);
        this.factory = factory;
    }

    @Override // app.TextSplitter.SplitIterator
    final int afterSeparator(int start) {
        return start + 1;
    }

    @Override // app.TextSplitter.SplitIterator
    final int nextSeparator(int start) {
        return this.factory.listener.indexOfMatch(this.text, start);
    }
}
