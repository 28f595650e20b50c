package de.rennelio.vaadin.addon.speechrecognition;

import java.util.ArrayList;

/**
 * Results in the order the browser listed them, built by SpeechRecognitionResultsDeserializer.
 */
public class SpeechRecognitionResults extends ArrayList<SpeechRecognitionResult>
{

}
