/*
 * Unit tests for Cart. Adding the same product again merges into one item, and the total sums the
 * subtotals. Removing more than is held, or a product not held, returns false and changes nothing.
 * An item whose quantity reaches zero is dropped.
 */
package pojo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CartTest {
    final HanwhaProduct a = new HanwhaProduct("A", "Alpha", 1.5f);
    final HanwhaProduct b = new HanwhaProduct("B", "Beta", 4.0f);
    /**
     * JUnit builds a new instance per test, so each test starts with an empty cart.
     */
    final Cart<HanwhaProduct> cart = new Cart<>();

    @Test
    void addingTheSameProductMergesAndTotalsSumSubtotals() {
        cart.Add(a);
        cart.Add(b);
        cart.Add(a);
        assertEquals(2, cart.CartItems.size());
        assertEquals(2, cart.FindProductByID("A").getQuantity());
        // 1.5 × 2 + 4.0 = 7.0.
        assertEquals(7.0f, cart.getTotal());
    }

    @Test
    void removeRefusesMoreThanHeldAndDropsAnItemAtZero() {
        cart.Add(a, 2);
        assertFalse(cart.Remove(a, 3));
        assertEquals(2, cart.FindProductByID("A").getQuantity());
        assertFalse(cart.Remove(b));
        assertTrue(cart.Remove(a, 2));
        assertNull(cart.FindProductByID("A"));
        assertTrue(cart.CartItems.isEmpty());
    }
}
