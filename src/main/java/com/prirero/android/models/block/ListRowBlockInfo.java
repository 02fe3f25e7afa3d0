package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** One row block of a list block; a row is a list-row block unless its JSON names another type. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListRowBlockInfo extends BlockInfo<TextContent, List<Action>> {
    public ListRowBlockInfo() {
        type = "block_list_row";
    }
}
