// Stand-in for the backend's signal socket: a small WebSocket server on a loopback port
// that relays live signals. A socket registers to signal types ({"action":"registerToSignal",
// "type":T}), unregisters, or sends a signal ({"action":"sendSignal","signal":{"type":T,...}});
// every socket registered to T then receives {"signal":{...}}. The backend stand-in publishes its
// own signals (new questions, poll results, ...) with publish(). A socket must bring an
// x-auth-token header, as the app's socket does.
package stub;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one daemon thread per loopback connection that answers the WebSocket upgrade and reads
 * frames until a close frame or an error, then removes the socket from every registration. Text
 * frames change the shared registrations, or are recorded and relayed through publish, which also
 * reaches the sender if it is registered to that type.
 */
public final class SignalServer implements Closeable {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ServerSocket server;
    private final Map<String, Set<Client>> registrations = new ConcurrentHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();

    /** Port 0 picks a free port. */
    public SignalServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "signal-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    /** Sends a signal to every socket registered to its type; returns how many got it. */
    public int publish(Map<String, Object> signal) throws IOException {
        Object type = signal.get("type");
        Set<Client> targets = registrations.get(String.valueOf(type));
        if (type == null || targets == null) {
            return 0;
        }
        Map<String, Object> frame = new HashMap<>();
        frame.put("signal", signal);
        String text = mapper.writeValueAsString(frame);
        int sent = 0;
        for (Client client : targets) {
            if (client.send(text)) {
                sent++;
            }
        }
        return sent;
    }

    /** Whether some socket is registered to the type. */
    public boolean isRegistered(String type) {
        Set<Client> targets = registrations.get(type);
        return targets != null && !targets.isEmpty();
    }

    /** The signals that sockets sent, in order. */
    public List<Map<String, Object>> received() {
        return received;
    }

    /** Drops every open socket, as a lost connection would. */
    public void dropConnections() {
        for (Client client : clients) {
            client.close();
        }
    }

    @Override
    public void close() throws IOException {
        dropConnections();
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "signal-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Client client = null;
        try {
            InputStream in = socket.getInputStream();
            Map<String, String> headers = readHeaders(in);
            OutputStream out = socket.getOutputStream();
            String key = headers.get("sec-websocket-key");
            String token = headers.get("x-auth-token");
            // Unlike a plain WebSocket server, this one also requires a non-empty x-auth-token
            // header besides the key, and it does not check the Upgrade or version headers.
            if (key == null || token == null || token.isEmpty()) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            client = new Client(socket);
            clients.add(client);
            DataInputStream data = new DataInputStream(in);
            while (true) {
                int first = data.readUnsignedByte();
                int second = data.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = data.readUnsignedShort();
                } else if (length == 127) {
                    length = data.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    data.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // Only single-frame messages are handled here: continuation frames (opcode 0) and
                // pongs are read and dropped, and a text frame is parsed as soon as it arrives,
                // whatever its final bit says.
                int opcode = first & 0x0f;
                if (opcode == 8) {
                    client.sendFrame(8, payload);
                    break;
                } else if (opcode == 9) {
                    client.sendFrame(10, payload);
                } else if (opcode == 1) {
                    handle(client, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the socket went away
        } finally {
            if (client != null) {
                clients.remove(client);
                for (Set<Client> set : registrations.values()) {
                    set.remove(client);
                }
                client.close();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handle(Client client, String text) throws IOException {
        if (text.startsWith("primus::pong")) {
            return;
        }
        Map<String, Object> message = mapper.readValue(text, Map.class);
        Object action = message.get("action");
        if ("registerToSignal".equals(action)) {
            registrations.computeIfAbsent(String.valueOf(message.get("type")), t -> ConcurrentHashMap.newKeySet())
                    .add(client);
        } else if ("unregisterFromSignal".equals(action)) {
            Set<Client> set = registrations.get(String.valueOf(message.get("type")));
            if (set != null) {
                set.remove(client);
            }
        } else if ("sendSignal".equals(action) && message.get("signal") instanceof Map) {
            Map<String, Object> signal = (Map<String, Object>) message.get("signal");
            received.add(signal);
            publish(signal);
        }
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        Map<String, String> headers = new HashMap<>();
        boolean requestLine = true;
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String text = line.toString("ISO-8859-1").trim();
                line.reset();
                if (text.isEmpty()) {
                    break;
                }
                int colon = text.indexOf(':');
                if (!requestLine && colon > 0) {
                    headers.put(text.substring(0, colon).trim().toLowerCase(), text.substring(colon + 1).trim());
                }
                requestLine = false;
            } else {
                line.write(c);
            }
        }
        return headers;
    }

    private static final class Client {
        private final Socket socket;

        Client(Socket socket) {
            this.socket = socket;
        }

        boolean send(String text) {
            try {
                sendFrame(1, text.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        synchronized void sendFrame(int opcode, byte[] payload) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    out.write((int) ((long) payload.length >> shift) & 0xff);
                }
            }
            out.write(payload);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
