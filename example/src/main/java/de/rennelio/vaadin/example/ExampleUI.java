/*
 * Demo page that shows a four-node network graph and a speech recognition component with Start,
 * Stop and Abort buttons. Every event the recognizer reports is appended as one line to a
 * preformatted label, giving its type and a short description. The nested servlet maps this UI to
 * every path with production mode off, and init builds all components once for each UI instance.
 */
package de.rennelio.vaadin.example;

import com.vaadin.annotations.Theme;
import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import de.rennelio.vaadin.addon.networkgraph.Data;
import de.rennelio.vaadin.addon.networkgraph.NetworkGraph;
import de.rennelio.vaadin.addon.speechrecognition.SpeechRecognition;
import de.rennelio.vaadin.addon.speechrecognition.SpeechRecognitionEvent;
import de.rennelio.vaadin.addon.speechrecognition.SpeechRecognitionResults;

import java.util.Arrays;

import javax.servlet.annotation.WebServlet;

@Theme("valo")
public class ExampleUI extends UI {

    @WebServlet(value = "/*", asyncSupported = true)
    @VaadinServletConfiguration(productionMode = false, ui = ExampleUI.class)
    public static class Servlet extends VaadinServlet {
    }

    @Override
    protected void init(VaadinRequest request) {
        NetworkGraph graph = new NetworkGraph();
        graph.setWidth("600px");
        graph.setHeight("400px");
        // Edges name nodes by id: Alpha links to Beta and Gamma, and Gamma to Delta.
        graph.init(
                Arrays.asList(new Data.Node(1, "Alpha"), new Data.Node(2, "Beta"), new Data.Node(3, "Gamma"),
                        new Data.Node(4, "Delta")),
                Arrays.asList(new Data.Edge(1, 2), new Data.Edge(1, 3), new Data.Edge(3, 4)));

        SpeechRecognition speech = new SpeechRecognition();
        speech.setLang("en-US");
        // Asks for interim results too, so result events may arrive for phrases that are not yet
        // final.
        speech.setInterimResults(true);
        Label heard = new Label("", ContentMode.PREFORMATTED);
        speech.addSpeechRecognitionListener(
                event -> heard.setValue(heard.getValue() + event.getType() + " " + describe(event) + "\n"));
        // The speech component is placed in the layout as well, so it is attached to the UI that
        // the button clicks run in.
        HorizontalLayout buttons = new HorizontalLayout(new Button("Start", click -> speech.start()),
                new Button("Stop", click -> speech.stop()), new Button("Abort", click -> speech.abort()), speech);
        buttons.setSpacing(true);

        VerticalLayout layout = new VerticalLayout(graph, buttons, heard);
        layout.setMargin(true);
        layout.setSpacing(true);
        setContent(layout);
    }

    /**
     * The error of an error event, else the first alternative of the latest result.
     */
    private static String describe(SpeechRecognitionEvent event) {
        // With two results, for example, index 1 is read; an error event has no results and falls
        // through to its error field.
        SpeechRecognitionResults results = event.getData().getResults();
        if (results != null && !results.isEmpty()) {
            return results.get(results.size() - 1).get(0).getTranscript();
        }
        // optString gives an empty string when there is no error field, as for start or end
        // events.
        return event.getJsonObject().optString("error");
    }
}
