/*
 * Renders the session's cart as an HTML checkout table, with one row per item showing code, name,
 * price, quantity and subtotal, then the cart total and links to confirm the purchase or go back
 * to the shop. GET and POST both run processRequest.
 */
package servlets;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;

import pojo.Cart;
import pojo.CartItem;
import pojo.HanwhaProduct;

@WebServlet(name = "Checkout", urlPatterns = {"/Checkout"})
public class Checkout extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        // Try-with-resources closes the writer, which ends the response after the closing tags.
        try (PrintWriter out = response.getWriter()) {
            out.println("<!DOCTYPE html>"
                    + "<html><head><title>Checkout</title></head><body>"
                    + "<h2>Checkout</h2>"
                    + "<table border='1'>"
                    + "<tr><th>Code</th><th>Name</th><th>Price</th><th>Quantity</th><th>SubTotal</th></tr>");

            // 1. Display the cart's items
            Cart<HanwhaProduct> cart = (Cart) request.getSession().getAttribute("cart");
            // Expects a cart already stored under the session attribute "cart" before this page is
            // reached.
            for (CartItem<HanwhaProduct> ci : cart.CartItems) {
                // Prices and subtotals print in Java's float string form, so 120.5 with quantity 2
                // shows 241.0, as ShopIT checks.
                out.println("<tr><td>" + ci.Item.Code + "</td><td>" + ci.Item.Name + "</td>"
                        + "<td>" + ci.Item.getPrice() + "</td><td>" + ci.getQuantity() + "</td>"
                        + "<td>" + ci.getSubTotal() + "</td></tr>");
            }

            // 2. Total, then buy or go back
            out.println("<tr><th colspan='4'>Total</th><th>" + cart.getTotal() + "</th></tr>"
                    + "</table><br/>"
                    + "<a href='ConfirmPurchasing'>Confirm Purchasing</a> | "
                    + "<a href='eBiz'>Continue Shopping</a>"
                    + "</body></html>");
        }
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
