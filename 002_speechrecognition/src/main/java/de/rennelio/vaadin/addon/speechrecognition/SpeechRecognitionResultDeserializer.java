/*
 * Converts an array-like JSON object, with a length key and keys "0", "1" and so on, into a
 * SpeechRecognitionResult, delegating each element to the context as a
 * SpeechRecognitionAlternative.
 */
package de.rennelio.vaadin.addon.speechrecognition;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SpeechRecognitionResultDeserializer implements JsonDeserializer<SpeechRecognitionResult>
{

	@Override
    public SpeechRecognitionResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
		JsonObject o = json.getAsJsonObject();
		
		// length is required; if the key is missing, get returns null and the call throws.
		int length = o.get("length").getAsInt();
		
		SpeechRecognitionResult result = new SpeechRecognitionResult();
		// isFinal is optional and defaults to false. For example, {length:2, isFinal:true,
		// "0":{…}, "1":{…}} yields a final result with two alternatives.
		result.finalz = o.has("isFinal") && o.get("isFinal").getAsBoolean();
		
		for( int i = 0; i < length; i++ )
		{
			// The index is looked up as a string key, for example i=1 reads "1"; a missing or
			// non-object entry throws.
			JsonObject alternativeObject = o.getAsJsonObject(Integer.toString(i));
			result.add( context.<SpeechRecognitionAlternative>deserialize(alternativeObject, SpeechRecognitionAlternative.class) );
		}
		
		return result;
    }

}
