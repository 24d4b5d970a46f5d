// Stand-in for the host's Bash: a script written as Java; scripts() lists its commands, execute()
// runs them in order. With setE() the first failing command stops the script with an exception.
package org.fenlario.utils;

import org.fenlario.header.exception.CloudRuntimeException;

public abstract class Bash {
    private boolean e;
    protected ShellResult lastResult;

    protected abstract void scripts();

    protected void setE() {
        e = true;
    }

    protected ShellResult run(String cmd) {
        return doRun(cmd, false);
    }

    protected ShellResult sudoRun(String cmd) {
        return doRun(cmd, true);
    }

    private ShellResult doRun(String cmd, boolean sudo) {
        lastResult = ShellUtils.runAndReturn(cmd, sudo);
        if (e && lastResult.getRetCode() != 0) {
            throw new CloudRuntimeException(String.format("command[%s] failed, return code: %s, stderr: %s",
                    cmd, lastResult.getRetCode(), lastResult.getStderr()));
        }
        return lastResult;
    }

    public void execute() {
        scripts();
    }
}
