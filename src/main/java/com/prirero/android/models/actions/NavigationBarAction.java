/*
 * Model of a navigation-bar action that Jackson reads from "title", "action_key" and "icon_url".
 * It also carries an isExecuting flag with no JSON key of its own, read and set through its
 * accessors.
 */
package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import o.TemplateHelper;

/**
 * Model class for an action shown in the navigation bar.
 */
public class NavigationBarAction extends AppScriptInfo {

    private static final long serialVersionUID = 9009730267575825293L;

    @JsonProperty("title")
    private String title;

    @JsonProperty("action_key")
    private String actionKey;

    private String iconUrl;

    private boolean isExecuting = false;

    public boolean isExecuting() {
        return isExecuting;
    }

    public void setExecuting(boolean isExecuting) {
        this.isExecuting = isExecuting;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The icon URL is rendered as a template at the moment it is set, with empty RenderValues, so
     * the field and getIconUrl hold the rendered text rather than the template.
     */
    @JsonProperty("icon_url")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = TemplateHelper.render(iconUrl, new RenderValues());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionKey() {
        return actionKey;
    }
}
