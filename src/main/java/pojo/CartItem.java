/*
 * Pairs one product with a count; Cart changes that count through Add and Remove, where Remove
 * refuses to take more than is held, and getSubTotal multiplies the price by the count.
 */
package pojo;

public class CartItem<T extends Product> {

    public final T Item;
    private int Quantity;

    public int getQuantity() {
        return Quantity;
    }

    public CartItem(T item, int n) {
        // The assert is checked only when assertions are enabled at run time; otherwise any n is
        // stored.
        assert n > 0;
        this.Item = item;
        this.Quantity = n;
    }
    
    public CartItem(T item) {
        this(item, 1);
    }

    public void Add(int n) {
        assert n > 0;
        Quantity += n;
    }

    public void Add() {
        Quantity++;
    }

    public boolean Remove(int n) {
        assert n > 0;
        if (Quantity < n) {
            return false;
        }
        Quantity -= n;
        return true;
    }

    public boolean Remove() {
        return Remove(1);
    }

    public float getSubTotal() {
        return Item.getPrice() * Quantity;
    }

}
