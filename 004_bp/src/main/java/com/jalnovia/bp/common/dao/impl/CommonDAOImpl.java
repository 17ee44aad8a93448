/*
 * Implements the common DAO interface but declares no members, so it adds no behaviour.
 */
package com.jalnovia.bp.common.dao.impl;

import com.jalnovia.bp.common.dao.interfaces.ICommonDAO;

public class CommonDAOImpl implements ICommonDAO {

}
