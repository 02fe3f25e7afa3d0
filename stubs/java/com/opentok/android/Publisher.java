// Stand-in for the OpenTok SDK's Publisher (see Session.java): a camera publisher.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;
        private String name;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }

    private boolean frontCamera = true;

    protected Publisher(Context context, String name) {
        super(context, name);
    }

    /** Switches between the front and back camera. */
    public void cycleCamera() {
        frontCamera = !frontCamera;
    }
}
