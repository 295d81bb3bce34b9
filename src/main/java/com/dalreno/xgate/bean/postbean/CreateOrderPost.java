/*
 * Assembles the body of the checkout and create-order requests: the cart, customer, payment,
 * promotion and chosen shipment, plus currency, region, publisher, version and bonus-point
 * settings. tansProdList turns shopping-cart rows into the item list that the Cart constructor
 * takes, and setCart stores the result. getCustomer and getPromotion return the parts already set,
 * so they can be changed in place, for example by adding a free gift, before the post is sent
 * again.
 */
package com.dalreno.xgate.bean.postbean;

import com.dalreno.xgate.bean.shopcart.ShopCart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of the checkout and create-order posts.
 */
public class CreateOrderPost implements Serializable {

    private Cart Cart;
    private Customer Customer;
    private Payment Payment;
    private Promotion Promotion;
    private SelectedShipment SelectedShipment;
    private String CurrId;
    private String Region;
    private String Publisher;
    private int Version;
    /**
     * Set together with UseBonusPoint, through setBonusPoint only, so the amount and the
     * confirmation never change separately.
     */
    private double BonusPoint;
    private boolean UseBonusPoint;

    /**
     * Keeps only the id and quantity of each cart row, in the same order. An empty list gives an
     * empty item list, and a null list throws NullPointerException.
     */
    public static List<Cart.Prod> tansProdList(List<ShopCart> carts) {
        List<Cart.Prod> prods = new ArrayList<>();
        for (ShopCart cart : carts) {
            prods.add(new Cart.Prod(cart.getProdID(), cart.getQty()));
        }
        return prods;
    }

    public void setCart(Cart cart) {
        Cart = cart;
    }

    public Customer getCustomer() {
        return Customer;
    }

    public void setCustomer(Customer customer) {
        Customer = customer;
    }

    public void setPayment(Payment payment) {
        Payment = payment;
    }

    public Promotion getPromotion() {
        return Promotion;
    }

    public void setPromotion(Promotion promotion) {
        Promotion = promotion;
    }

    public void setSelectedShipment(SelectedShipment selectedShipment) {
        SelectedShipment = selectedShipment;
    }

    public void setCurrId(String currId) {
        CurrId = currId;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public void setVersion(int version) {
        Version = version;
    }

    /**
     * The bonus amount to redeem and whether the user confirmed using it.
     */
    public void setBonusPoint(double bonusPoint, boolean useBonusPoint) {
        BonusPoint = bonusPoint;
        UseBonusPoint = useBonusPoint;
    }
}
