/*
 * Event that answers the host IOMMU update API and carries the resulting state; the apiId
 * constructor ties the event to the request it answers.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIEvent;

public class APIUpdateHostIommuStateEvent extends APIEvent {
    private HostIommuStateType state;

    public APIUpdateHostIommuStateEvent() {
    }

    public APIUpdateHostIommuStateEvent(String apiId) {
        super(apiId);
    }

    public HostIommuStateType getState() {
        return state;
    }

    public void setState(HostIommuStateType state) {
        this.state = state;
    }
}
