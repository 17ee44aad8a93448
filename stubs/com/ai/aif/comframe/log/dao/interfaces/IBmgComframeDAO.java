package com.ai.aif.comframe.log.dao.interfaces;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the workflow framework's DAO of yesterday's workflow records, implemented in the tree by
 * {@code com.ai.aif.comframe.log.dao.impl.BmgComframeDAOImpl}.
 */
public interface IBmgComframeDAO {

    List<Map> getYesterday_VM_WF() throws Exception;
}
