/*
 * Empties the session's cart and forwards the same request to /eBiz, so the shop page is rendered
 * with every quantity cleared. GET and POST both take this path.
 */
package servlets;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import pojo.Cart;

@WebServlet(name = "EmptyCart", urlPatterns = {"/EmptyCart"})
public class EmptyCart extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Empty Our Shopping Cart
        Cart cart = (Cart) request.getSession().getAttribute("cart");
        // Clear changes the object held in the session, so later pages see it empty without
        // another setAttribute.
        cart.Clear();

        // Show the shop page with the emptied cart
        RequestDispatcher dispatcher
                = getServletContext().getRequestDispatcher("/eBiz");
        // The forward renders /eBiz while the browser stays on /EmptyCart.
        dispatcher.forward(request, response);
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }
}
