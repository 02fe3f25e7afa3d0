/*
 * Parses a filter definition from JSON and turns a row's values into that row's filter choices.
 * Jackson fills four fields through annotated setters: title template, predefined values,
 * comparison template ("key") and mode. The mode string is turned into two flags, reset and
 * collapsed. getRenderedFilterChoiceValuesForRow renders the comparison template with the row's
 * RenderValues and splits the text on "|" into a list of choices.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import o.TemplateRenderer;

/**
 * Field detection is off, so Jackson reads input only through the annotated setters for "title",
 * "values", "key" and "mode".
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE)
public class FilterSettings implements Serializable {
    private static final long serialVersionUID = 1084344038526930886L;
    private static String resetModeValue              = "reset";
    private static String collapsedFilterModeValue    = "sublist";
    private static String listFilterModeValue         = "list";

    String  titleTemplate;
    List<String>    predefinedValues;
    String templateForComparison; // "key" Template
    boolean reset;
    private boolean collapsed;


    public String getTitleTemplate() {
        return titleTemplate;
    }
    @JsonProperty("title")
    void setTitleTemplate(String anString) {
        titleTemplate = anString;
    }

    /**
     * Never returns null: when "values" was absent this gives an immutable empty list.
     */
    public List<String> getPredefinedValues() {
        return predefinedValues != null ? predefinedValues :
                Collections.emptyList();
    }
    @JsonProperty("values")
    void setPredefinedValues(List<String> values) {
        predefinedValues = values;
    }

    /**
     * returns a String list of filter choices rendered from the comparison template for the given row values
     */
    @JsonIgnore
    public ArrayList<String> getRenderedFilterChoiceValuesForRow(RenderValues renderValues) {
        // Example: a rendered "a||b|" splits into ["a", "", "b"] because split drops trailing
        // empty strings, and the removeAll below leaves ["a", "b"]; a rendered "" gives an empty
        // list. The pipe is escaped because split takes a regex.
        String templateForRow = getTemplateForComparison();
        String filterChoiceValuesForRow = TemplateRenderer.render(templateForRow, renderValues);

        ArrayList<String> result;

        if (filterChoiceValuesForRow.contains("|")) {
            // multiple choices are separated by |
            String[] allValues = filterChoiceValuesForRow.split("\\|");
            result = new ArrayList<>(Arrays.asList(allValues));
        } else {
            result = new ArrayList<>(1);
            result.add(filterChoiceValuesForRow);
        }

        // removal of ""
        result.removeAll(Collections.singletonList(""));

        return result;
    }

    public String getTemplateForComparison() {
        return templateForComparison;
    }
    @JsonProperty("key")
    void setTemplateForComparison(String anString) {
        templateForComparison = anString;
    }


    @JsonIgnore
    public boolean isReset() {
        return reset;
    }
    public boolean isCollapsed() {
        return collapsed;
    }
    @JsonProperty("mode")
    void setResetModePersistent(String anString) {
        // The flags are set together from one string, so at most one is true: "reset" sets only
        // reset, "sublist" sets only collapsed, and any other value, null included, clears both.
        reset = resetModeValue.equals( anString );
        collapsed = collapsedFilterModeValue.equals( anString );
    }
}
