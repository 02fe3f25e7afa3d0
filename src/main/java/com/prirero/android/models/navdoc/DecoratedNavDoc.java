package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.NoDataPlaceholder;

/**
 * A list nav's doc (list_nav): rows from its source ("ds"), drawn by its "render", laid out plain,
 * grouped or indexed by section ("decoration"), with the texts shown when it has no rows
 * ("nothing_found") or when a search or filter leaves none ("nothing_match").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {
    @JsonProperty("decoration")
    private NavFragment.DecorationType decorationType = NavFragment.DecorationType.PlainDecoration;

    @JsonProperty("nothing_found")
    private NoDataPlaceholder nothingFoundPlaceholder;

    @JsonProperty("nothing_match")
    private NoDataPlaceholder nothingMatchPlaceholder;

    public NavFragment.DecorationType getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(NavFragment.DecorationType decorationType) {
        this.decorationType = decorationType;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }
}
