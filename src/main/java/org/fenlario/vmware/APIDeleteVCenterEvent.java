/*
 * REST-exposed event for deleting a vCenter, carrying only the inherited API id; the no-argument
 * constructor and __example__ leave that id null.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVCenterEvent extends APIEvent {
	public APIDeleteVCenterEvent(String apiId) {
		super(apiId);
	}
	
	public APIDeleteVCenterEvent() {
		super(null);
	}
	
	public static APIDeleteVCenterEvent __example__() {
		APIDeleteVCenterEvent event = new APIDeleteVCenterEvent();
		return event;
	}
}
