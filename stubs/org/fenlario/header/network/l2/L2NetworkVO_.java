// Stand-in for the host's metamodel of L2NetworkVO.
package org.fenlario.header.network.l2;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(L2NetworkVO.class)
public class L2NetworkVO_ extends L2NetworkAO_ {
}
