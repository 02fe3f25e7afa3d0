// Stand-in for PSPDFKit (not served): a media link of a document (an image for the gallery, a
// web page, a YouTube video) as the media activity reads it from its intent.
package com.pspdfkit.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaUri implements Parcelable {
    public enum UriType {
        GALLERY,
        VIDEO_YOUTUBE,
        WEB
    }

    /** The kind of media. */
    public final UriType write;
    /** The media's address. */
    public final String RemoteActionCompatParcelizer;

    public MediaUri(UriType type, String uri) {
        this.write = type;
        this.RemoteActionCompatParcelizer = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(write.name());
        dest.writeString(RemoteActionCompatParcelizer);
    }

    public static final Creator<MediaUri> CREATOR = new Creator<MediaUri>() {
        @Override
        public MediaUri createFromParcel(Parcel source) {
            return new MediaUri(UriType.valueOf(source.readString()), source.readString());
        }

        @Override
        public MediaUri[] newArray(int size) {
            return new MediaUri[size];
        }
    };
}
