/*
 * Defines two fixed constants, None and Init, for data commands.
 */
package de.rennelio.vaadin.addon.networkgraph;

public enum DataCommand {
    None,
    Init
}
