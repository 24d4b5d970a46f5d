/*
 * The reply to a config file check, holding its results as a list of AddHostFromFileResult.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIReply;

public class APICheckHostConfigFileReply extends APIReply {
    private List<AddHostFromFileResult> results;

    public List<AddHostFromFileResult> getResults() {
        return results;
    }

    public void setResults(List<AddHostFromFileResult> results) {
        this.results = results;
    }
}
