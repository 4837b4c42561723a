package pojo;

import java.util.List;

/**
 * The fixed product list: Cart matches items by reference, so the same objects are handed out
 * every time. Each code has a row in the Product table (src/main/sql/schema.sql).
 */
public class Repo {
    public static final List<HanwhaProduct> Products = List.of(
            new HanwhaProduct("P01", "Camera", 120.5f),
            new HanwhaProduct("P02", "SolarPanel", 250.0f),
            new HanwhaProduct("P03", "Battery", 45.25f),
            new HanwhaProduct("P04", "Drone", 899.0f));

    public static HanwhaProduct ProductByCode(String code) {
        for (HanwhaProduct p : Products) {
            if (p.Code.equals(code)) {
                return p;
            }
        }
        return null;
    }
}
