package org.fenlario.header.host;

import org.fenlario.header.errorcode.ErrorCode;

/**
 * The outcome for one host of a config file: no error when it was added (or would be).
 */
public class AddHostFromFileResult {
    private String ip;
    private ErrorCode error;

    public AddHostFromFileResult(String ip, ErrorCode error) {
        this.ip = ip;
        this.error = error;
    }

    public String getIp() {
        return ip;
    }

    public ErrorCode getError() {
        return error;
    }
}
