/*
 * Response event of APISetImageQgaMsg; the no-argument constructor leaves the API id null.
 */
package org.fenlario.header.image;

import org.fenlario.header.message.APIEvent;

public class APISetImageQgaEvent extends APIEvent {

    public APISetImageQgaEvent() {
        super(null);
    }

    public APISetImageQgaEvent(String apiId) {
        super(apiId);
    }
}
