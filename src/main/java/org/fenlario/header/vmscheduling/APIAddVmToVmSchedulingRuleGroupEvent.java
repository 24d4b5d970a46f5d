/*
 * Answers a request to add a VM to a scheduling rule group and carries nothing but the base event
 * fields.
 */
package org.fenlario.header.vmscheduling;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddVmToVmSchedulingRuleGroupEvent extends APIEvent {
    /**
     * The no-argument form leaves the API id null.
     */
    public APIAddVmToVmSchedulingRuleGroupEvent() {
        super(null);
    }

    public APIAddVmToVmSchedulingRuleGroupEvent(String apiId) {
        super(apiId);
    }
}
