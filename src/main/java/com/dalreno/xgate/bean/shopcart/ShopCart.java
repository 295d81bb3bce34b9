/*
 * Represents one bag line, built from either a Product or a Product2. The lines are sent to the
 * server as an "id:qty" list. ShopCartTableManager stores each line on the device as Gson JSON
 * under its product id. equals compares every value the line shows, including its selection state.
 * hashCode uses only the product id, so equal lines always hash alike.
 */
package com.dalreno.xgate.bean.shopcart;

import android.text.Html;
import android.text.TextUtils;

import com.obleria.common.entity.BaseSelectBean;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.helper.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One product line of the shopping bag. OffLineFlag marks a line kept only on the device (guest
 * bag).
 */
public class ShopCart extends BaseSelectBean {

    /**
     * ShopCartTableManager writes and reads these fields as Gson JSON, so renaming one changes the
     * stored key, and rows saved under the old name no longer fill it.
     */
    private String ProdID;
    private String BrandName;
    private String ProdName;
    private String Size;
    private int Qty;
    private String Price;
    private String HeaderImg;
    private String ErrorMsg;
    private int BagAddedPriceDifference;
    private boolean OffLineFlag;

    public static ShopCart transByProduct(Product product) {
        ShopCart cart = new ShopCart();
        cart.ProdID = product.getProdID();
        cart.BrandName = product.getBrandName();
        cart.ProdName = product.getProdLangName();
        cart.Size = product.getProdLangSize();
        // A product converted this way always starts at quantity 1, and its header image comes
        // from the product's image holder.
        cart.Qty = 1;
        cart.Price = product.getShopprice();
        cart.HeaderImg = product.getProductImages().getImg350Src();
        return cart;
    }

    public static ShopCart transByProduct2(Product2 product) {
        ShopCart cart = new ShopCart();
        cart.ProdID = product.getProdID();
        cart.BrandName = product.getBrandName();
        cart.ProdName = product.getProdName();
        cart.Size = product.getSize();
        // Unlike transByProduct, this keeps the product's own count as the quantity.
        cart.Qty = product.getCount();
        cart.Price = product.getShopPrice();
        cart.HeaderImg = product.getHeaderImg();
        return cart;
    }

    /**
     * The lines as "id:qty" pairs joined by commas, e.g. "123:1,456:2".
     */
    public static String getBatchUpdateIds(List<ShopCart> carts) {
        // A null or empty list leaves ids empty, so the result is "".
        List<String> ids = new ArrayList<>();
        if (carts != null) {
            for (ShopCart cart : carts) {
                ids.add(cart.ProdID + ":" + cart.Qty);
            }
        }
        // Lines with duplicate ids stay as separate pairs; nothing is merged here.
        return TextUtils.join(",", ids);
    }

    /**
     * Returns this so the call can be chained right after transByProduct; the flag is never
     * cleared here.
     */
    public ShopCart setOffLineFlag() {
        OffLineFlag = true;
        return this;
    }

    public boolean isOffLineFlag() {
        return OffLineFlag;
    }

    public String getProdID() {
        return ProdID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getProdName() {
        return ProdName;
    }

    /**
     * Brand and product name as plain text.
     */
    public String getTitleName() {
        // fromHtml turns markup and entities in the names into plain text; a null field is
        // concatenated as the text "null".
        return Html.fromHtml(BrandName + " " + ProdName).toString();
    }

    public String getSize() {
        return Size;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getPrice() {
        return Price;
    }

    /**
     * The price with the currency sign.
     */
    public String getPriceFloat() {
        return CurrencyUtils.getYenSymbol() + Price;
    }

    public String getHeaderImg() {
        return HeaderImg;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    /**
     * How much cheaper the item is than when it was added to the bag; 0 when unchanged.
     */
    public int getBagAddedPriceDifference() {
        return BagAddedPriceDifference;
    }

    /**
     * Equal when every shown value matches, so the list redraws a line whose values changed.
     */
    @Override
    public boolean equals(Object o) {
        // ErrorMsg and the offline flag are left out, so lines differing only in those count as
        // equal.
        if (!(o instanceof ShopCart)) return false;
        ShopCart c = (ShopCart) o;
        return Qty == c.Qty && isSelect() == c.isSelect()
                && BagAddedPriceDifference == c.BagAddedPriceDifference
                && Objects.equals(ProdID, c.ProdID) && Objects.equals(BrandName, c.BrandName)
                && Objects.equals(ProdName, c.ProdName) && Objects.equals(Size, c.Size)
                && Objects.equals(Price, c.Price) && Objects.equals(HeaderImg, c.HeaderImg);
    }

    @Override
    public int hashCode() {
        // Hashing only ProdID keeps hashCode consistent with equals, because equal lines always
        // share ProdID.
        return Objects.hashCode(ProdID);
    }
}
