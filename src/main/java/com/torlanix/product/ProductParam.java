package com.torlanix.product;

/**
 * One parameter of a product (its name, title or value) as the product page passes it on.
 */
public interface ProductParam {
}
