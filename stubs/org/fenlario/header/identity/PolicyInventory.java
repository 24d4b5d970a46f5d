// Stand-in for the host's PolicyInventory: an access policy of an account, a list of statements.
package org.fenlario.header.identity;

import java.io.Serializable;
import java.util.List;

public class PolicyInventory implements Serializable {
    public enum StatementEffect {
        Allow,
        Deny
    }

    public static class Statement implements Serializable {
        private String name;
        private StatementEffect effect;
        private List<String> principals;
        private List<String> actions;
        private List<String> resources;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public StatementEffect getEffect() {
            return effect;
        }

        public void setEffect(StatementEffect effect) {
            this.effect = effect;
        }

        public List<String> getPrincipals() {
            return principals;
        }

        public List<String> getActions() {
            return actions;
        }

        public void setActions(List<String> actions) {
            this.actions = actions;
        }

        public List<String> getResources() {
            return resources;
        }
    }
}
