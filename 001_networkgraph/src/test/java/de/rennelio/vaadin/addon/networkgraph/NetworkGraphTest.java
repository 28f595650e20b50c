/*
 * Checks what a NetworkGraph sends to the browser by encoding its state to JSON and reading the
 * data object from it, once before and once after init.
 */
package de.rennelio.vaadin.addon.networkgraph;

import static org.junit.Assert.assertEquals;

import com.vaadin.server.JsonCodec;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class NetworkGraphTest {

    private static JSONObject sentData(NetworkGraph graph) throws Exception {
        // Encodes against the declared state type, so the enum command comes out as its name,
        // which the checks for None and Init rely on.
        JSONObject state = (JSONObject) JsonCodec.encode(graph.getState(), null, NetworkGraphState.class, null)
                .getEncodedValue();
        return state.getJSONObject("data");
    }

    @Test
    public void initSendsTheGraphWithCommandInit() throws Exception {
        NetworkGraph graph = new NetworkGraph();
        // A fresh component already sends a data object, carrying the default command.
        assertEquals("None", sentData(graph).getString("command"));

        graph.init(Arrays.asList(new Data.Node(1, "Alpha"), new Data.Node(2, "Beta")),
                Arrays.asList(new Data.Edge(1, 2)));

        JSONObject data = sentData(graph);
        assertEquals("Init", data.getString("command"));
        assertEquals(2, data.getJSONArray("nodes").length());
        // Index 1 is the second node given, Beta with id 2, so the node order is kept.
        assertEquals("Beta", data.getJSONArray("nodes").getJSONObject(1).getString("label"));
        assertEquals(2, data.getJSONArray("nodes").getJSONObject(1).getInt("id"));
        assertEquals(1, data.getJSONArray("edges").getJSONObject(0).getInt("from"));
        assertEquals(2, data.getJSONArray("edges").getJSONObject(0).getInt("to"));
    }
}
