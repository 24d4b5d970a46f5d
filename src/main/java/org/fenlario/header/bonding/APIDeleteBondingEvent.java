/*
 * Result event of deleting a bonding; it carries no data of its own.
 */
package org.fenlario.header.bonding;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteBondingEvent extends APIEvent {
    public APIDeleteBondingEvent() {
    }

    public APIDeleteBondingEvent(String apiId) {
        super(apiId);
    }
}
