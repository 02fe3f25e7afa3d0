package o;

import com.prirero.android.domain.data.model.PrireRoEvent;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The document screen's session: the current event's node, ids and user, and the dispatcher its
 * requests run on. initSession takes the event that is current then; session() sets one up on
 * first use.
 */
public final class SessionHolder {
    private static Session session;

    private SessionHolder() {
    }

    public static synchronized void initSession() {
        PrireRoEvent event = EventSession.current().getEvent();
        session = new Session(event, new Event(event), Dispatchers.getIO());
    }

    /** The session of the event that is current now (o.UrlBuilder reads its event). */
    public static synchronized Session current() {
        initSession();
        return session;
    }

    public static synchronized Session session() {
        if (session == null) {
            initSession();
        }
        return session;
    }

    public static final class Session {
        public final PrireRoEvent prireRoEvent;
        public final Event event;
        public final CoroutineDispatcher dispatcher;

        Session(PrireRoEvent prireRoEvent, Event event, CoroutineDispatcher dispatcher) {
            this.prireRoEvent = prireRoEvent;
            this.event = event;
            this.dispatcher = dispatcher;
        }
    }

    /** The event as the session reads it (null fields when no event is current). */
    public static final class Event {
        public final String nodeUrl;
        public final String eid;
        public final String pid;
        public final String userFirstName;
        public final String userLastName;

        Event(PrireRoEvent event) {
            nodeUrl = event != null ? event.getNodeUrl() : null;
            eid = event != null ? event.getEid() : null;
            pid = event != null ? event.getPid() : null;
            userFirstName = event != null && event.getUser() != null ? event.getUser().getFirstName() : null;
            userLastName = event != null && event.getUser() != null ? event.getUser().getLastName() : null;
        }
    }
}
