package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/**
 * The content of the input and header blocks (edit text, toggle, list header, select): a
 * subtitle or hint under the title, the value the block starts with and, for a select, its
 * options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockTexts extends BlockContent {
    @JsonProperty("subtitleText") private String subtitleText = "";
    @JsonProperty("hintText") private String hintText;
    @JsonProperty("value") private String value;
    @JsonProperty("checked") private boolean checked;
    /** "checkbox" shows the toggle as a check box, anything else as a switch. */
    @JsonProperty("style") private String style;
    @JsonProperty("options") private java.util.List<Option> options;

    public String getSubtitleText() { return subtitleText; }
    public String getHintText() { return hintText; }
    public String getValue() { return value; }
    public boolean isChecked() { return checked; }
    public String getStyle() { return style; }
    public java.util.List<Option> getOptions() { return options == null ? java.util.Collections.<Option>emptyList() : options; }

    /** One choice of a select block: the text shown and the value sent. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Option {
        @JsonProperty("title") private String title;
        @JsonProperty("value") private String value;

        public String getTitle() { return title; }
        public String getValue() { return value; }
    }
}
