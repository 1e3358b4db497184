// Stand-in for the Sigmob WindMill ad SDK's bid price of a custom adapter (com.windmill.sdk, not served).
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
