/*
 * Called once for each event that SpeechRecognition receives from the client.
 */
package de.rennelio.vaadin.addon.speechrecognition;

public interface SpeechRecognitionListener
{

	void onSpeechRecognitionEvent(SpeechRecognitionEvent event);

}
