package com.jalnovia.uspa.common.utils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import com.jalnovia.uspa.common.service.interfaces.UserInfoInterface;

/**
 * Keeps the signed-in user in the HTTP session of the current request. As a filter (web.xml) it makes
 * the request that the current thread serves known to the static members.
 */
public class WebAppSessionManager implements Filter {

    public static final String USER_KEY = "USER_INFO";

    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<>();

    public static UserInfoInterface getUser() {
        HttpServletRequest request = REQUEST.get();
        return request == null || request.getSession(false) == null ? null
                : (UserInfoInterface) request.getSession(false).getAttribute(USER_KEY);
    }

    public static void setUser(UserInfoInterface user) {
        REQUEST.get().getSession(true).setAttribute(USER_KEY, user);
    }

    public static long getUserId() {
        return getUser().getUserId();
    }

    public static String getTenantId() {
        return getUser().getTenantId();
    }

    public static String getIsAdmin() {
        return getUser().getIsAdmin();
    }

    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        REQUEST.set((HttpServletRequest) request);
        try {
            chain.doFilter(request, response);
        } finally {
            REQUEST.remove();
        }
    }

    public void destroy() {
    }
}
