package com.ai.appframe2.web.action;

/**
 * Stand-in for the web framework's action base class. The handlers of a subclass are its public
 * {@code void name(HttpServletRequest, HttpServletResponse)} methods; {@link com.ai.appframe2.web.ActionServlet}
 * calls them.
 */
public class BaseAction {
    public BaseAction() {
    }
}
