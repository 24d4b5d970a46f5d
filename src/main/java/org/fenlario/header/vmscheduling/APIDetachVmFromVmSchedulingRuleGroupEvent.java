/*
 * Answers a request to detach a VM from a scheduling rule group and carries nothing but the base
 * event fields.
 */
package org.fenlario.header.vmscheduling;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDetachVmFromVmSchedulingRuleGroupEvent extends APIEvent {
    /**
     * The no-argument form leaves the API id null.
     */
    public APIDetachVmFromVmSchedulingRuleGroupEvent() {
        super(null);
    }

    public APIDetachVmFromVmSchedulingRuleGroupEvent(String apiId) {
        super(apiId);
    }
}
