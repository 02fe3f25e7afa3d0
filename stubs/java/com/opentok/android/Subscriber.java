// Stand-in for the OpenTok SDK's Subscriber (see Session.java).
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }

    protected Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
