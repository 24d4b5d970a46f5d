// Stand-in for the host's metamodel of the instance offering columns (the same attributes as InstanceOfferingVO_).
package org.fenlario.header.configuration;

public class InstanceOfferingAO_ extends InstanceOfferingVO_ {
}
