/*
 * Puts a graph's nodes and edges into the shared component state, marked with the Init command,
 * for the two JavaScript files named in the annotation to draw.
 */
package de.rennelio.vaadin.addon.networkgraph;

import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;

import java.util.List;

@JavaScript({ "js/vis-network.min.js", "js/networkgraph-connector.js" })
public class NetworkGraph extends AbstractJavaScriptComponent {

    /**
     * Hands the graph to the browser, which draws it with the next response.
     */
    public void init(List<Data.Node> nodes, List<Data.Edge> edges) {
        // Stores the caller's lists themselves, not copies.
        getState().data.nodes = nodes;
        getState().data.edges = edges;
        getState().data.command = DataCommand.Init;
    }

    @Override
    protected NetworkGraphState getState() {
        return (NetworkGraphState) super.getState();
    }
}
