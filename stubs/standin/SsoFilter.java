package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import com.jalnovia.uspa.common.service.impl.UserInfo;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;

/**
 * Stand-in for the single sign-on, which is outside this tree: a session that has no user yet is signed
 * in as the user that {@code sso.properties} names (sso.userId, sso.userCode, sso.tenantId, sso.isAdmin).
 * It runs after {@link WebAppSessionManager} in web.xml.
 */
public class SsoFilter implements Filter {

    private final Properties user = new Properties();

    public void init(FilterConfig config) throws ServletException {
        try (InputStream in = SsoFilter.class.getClassLoader().getResourceAsStream("sso.properties")) {
            user.load(in);
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        if (WebAppSessionManager.getUser() == null) {
            UserInfo info = new UserInfo();
            info.setSessionId(((HttpServletRequest) request).getSession(true).getId());
            info.setUserId(Long.parseLong(user.getProperty("sso.userId")));
            info.setUserCode(user.getProperty("sso.userCode"));
            info.setUserName(user.getProperty("sso.userCode"));
            info.setTenantId(user.getProperty("sso.tenantId"));
            info.setIsAdmin(user.getProperty("sso.isAdmin"));
            WebAppSessionManager.setUser(info);
        }
        chain.doFilter(request, response);
    }

    public void destroy() {
    }
}
