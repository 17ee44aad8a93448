/*
 * Answers user searches and handles login for user management. The two search methods build a
 * condition string that starts with "1=1", add optional filters with named placeholders, and keep
 * the values in a parameter map. They ask ISecUserQuerySV for a count and fetch a page of rows
 * only when the count is above zero, returning TOTAL, DATAS, RESULT_CODE and RESULT_MSG. userLogin
 * finds the user by code, compares the encrypted password and saves the attempt through
 * ISecUserOperateSV. On success it gathers tenant IDs, menu functions and actions, stores a
 * UserInfo in the web session and writes a user log.
 */
package com.jalnovia.uspa.components.usermgr.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.ai.common.util.StaticDataUtil;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.uspa.atom.ivalues.IBOSecActionValue;
import com.jalnovia.uspa.atom.ivalues.IBOSecAuthorValue;
import com.jalnovia.uspa.atom.ivalues.IBOSecTenantUserRelaValue;
import com.jalnovia.uspa.atom.ivalues.IBOSecUserRoleRelaValue;
import com.jalnovia.uspa.atom.ivalues.IBOSecUserValue;
import com.jalnovia.uspa.atom.service.interfaces.ISecActionQuerySV;
import com.jalnovia.uspa.atom.service.interfaces.ISecAuthorQuerySV;
import com.jalnovia.uspa.atom.service.interfaces.ISecTenantUserRelaQuerySV;
import com.jalnovia.uspa.atom.service.interfaces.ISecUserOperateSV;
import com.jalnovia.uspa.atom.service.interfaces.ISecUserQuerySV;
import com.jalnovia.uspa.atom.service.interfaces.ISecUserRoleRelaQuerySV;
import com.jalnovia.uspa.common.EncryptFactory;
import com.jalnovia.uspa.common.service.impl.UserInfo;
import com.jalnovia.uspa.common.service.interfaces.UserInfoInterface;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;
import com.jalnovia.uspa.components.menumgr.service.interfaces.ISECFunctionQuerySV;
import com.jalnovia.uspa.components.usermgr.service.interfaces.IBPSecUserQuerySV;
import com.jalnovia.uspa.utils.LogUtil;
import com.jalnovia.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

public class BPSecUserQuerySVImpl implements IBPSecUserQuerySV {
    /**
     * Filters come from the input keys USER_CODE, USER_NAME, EMAIL and TEL_NUM, and a missing or
     * empty key adds no clause. Code, email and phone must match exactly, while the name matches
     * as a substring. Example: USER_NAME "li" and EMAIL "a@b" give "1=1  AND USER_NAME
     * LIKE:USER_NAME AND EMAIL =:EMAIL", with the params USER_NAME "%li%" and EMAIL "a@b".
     */
    @Override
    public Map getUserInfos(Map input) throws Exception {
        Map retMap = new HashMap(); //定义返回信息


        // Runs before X_START and X_END are read below, so any values it puts into input are seen
        // by those reads.
        ObjectUtils.setPageInfo(input);//设置分页信息
        String userCode = PartTool.getString(input, "USER_CODE", "");//用户代码
        String userName = PartTool.getString(input, "USER_NAME", "");//用户名称
        String userEmail = PartTool.getString(input, "EMAIL", "");//电子邮件
        String userTel = PartTool.getString(input, "TEL_NUM", "");//电话号码
        // When the input has no paging keys, both bounds stay -1, the same values userLogin passes
        // for its lookups.
        int startNum = PartTool.getInt(input, "X_START", -1);
        int endNum = PartTool.getInt(input, "X_END", -1);


        int total = 0;//总数
        // Starting with "1=1" lets every filter begin with " AND " whether or not an earlier one
        // was added. With no filters the condition stays valid and matches all users.
        StringBuilder sql = new StringBuilder("1=1 ");
        Map param = new HashMap();

        if (StringUtil.isNotEmpty(userCode)) {
            // The condition uses ":NAME" placeholders and the values go into param under the same
            // key, so the name in the string and the map key must stay equal.
            sql.append(" AND ").append("USER_CODE").append(" =:").append("USER_CODE");
            param.put("USER_CODE", userCode);
        }
        if (StringUtil.isNotEmpty(userName)) {
            sql.append(" AND ").append("USER_NAME").append(" LIKE:").append("USER_NAME");
            // The % wildcards go into the bound value rather than the SQL text, so the name is
            // matched anywhere inside the column.
            param.put("USER_NAME", "%" + userName + "%"); //名字模糊查询
        }
        if (StringUtil.isNotEmpty(userEmail)) {
            sql.append(" AND ").append("EMAIL").append(" =:").append("EMAIL");
            param.put("EMAIL", userEmail);
        }
        if (StringUtil.isNotEmpty(userTel)) {
            sql.append(" AND ").append("TEL_NUM").append(" =:").append("TEL_NUM");
            param.put("TEL_NUM", userTel);
        }

        ISecUserQuerySV secUserQuerySV = (ISecUserQuerySV) ServiceFactory.getService(ISecUserQuerySV.class);

        // The count uses the same condition and parameters as the page query, so TOTAL is the
        // number of all matches, not the size of the returned page.
        total = secUserQuerySV.getSecUserCount(sql.toString(), param);

        IBOSecUserValue[] result = null;//结果集


        //分页查询
        if (total > 0) {
            // Runs only when total is above zero. With zero matches no row query runs and DATAS is
            // left out of the map, so callers must treat a missing DATAS as empty.
            result = secUserQuerySV.getSecUserInfos(null, sql.toString(), param, startNum, endNum);
            retMap.put("DATAS", PartTool.getMapsByContainers(result));
        }

        //回传操作结果
        retMap.put("TOTAL", total);
        // RESULT_CODE "1" is set on every normal return, even with zero matches. Exceptions from
        // the services propagate rather than becoming a "0" code.
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }


    /**
     * Both terms match as substrings. When both are given they are joined with OR inside
     * parentheses, so a user matching either one is returned. One term adds a single LIKE clause,
     * and neither term returns every user. Example: code "ad" and name "min" give "1=1  and
     * (USER_CODE like:USER_CODE or USER_NAME LIKE:USER_NAME)" with "%ad%" and "%min%".
     */
    @Override
    public Map getUserInfosByCodeOrName(String userCode, String userName, int startNum, int endNum)
            throws Exception {

        Map retMap = new HashMap();

        int total = 0;//总数

        StringBuilder sql = new StringBuilder("1=1 ");
        Map param = new HashMap();
        if (StringUtil.isNotEmpty(userCode) && StringUtil.isNotEmpty(userName)) {
            sql.append(" and (").append("USER_CODE").append(" like:").append("USER_CODE");
            param.put("USER_CODE", "%" + userCode + "%");

            // The closing parenthesis comes after the second term, which keeps the OR grouped so
            // it stays inside the "1=1 and" condition.
            sql.append(" or ").append("USER_NAME").append(" LIKE:").append("USER_NAME").append(")");
            param.put("USER_NAME", "%" + userName + "%");
        } else if (StringUtil.isNotEmpty(userCode)) {
            sql.append(" and ").append("USER_CODE").append(" like:").append("USER_CODE");
            param.put("USER_CODE", "%" + userCode + "%");
        } else if (StringUtil.isNotEmpty(userName)) {
            sql.append(" and ").append("USER_NAME").append(" LIKE:").append("USER_NAME");
            param.put("USER_NAME", "%" + userName + "%");
        }

        ISecUserQuerySV secUserQuerySV = (ISecUserQuerySV) ServiceFactory.getService(ISecUserQuerySV.class);

        // Same count-then-page order as getUserInfos, but the paging bounds arrive as arguments
        // instead of being read from a map.
        total = secUserQuerySV.getSecUserCount(sql.toString(), param);

        IBOSecUserValue[] result = null;//结果集


        //分页查询
        if (total > 0) {

            result = secUserQuerySV.getSecUserInfos(null, sql.toString(), param, startNum, endNum);
            retMap.put("DATAS", PartTool.getMapsByContainers(result));
        }

        //回传操作结果
        retMap.put("TOTAL", total);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * 用户登录处理方法
     */
    @Override
    public Map userLogin(Map input) throws Exception {
        // RESULT_CODE is "0" with a message for empty input, an unknown code, an inactive user or
        // a wrong password. It is "1" with DATAS only on success.
        Map retMap = new HashMap();
        // Both USER_CODE and PASSWORD must be non-empty. Otherwise no lookup runs and the
        // empty-input message is returned.
        String userCode = PartTool.getString(input, "USER_CODE", "");   //用户编码
        String userPass = PartTool.getString(input, "PASSWORD", "");                   //用户密码
        //判断信息的完整性
        if (StringUtil.isNotEmpty(userCode) && StringUtil.isNotEmpty(userPass)) { //验证登录
            //创建查询的SQL
            StringBuilder sql = new StringBuilder();
            Map param = new HashMap();
            // Exact match on USER_CODE. Only the first returned row, userValues[0], is used from
            // here on, so any further rows with the same code are ignored.
            sql.append("USER_CODE").append(" =:").append("USER_CODE");
            param.put("USER_CODE", userCode);

            ISecUserQuerySV secUserQuerySV = (ISecUserQuerySV) ServiceFactory.getService(ISecUserQuerySV.class);          //用户查询服务
            ISecTenantUserRelaQuerySV secTenantUserRelaQuerySV = (ISecTenantUserRelaQuerySV) ServiceFactory.getService(ISecTenantUserRelaQuerySV.class);  //租户用户关系查询服务
            ISecUserOperateSV secUserOperateSV = (ISecUserOperateSV) ServiceFactory.getService(ISecUserOperateSV.class);    //用户操作服务

            IBOSecUserValue[] userValues = secUserQuerySV.getSecUserInfos(null, sql.toString(), param, -1, -1);

            ISecActionQuerySV secActionQuerySV = (ISecActionQuerySV) ServiceFactory.getService(ISecActionQuerySV.class);//动作查询服务
            ISECFunctionQuerySV isecFunctionQuerySV = (ISECFunctionQuerySV) ServiceFactory.getService(ISECFunctionQuerySV.class);//功能查询服务

            //判断查询到的用户数
            if (userValues.length > 0) {
                //验证密码
                if (EncryptFactory.getIEncrypt().encrypt(userPass).equals(userValues[0].getPassword())) {
                    //验证密码成功

                    //判断用户状态是否被激活
                    if (userValues[0].getState().equals("E")) {
                        //用户未被激活
                        retMap.put("RESULT_CODE", "0");
                        // State "E" is checked only after the password has matched, and this path
                        // returns before the error count, login time or IP is changed. Any other
                        // state value goes on to log in.
                        retMap.put("RESULT_MSG", "用户状态未激活");
                        return retMap;
                    }
                    //操作正常获取返回值
                    userValues[0].setErrNum(0); //重置错误次数

                    // The error count reset, login time and IP are all set before the single
                    // saveValue call below, so one save writes all three.
                    userValues[0].setLoginTime(DateUtils.getDefaultSysDate());//设置登录时间;
                    // A missing clientIp key stores "" as the login IP.
                    userValues[0].setLoginIp(PartTool.getString(input, "clientIp", ""));//设置Ip

                    secUserOperateSV.saveValue(userValues[0]);                        //更新用户表信息

                    // The UserInfo is filled here and later in the tenant and admin branches, then
                    // stored in the session near the end. Every setter must therefore run before
                    // WebAppSessionManager.setUser.
                    UserInfoInterface userInfo = new UserInfo();                      //实例化用户信息对象
                    userInfo.setSessionId(PartTool.getString(input, "SESSION_ID", ""));//设置SesssinId
                    userInfo.setUserId(userValues[0].getUserId());                   //设置用户ID
                    userInfo.setUserCode(userValues[0].getUserCode());               //设置用户编码
                    userInfo.setUserName(userValues[0].getUserName());               //设置用户姓名
                    userInfo.setEmail(userValues[0].getEmail());                     //设置用户邮箱
                    userInfo.setTelNum(userValues[0].getTelNum());                   //设置用户电话
                    //查租户
                    StringBuilder conn = new StringBuilder();
                    Map paramper = new HashMap();
                    // Only tenant relations of this user whose STATE is "U" are loaded.
                    conn.append("USER_ID").append(" =:").append("USER_ID");
                    paramper.put("USER_ID", userValues[0].getUserId());
                    conn.append(" AND ").append("STATE").append(" =:").append("STATE");
                    paramper.put("STATE", "U");

                    IBOSecTenantUserRelaValue[] secTenantUserRelaValue = secTenantUserRelaQuerySV.getSecTenantUserRelaInfos(null, conn.toString(), paramper, -1, -1);

                    //start组装租户信息--这里没有加入组织信息了
                    if (!ArrayUtils.isEmpty(secTenantUserRelaValue)) {
                        StringBuffer str = new StringBuffer();

                        // Joins tenant IDs with commas and no trailing comma: 10, 20 and 30 give
                        // "10,20,30", and a single ID gives "10". With no relations, tenantId is
                        // set to null.
                        for (int i = 0; i < secTenantUserRelaValue.length; i++) {
                            if ((i + 1) == secTenantUserRelaValue.length) {
                                str.append(secTenantUserRelaValue[i].getTenantId());
                            } else {
                                str.append(secTenantUserRelaValue[i].getTenantId()).append(",");
                            }
                        }
                        userInfo.setTenantId(str.toString());
                    } else {
                        userInfo.setTenantId(null);
                    }

                    // Blanked after the save above, so the stored password is unchanged while the
                    // USER map built next carries an empty password.
                    userValues[0].setPassword(""); //密码不需要返回

                    Map userMap = new HashMap(); //整理返回数据
                    userMap.put("USER", PartTool.getMapsByContainers(userValues[0]));

                    // Only the first entry of the "AUTH_ADMINISTOR" static data is read, and only
                    // when its code value is "1". Its code name is then the one user code treated
                    // as super administrator. Example: code value "1" with code name "root" sends
                    // user "root" into the admin branch.
                    IBOBsStaticDataValue[] configs = StaticDataUtil
                            .getStaticData("AUTH_ADMINISTOR");
                    String login = "";
                    if (configs.length > 0 && configs[0].getCodeValue().equals("1")){
                        login = configs[0].getCodeName();
                    }
                    //判断是否为超级管理员
                    if (StringUtil.isNotEmpty(login) && userCode.equals(login)) {
                        //如果超级管理员
                        userInfo.setIsAdmin("Y"); //设置超级管理员标识

                        // The action query takes STATE 'U' from this literal condition and gets
                        // null parameters. The parameter map holding STATE is used only for the
                        // function service.
                        StringBuilder condition = new StringBuilder(" 1 = 1 ");
                        condition.append(" AND ").append("STATE").append("='").append("U").append("'");
                        Map parameter = new HashMap();
                        parameter.put("STATE", "U");
                        // Here parameter holds only STATE, with no FUNC_ID as in the non-admin
                        // call below. MENU is added only when the function service returns
                        // RESULT_CODE "1".
                        Map functMap = isecFunctionQuerySV.getAllSubSecFunctions(parameter);//获取所有权限功能
                        if ("1".equals(PartTool.getString(functMap, "RESULT_CODE", ""))) {
                            userMap.put("MENU", functMap.get("DATAS"));
                        }
                        //--超级管理员能操作所有的权限动作
                        IBOSecActionValue[] actionValues = secActionQuerySV.getSecActionInfos(null, condition.toString(), null, -1, -1);
                        userMap.put("ACTION", PartTool.getMapsByContainers(actionValues));

                    } else {
                        //非超级管理员
                        userInfo.setIsAdmin("N"); //设置管理员标识

                        // Non-admin chain: role relations by USER_ID and STATE 'U', then role IDs,
                        // then author rows for those roles split into function IDs and action IDs,
                        // then menu and actions. If any step finds nothing, MENU or ACTION is left
                        // out of the result.
                        StringBuilder condition = new StringBuilder(" 1 = 1 ");
                        Map parameter = new HashMap();
                        condition.append(" AND ").append("USER_ID").append(" =:").append("USER_ID");
                        condition.append(" AND ").append("STATE").append("='").append("U").append("'");
                        parameter.put("USER_ID", userValues[0].getUserId());
                        //查用户角色关联表

                        ISecUserRoleRelaQuerySV secUserRoleRelaQuerySV = (ISecUserRoleRelaQuerySV) ServiceFactory.getService(ISecUserRoleRelaQuerySV.class);
                        IBOSecUserRoleRelaValue[] secUserRoleRelaValue = secUserRoleRelaQuerySV.getSecUserRoleRelaInfos(null, condition.toString(), parameter, -1, -1);
                        //start获取该用户的所有角色Id
                        if (secUserRoleRelaValue.length > 0) {
                            String userRoleIds = "";
                            // Same comma join as for tenants: roles 3 and 7 give "3,7".
                            for (int i = 0; i < secUserRoleRelaValue.length; i++) {

                                userRoleIds += secUserRoleRelaValue[i].getRoleId();
                                if (i < secUserRoleRelaValue.length - 1) {
                                    userRoleIds += ",";
                                }
                            }
                            if (StringUtil.isNotEmpty(userRoleIds)) {
                                //获取到所有的角色IDs查询相关权限

                                parameter.clear();//清除之前的条件
                                condition.delete(0, condition.length());//重置条件串

                                // A comma past index 0 means at least two IDs, giving "ROLE_ID IN
                                // (3,7)", while a single ID gives "ROLE_ID =3". The IDs are
                                // written into the text itself, which is why parameter was cleared
                                // and null is passed to the author query.
                                if (userRoleIds.indexOf(",") > 0) {
                                    condition.append("ROLE_ID").append(" IN (").append(userRoleIds).append(") ");
                                } else {
                                    condition.append("ROLE_ID").append(" =").append(userRoleIds);
                                }
                                condition.append(" AND ").append("STATE").append("='").append("U").append("'");

                                ISecAuthorQuerySV authorQuerySV = (ISecAuthorQuerySV) ServiceFactory.getService(ISecAuthorQuerySV.class);
                                IBOSecAuthorValue[] authorValues = authorQuerySV.getSecAuthorInfos(null, condition.toString(), null, -1, -1);

                                //start组装权限的Ids
                                if (authorValues.length > 0) {
                                    String funStr = "";
                                    String actStr = "";
                                    for (int n = 0; n < authorValues.length; n++) {
                                        // Type "A" rows feed the action query and type "F" rows
                                        // feed the function query, and other types are skipped.
                                        // Each ID gets a trailing comma that the substring below
                                        // removes, so "5,9," becomes "5,9".
                                        if (authorValues[n].getEntityType().equals("A")) {
                                            actStr += authorValues[n].getEntityId() + ",";
                                        } else if (authorValues[n].getEntityType().equals("F")) {
                                            funStr += authorValues[n].getEntityId() + ",";
                                        }
                                    }
                                    //根据所选角色中选择了权限
                                    if (StringUtil.isNotEmpty(funStr)) {
                                        funStr = funStr.substring(0, funStr.length() - 1);

                                        parameter.clear();//清除之前的条件
                                        condition.delete(0, condition.length());//重置条件串

                                        // This fragment is not run as a condition here. It is
                                        // passed as text under the FUNC_ID key, together with
                                        // STATE "U", to the function service, for example " AND
                                        // FUNC_ID IN (5,9) ".
                                        if (funStr.indexOf(",") > 0) {
                                            condition.append(" AND ").append("FUNC_ID").append(" IN (").append(funStr).append(") ");
                                            parameter.put("FUNC_ID", condition.toString());
                                        } else {
                                            condition.append(" AND ").append("FUNC_ID").append(" =").append(funStr);
                                            parameter.put("FUNC_ID", condition.toString());
                                        }

                                        parameter.put("STATE", "U");

                                        Map functMap = isecFunctionQuerySV.getAllSubSecFunctions(parameter);

                                        if ("1".equals(PartTool.getString(functMap, "RESULT_CODE", ""))) {
                                            userMap.put("MENU", functMap.get("DATAS"));
                                        }
                                    }
                                    //查询角色拥有的动作
                                    if (StringUtil.isNotEmpty(actStr)) {
                                        actStr = actStr.substring(0, actStr.length() - 1);
                                        // Only condition is reset, because the action query passes
                                        // null parameters and takes its whole filter from the
                                        // text. Example: actStr "12" gives "ACTION_ID =12 AND
                                        // STATE ='U'".
                                        condition.delete(0, condition.length());
                                        if (actStr.indexOf(",") > 0) {
                                            condition.append("ACTION_ID").append(" IN (").append(actStr).append(") ");
                                        } else {
                                            condition.append("ACTION_ID").append(" =").append(actStr);
                                        }
                                        condition.append(" AND ").append("STATE").append(" ='").append("U").append("'");

                                        IBOSecActionValue[] actionValues = secActionQuerySV.getSecActionInfos(null, condition.toString(), null, -1, -1);

                                        userMap.put("ACTION", PartTool.getMapsByContainers(actionValues));
                                    }
                                }
                            }
                        }
                    }

                    // Reached only after a correct password and an active state, so failed
                    // attempts never put a user into the session.
                    WebAppSessionManager.setUser(userInfo);                       //保存用户信息到Session

                    LogUtil.saveUserLog(userValues[0], 4);                           //保存用户日志4代表登录操作


                    // DATAS holds USER, plus MENU and ACTION when the steps above found them.
                    retMap.put("DATAS", userMap);                                   //保存用户信息
                    retMap.put("RESULT_CODE", "1");
                    retMap.put("RESULT_MSG", "执行完成");
                } else {//验证密码失败

                    // On a wrong password the IP, time and an incremented error count are saved
                    // together, so ErrNum 2 becomes 3. A later successful login resets it to 0.
                    userValues[0].setLoginIp(PartTool.getString(input, "clientIp", ""));//设置Ip
                    //插入登录时间
                    userValues[0].setLoginTime(DateUtils.getDefaultSysDate());//设置登录时间;
                    //登录失败-密码错误
                    userValues[0].setErrNum(userValues[0].getErrNum() + 1); //设置登录错误次数

                    secUserOperateSV.saveValue(userValues[0]);                       //保存最后一次登录信息


                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "用户密码错误");
                }
            } else {
                // No user has this code, so no record is saved and only the "0" result is
                // returned.
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "用户名称错误");
            }
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "登录信息为空");
        }
        return retMap;
    }


}
