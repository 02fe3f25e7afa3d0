package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import o.TemplateHelper;

public class Recipient {
	protected String idTemplate; //Template which gets rendered with rowValues to obtain pid.
	protected String searchTemplate;  // Template which gets rendered with rowValues to obtain the string on search.
	protected String tokenTemplate;  // Template which gets rendered with rowValues to obtain the token.
	protected String nameTemplate; // Template which gets rendered with rowValues to obtain name.
	protected String senderTemplate; // Template which gets rendered with rowValues to obtain sender name.
	private RenderValues localRenderValues;
	private String cachedSearchString;

	/**
	 * Templates are read from the keys "pid", "search", "token", "name" and "sender". A missing
	 * key leaves that template null. A non-string value fails the cast here.
	 */
	public Recipient(Map<String,Object> rowValues, Map<String,Object> rowFieldsRecipient) {
		localRenderValues = new RenderValues(rowValues);
		this.idTemplate = (String) rowFieldsRecipient.get("pid");
		this.searchTemplate = (String) rowFieldsRecipient.get("search");
		this.tokenTemplate = (String) rowFieldsRecipient.get("token");
		this.nameTemplate = (String) rowFieldsRecipient.get("name");
		this.senderTemplate = (String) rowFieldsRecipient.get("sender");
	}

	/**
	 * The id and token are used directly as templates, and localRenderValues stays null. The
	 * search string is preset to the token, so toString never renders the unset search template.
	 */
	public Recipient(String id, String token) {
		this.idTemplate = id;
		this.tokenTemplate = token;
		this.cachedSearchString = token;
	}

	public String getId() { return TemplateHelper.render(idTemplate, localRenderValues); }
	public String getToken() { return TemplateHelper.render(tokenTemplate, localRenderValues); }
	public String getName() { return TemplateHelper.render(nameTemplate, localRenderValues); }
	public String getSenderName() { return TemplateHelper.render(senderTemplate, localRenderValues); }
	private String getSearchTarget() { return TemplateHelper.render(searchTemplate, localRenderValues); }

	@Override
	public String toString() {
		// The search target is rendered on the first call and then reused. Unlike the other
		// getters, it does not follow later changes to the row values.
		if(cachedSearchString == null)
			cachedSearchString = this.getSearchTarget();
		return cachedSearchString;
	}

}
