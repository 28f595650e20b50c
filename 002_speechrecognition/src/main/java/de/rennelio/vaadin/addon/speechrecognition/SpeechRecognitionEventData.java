/*
 * Gson target for the first callback argument, holding the results, a millisecond timestamp and
 * the event type string.
 */
package de.rennelio.vaadin.addon.speechrecognition;

import java.util.Date;

public class SpeechRecognitionEventData
{

	private SpeechRecognitionResults results;
	private long timeStamp;
	private String type;

	public SpeechRecognitionEventData()
	{
	}

	/**
	 * Builds a new Date on every call; a missing timeStamp gives the epoch.
	 */
	public Date getTimeStamp()
	{
		return new Date(timeStamp);
	}
	
	public String getType()
	{
		return type;
	}

	public SpeechRecognitionResults getResults() {
    	return results;
    }

}
