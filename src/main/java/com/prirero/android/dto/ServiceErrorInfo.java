/*
 * Holds a server error's text and numeric code, parsed with Jackson from a JSON error body.
 * fromErrorResponse never returns null: when the input is null or can't be parsed, it returns a
 * shared instance whose fields are both null.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import o.ErrorReporter;

/**
 * Fields are not auto-detected, so the JSON keys "error" and "error_code" bind only through the
 * annotated accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable{

    private static final long serialVersionUID = 8864845309405215121L;
    /**
     * A single instance is shared by every caller that gets the fallback, so setting a field on it
     * changes what all of them see.
     */
    public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

    protected String errorText = null;
    protected Integer errorCode = null;

    public static ServiceErrorInfo fromErrorResponse(String errorResponse){
        if (errorResponse != null) {
            try {
                // An IOException is reported and control falls through to the fallback below.
                return ObjectMapperFactory.getObjectMapper().readValue(errorResponse, ServiceErrorInfo.class);
            } catch (IOException e) {
                ErrorReporter.report("Unable to parse server error response", e);
            }
        }else{
            return nullStateObject;
        }
        return nullStateObject;
    }


    /**
     * Excluded from JSON so the check is not written out as a property.
     */
    @JsonIgnore
    public boolean isErrorCodePresent() {
        return this.errorCode != null;
    }

    @JsonProperty("error_code")
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * Takes a primitive int, so once this has been called the code is non-null and
     * isErrorCodePresent() returns true.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("error")
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "ServiceErrorInfo{" +
                "errorText='" + errorText + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
