package com.jalnovia.bp.utils;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Translates dictionary ids in result rows into names: a security tenant id into the tenant's name
 * from SEC_TENANT.
 */
public class BPTransUtil {

	private String secTenantIdKey;
	private String secTenantNameKey;

	/**
	 * Rows get, under nameKey, the name of the security tenant whose id they hold under idKey.
	 */
	public void setTransSecTenant(String idKey, String nameKey) {
		this.secTenantIdKey = idKey;
		this.secTenantNameKey = nameKey;
	}

	/**
	 * Translates the rows in place; a row without an id, or with an unknown one, gets no name.
	 */
	public void toTransfer(List<Map> values) throws Exception {
		// Before setTransSecTenant is called, rows are left untouched.
		if (secTenantIdKey == null) {
			return;
		}
		Map<String, String> names = new HashMap<String, String>();
		// One connection serves every lookup of the call and is closed at the end.
		try (Connection conn = ServiceManager.getSession().getConnection()) {
			for (Map row : values) {
				Object id = row.get(secTenantIdKey);
				if (id == null || "".equals(id.toString())) {
					continue;
				}
				// Each distinct id is queried once per call; an unknown id is cached as null, so
				// it is not queried again.
				if (!names.containsKey(id.toString())) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("TENANT_ID", id.toString());
					try (ResultSet rs = ServiceManager.getDataStore().retrieve(conn,
							"SELECT TENANT_NAME FROM SEC_TENANT WHERE TENANT_ID = :TENANT_ID", params)) {
						names.put(id.toString(), rs.next() ? rs.getString(1) : null);
					}
				}
				// An unknown id leaves any value already under nameKey as it was.
				if (names.get(id.toString()) != null) {
					row.put(secTenantNameKey, names.get(id.toString()));
				}
			}
		}
	}
}
