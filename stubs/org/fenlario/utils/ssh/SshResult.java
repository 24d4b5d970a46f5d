// Stand-in for the host's SshResult: the outcome of a command run over SSH on another machine.
package org.fenlario.utils.ssh;

/**
 * Holds the outcome of one remote command as plain fields with getters and setters; stdout and
 * stderr start as empty strings.
 */
public class SshResult {
    private int returnCode;
    private String stdout = "";
    private String stderr = "";
    private boolean sshFailure;
    private String exitErrorMessage;
    private String commandToExecute;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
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

    public boolean isSshFailure() {
        return sshFailure;
    }

    public void setSshFailure(boolean sshFailure) {
        this.sshFailure = sshFailure;
    }

    public String getExitErrorMessage() {
        return exitErrorMessage;
    }

    public void setExitErrorMessage(String exitErrorMessage) {
        this.exitErrorMessage = exitErrorMessage;
    }

    public String getCommandToExecute() {
        return commandToExecute;
    }

    public void setCommandToExecute(String commandToExecute) {
        this.commandToExecute = commandToExecute;
    }
}
