// Stand-in for the host's ShellResult: the outcome of a local shell command.
package org.fenlario.utils;

import org.fenlario.header.exception.CloudRuntimeException;

public class ShellResult {
    private String command;
    private int retCode;
    private String stdout = "";
    private String stderr = "";

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getStdout() {
        return stdout;
    }

    public void setStdout(String stdout) {
        this.stdout = stdout;
    }

    public String getStderr() {
        return stderr;
    }

    public void setStderr(String stderr) {
        this.stderr = stderr;
    }

    public boolean isReturnCode(int code) {
        return retCode == code;
    }

    public void raiseExceptionIfFail() {
        if (retCode != 0) {
            throw new CloudRuntimeException(String.format("failed to execute the command[%s], return code: %s, stdout: %s, stderr: %s",
                    command, retCode, stdout, stderr));
        }
    }
}
