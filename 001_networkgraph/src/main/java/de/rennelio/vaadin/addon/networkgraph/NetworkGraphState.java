/*
 * Vaadin state for a JavaScript component; its public data field is sent to the browser.
 */
package de.rennelio.vaadin.addon.networkgraph;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class NetworkGraphState extends JavaScriptComponentState {

    public Data data;

    public NetworkGraphState() {
        // A new state starts with data set, not null.
        data = new Data();
    }
}
