/*
 * Holds two dependency sets for a license type: optional types, of which at least one must be
 * uploaded, and required types, all of which must be. Both start empty and non-null. The getters
 * return the live sets and the setters replace them, so a caller's changes are shared.
 */
package org.fenlario.license;

import java.util.HashSet;
import java.util.Set;

public class DependsOnLicenseType {
    private Set<LicenseType> dependsOnLicenseTypesOptionals = new HashSet<>();
    private Set<LicenseType> dependsOnLicenseTypes = new HashSet<>();

    public Set<LicenseType> getDependsOnLicenseTypesOptionals() {
        return dependsOnLicenseTypesOptionals;
    }

    public void setDependsOnLicenseTypesOptionals(Set<LicenseType> dependsOnLicenseTypesOptionals) {
        this.dependsOnLicenseTypesOptionals = dependsOnLicenseTypesOptionals;
    }

    public Set<LicenseType> getDependsOnLicenseTypes() {
        return dependsOnLicenseTypes;
    }

    public void setDependsOnLicenseTypes(Set<LicenseType> dependsOnLicenseTypes) {
        this.dependsOnLicenseTypes = dependsOnLicenseTypes;
    }
}
