/*
 * Callback contract for support action modes: it is told when a mode starts and finishes, and
 * asked to supply one for a given callback.
 */
package o;

public interface ResultReceiver {
    void onSupportActionModeStarted(peekAvailableContext p0);

    void onSupportActionModeFinished(peekAvailableContext p0);

    peekAvailableContext onWindowStartingSupportActionMode(peekAvailableContext.Callback p0);
}
