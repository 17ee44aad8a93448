/*
 * Builds a token from two parts joined by a dot: the URL-safe Base64 of the name, and the URL-safe
 * Base64 of an HMAC-SHA256 of pwd keyed with pwd itself.
 */
package com.jalnovia.bp.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class TokenUtil {
	
	public static String getToken(String name, String pwd) throws Exception {
		
		Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
		SecretKeySpec secret_key = new SecretKeySpec(pwd.getBytes("UTF-8"), "HmacSHA256");
		sha256_HMAC.init(secret_key);
		// The URL-safe alphabet contains no dot, so the token holds exactly one dot.
		String nameEncode = Base64.encodeBase64URLSafeString(name.getBytes("UTF-8"));
		String password = Base64.encodeBase64URLSafeString(sha256_HMAC.doFinal(pwd.getBytes("UTF-8")));
		String token = nameEncode + "." + password;
		
		return token;
		
	}
}
