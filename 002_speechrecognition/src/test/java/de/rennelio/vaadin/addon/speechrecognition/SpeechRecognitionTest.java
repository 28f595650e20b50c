/*
 * Drives a SpeechRecognition component from both sides without a browser. Incoming connector calls
 * are built as RPC invocations and applied through the component's RPC manager. Outgoing calls and
 * settings are read back from the pending call queue and from a JSON encoding of the state. A
 * recording listener collects every event it is handed into a list. JUnit creates a new instance
 * for each test method, so each test starts with a fresh component, list and listener.
 */
package de.rennelio.vaadin.addon.speechrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vaadin.server.ClientMethodInvocation;
import com.vaadin.server.JsonCodec;
import com.vaadin.server.ServerRpcMethodInvocation;
import com.vaadin.ui.JavaScript;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class SpeechRecognitionTest
{

	private final SpeechRecognition recognition = new SpeechRecognition();
	private final List<SpeechRecognitionEvent> heard = new ArrayList<>();
	private final SpeechRecognitionListener listener = new SpeechRecognitionListener()
	{

		@Override
		public void onSpeechRecognitionEvent(SpeechRecognitionEvent event)
		{
			heard.add(event);
		}

	};

	/**
	 * Calls a registered function as the connector's call reaches the server.
	 */
	private void callFromClient(String name, JSONArray arguments) throws Exception
	{
		// Builds the call JavaScriptCallbackRpc makes: method call with 2 parameters, the
		// registered function name and its argument array, sent to the connector with id "1".
		ServerRpcMethodInvocation invocation = new ServerRpcMethodInvocation("1", JavaScript.JavaScriptCallbackRpc.class, "call", 2);
		invocation.setParameters(new Object[] { name, arguments });
		// Looks up the handler by the interface's class name and applies the invocation as if it
		// had come from the client.
		recognition.getRpcManager(JavaScript.JavaScriptCallbackRpc.class.getName()).applyInvocation(invocation);
	}

	/**
	 * Builds an array-like object the way a browser list serializes to JSON: a length field plus
	 * one entry per index; for two items it gives length 2 and keys "0" and "1".
	 */
	private static JSONObject list(JSONObject... items) throws Exception
	{
		JSONObject list = new JSONObject().put("length", items.length);
		for (int i = 0; i < items.length; i++)
		{
			list.put(Integer.toString(i), items[i]);
		}
		return list;
	}

	private static JSONObject alternative(String transcript, double confidence) throws Exception
	{
		return new JSONObject().put("transcript", transcript).put("confidence", confidence);
	}

	@Test
	public void resultEventReachesListenerWithItsData() throws Exception
	{
		recognition.addSpeechRecognitionListener(listener);
		// Two results, the first final and the second not, each with two alternatives; resultIndex
		// 1 and the millisecond timeStamp are checked on the way out.
		JSONObject event = new JSONObject().put("type", "result").put("timeStamp", 1700000000123L).put("resultIndex", 1)
		        .put("results", list(list(alternative("hello", 0.9), alternative("yellow", 0.4)).put("isFinal", true),
		                list(alternative("world", 0.8), alternative("word", 0.3)).put("isFinal", false)));

		callFromClient("onresult", new JSONArray().put(event));

		assertEquals(1, heard.size());
		SpeechRecognitionEvent received = heard.get(0);
		assertEquals(SpeechRecognitionEvent.Type.Result, received.getType());
		assertEquals(1, received.getJsonObject().getInt("resultIndex"));
		SpeechRecognitionEventData data = received.getData();
		assertEquals("result", data.getType());
		assertEquals(1700000000123L, data.getTimeStamp().getTime());
		// Both results arrive, not only those from resultIndex on, and get(i).get(j) reaches
		// alternative j of result i.
		assertEquals(2, data.getResults().size());
		assertTrue(data.getResults().get(0).isFinal());
		assertFalse(data.getResults().get(1).isFinal());
		assertEquals("yellow", data.getResults().get(0).get(1).getTranscript());
		assertEquals("world", data.getResults().get(1).get(0).getTranscript());
		assertEquals(0.3, data.getResults().get(1).get(1).getConfidence(), 1e-6);
	}

	@Test
	public void eachCallbackGivesItsTypeAndListenersAreAddedOnceAndRemoved() throws Exception
	{
		recognition.addSpeechRecognitionListener(listener);
		// The second add of the same listener must not cause a second delivery, which the single
		// recorded event proves.
		recognition.addSpeechRecognitionListener(listener);
		callFromClient("onerror", new JSONArray().put(new JSONObject().put("type", "error").put("error", "not-allowed")));
		// After removal the end callback finds no listener, so only the error event is recorded.
		recognition.removeSpeechRecognitionListener(listener);
		callFromClient("onend", new JSONArray().put(new JSONObject().put("type", "end")));

		assertEquals(1, heard.size());
		assertEquals(SpeechRecognitionEvent.Type.Error, heard.get(0).getType());
		assertEquals("not-allowed", heard.get(0).getJsonObject().getString("error"));
		// An event without results gives null rather than an empty list.
		assertEquals(null, heard.get(0).getData().getResults());
	}

	@Test
	public void callWithoutArgumentReachesNoListener() throws Exception
	{
		recognition.addSpeechRecognitionListener(listener);
		// With an empty argument array no event is built and no listener is called.
		callFromClient("onstart", new JSONArray());
		assertTrue(heard.isEmpty());
	}

	@Test
	public void controlsQueueTheClientCallsOfTheSameName() throws Exception
	{
		recognition.start();
		recognition.stop();
		recognition.abort();

		List<String> names = new ArrayList<>();
		// Each queued client call carries the function name as its first parameter, in the order
		// the controls were called.
		for (ClientMethodInvocation invocation : recognition.retrievePendingRpcCalls())
		{
			names.add((String) invocation.getParameters()[0]);
		}
		assertEquals(List.of("start", "stop", "abort"), names);
	}

	@Test
	public void settingsLandInTheSentState() throws Exception
	{
		recognition.setContinuous(true);
		recognition.setInterimResults(true);
		recognition.setLang("de-DE");
		recognition.setMaxAlternatives(3);
		recognition.setServiceURI(new URI("https://localhost/speech"));
		JSONObject state = (JSONObject) JsonCodec.encode(recognition.getState(), null, SpeechRecognitionState.class, null).getEncodedValue();

		assertTrue(state.getBoolean("continuous"));
		assertTrue(state.getBoolean("interimResults"));
		assertEquals("de-DE", state.getString("lang"));
		assertEquals(3, state.getInt("maxAlternatives"));
		assertEquals("https://localhost/speech", state.getString("serviceURI"));

		// Null is accepted and stored as an empty string rather than null.
		recognition.setServiceURI(null);
		assertEquals("", recognition.getState().serviceURI);
	}

}
