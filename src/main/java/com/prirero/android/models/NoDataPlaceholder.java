/*
 * Describes what is shown when there is no data: title, subtitle and button texts stored as
 * templates, plus the navigation events to fire. Each getter renders its template anew on every
 * call against a fresh, empty RenderValues, so no row values take part.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import o.TemplateHelper;

/**
 * Getter and setter detection is off, so Jackson maps the annotated fields directly and the
 * rendering getters are not treated as JSON properties.
 */
@JsonAutoDetect(
        getterVisibility = Visibility.NONE,
        setterVisibility = Visibility.NONE,
        isGetterVisibility = Visibility.NONE
)
public class NoDataPlaceholder implements Serializable{
	private static final long serialVersionUID = -1132188588867630959L;
	
	@JsonProperty("title_text")
	String mTitleTemplate;

	@JsonProperty("subtitle_text")
	String mDescriptionTemplate;

	@JsonProperty("button_text")
	String mButtonCaptionTemplate;

	@JsonProperty("on")
	ArrayList<NavEvent> mNavEventSpecs;

	public String getTitle() { return TemplateHelper.render(mTitleTemplate, new RenderValues()); }

	public String getDescription() {
		return TemplateHelper.render(mDescriptionTemplate, new RenderValues());
	}	

	public String getButtonCaption() {
		return TemplateHelper.render(mButtonCaptionTemplate, new RenderValues());
	}

	public ArrayList<NavEvent> getNavEventSpecs() {
		// Creates the list lazily and keeps it, so callers get the same mutable instance on each
		// call even when "on" was absent.
		if (mNavEventSpecs == null) mNavEventSpecs = new ArrayList<NavEvent>();
		return mNavEventSpecs;
	}
}
