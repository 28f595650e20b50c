/*
 * Server-side Vaadin component paired with the connector script named in the annotation. The
 * constructor registers eleven client-callable functions, and each one forwards its arguments with
 * a fixed Type to fireEvent. fireEvent parses the first argument with Gson, using the two custom
 * deserializers, into SpeechRecognitionEventData, wraps it in a SpeechRecognitionEvent and hands
 * it to every registered listener in registration order. The setters write SpeechRecognitionState
 * fields that the framework ships to the client. start, stop and abort invoke same-named functions
 * on the client connector.
 */
package de.rennelio.vaadin.addon.speechrecognition;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;

import de.rennelio.vaadin.addon.speechrecognition.SpeechRecognitionEvent.Type;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@JavaScript("js/speechrecognition-connector.js")
public class SpeechRecognition extends AbstractJavaScriptComponent
{

	/**
	 * Ordered listener list that holds no duplicates, because addSpeechRecognitionListener checks
	 * contains first; events are delivered in insertion order.
	 */
	private final List<SpeechRecognitionListener> eventListener = new ArrayList<>();

	public SpeechRecognition()
	{
		// The registered names must match the names the connector script calls; each name maps to
		// exactly one Type.
		addFunction("onaudiostart", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.AudioStart);
			}

		});

		addFunction("onsoundstart", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.SoundStart);
			}

		});
		
		addFunction("onspeechstart", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.SpeechStart);
			}

		});

		addFunction("onspeechend", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.SpeechEnd);
			}

		});

		addFunction("onsoundend", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.SoundEnd);
			}

		});

		addFunction("onaudioend", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.AudioEnd);
			}

		});

		addFunction("onresult", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.Result);
			}

		});

		addFunction("onnomatch", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.NoMatch);
			}

		});

		addFunction("onerror", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.Error);
			}

		});

		addFunction("onstart", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.Start);
			}

		});

		addFunction("onend", new JavaScriptFunction()
		{

			@Override
			public void call(JSONArray arguments) throws JSONException
			{
				fireEvent(arguments, Type.End);
			}

		});

	}

	/**
	 * Like the other setters, this changes only shared state (default false), which the framework
	 * sends to the client.
	 */
	public void setContinuous(boolean continuous)
	{
		getState().continuous = continuous;
	}

	public void setInterimResults(boolean interimResults)
	{
		getState().interimResults = interimResults;
	}

	public void setLang(String lang)
	{
		getState().lang = lang;
	}

	/**
	 * The state default is 1.
	 */
	public void setMaxAlternatives(int maxAlternatives)
	{
		getState().maxAlternatives = maxAlternatives;
	}

	/**
	 * Specifies the location of the speech recognition service used by the web
	 * application to handle this SpeechRecognition. If unset, the user agent
	 * should use its default speech recognition service.
	 * 
	 * @param uri
	 *        {@link URI} of speech recognition service. Set null to clear
	 *        property.
	 */
	public void setServiceURI(URI uri)
	{
		// After this call the field is never null, because a cleared URI is stored as the empty
		// string.
		getState().serviceURI = uri == null ? "" : uri.toString();
	}

	/**
	 * Starts the speech recognition service listening to incoming audio with
	 * intent to recognize grammars associated with the current
	 * SpeechRecognition.
	 * 
	 * @throws IllegalStateException
	 */
	public void start() throws IllegalStateException
	{
		// This only sends the call to the client; no server-side state changes.
		callFunction("start");
	}

	/**
	 * Stops the speech recognition service from listening to incoming audio.
	 * 
	 */
	public void stop()
	{
		callFunction("stop");
	}

	/**
	 * Stops the speech recognition service from listening to incoming audio,
	 * and doesn't attempt to return a SpeechRecognitionResult.
	 */
	public void abort()
	{
		callFunction("abort");
	}

	@Override
	protected SpeechRecognitionState getState()
	{
		// The cast holds because the framework creates the state instance from this method's
		// declared return type.
		return (SpeechRecognitionState) super.getState();
	}

	/**
	 * A JSONException while reading the arguments is printed to stderr and swallowed, so no
	 * listener receives that event. Exceptions thrown by a listener are not caught and stop
	 * delivery to the listeners after it.
	 */
	private void fireEvent(JSONArray arguments, Type type)
	{
		try
		{
			SpeechRecognitionEvent event = mapEvent(arguments, type);

			for (SpeechRecognitionListener listener : eventListener)
			{
				listener.onSpeechRecognitionEvent(event);
			}
		}
		catch (JSONException ex)
		{
			ex.printStackTrace(System.err);
		}
	}

	/**
	 * The two adapters turn array-like JSON objects, which have a length key and numeric string
	 * keys, into the list subclasses SpeechRecognitionResults and SpeechRecognitionResult.
	 */
	private static Gson createGson()
	{
		return new GsonBuilder()
		        .registerTypeAdapter(SpeechRecognitionResults.class, new SpeechRecognitionResultsDeserializer())
		        .registerTypeAdapter(SpeechRecognitionResult.class, new SpeechRecognitionResultDeserializer())
		        .create();
	}
	
	private SpeechRecognitionEvent mapEvent(JSONArray arguments, Type type) throws JSONException
	{
		// A new Gson instance is built for every event.
		Gson gson = createGson();
		
		// Only the first callback argument is read. Fields missing from the JSON keep their Java
		// defaults, for example timeStamp 0 and results null.
		SpeechRecognitionEventData data = gson.fromJson(arguments.getJSONObject(0).toString(), SpeechRecognitionEventData.class);
		
		// The raw JSON object is kept next to the parsed data so that listeners can read keys the
		// data class does not map.
		return new SpeechRecognitionEvent(this, type, data, arguments.getJSONObject(0));
    }

	public void addSpeechRecognitionListener(SpeechRecognitionListener listener)
	{
		// Duplicates are detected with equals and silently ignored.
		if (eventListener.contains(listener))
		{
			return;
		}

		eventListener.add(listener);
	}

	public void removeSpeechRecognitionListener(SpeechRecognitionListener listener)
	{
		// Removing a listener that was never added does nothing.
		eventListener.remove(listener);
	}

}
