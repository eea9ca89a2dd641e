/*
 * Defines a fixed catalog of twenty-four purchasable items, six price tiers for each of the four
 * ProductType values, and lets callers look them up by id string or by type. Each item is created
 * once as a public constant through a private constructor. Each is then registered in two static
 * tables: a HashMap keyed by id and an EnumMap holding each type's tier array. Because no other
 * instances can exist, items compare by identity while hashing by id. Static initialization runs
 * in textual order, so the constants must stay declared above the blocks that fill the tables.
 */
package com.garnotra.jasker;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class Product {

    /**
     * Only the 1.99 tier of each type uses the four-argument constructor, so it is the one item
     * per type whose adFree flag is false; every higher tier passes true.
     */
    public static final Product hyper_199 = new Product("hyper_199", 1.99f, ProductType.Hyper, 10);
    public static final Product hyper_499 = new Product("hyper_499", 4.99f, ProductType.Hyper, 30, true);
    public static final Product hyper_999 = new Product("hyper_999", 9.99f, ProductType.Hyper, 70, true);
    public static final Product hyper_1999 = new Product("hyper_1999", 19.99f, ProductType.Hyper, 160, true);
    public static final Product hyper_4999 = new Product("hyper_4999", 49.99f, ProductType.Hyper, 450, true);
    public static final Product hyper_9999 = new Product("hyper_9999", 99.99f, ProductType.Hyper, 1000, true);

    /**
     * Each Hammer and Swapper tier carries twice the count of the matching Hyper and Shuffler
     * tier, e.g. hammer_999 has 140 against 70 for hyper_999 at the same 9.99 price.
     */
    public static final Product hammer_199 = new Product("hammer_199", 1.99f, ProductType.Hammer, 20);
    public static final Product hammer_499 = new Product("hammer_499", 4.99f, ProductType.Hammer, 60, true);
    public static final Product hammer_999 = new Product("hammer_999", 9.99f, ProductType.Hammer, 140, true);
    public static final Product hammer_1999 = new Product("hammer_1999", 19.99f, ProductType.Hammer, 320, true);
    public static final Product hammer_4999 = new Product("hammer_4999", 49.99f, ProductType.Hammer, 900, true);
    public static final Product hammer_9999 = new Product("hammer_9999", 99.99f, ProductType.Hammer, 2000, true);

    public static final Product shuffler_199 = new Product("shuffler_199", 1.99f, ProductType.Shuffler, 10);
    public static final Product shuffler_499 = new Product("shuffler_499", 4.99f, ProductType.Shuffler, 30, true);
    public static final Product shuffler_999 = new Product("shuffler_999", 9.99f, ProductType.Shuffler, 70, true);
    public static final Product shuffler_1999 = new Product("shuffler_1999", 19.99f, ProductType.Shuffler, 160, true);
    public static final Product shuffler_4999 = new Product("shuffler_4999", 49.99f, ProductType.Shuffler, 450, true);
    public static final Product shuffler_9999 = new Product("shuffler_9999", 99.99f, ProductType.Shuffler, 1000, true);

    public static final Product swapper_199 = new Product("swapper_199", 1.99f, ProductType.Swapper, 20);
    public static final Product swapper_499 = new Product("swapper_499", 4.99f, ProductType.Swapper, 60, true);
    public static final Product swapper_999 = new Product("swapper_999", 9.99f, ProductType.Swapper, 140, true);
    public static final Product swapper_1999 = new Product("swapper_1999", 19.99f, ProductType.Swapper, 320, true);
    public static final Product swapper_4999 = new Product("swapper_4999", 49.99f, ProductType.Swapper, 900, true);
    public static final Product swapper_9999 = new Product("swapper_9999", 99.99f, ProductType.Swapper, 2000, true);

    /**
     * Maps each id string to its single instance; each id equals its constant's field name, so
     * of("hyper_499") returns hyper_499.
     */
    private static Map<String, Product> productsById = new HashMap<String, Product>();
    static {
        // These puts run after the constants above are assigned; if the block moved above them,
        // getId would be called on null and class initialization would fail.
        productsById.put(hyper_199.getId(),     hyper_199);
        productsById.put(hyper_499.getId(),     hyper_499);
        productsById.put(hyper_999.getId(),     hyper_999);
        productsById.put(hyper_1999.getId(),    hyper_1999);
        productsById.put(hyper_4999.getId(),    hyper_4999);
        productsById.put(hyper_9999.getId(),    hyper_9999);

        productsById.put(hammer_199.getId(),    hammer_199);
        productsById.put(hammer_499.getId(),    hammer_499);
        productsById.put(hammer_999.getId(),    hammer_999);
        productsById.put(hammer_1999.getId(),   hammer_1999);
        productsById.put(hammer_4999.getId(),   hammer_4999);
        productsById.put(hammer_9999.getId(),   hammer_9999);

        productsById.put(shuffler_199.getId(),  shuffler_199);
        productsById.put(shuffler_499.getId(),  shuffler_499);
        productsById.put(shuffler_999.getId(),  shuffler_999);
        productsById.put(shuffler_1999.getId(), shuffler_1999);
        productsById.put(shuffler_4999.getId(), shuffler_4999);
        productsById.put(shuffler_9999.getId(), shuffler_9999);

        productsById.put(swapper_199.getId(),   swapper_199);
        productsById.put(swapper_499.getId(),   swapper_499);
        productsById.put(swapper_999.getId(),   swapper_999);
        productsById.put(swapper_1999.getId(),  swapper_1999);
        productsById.put(swapper_4999.getId(),  swapper_4999);
        productsById.put(swapper_9999.getId(),  swapper_9999);
    }

    /**
     * Holds one array per type, ordered from cheapest to dearest tier, so index 0 is always the
     * 1.99 item and index 5 the 99.99 item.
     */
    private static Map<ProductType, Product[]> productsByType = new EnumMap<ProductType, Product[]>(ProductType.class);
    static {
        productsByType.put(ProductType.Hyper, new Product[] {
                hyper_199,  hyper_499,  hyper_999,  hyper_1999,  hyper_4999,  hyper_9999
        });

        productsByType.put(ProductType.Hammer, new Product[] {
                hammer_199, hammer_499, hammer_999, hammer_1999, hammer_4999, hammer_9999
        });

        productsByType.put(ProductType.Shuffler, new Product[] {
                shuffler_199, shuffler_499, shuffler_999, shuffler_1999, shuffler_4999, shuffler_9999
        });

        productsByType.put(ProductType.Swapper, new Product[] {
                swapper_199, swapper_499, swapper_999, swapper_1999, swapper_4999, swapper_9999
        });
    }

    /**
     * Turns a miss in productsById into an IllegalArgumentException instead of returning null; a
     * null id also misses, giving the message "Invalid product id: null".
     */
    public static Product of(String id) throws IllegalArgumentException {
        Product product = productsById.get(id);
        if (product == null)
            throw new IllegalArgumentException("Invalid product id: " + id);

        return product;
    }

    /**
     * Returns the array held in productsByType itself rather than a copy, so writing into it
     * changes what later callers see; a null type yields null.
     */
    public static Product[] of(ProductType type) {
        return productsByType.get(type);
    }

    private final String id;
    private final float price;
    private final ProductType type;
    /**
     * Quantity attached to the item, e.g. 450 for both hyper_4999 and shuffler_4999.
     */
    private final int count;
    private final boolean adFree;

    /**
     * Same as the full constructor with adFree set to false.
     */
    private Product(String id, float price, ProductType type, int count) {
        this(id, price, type, count, false);
    }

    private Product(String id, float price, ProductType type, int count, boolean adFree) {
        this.id = id;
        this.price = price;
        this.type = type;
        this.count = count;
        this.adFree = adFree;
    }

    public String getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public ProductType getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public boolean getAdFree() {
        return adFree;
    }

    /**
     * Hashing by id agrees with identity equality because each id belongs to exactly one instance.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Identity comparison suffices because the private constructors are called only by the
     * constants above, so two distinct objects never share an id.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

}
