/*
 * Renders the shop page: an HTML head, the output of /Header included in place, links to EmptyCart
 * and Checkout, then a form with one table row per product from Repo.Products. Each row shows the
 * product's details, its photo, the quantity in the session cart and three buttons that submit to
 * Update. Update forwards back here, so this page also shows the cart after every change.
 */
package servlets;

import jakarta.servlet.RequestDispatcher;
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
import pojo.Repo;

@WebServlet(name = "eBiz", urlPatterns = {"/eBiz"})
public class eBiz extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        try (PrintWriter out = response.getWriter()) {
            // HTML GENERATION

            // Start with Header Page
            out.println("<!DOCTYPE html>"
                    + "<html><head>"
                    + "<title>Hanwha eBiz Main Page</title>"
                    + "<style>"
                    + "button{width:24px;height:24px}"
                    + "</style>"
                    + "</head><body>");

            // Print Page Header
            RequestDispatcher dispatcher
                    = getServletContext().getRequestDispatcher("/Header");
            // include lets /Header write into this same response; it runs after the head is
            // printed, so its markup lands inside the body before the table.
            dispatcher.include(request, response);

            // Add two Buton
            out.println("<a href='EmptyCart'><img width='32' src='images/EmptyCart.png' /></a>"
                    + "<a href='Checkout'><img width='32' src='images/Checkout.png' /></a>"
                    + "<form action='Update' method='get'>"
                    + "<table border='1'>"
                    + "<tr><th>No</th><th>Code</th><th>Name</th><th>Price</th><th>Photo</th><th>Action</th></tr>");

            // 1. Display Products
            Cart<HanwhaProduct> cart = (Cart) request.getSession().getAttribute("cart");
            int n = 1;//Index
            // Rows are numbered from 1 in the order Repo.Products yields them, and the photo URL
            // comes from the name, e.g. Pen gives images/products/Pen.jpg.
            for (HanwhaProduct p : Repo.Products) {
                // Photo Cell
                String sImg = "<img height='35' src='images/products/" + p.Name + ".jpg'>";

                // Action Cell
                String sN = "";
                CartItem<HanwhaProduct> ci = cart.FindProductByID(p.Code);
                
                // sN stays empty when the product is not in the cart, which hides the count and
                // disables the - and x buttons; with 2 in the cart, the row shows 2 and all three
                // buttons are enabled.
                if(ci != null)sN=""+ci.getQuantity();
                
                // A clicked button submits its name and value with the GET form, e.g. ?P1=Add for
                // code P1; because disabled buttons can't be pressed, Del and Clr only reach
                // Update for products already in the cart.
                String disabled = sN.equals("") ? " disabled" : "";

                        // No | Code | Name | Price | Photo | Action
                        out.println("<tr><td>" + n + "</td><td>" + p.Code + "</td>"
                                + "<td>" + p.Name + "</td><td>" + p.getPrice() + "</td>"
                                + "<th>" + sImg + "</th>"
                                + "<th>"
                                + sN 
                                + "<br/><button name='" + p.Code + "' value='Add'>+</button>"
                                + "<button name='" + p.Code + "' value='Del'" + disabled + ">-</button>"
                                + "<button name='" + p.Code + "' value='Clr'" + disabled + ">x</button>"
                                + "</th></tr>");
                n++;
            }

            // 2. Close Our document
            out.println("</table></form></body></html>");
        }
    }

    // <editor-fold defaultstate="collapsed" desc="HttpServlet methods. Click on the + sign on the left to edit the code.">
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

    @Override
    public String getServletInfo() {
        return "Short description";
    }// </editor-fold>
}
