/*
 * Reply to an add-from-config-file request, holding one result per host alongside an error code
 * for cancellation.
 */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;

public class AddHostFromConfigFileReply extends MessageReply {
    private List<AddHostFromFileResult> results;
    /**
     * An ErrorCode rather than a flag, so it stays null unless set.
     */
    private ErrorCode canceled;

    public List<AddHostFromFileResult> getResults() {
        return results;
    }

    public void setResults(List<AddHostFromFileResult> results) {
        this.results = results;
    }

    public ErrorCode getCanceled() {
        return canceled;
    }

    public void setCanceled(ErrorCode canceled) {
        this.canceled = canceled;
    }
}
