/*
 * Lists the four kinds the Product catalog groups its tiers under.
 */
package com.garnotra.jasker;

public enum ProductType {
    Hyper,
    Hammer,
    Shuffler,
    Swapper
}
