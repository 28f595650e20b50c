package de.rennelio.vaadin.addon.networkgraph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The graph as the connector receives it; command tells it what to do with nodes and edges.
 */
public class Data implements Serializable {

    public DataCommand command = DataCommand.None;
    public List<Node> nodes = new ArrayList<>();
    public List<Edge> edges = new ArrayList<>();

    public static class Node implements Serializable {
        public int id;
        public String label;

        public Node(int id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    public static class Edge implements Serializable {
        public int from;
        public int to;

        public Edge(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }
}
