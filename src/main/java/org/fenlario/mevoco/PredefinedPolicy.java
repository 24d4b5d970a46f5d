/*
 * Plain data holder for one predefined policy: a name, a description and a list of policy
 * statements, each read and written through its own accessor with no checks or defaults.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.header.identity.PolicyInventory;

/**
 * One policy of mevoco/predefinedAccountPolicy.json that every account gets.
 */
public class PredefinedPolicy {
    private String name;
    private String description;
    /**
     * Stays null until setStatements is called; the getter hands back the same list object that
     * was set.
     */
    private List<PolicyInventory.Statement> statements;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PolicyInventory.Statement> getStatements() {
        return statements;
    }

    public void setStatements(List<PolicyInventory.Statement> statements) {
        this.statements = statements;
    }
}
