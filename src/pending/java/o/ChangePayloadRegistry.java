/*
 * Holds one process-wide set of change payloads, created lazily on first access and exposed
 * read-only.
 */
package o;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ChangePayloadRegistry {
    private static volatile ChangePayloadRegistry INSTANCE;
    private final Set<ChangePayload> payloads = new HashSet();

    ChangePayloadRegistry() {
    }

    /**
     * Returns an unmodifiable view backed by the live set, so later changes to the set show
     * through it.
     */
    final Set<ChangePayload> getPayloads() {
        Set<ChangePayload> unmodifiableSet;
        synchronized (this.payloads) {
            unmodifiableSet = Collections.unmodifiableSet(this.payloads);
        }
        return unmodifiableSet;
    }

    /**
     * The volatile field plus the second null check inside the lock ensure only one instance is
     * created under concurrent first calls.
     */
    public static ChangePayloadRegistry getInstance() {
        if (INSTANCE == null) {
            synchronized (ChangePayloadRegistry.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChangePayloadRegistry();
                }
            }
        }
        return INSTANCE;
    }
}
