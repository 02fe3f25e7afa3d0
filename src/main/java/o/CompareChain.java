/*
 * Builds an ordering result from a sequence of comparisons and skips every comparison after the
 * first one that differs. A caller starts with begin(), chains compare, falseFirst or trueFirst
 * calls, and ends with result(). Three shared, stateless instances carry the state: the undecided
 * chain turns the first non-zero comparison into the LESS or GREATER chain, and those two ignore
 * all further input. For example, begin().compare(3, 3).compare(2, 5).compare(9, 1).result() stays
 * undecided at 3 vs 3, becomes LESS at 2 vs 5, skips 9 vs 1, and returns -1.
 */
package o;

import java.util.Comparator;

// Chain of comparisons that keeps the first non-zero outcome and ignores every comparison after it.
public abstract class CompareChain {
    /**
     * Each method maps a negative comparison to LESS, a positive one to GREATER and zero to
     * itself, so equal values leave the decision to the next call.
     */
    private static final CompareChain UNDECIDED = new CompareChain() {

        public final <T> CompareChain compare(T t, T t2, Comparator<T> comparator) {
            final int n = comparator.compare(t, t2);
            if (n < 0) {
                return CompareChain.LESS;
            }
            if (n > 0) {
                return CompareChain.GREATER;
            }
            return CompareChain.UNDECIDED;
        }

        public final CompareChain compare(final int i, final int j) {
            final int compare = Integer.compare(i, j);
            if (compare < 0) {
                return CompareChain.LESS;
            }
            if (compare > 0) {
                return CompareChain.GREATER;
            }
            return CompareChain.UNDECIDED;
        }

        // Zero when every comparison was equal, including a chain with no comparisons at all.
        public final int result() {
            return 0;
        }

        public final CompareChain compare(final long l, final long l2) {
            final int compare = Long.compare(l, l2);
            if (compare < 0) {
                return CompareChain.LESS;
            }
            if (compare > 0) {
                return CompareChain.GREATER;
            }
            return CompareChain.UNDECIDED;
        }

        // false orders before true
        public final CompareChain falseFirst(final boolean b, final boolean b2) {
            final int compare = Boolean.compare(b, b2);
            if (compare < 0) {
                return CompareChain.LESS;
            }
            if (compare > 0) {
                return CompareChain.GREATER;
            }
            return CompareChain.UNDECIDED;
        }

        // true orders before false
        public final CompareChain trueFirst(final boolean b, final boolean b2) {
            // Arguments are swapped: trueFirst(true, false) computes Boolean.compare(false, true)
            // = -1 and yields LESS.
            final int compare = Boolean.compare(b2, b);
            if (compare < 0) {
                return CompareChain.LESS;
            }
            if (compare > 0) {
                return CompareChain.GREATER;
            }
            return CompareChain.UNDECIDED;
        }
    };
    private static final CompareChain LESS;
    private static final CompareChain GREATER;
    
    static {
        LESS = new Decided(-1);
        GREATER = new Decided(1);
    }
    
    /**
     * The private constructor keeps all subclasses nested inside this class.
     */
    private CompareChain() {
    }
    
    public static CompareChain begin() {
        return CompareChain.UNDECIDED;
    }
    
    public abstract CompareChain compare(final int left, final int right);
    
    public abstract <T> CompareChain compare(final T left, final T right, final Comparator<T> comparator);
    
    public abstract int result();
    
    public abstract CompareChain falseFirst(final boolean left, final boolean right);
    
    public abstract CompareChain compare(final long left, final long right);
    
    public abstract CompareChain trueFirst(final boolean left, final boolean right);
    
    // Chain whose outcome is already fixed; further comparisons return it unchanged.
    static final class Decided extends CompareChain
    {
        /**
         * -1 for the shared LESS chain and 1 for GREATER.
         */
        private int outcome;
        
        Decided(final int outcome) {
            this.outcome = outcome;
        }
        
        @Override
        public final <T> CompareChain compare(final T t, final T t2, final Comparator<T> comparator) {
            // The comparator is never invoked here, which is how later comparisons are skipped.
            return this;
        }
        
        @Override
        public final CompareChain compare(final int n, final int n2) {
            return this;
        }
        
        @Override
        public final int result() {
            return this.outcome;
        }
        
        @Override
        public final CompareChain falseFirst(final boolean b, final boolean b2) {
            return this;
        }
        
        @Override
        public final CompareChain compare(final long n, final long n2) {
            return this;
        }
        
        @Override
        public final CompareChain trueFirst(final boolean b, final boolean b2) {
            return this;
        }
    }
}
