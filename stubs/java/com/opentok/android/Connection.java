// Stand-in for the OpenTok SDK's Connection (see Session.java): one participant's link to a
// session, with the data the server attached to its token.
package com.opentok.android;

public class Connection {
    private final String connectionId;
    private final String data;

    public Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }
}
