window.de_rennelio_vaadin_addon_networkgraph_NetworkGraph = function() {
    var element = this.getElement();
    var network = null;

    this.onStateChange = function() {
        var data = this.getState().data;
        if (data.command !== "Init") {
            return;
        }
        var graph = { nodes: data.nodes, edges: data.edges };
        if (network) {
            network.setData(graph);
        } else {
            network = new vis.Network(element, graph, {});
        }
    };
};
