/*
 * Writes the shop banner with two visit counters into a response that eBiz includes. One is
 * application-wide, in the servlet context attribute Vctx, and the other is per session, in Vses.
 * Both attributes must already hold Integers seeded by a listener. Each request adds one to both
 * and prints the new values.
 */
package servlets;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.io.PrintWriter;

@WebServlet(name = "Header", urlPatterns = {"/Header"})
public class Header extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // eBiz includes this page into its own response, so the writer is left open.
        PrintWriter out = response.getWriter();

        // Count this view in both visitor counters that the listener seeds
        ServletContext ctx = getServletContext();
        // Unboxing needs Vctx to have been seeded; the count grows across every session.
        int vctx = (Integer) ctx.getAttribute("Vctx") + 1;
        ctx.setAttribute("Vctx", vctx);

        HttpSession session = request.getSession();
        // ShopIT expects a fresh session's first eBiz view to print 1 here.
        int vses = (Integer) session.getAttribute("Vses") + 1;
        session.setAttribute("Vses", vses);

        // The "Visits: " text is what ShopIT's visits helper parses.
        out.println("<h1>Hanwha eBiz</h1>"
                + "<p>Visits: " + vctx + " | Your visits: " + vses + "</p>");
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
