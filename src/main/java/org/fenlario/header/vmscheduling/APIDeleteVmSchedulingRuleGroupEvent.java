/*
 * Answers a request to delete a scheduling rule group and carries nothing but the base event
 * fields.
 */
package org.fenlario.header.vmscheduling;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVmSchedulingRuleGroupEvent extends APIEvent {
    /**
     * The no-argument form leaves the API id null.
     */
    public APIDeleteVmSchedulingRuleGroupEvent() {
        super(null);
    }

    public APIDeleteVmSchedulingRuleGroupEvent(String apiId) {
        super(apiId);
    }
}
