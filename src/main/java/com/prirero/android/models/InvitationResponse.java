/*
 * Jackson model of an invitation response: landing event, account, SSO token, invitations,
 * categories and a URL. The lists and url start as non-null values, so a key absent from the JSON
 * leaves them empty rather than null.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.ValueReaderProvider;

public class InvitationResponse {

    @JsonProperty("landing_event")
    public String landingEvent;

    @JsonProperty("account")
    public String account;
    @JsonProperty("sso_token")
    public String ssoToken;

    @JsonProperty("invitations")
    public List<Invitation> invitations = new ArrayList<>();

    @JsonProperty("categories")
    public List<Category> categories = new ArrayList<>();

    @JsonProperty("url")
    public String url = "";

    public static class Category implements Comparable<Category>{

        @JsonProperty("id")
        public String id;

        @JsonProperty("name")
        public Object name;

        @JsonProperty("order")
        public int order;

        /**
         * The name arrives either as a plain string or as a map; a map is read by the shared value
         * reader with false as its flag, and any other type, or null, gives "".
         */
        public String getName() {
            if (name instanceof String) {
                return CouchTyper.toStringOrEmpty(name);
            } else if (name instanceof Map) {
                return ValueReaderProvider.getValueReader().read(CouchTyper.toMapOrEmpty(name), false);
            } else {
                return "";
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }

            if (o instanceof Category) {
               return  id.equals(((Category) o).id);
            }

            return false;
        }

        @Override
        public int compareTo(Category another) {
            return Integer.compare(order, another.order);
        }
    }
}
