/*
 * Shared state sent to the client connector. By default recognition is non-continuous, reports
 * final results only and returns one alternative.
 */
package de.rennelio.vaadin.addon.speechrecognition;

import com.vaadin.shared.ui.JavaScriptComponentState;

@SuppressWarnings("serial")
public class SpeechRecognitionState extends JavaScriptComponentState
{
	
	public boolean continuous = false;
	public boolean interimResults = false;
	/**
	 * lang and serviceURI stay null until their setters are called.
	 */
	public String lang;
	public int maxAlternatives = 1;
	public String serviceURI;

}
