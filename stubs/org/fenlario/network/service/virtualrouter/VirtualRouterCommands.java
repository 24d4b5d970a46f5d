// Stand-in for the host's virtual router agent command and response bases.
package org.fenlario.network.service.virtualrouter;

public class VirtualRouterCommands {
    public static class AgentCommand {
    }

    public static class AgentResponse {
        private boolean success = true;
        private String error;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
