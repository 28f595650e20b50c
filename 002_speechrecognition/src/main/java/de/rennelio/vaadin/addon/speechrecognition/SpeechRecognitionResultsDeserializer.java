/*
 * Converts the array-like results object into a SpeechRecognitionResults list. Each element goes
 * through the context, which applies the SpeechRecognitionResult adapter registered on the same
 * Gson.
 */
package de.rennelio.vaadin.addon.speechrecognition;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SpeechRecognitionResultsDeserializer implements JsonDeserializer<SpeechRecognitionResults>
{

	@Override
    public SpeechRecognitionResults deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
		JsonObject o = json.getAsJsonObject();
		
		// A missing length makes get return null and this call throw; a length of 0 yields an
		// empty list.
		int length = o.get("length").getAsInt();
		
		SpeechRecognitionResults results = new SpeechRecognitionResults();
		
		for( int i = 0; i < length; i++ )
		{
			// Keys run "0" up to length-1; for length 3 the keys "0", "1" and "2" are read in
			// order.
			JsonObject resultObject = o.getAsJsonObject(Integer.toString(i));
			results.add( context.<SpeechRecognitionResult>deserialize(resultObject, SpeechRecognitionResult.class) );
		}
		
		return results;
    }

}
