/*
 * Prints every placement of eight non-attacking queens on an 8x8 board as HTML. processRequest
 * writes the page head, resets the answer count and calls Solve, which fills one row at a time by
 * backtracking. isValidColumn checks a candidate column against the queens already placed in
 * earlier rows, and ShowAnswer draws and counts each full board. Because Qs, Row and NoOfAnswers
 * are shared fields, the request method is synchronized.
 */
package servlets;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;

@WebServlet(name = "Queens", urlPatterns = {"/Queens"})
public class Queens extends HttpServlet {

    // Search state lives in servlet fields, so requests take turns (processRequest is
    // synchronized): Qs[r] is the queen's column in row r, and Row is the next row to fill.
    int[] Qs = new int[8];
    int Row = 0;
    // Reset to 0 at each request, so the total printed at the end covers only that request's
    // search; for eight queens it ends at 92.
    int NoOfAnswers = 0;

    void Solve(PrintWriter out){
        if (Row < 8) {
            // Try every column in the row Row
            for (int c = 0; c < 8; c++) {

                if (isValidColumn(c)) {
                    Qs[Row] = c;

                    // Try the same for next Row
                    Row++;
                    Solve(out);
                    // Undoing the increment restores Row for the next column tried at this level.
                    // Qs[Row] need not be cleared, because later checks only read rows before Row.
                    Row--;
                }
            }
        } // 0<=Row<8
        else {
            // Display the answer
            NoOfAnswers++;
            ShowAnswer(out);
        }
    }

    void ShowAnswer(PrintWriter out) {
        
        StringBuilder sb = new StringBuilder("<table border='1'>");
        for (int r = 0; r < 8; r++) {
            sb.append("<tr>");
            for (int c = 0; c < 8; c++) {
                // Squares where r+c is even get the black class, so the top-left square (0,0) is
                // black.
                String cls = ((r + c) % 2 == 0) ? "black" : "white";
                sb.append(String.format("<th class='%s'>", cls));
                sb.append((Qs[r] == c) ? "\u2655" : "&nbsp;");
                sb.append("</th>");
            }
            sb.append("</tr>");
        }
        sb.append("</table><br/>");
        out.println(sb.toString());
    }

    boolean isValidColumn(int c) {
        // Is Column c is  valid for Queen in Row?

        for (int r = 0; r < Row; r++) {
            // Check against Queen[r] = (r,Qs[r])
            
            if(Qs[r] == c){
                return false;
            }
            
            // abs(Row - r) == abs(c - Qs[r])
            int dR = Row-r;
            // Two queens share a diagonal exactly when their row gap equals their column gap; e.g.
            // a queen at (0,2) blocks column 5 in row 3, since both gaps are 3.
            int dC = c - Qs[r];
            if(dC<0) dC = -dC;//Manually
            if(dR == dC){
                return false;
            }
        }
        return true;
    }

    protected synchronized void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        try (PrintWriter out = response.getWriter()) {
            // Our Solution Here :))

            // Header
            out.println("<!DOCTYPE html>"
                    + "<html><head>"
                    + "  <title>8 Queens Solution</title>"
                    + "  <style>"
                    + "    .black{"
                    + "      background: black;"
                    + "      color: white;"
                    + "    }"
                    + "    .white{"
                    + "      background: white;"
                    + "      color: black;"
                    + "    }"
                    + "  </style>"
                    + "</head>"
                    + "<body>");                    
            NoOfAnswers = 0;
             Solve(out);
            out.println("No of Answers:"+NoOfAnswers
                +"</body></html>");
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

    public String getServletInfo() {
        return "Short description";
    }

}
