/*
 * Adds a code and a name to the price kept by Product; the code serves as the ID that Cart matches
 * in FindProductByID.
 */
package pojo;

public class HanwhaProduct extends Product{
    public final String Code;
    public final String Name;

    public HanwhaProduct(String code, String name, float price) {
        super(price);
        this.Code = code;
        this.Name = name;
    }

    @Override
    public String getID() {
        return Code;
    }
    
    @Override
    public String toString() {
        // Yields three lines, e.g. Code:P1, then Name:Pen, then Price:$2.5.
        StringBuilder sb = new StringBuilder();
        sb.append("Code:");
        sb.append(Code);
        sb.append("\nName:");
        sb.append(Name);
        sb.append("\nPrice:$");
        sb.append(getPrice());
        return sb.toString();
    }
}
