/*
 * Checks the Product catalogue. For each ProductType, Product.of(type) gives six packs in strictly
 * rising price, each found again by its id, with only the first one not ad-free. Unknown and null
 * ids throw.
 */
package com.garnotra.jasker;

import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ProductTest {

    @Test void catalogFindsEachPackByIdAndListsEachTypeByAscendingPrice () {
        Set<Product> all = new HashSet<Product>();
        for (ProductType type : ProductType.values()) {
            Product[] products = Product.of(type);
            assertEquals(6, products.length);
            for (int i = 0; i < products.length; i++) {
                assertSame(products[i], Product.of(products[i].getId()));
                assertEquals(type, products[i].getType());
                assertEquals(i > 0, products[i].getAdFree());
                if (i > 0)
                    assertTrue(products[i].getPrice() > products[i - 1].getPrice());
                all.add(products[i]);
            }
        }
        // 24 distinct packs at six per type means four types with no pack shared between them.
        assertEquals(24, all.size());
        // The top hammer pack holds twice as many as the top hyper pack.
        assertEquals(2 * Product.hyper_9999.getCount(), Product.hammer_9999.getCount());
        assertThrows(IllegalArgumentException.class, () -> Product.of("hyper_99"));
        assertThrows(IllegalArgumentException.class, () -> Product.of((String) null));
    }
}
