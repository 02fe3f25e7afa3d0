/*
 * Jackson deserializer for SpotManRowNavDoc that hands all parsing to another deserializer passed
 * in and casts its result. An IOException while reading is logged and yields null instead of
 * propagating. resolve is passed through so the wrapped deserializer is resolved too.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import core.ErrorLogger;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc>
		implements ResolvableDeserializer {

	private static final long serialVersionUID = 7923585097068641765L;
	protected static final String TAG = "SpotManRowNavDocDeserializer";
	private final JsonDeserializer<?> wrappedDeserializer;

	public SpotManRowNavDocDeserializer(
			JsonDeserializer<?> wrappedDeserializer) {
		super(SpotManRowNavDoc.class);
		this.wrappedDeserializer = wrappedDeserializer;
	}

	@Override
	public SpotManRowNavDoc deserialize(JsonParser jp, DeserializationContext ctxt){
		SpotManRowNavDoc spotManRowNavDoc = null;
		try {
			// The wrapped deserializer must produce a SpotManRowNavDoc; any other type raises a
			// ClassCastException, which this catch does not handle.
			spotManRowNavDoc =  (SpotManRowNavDoc) wrappedDeserializer.deserialize(jp, ctxt);
		} catch (IOException e) {
			ErrorLogger.log(e);
		}
		return spotManRowNavDoc;
	}

	/**
	 * Works only if the wrapped deserializer implements ResolvableDeserializer; otherwise the cast
	 * throws.
	 */
	@Override
	public void resolve(DeserializationContext ctxt) throws JsonMappingException {
		((ResolvableDeserializer) wrappedDeserializer).resolve(ctxt);
	}
}
