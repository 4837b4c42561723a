/*
 * Seeds state as the container starts: at application start it stores Vctx as 0 in the servlet
 * context, and each new session gets an empty cart and its own Vses of 0.
 */
package listeners;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;
import jakarta.servlet.annotation.WebListener;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.HttpSessionEvent;
import jakarta.servlet.http.HttpSessionListener;

import pojo.Cart;
import pojo.HanwhaProduct;

@WebListener
public class MyServletListener implements ServletContextListener, HttpSessionListener{
    @Override
    public void contextInitialized(ServletContextEvent sce) {
        ServletContext ctx = sce.getServletContext();
        //Creating Visitor Counter
        ctx.setAttribute("Vctx",0);
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        
    }

    @Override
    public void sessionCreated(HttpSessionEvent se) {
        HttpSession session = se.getSession();

        //Creating Shopping Cart
        Cart<HanwhaProduct> cart = new Cart<>();
        // The eBiz, Update and ConfirmPurchasing servlets read this attribute as cart and cast it
        // directly, so they rely on this listener having run for the session.
        session.setAttribute("cart", cart);
        
        //Creating Visitor Counter
        session.setAttribute("Vses",0);
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent se) {

    }
    
}
