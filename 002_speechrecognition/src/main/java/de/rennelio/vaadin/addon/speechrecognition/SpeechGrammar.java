/*
 * Holds a grammar's name, voice URI, language and two flags. The fields can only be set through
 * the five-argument constructor because there are no setters, so the no-argument constructor
 * leaves the strings null and both flags false.
 */
package de.rennelio.vaadin.addon.speechrecognition;

public class SpeechGrammar
{

	private String name;
	private String voiceURI;
	private String lang;
	private boolean def;
	private boolean localService;
	
	public SpeechGrammar()
	{
    }
	
	public SpeechGrammar(String name, String voiceURI, String lang, boolean def, boolean localService)
	{
	    this.name = name;
	    this.voiceURI = voiceURI;
	    this.lang = lang;
	    this.def = def;
	    this.localService = localService;
    }

	public String getName() {
    	return name;
    }

	public String getVoiceURI() {
    	return voiceURI;
    }

	public String getLang() {
    	return lang;
    }

	/**
	 * Returns the field named def.
	 */
	public boolean isDefault() {
    	return def;
    }

	public boolean isLocalService() {
    	return localService;
    }
	
}
