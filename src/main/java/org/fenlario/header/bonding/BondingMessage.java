/*
 * Lets a message expose the uuid of the bonding it targets.
 */
package org.fenlario.header.bonding;

public interface BondingMessage {
    String getBondingUuid();
}
