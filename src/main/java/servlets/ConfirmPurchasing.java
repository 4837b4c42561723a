/*
 * Turns the session cart into a purchase: in one database transaction it subtracts each cart
 * item's quantity from the Inventory of its Product row, then commits and empties the cart, or
 * rolls back and keeps the cart. Either way it writes an HTML report and a link back to the eBiz
 * page, and doGet and doPost both run the same method.
 */
package servlets;

import db.DB;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;

import pojo.Cart;
import pojo.CartItem;
import pojo.HanwhaProduct;

@WebServlet(name = "ConfirmPurchasing", urlPatterns = {"/ConfirmPurchasing"})
public class ConfirmPurchasing extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        try (PrintWriter out = response.getWriter()) {

            // Any failure getting the connection or the cart is caught by the outer handler, which
            // logs it and reports the purchase as not successful.
            try (Connection con = DB.getConnection();) {
                // 1. Get Cart
                Cart<HanwhaProduct> cart = (Cart) request
                        .getSession()
                        .getAttribute("cart");

                // 2. Prepare our Statement
                PreparedStatement st = con.prepareStatement(
                        "UPDATE Product SET Inventory = Inventory - ? WHERE Code=?");
                // With auto-commit off, every per-item UPDATE joins one transaction, so either all
                // inventory changes land at the commit or none do after the rollback.
                con.setAutoCommit(false);
                try {
                    // Each pass rebinds both parameters and reruns the same statement, e.g.
                    // quantity 3 of code P1 lowers that row's Inventory by 3.
                    for (CartItem<HanwhaProduct> ci : cart.CartItems) {
                        st.setInt(1, ci.getQuantity());
                        st.setString(2, ci.Item.Code);

                        // Any exception from an update, whatever its cause, jumps to the rollback
                        // below and skips both the commit and the clearing of the cart.
                        st.executeUpdate(); // -> Exceptions
                    }
                    // Commit Time
                    con.commit();

                    // 1. Report success
                    out.println("<h2>Purchasing Done</h2>");

                    // 2. Empty Cart
                    cart.Clear();

                } catch (Exception e) {
                    con.rollback();
                    out.println("<h2>Purchasing is not Successful</h2><br/>");
                    out.println("<h2>Reason:<i>Insufficient Inventory</i></h2><br/>");
                }
                st.close();

                // Runs after both the success and the rollback branch, so the page ends with the
                // continue link whenever a connection was obtained.
                con.setAutoCommit(true);
                out.println("<br/><br/>");
                out.println("<a href='eBiz'>Continue Shopping</a>");

            } catch (Exception e) {
                log("Purchasing failed", e);
                out.println("<h2>Purchasing is not Successful</h2><br/>");
            }
        }
    }
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    public String getServletInfo() {
        return "Short description";
    }

}
