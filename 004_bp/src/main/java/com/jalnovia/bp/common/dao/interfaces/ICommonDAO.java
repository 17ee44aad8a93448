/*
 * Declares a DAO interface with no methods; CommonDAOImpl implements it.
 */
package com.jalnovia.bp.common.dao.interfaces;

public interface ICommonDAO {

}
