/*
 * Handles one button press from the eBiz product table. The first request parameter's name is
 * taken as a product code and its value as the action. The matching product is then added to,
 * decremented in or dropped from the session cart, and the request is forwarded back to eBiz to
 * redraw the table.
 */
package servlets;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Enumeration;

import pojo.Cart;
import pojo.HanwhaProduct;
import pojo.Repo;

@WebServlet(name = "Update", urlPatterns = {"/Update"})
public class Update extends HttpServlet {
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        
        // Only the first parameter name is read; the eBiz form sends just the clicked button,
        // whose name is the product code and whose value is Add, Del or Clr.
        Enumeration en = request.getParameterNames();
        if (en.hasMoreElements()) {

            //1. Get Parameters
            // -> Product Code
            String Code = (String) en.nextElement();

            // -> Action
            String Action = request.getParameter(Code);

            // get Our Shopping Cart
            Cart<HanwhaProduct> cart = (Cart) request
                    .getSession()
                    .getAttribute("cart");

            // get Our HanwhaProduct
            HanwhaProduct p = Repo.ProductByCode(Code);
            // Any other action value matches no case and leaves the cart unchanged; Del lowers the
            // count by one, and Cart drops the line when it reaches zero.
            switch (Action) {
                case "Add":
                    cart.Add(p);
                    break;
                case "Del":
                    cart.Remove(p);
                    break;
                case "Clr":
                    cart.Clear(p);
                    break;
            }

            // Infor Client that Cart has Changed
            RequestDispatcher dispatcher
                    = getServletContext().getRequestDispatcher("/eBiz");
            dispatcher.forward(request, response);

            // re-draw our buttons :))
        }
    }

    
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
    }
}
