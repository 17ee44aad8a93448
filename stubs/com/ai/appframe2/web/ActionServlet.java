package com.ai.appframe2.web;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ai.appframe2.web.action.BaseAction;

/**
 * Stand-in for the web framework's dispatcher. The path after the servlet's mapping names the action
 * class ({@code /business/com.jalnovia.bp.action.common.commonAction}), the request parameter
 * {@code action} names its handler ({@code ?action=getStaticData}).
 */
public class ActionServlet extends HttpServlet {

    public static final String ACTION_PARAMETER = "action";

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String className = request.getPathInfo() == null ? "" : request.getPathInfo().replaceFirst("^/", "");
        String methodName = request.getParameter(ACTION_PARAMETER);
        Method handler = findHandler(className, methodName);
        if (handler == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "no handler " + className + "." + methodName);
            return;
        }
        request.setCharacterEncoding("UTF-8");
        try {
            Object action = handler.getDeclaringClass().getDeclaredConstructor().newInstance();
            handler.invoke(action, request, response);
        } catch (InvocationTargetException e) {
            throw new ServletException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new ServletException(e);
        }
    }

    static Method findHandler(String className, String methodName) {
        if (methodName == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className);
            if (!BaseAction.class.isAssignableFrom(type)) {
                return null;
            }
            Method method = type.getMethod(methodName, HttpServletRequest.class, HttpServletResponse.class);
            return Modifier.isStatic(method.getModifiers()) || method.getReturnType() != void.class ? null : method;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
