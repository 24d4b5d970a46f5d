/*
 * Wraps the per-host results of a config file import in one list, which is null until setResults
 * is called.
 */
package org.fenlario.header.host;

import java.util.List;

public class AddHostsFromFileResult {
    private List<AddHostFromFileResult> results;

    public List<AddHostFromFileResult> getResults() {
        return results;
    }

    public void setResults(List<AddHostFromFileResult> results) {
        this.results = results;
    }
}
