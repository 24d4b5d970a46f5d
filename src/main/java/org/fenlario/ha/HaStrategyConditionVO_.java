/*
 * Holds typed JPA metamodel attributes for the five columns HaStrategyConditionVO declares itself,
 * for use in typed queries, while uuid comes from ResourceVO_. The JPA provider fills these static
 * fields at startup.
 */
package org.fenlario.ha;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(HaStrategyConditionVO.class)
public class HaStrategyConditionVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HaStrategyConditionVO, String> name;
    public static volatile SingularAttribute<HaStrategyConditionVO, String> fencerName;
    public static volatile SingularAttribute<HaStrategyConditionVO, String> state;
    public static volatile SingularAttribute<HaStrategyConditionVO, Timestamp> createDate;
    public static volatile SingularAttribute<HaStrategyConditionVO, Timestamp> lastOpDate;
}
