package de.rennelio.vaadin.addon.speechrecognition;

import com.vaadin.ui.Component;

import org.json.JSONObject;

/**
 * Carries one browser recognition event to listeners; the source is the SpeechRecognition that
 * received it.
 */
@SuppressWarnings( "serial" )
public class SpeechRecognitionEvent extends Component.Event
{

	/**
	 * One constant per registered browser callback, with the mapping fixed in the
	 * SpeechRecognition constructor.
	 */
	public enum Type
	{
		/**
		 * Only one audiostart event is sent when an audio signal is detected and
		 * mark when the user agent begins capturing audio for processing by the
		 * speech recognition service.
		 */
		AudioStart,

		/**
		 * The event sound start event is sent when any sound, recognisable speech
		 * or not, has been detected.
		 */
		SoundStart,

		/**
		 * Only one speechstart event is sent when sound that is recognized by the
		 * speech recognition service as speech has been detected. The speech
		 * recognition service should use this information to intelligently provide
		 * visible feedback to the user, so that they know that something that
		 * might be speech input is being processed.
		 */
		SpeechStart,

		/**
		 * Mark the end of any speech recognised by the speech recognition service.
		 */
		SpeechEnd,

		/**
		 * Mark the end of any sound (recognisable speech or not) detected.
		 */
		SoundEnd,

		/**
		 * Mark the end of the capture of audio processing by the speech
		 * recognition service. The API user agent can give feedback or handle the
		 * data provided with the event from the point in time when an end to the
		 * current recording is noticed. However, because the recognition process
		 * starts earlier, during the aufiostart the soundstart or speechstart, the
		 * resulting information should be ready before this event is received.
		 */
		AudioEnd,

		/**
		 * The speech recognition service has returned a final result with good
		 * recognition confidence. For continuous recognition the final attribute
		 * in the SpeechRecognitionResult interface must be used to indicate that
		 * the result is final. The returned result may change if additional audio
		 * is received before freezing the hypothesis and returning the final
		 * result, so authors are encouraged to use the result event as feedback
		 * and consider displaying it with appropriate styling to indicate its
		 * tentative status.
		 */
		Result,

		/**
		 * The speech recognition service returns a final result with no
		 * significant recognition. This may involve some degree of recognition,
		 * which doesn't meet or exceed the confidence threshold.
		 */
		NoMatch,

		/**
		 * Returned when a speech input error occurs. This may be any of the
		 * following:
		 * <ul>
		 * <li>A user agent returns a no-speech error if it detects silence for
		 * longer than a period of time.</li>
		 * <li>A user agent returns an audio-capture error if the necessary
		 * microphone is not installed or if permission to use the microphone is
		 * denied.</li>
		 * <li>A user agent returns a not-allowed error if permission to use speech
		 * input is denied, or if speech input is being initiated by a script
		 * without a user-initiated action.</li>
		 * <li>A user agent returns a network error if a network communication is
		 * required and fails.</li>
		 * <li>A user agent returns a network error if it aborted speech input for
		 * any reason.</li>
		 * <li>A user agent returns a service-not-allowed error if it does not
		 * allow the web application to use the speech recognition service that it
		 * has specified.</li>
		 * <li>A user agent returns a bad-grammar error if it detects a problem
		 * with a specified grammar.</li>
		 * <li>A user agent returns a language-not-supported error if it does not
		 * support a language specified by the web application.</li>
		 * </ul>
		 */
		Error,

		/**
		 * This event is fired from the speech recognition service when the service
		 * has begun to listen to incoming audio with intent to recognize grammars
		 * associated with the current SpeechRecognition.
		 */
		Start,

		/**
		 * Fired from the speech recognition service when the service stops
		 * listening to incoming audio.
		 */
		End

	}

	private final Type eventType;
	private final SpeechRecognitionEventData data;
	/**
	 * The raw first argument of the client call, the same object data was parsed from.
	 */
	private final JSONObject object;

	/**
	 * No argument is checked for null, but toString needs a non-null object.
	 */
	public SpeechRecognitionEvent(Component source, Type type, SpeechRecognitionEventData data, JSONObject object)
	{
		super(source);
		this.eventType = type;
		this.data = data;
		this.object = object;
	}

	/**
	 * Comes from the callback name, not from the type string inside data.
	 */
	public Type getType()
	{
		return eventType;
	}

	/**
	 * The same object is handed to every listener of this event, so a change made by one listener
	 * is seen by those notified after it.
	 */
	public JSONObject getJsonObject()
	{
		return object;
	}

	/**
	 * results stays null when the payload has no results field, so listeners of non-result events
	 * must not assume it is set.
	 */
	public SpeechRecognitionEventData getData() {
    	return data;
    }
	
	@Override
	public String toString()
	{
		// Prints the raw JSON rather than the parsed data, so fields Gson ignores still appear.
		String s = "SpeechSynthesisEvent(\n";
		s += "    Source=" + (getSource() == null ? "[null]" : getSource().toString()) + ";\n";
		s += "    Event=" + object.toString() + ";\n";
		s += ")";

		return s;
	}
}
