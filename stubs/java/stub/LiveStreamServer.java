// Stand-in for the event node's live-stream service: a small HTTP server on a loopback
// port (the event's nodeUrl points at it) with real in-memory state for each live stream: the
// stream document, its questions, its running poll with the votes, its viewers and its claps.
// What changes is also sent as a live signal over the SignalServer socket, under the signal types
// the app listens to:
//   GET  /api/v1/eid/{eid}/live-stream/{id}                 the stream document
//   GET  /api/v1/eid/{eid}/live-stream/{id}/initial-state   questions, poll, viewers
//   GET  /api/v1/eid/{eid}/live-stream/{id}/questions       the questions
//   POST /api/v1/eid/{eid}/live-stream/{id}/questions       {question, anonymous}; signal liveStream/{id}/questions
//   POST /api/v1/eid/{eid}/live-stream/{id}/poll/{pollId}   {answerId}, one vote a viewer; signal {id}/poll/results/{execution}
//   POST /api/v1/eid/{eid}/live-stream/{id}/start-watching  the viewer joins; signal liveStream/{id}/interactions
//   POST /api/v1/eid/{eid}/live-stream/{id}/stop-watching   the viewer leaves
//   GET  /api/v1/eid/{eid}/log/live-stream/{id}/reactions   the claps so far
//   POST /api/v1/eid/{eid}/log/live-stream/{id}/reactions   {claps}; signal liveStream/{id}/interactions
// The viewer is named by the request's x-auth-token header ("viewer" without one). startPoll()
// and closePoll() are the moderator's actions (signals {id}/poll/executed and {id}/poll/closed).
package stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LiveStreamServer {

    private static final Pattern PATH = Pattern.compile(
            "/api/v1/eid/([^/]+)/(log/)?live-stream/([^/]+)(?:/(initial-state|questions|poll|start-watching|stop-watching|reactions)(?:/([^/]+))?)?/?");

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer server;
    private final SignalServer signals;
    private final Map<String, Stream> streams = new HashMap<>();

    private static final class Stream {
        Map<String, Object> document = new LinkedHashMap<>();
        final List<Map<String, Object>> questions = new ArrayList<>();
        Map<String, Object> execution;
        final Map<String, String> votes = new HashMap<>();
        final Map<String, Map<String, Object>> viewers = new LinkedHashMap<>();
        int claps;
    }

    public LiveStreamServer(int port, SignalServer signals) throws IOException {
        this.signals = signals;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The nodeUrl an event uses to reach this server. */
    public String nodeUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores the stream document (provider, state, ...); signal document/live_stream/{id}/update. */
    public synchronized void putStream(String id, Map<String, Object> document) throws IOException {
        stream(id).document = new LinkedHashMap<>(document);
        signal("document/live_stream/" + id + "/update", "document", document);
    }

    /** The moderator starts a poll with these answers; returns its execution. */
    public synchronized Map<String, Object> startPoll(String id, String pollId, String question, List<String> answers,
            String correctAnswer) throws IOException {
        Stream stream = stream(id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", "a" + (i + 1));
            answer.put("text", answers.get(i));
            answer.put("votes", 0);
            answer.put("correct", answers.get(i).equals(correctAnswer));
            list.add(answer);
        }
        Map<String, Object> execution = new LinkedHashMap<>();
        execution.put("_id", UUID.randomUUID().toString());
        execution.put("poll_id", pollId);
        execution.put("parent_doc_id", id);
        execution.put("question", question);
        execution.put("answers", list);
        execution.put("recipients_count", stream.viewers.size());
        execution.put("results_released", false);
        stream.execution = execution;
        stream.votes.clear();
        signal(id + "/poll/executed", "pollExecution", execution);
        return execution;
    }

    /** The moderator closes the running poll. */
    public synchronized void closePoll(String id) throws IOException {
        Stream stream = stream(id);
        if (stream.execution != null) {
            stream.execution.put("results_released", true);
            signal(id + "/poll/closed", "pollExecution", stream.execution);
            stream.execution = null;
        }
    }

    /** The moderator marks a question as being answered now (or none, with null). */
    public synchronized void highlight(String id, String questionId) throws IOException {
        Stream stream = stream(id);
        for (Map<String, Object> question : stream.questions) {
            question.put("status", question.get("id").equals(questionId) ? "highlighted" : null);
        }
        signal("liveStream/" + id + "/questions", "questions", stream.questions);
    }

    private Stream stream(String id) {
        return streams.computeIfAbsent(id, k -> new Stream());
    }

    private void signal(String type, String key, Object value) throws IOException {
        if (signals == null) {
            return;
        }
        Map<String, Object> signal = new LinkedHashMap<>();
        signal.put("type", type);
        signal.put(key, value);
        signals.publish(signal);
    }

    private void interactionsSignal(String id, Stream stream) throws IOException {
        if (signals == null) {
            return;
        }
        Map<String, Object> signal = interaction(stream);
        signal.put("type", "liveStream/" + id + "/interactions");
        signals.publish(signal);
    }

    private static Map<String, Object> interaction(Stream stream) {
        Map<String, Object> viewers = new LinkedHashMap<>();
        viewers.put("participants", new ArrayList<>(stream.viewers.values()));
        Map<String, Object> reactions = new LinkedHashMap<>();
        reactions.put("claps", stream.claps);
        Map<String, Object> interaction = new LinkedHashMap<>();
        interaction.put("viewers", viewers);
        interaction.put("reactions", reactions);
        return interaction;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher m = PATH.matcher(exchange.getRequestURI().getPath().replaceAll("/+", "/"));
            if (!m.matches()) {
                reply(exchange, 404, error("unknown path"));
                return;
            }
            String id = m.group(3);
            String part = m.group(4);
            String method = exchange.getRequestMethod();
            String header = exchange.getRequestHeaders().getFirst("x-auth-token");
            String viewer = header != null ? header : "viewer";
            Stream stream = stream(id);
            Map<String, Object> body = body(exchange);
            if (part == null && "GET".equals(method)) {
                reply(exchange, stream.document.isEmpty() ? 404 : 200,
                        stream.document.isEmpty() ? error("no such live stream") : stream.document);
            } else if ("initial-state".equals(part)) {
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("questions", stream.questions);
                Map<String, Object> poll = new LinkedHashMap<>();
                poll.put("pollExecution", stream.execution);
                if (stream.votes.containsKey(viewer)) {
                    poll.put("userAnswer", stream.votes.get(viewer));
                }
                state.put("poll", poll);
                state.put("viewers", interaction(stream).get("viewers"));
                reply(exchange, 200, state);
            } else if ("questions".equals(part) && "GET".equals(method)) {
                reply(exchange, 200, stream.questions);
            } else if ("questions".equals(part)) {
                Object text = body.get("question");
                if (!(text instanceof String) || ((String) text).trim().isEmpty()) {
                    reply(exchange, 400, error("question missing"));
                    return;
                }
                boolean anonymous = Boolean.TRUE.equals(body.get("anonymous"));
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("id", UUID.randomUUID().toString());
                question.put("question", text);
                question.put("pid", anonymous ? null : viewer);
                question.put("participant", anonymous ? null : viewer);
                question.put("sent", System.currentTimeMillis() / 1000);
                question.put("status", null);
                stream.questions.add(question);
                signal("liveStream/" + id + "/questions", "questions", stream.questions);
                reply(exchange, 200, question);
            } else if ("poll".equals(part)) {
                Object answerId = body.get("answerId");
                if (stream.execution == null || !String.valueOf(m.group(5)).equals(stream.execution.get("poll_id"))) {
                    reply(exchange, 404, error("no running poll"));
                    return;
                }
                if (stream.votes.containsKey(viewer)) {
                    reply(exchange, 409, error("already voted"));
                    return;
                }
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> answers = (List<Map<String, Object>>) stream.execution.get("answers");
                Map<String, Object> chosen = null;
                for (Map<String, Object> answer : answers) {
                    if (answer.get("id").equals(answerId)) {
                        chosen = answer;
                    }
                }
                if (chosen == null) {
                    reply(exchange, 400, error("no such answer"));
                    return;
                }
                chosen.put("votes", ((Number) chosen.get("votes")).intValue() + 1);
                stream.votes.put(viewer, (String) answerId);
                signal(id + "/poll/results/" + stream.execution.get("_id"), "pollExecution", stream.execution);
                reply(exchange, 200, stream.execution);
            } else if ("start-watching".equals(part)) {
                Map<String, Object> participant = new LinkedHashMap<>();
                participant.put("pid", viewer);
                participant.put("participant", viewer);
                stream.viewers.put(viewer, participant);
                interactionsSignal(id, stream);
                reply(exchange, 200, interaction(stream));
            } else if ("stop-watching".equals(part)) {
                stream.viewers.remove(viewer);
                interactionsSignal(id, stream);
                reply(exchange, 200, interaction(stream));
            } else if ("reactions".equals(part) && m.group(2) != null && "GET".equals(method)) {
                reply(exchange, 200, interaction(stream).get("reactions"));
            } else if ("reactions".equals(part) && m.group(2) != null) {
                Object claps = body.get("claps");
                stream.claps += claps instanceof Number ? ((Number) claps).intValue() : 0;
                interactionsSignal(id, stream);
                reply(exchange, 200, interaction(stream).get("reactions"));
            } else {
                reply(exchange, 405, error("method not allowed"));
            }
        } catch (Exception e) {
            reply(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            return bytes.length == 0 ? new HashMap<>() : json.readValue(bytes, Map.class);
        }
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", message);
        return error;
    }

    private void reply(HttpExchange exchange, int status, Object document) throws IOException {
        byte[] bytes = json.writeValueAsBytes(document);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
