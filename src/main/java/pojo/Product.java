/*
 * Abstract product with a fixed price; subclasses supply the identifier.
 */
package pojo;

public abstract class Product {
    private final float Price;

    public Product(float price) {
        this.Price = price;
    }

    public float getPrice() {
        return Price;
    }

    public abstract String getID();
}
