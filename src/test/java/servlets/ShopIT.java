/*
 * Integration tests that drive the running shop over HTTP with a cookie-keeping client, so every
 * request in one test shares a session, and that read stock straight from the MariaDB Product
 * table. They cover concurrent Queens pages, purchases that lower or leave inventory, the shop
 * page's rows, buttons and visit counters, the checkout table, and emptying the cart.
 */
package servlets;

import static org.junit.jupiter.api.Assertions.*;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import pojo.HanwhaProduct;
import pojo.Repo;

/** Runs against the shop that the build starts (see pom.xml), one session per test. */
class ShopIT {
    /**
     * CookieManager keeps the session cookie; with a new instance per test, each test gets its own
     * session.
     */
    final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    static HttpRequest request(String path) {
        // The base URL comes from the shop.url system property and the path is appended as given.
        return HttpRequest.newBuilder(URI.create(System.getProperty("shop.url") + path)).build();
    }

    String get(String path) throws Exception {
        return client.send(request(path), HttpResponse.BodyHandlers.ofString()).body();
    }

    static int inventory(String code) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/shop", "shop", "shop");
                PreparedStatement st = con.prepareStatement("SELECT Inventory FROM Product WHERE Code=?")) {
            st.setString(1, code);
            ResultSet rs = st.executeQuery();
            // Assumes the code has a row; a missing row would make getInt throw.
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void queensShowsAll92BoardsToEachOfSeveralRequestsAtOnce() throws Exception {
        List<CompletableFuture<HttpResponse<String>>> pages = new ArrayList<>();
        // Six requests go out concurrently in one session before any reply is awaited.
        for (int i = 0; i < 6; i++) {
            pages.add(client.sendAsync(request("/Queens"), HttpResponse.BodyHandlers.ofString()));
        }
        for (CompletableFuture<HttpResponse<String>> page : pages) {
            String body = page.get().body();
            // A split limit of -1 keeps trailing empty pieces, so the piece count minus one equals
            // the number of tables even if the body ends with that marker.
            assertEquals(92, body.split("<table border='1'>", -1).length - 1);
            assertTrue(body.contains("No of Answers:92"));
        }
    }

    @Test
    void purchaseLowersInventoryByTheCartsQuantities() throws Exception {
        // Reading stock first keeps the check independent of the table's starting values.
        int before = inventory("P01");
        get("/Update?P01=Add");
        get("/Update?P01=Add");
        assertTrue(get("/ConfirmPurchasing").contains("Purchasing Done"));
        assertEquals(before - 2, inventory("P01"));
    }

    @Test
    void purchaseBeyondInventoryFailsAndRollsBackEveryLine() throws Exception {
        int p02 = inventory("P02"), p04 = inventory("P04");
        get("/Update?P02=Add");
        // The loop runs p04 + 1 times, so the cart asks for one more than is stocked; with a stock
        // of 5 it adds 6.
        for (int i = 0; i <= p04; i++) {
            get("/Update?P04=Add");
        }
        assertTrue(get("/ConfirmPurchasing").contains("Insufficient Inventory"));
        // P02 alone would fit, so its unchanged count shows the whole purchase was undone, not
        // just the failing line.
        assertEquals(p02, inventory("P02"));
        assertEquals(p04, inventory("P04"));
    }

    static String row(String page, String code) {
        int start = page.indexOf("<td>" + code + "</td>");
        // Slices from the code's cell to the end of that row; the code must appear on the page.
        return page.substring(start, page.indexOf("</tr>", start));
    }

    static int visits(String page) {
        // Matches the application-wide counter, the first number after "Visits: ".
        Matcher m = Pattern.compile("Visits: (\\d+)").matcher(page);
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    void shopPageListsProductsCountsVisitsAndFollowsTheCart() throws Exception {
        String first = get("/eBiz");
        for (HanwhaProduct p : Repo.Products) {
            assertTrue(first.contains("<td>" + p.Code + "</td><td>" + p.Name + "</td><td>" + p.getPrice() + "</td>"));
            assertTrue(row(first, p.Code).contains("value='Del' disabled"));
        }
        // A fresh session's first view.
        assertTrue(first.contains("Your visits: 1"));

        get("/Update?P03=Add");
        String page = get("/Update?P03=Add");
        // Three views so far, the eBiz page and two Updates, so Update renders the header too.
        assertTrue(page.contains("Your visits: 3"));
        // The shared counter also grows with other sessions, so it is only compared, not matched
        // exactly.
        assertTrue(visits(page) > visits(first));
        // The quantity sits in a th cell before a br tag; at zero the cell is empty.
        assertTrue(row(page, "P03").contains("<th>2<br/>"));
        assertTrue(row(page, "P03").contains("<button name='P03' value='Del'>-</button><button name='P03' value='Clr'>x</button>"));

        assertTrue(row(get("/Update?P03=Del"), "P03").contains("<th>1<br/>"));
        // Clr empties the quantity outright, whereas Del lowers it by one.
        assertTrue(row(get("/Update?P03=Clr"), "P03").contains("<th><br/>"));
    }

    @Test
    void checkoutShowsEachLineAndTheTotal() throws Exception {
        get("/Update?P01=Add");
        get("/Update?P01=Add");
        get("/Update?P03=Add");
        String page = get("/Checkout");
        // 120.5 × 2 = 241.0, and the total is 241.0 + 45.25 = 286.25.
        assertTrue(page.contains("<td>P01</td><td>Camera</td><td>120.5</td><td>2</td><td>241.0</td>"));
        assertTrue(page.contains("<td>P03</td><td>Battery</td><td>45.25</td><td>1</td><td>45.25</td>"));
        assertTrue(page.contains("Total</th><th>286.25</th>"));
    }

    @Test
    void emptyCartClearsEveryQuantity() throws Exception {
        get("/Update?P01=Add");
        get("/Update?P02=Add");
        String page = get("/EmptyCart");
        for (HanwhaProduct p : Repo.Products) {
            assertTrue(row(page, p.Code).contains("<th><br/>"));
        }
        // An emptied cart totals 0.0 in float form.
        assertTrue(get("/Checkout").contains("Total</th><th>0.0</th>"));
    }
}
