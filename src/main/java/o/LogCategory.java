package o;

/** The category a log line is written under; the event-string click logs under DEFAULT. */
public enum LogCategory {
    DEFAULT
}
