package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A slider's (or banner's) content: its title; its slides are blocks of its data source. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderContent extends BlockContent {
}
