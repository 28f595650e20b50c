/*
 * Holds one candidate transcript and its confidence, both filled reflectively by Gson;
 * getConfidence widens the float to a double.
 */
package de.rennelio.vaadin.addon.speechrecognition;

public class SpeechRecognitionAlternative
{
	
	private String transcript;
	private float confidence;
	
	public SpeechRecognitionAlternative()
	{
    }
	
	public String getTranscript() {
    	return transcript;
    }
	
	public double getConfidence() {
    	return confidence;
    }
	
}
