/*
 * The reply event to adding hosts from a config file; it holds a list of AddHostFromFileResult.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * The annotation points the response at the results field.
 */
@RestResponse(allTo = "results")
public class APIAddHostFromConfigFileEvent extends APIEvent {
    private List<AddHostFromFileResult> results;

    public APIAddHostFromConfigFileEvent() {
    }

    /**
     * Passes the id of the API call to APIEvent so that the event is tied to that call.
     */
    public APIAddHostFromConfigFileEvent(String apiId) {
        super(apiId);
    }

    public List<AddHostFromFileResult> getResults() {
        return results;
    }

    public void setResults(List<AddHostFromFileResult> results) {
        this.results = results;
    }
}
