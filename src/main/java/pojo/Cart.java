package pojo;

import java.util.ArrayList;

/**
 * Holds at most one CartItem per product; Add, Remove and Clear(T) match items by reference, so
 * the same product object must be passed each time.
 */
public class Cart<T extends Product> {

    public ArrayList<CartItem<T>> CartItems;

    public Cart() {
        CartItems = new ArrayList();
    }

    public void Clear() {
        CartItems.clear();
    }

    public void Clear(String id) {

        // 1. find product by id -> ci
        CartItem<T> ci = FindProductByID(id);

        // 2. remove ci from CartItems
        if (ci != null) {
            CartItems.remove(ci);
        }
    }

    public void Clear(T item) {
        for (CartItem<T> ci : CartItems) {

            // Removing inside the for-each works only because return follows at once; continuing
            // the loop would throw ConcurrentModificationException.
            if (ci.Item == item) {
                CartItems.remove(ci);
                return;
            }
        }
    }

    public void Add(T item, int n) {

        //1.Find by item X
        for (CartItem<T> cartItem : CartItems) {
            // Case X Found -> add n to X.Q
            if (cartItem.Item == item) {
                cartItem.Add(n);
                return;
            }
        }

        // Case X not Found -> Add a new cartItem
        CartItems.add(new CartItem<>(item, n));
    }

    public void Add(T item) {
        Add(item, 1);
    }

    /**
     * Returns false and leaves the cart unchanged when the item is absent or has fewer than n
     * units; an item reaching zero is dropped.
     */
    public boolean Remove(T item, int n) {

        //1. Find by item X
        
        for (CartItem<T> cartItem : CartItems) {
            // Case X Found
            if (cartItem.Item == item) {
                // -> X.Q >= n: X.Q -= n
                if (cartItem.Remove(n)) {
                    // -> X.Q == 0: remove X
                    if (cartItem.getQuantity() == 0) {
                        // The loop never advances after this removal, because return follows.
                        CartItems.remove(cartItem);
                    }
                    return true;
                }
                // -> X.Q < n
                break;
            }
        }
        return false;
    }

    public boolean Remove(T item) {
        return Remove(item, 1);
    }

    /**
     * Sums price times quantity, e.g. 2 x 1.5 + 1 x 4.0 = 7.0.
     */
    public float getTotal() {
        float total = 0;

        // 1. Iterate over CartItems
        for (CartItem<T> item : CartItems) {
            total += item.getSubTotal();
        }
        return total;
    }

    public CartItem<T> FindProductByID(String id) {

        // 1. Iterate over CartItems -> ci
        // 2. Can ci.Item.getID().equals(id)	
        // 		 Yes -> return ci
        for (CartItem<T> ci : CartItems) {
            // Unlike Add and Remove, this matches by ID value, not by reference.
            if (ci.Item.getID().equals(id)) {
                return ci;
            }
        }
        // 3. No Item is found !!!
        return null;
    }
}
