/*
 * Reads token.xml from the classpath once, during class initialization, and turns name and pwd
 * pairs into tokens through TokenUtil.getToken. The root element gives this node's own token, and
 * each auth child adds a token to the accepted set. getMyToken and testToken only read this static
 * state, which the static block fills before the instance is created, so no further setup call is
 * needed.
 */
package com.jalnovia.bp.config;

import com.jalnovia.bp.utils.TokenUtil;
import com.jalnovia.bp.utils.XmlUtil;

import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Attribute;
import org.dom4j.Element;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class TokenConfig {
	private static final Log log = LogFactory.getLog(TokenConfig.class);

	private static final String _file = "token.xml";
	private static TokenConfig _instance = null;
	private static String myToken = null;
	
	/**
	 * This must be initialized before the static block below, because static initializers run in
	 * textual order and initConfig adds to this set.
	 */
	private static Set<String> tokenSet = new HashSet<String>();
	static {
		initConfig();
		_instance = new TokenConfig();
	}
	
	private TokenConfig() {
		
	}
	
	private static void initConfig() {
		ClassLoader loader = TokenConfig.class.getClassLoader();
        InputStream in = null;
        in = loader.getResourceAsStream(_file); 
		try {
			Element root = XmlUtil.parseXml(in);
			Attribute attr = root.attribute("name");
			String myName = attr.getValue();
			attr = root.attribute("pwd");
			String myPwd = attr.getValue();
			// An empty pwd value falls back to the name, e.g. name "a" with pwd "" yields
			// getToken("a", "a"); an absent attribute instead makes getValue throw on a null attr.
			if (StringUtils.isEmpty(myPwd)) {
				myPwd = myName;
			}
			myToken = TokenUtil.getToken(myName, myPwd);
			List<Element> authList = root.elements("auth");
			// With no auth elements, tokenSet stays empty and testToken returns false for every
			// token.
			if (CollectionUtils.isEmpty(authList)) {
				return;
			}
			for (Element ele : authList) {
				attr = ele.attribute("name");
				String name = attr.getValue();
				attr = ele.attribute("pwd");
				String pwd = attr.getValue();
				if (StringUtils.isEmpty(pwd)) {
					pwd = name;
				}
				String token = TokenUtil.getToken(name, pwd);
				tokenSet.add(token);
			}
		} catch (Exception e) {
			// Any failure, such as a missing file or attribute, is only logged; tokens added
			// before it stay, and the rest are left unset.
			log.error("中台缓存文件token.xml初始化出现异常>>" + e);
		}
	}
	
	public static TokenConfig getInstance() {
		if (_instance == null ) {
			synchronized (TokenConfig.class) {
				if (_instance == null) {
					_instance = new TokenConfig();
				}
			}
		}
		return _instance;
	}
	
	public String getMyToken() {
		return TokenConfig.myToken;
	}
	
	public boolean testToken(String token) {
		return tokenSet.contains(token);
	}

}
