/*
 * A result is the list of its alternatives plus a final flag; SerializedName maps the JSON key
 * isFinal onto finalz.
 */
package de.rennelio.vaadin.addon.speechrecognition;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpeechRecognitionResult extends ArrayList<SpeechRecognitionAlternative>
{

	@SerializedName("isFinal")
	boolean finalz;

	public boolean isFinal() {
    	return finalz;
    }
	
}
