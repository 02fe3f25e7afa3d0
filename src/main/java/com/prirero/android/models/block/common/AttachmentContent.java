package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;

/**
 * An attachment block's content: the image it starts with (cleared when the user removes it),
 * the gallery and camera icons, the longest video in seconds, the media types the camera offers,
 * and the remove button's labels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentContent extends BlockContent {
    @JsonProperty("url") private String url;
    @JsonProperty("galleryIconUrl") private String galleryIconUrl;
    @JsonProperty("cameraIconUrl") private String cameraIconUrl;
    @JsonProperty("videoMaxLength") private int videoMaxLength = 15;
    @JsonProperty("supportedTypes") private ArrayList<String> supportedTypes = new ArrayList<>();
    @JsonProperty("removeLabel") private String removeLabel = "";
    @JsonProperty("removePhotoLabel") private String removePhotoLabel = "";
    @JsonProperty("removeVideoLabel") private String removeVideoLabel = "";

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getGalleryIconUrl() { return galleryIconUrl; }
    public String getCameraIconUrl() { return cameraIconUrl; }
    public int getVideoMaxLength() { return videoMaxLength; }
    public ArrayList<String> getSupportedTypes() { return supportedTypes; }
    public String getRemoveLabel() { return removeLabel; }
    public String getRemovePhotoLabel() { return removePhotoLabel; }
    public String getRemoveVideoLabel() { return removeVideoLabel; }
}
