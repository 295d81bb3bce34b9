// Stands in for the shop's server: the HTTP API that net/ApiService declares (catalogue, accounts, cart,
// checkout, orders, address book, wishlist, coupons, bonus points, commissions, reviews), plus a billing
// stand-in for the payment endpoints. State lives in memory; the catalogue comes from catalogue.json.
// Start: java -cp <gson.jar> stubs/shopserver/ShopServer.java [port]   (tests: ShopServer.start(0))
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class ShopServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE = 10;
    static JsonObject cat;
    static final Map<String, JsonObject> products = new LinkedHashMap<>();
    static final Map<String, Acc> accounts = new LinkedHashMap<>();
    static final Map<String, Ord> orders = new LinkedHashMap<>();
    static final List<Map<String, Object>> reviews = new ArrayList<>();
    static int seq = 100100, soSeq = 5000001;
    /** Reply of the calls whose body is a bare string (PayPal token, pay links) to an unknown token: HTTP 401. */
    static final String UNAUTHORIZED = new String("登录已过期，请重新登录");

    static class Acc {
        String id, email, password, token, nickname = "", surname = "", gender = "", campaignID = "", head = "";
        String year = "99", month = "99", day = "99";
        boolean optIn;
        Set<String> openIds = new HashSet<>();
        List<String> wishlist = new ArrayList<>();
        Map<String, Integer> cart = new LinkedHashMap<>();
        List<Map<String, Object>> addresses = new ArrayList<>();
        List<Map<String, Object>> points = new ArrayList<>();
    }

    static class Ord {
        String soid, acc, date, publisher, dataEncryption, coupon, payType = "";
        boolean paid;
        Map<String, Integer> lines = new LinkedHashMap<>();
        Map<String, Double> prices = new HashMap<>();
        double sub, ship, discount, bonus, total;
        Map<String, Object> shipAddr;
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on http://127.0.0.1:" + port + "/  (app: -Dshop.baseUrl=http://127.0.0.1:" + port + "/)");
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the bound port. */
    public static synchronized int start(int port) throws Exception {
        load();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ShopServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /** The billing stand-in only ever answers unpaid; a test marks an order paid here. */
    public static synchronized void markPaid(String soid) {
        Ord o = orders.get(soid);
        o.paid = true;
        for (Map<String, Object> r : accounts.get(o.acc).points) if (soid.equals(r.get("so"))) r.put("approved", today());
    }

    /** The version reply's number and upgrade state ("0" none, "2" forced, else optional); a test sets a newer version here. */
    public static synchronized void setVersion(String number, String state) {
        cat.getAsJsonObject("version").addProperty("VersionNumber", number);
        cat.getAsJsonObject("version").addProperty("UpgradeState", state);
    }

    static void load() throws Exception {
        InputStream in = ShopServer.class.getResourceAsStream("catalogue.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/shopserver/catalogue.json"));
        cat = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        products.clear(); accounts.clear(); orders.clear(); reviews.clear();
        for (JsonElement e : cat.getAsJsonArray("products")) products.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : cat.getAsJsonArray("reviews")) {
            Map<String, Object> r = GSON.fromJson(e, LinkedHashMap.class);
            r.put("id", String.valueOf(reviews.size() + 1));
            reviews.add(r);
        }
        for (JsonElement e : cat.getAsJsonArray("accounts")) {
            Acc a = new Acc();
            a.id = s(e, "id"); a.email = s(e, "email"); a.password = s(e, "password"); a.token = s(e, "token");
            a.nickname = s(e, "nickname"); a.surname = s(e, "surname"); a.gender = s(e, "gender");
            a.campaignID = s(e, "campaignID"); a.optIn = e.getAsJsonObject().get("optIn").getAsBoolean();
            point(a, d(e, "points"), "开户赠送积分", null, today());
            accounts.put(a.id, a);
        }
    }

    // ---------------------------------------------------------------- HTTP

    static void serve(HttpExchange ex) {
        try {
            Map<String, String> q = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8").toLowerCase(Locale.ROOT);
                if (!q.containsKey(k)) q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
            JsonObject post = body.size() > 0 ? GSON.fromJson(body.toString("UTF-8"), JsonObject.class) : new JsonObject();
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            path = path.substring(path.lastIndexOf('/', path.lastIndexOf(".aspx")) + 1);
            Object reply;
            synchronized (ShopServer.class) {
                reply = route(path, q, post);
            }
            byte[] out = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply == null ? 404 : reply == UNAUTHORIZED ? 401 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (Exception e) {
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    static Object route(String path, Map<String, String> q, JsonObject post) {
        switch (path) {
            // catalogue
            case "rotationbanner.aspx": return m("Banner", banners());
            case "categorylist.aspx": return m("MenuList", cate1List());
            case "apisubcategories.aspx": return cate2(q.get("catgid"));
            case "productlist.aspx": return productPage(q, p -> matches(p, q));
            case "prodsearch.aspx": return productPage(q, p -> hit(p, q.get("searchfield")));
            case "promotionlist.aspx": return productPage(q, p -> promoted(p, q));
            case "apiproddetail.aspx": return productDetail(q.get("prodid"), q.get("accountid"));
            case "shopbybrand.aspx": return m("BrandIndexList", brandIndex());
            case "apitopbrands.aspx": return m("Brand", brands(true));
            case "prodsearchkey.aspx": return suggestions(q.get("term"));
            case "apispecialpromo.aspx": return specialPromo();
            case "giftsandspecials.aspx": return m("GiftandSpecials", giftsAndSpecials());
            case "ajaxdailyspecials.aspx": return dailySpecials(q.get("othprodcatgid"));
            case "ajaxprodreview.aspx": return reviewPage(q.get("prodid"), page(q));
            case "ajaxprodreviewfb.aspx": return vote(q.get("commentid"), q.get("type"));
            case "version.aspx": return version();
            case "apigetcurrencyrate.aspx": return m("Rate", cat.getAsJsonObject("rates").has(q.get("currname") + ">" + q.get("tocurrname")) ? s(cat.get("rates"), q.get("currname") + ">" + q.get("tocurrname")) : "");
            case "apigetbpminimumspend.aspx": return m("MinSpend", s(cat.get("bonus"), "minSpend"), "Percentage", s(cat.get("bonus"), "offerPercentage"));
            case "apivalidatecncoupon.aspx": return validateCoupon(q.get("coupon"));
            // accounts
            case "apiaccountsignup.aspx": return signUp(q);
            case "apicheckaccountexist.aspx": return checkAccount(q);
            case "apicreateaccount.aspx": return createAccount(post);
            case "apiupdatesocialinfo.aspx": return updateSocial(q, post);
            case "refreshtoken.aspx":
            case "apiuserprofile.aspx": return profile(q, path);
            case "apipasswordforgot.aspx": return forgotPassword(q.get("email"));
            case "apigetwishlist.aspx": return wishlist(q.get("accid"));
            case "apiupdateaccountitems.aspx": return updateWishlist(post);
            default:
                return tokenRoute(path, q, post);
        }
    }

    /** Calls that carry a token: an unknown token gets the "session expired" reply every bean reads. */
    static Object tokenRoute(String path, Map<String, String> q, JsonObject post) {
        String token = q.containsKey("token") ? q.get("token") : post.has("Customer") ? str(post.getAsJsonObject("Customer"), "Token") : null;
        Acc a = byToken(token);
        boolean known = Arrays.asList("apibonuspoint.aspx", "apibonuspointoptin.aspx", "apisubmitproductreview.aspx", "apiproductreview.aspx",
                "apicouponlist.aspx", "apicommissionsummary.aspx", "apiaddressbook.aspx", "apishopcartitems.aspx", "apishopcart.aspx",
                "apicheckout.aspx", "apiplaceorder.aspx", "apiordersummarynew.aspx", "ajaxorderdetails.aspx", "apigenpaypaltoken.aspx",
                "apipaypalrequest.aspx", "apiwechatpayrequest.aspx").contains(path);
        if (!known) return null;
        // a guest's cart totals (no token, no act): priced from the posted lines alone
        if (token == null && path.equals("apishopcart.aspx") && q.getOrDefault("act", "").isEmpty()) return ok(cart(null, appProds(q.get("appprods"))));
        if (a == null) return Arrays.asList("apigenpaypaltoken.aspx", "apipaypalrequest.aspx", "apiwechatpayrequest.aspx").contains(path) ? UNAUTHORIZED : expired();
        switch (path) {
            case "apibonuspoint.aspx": return bonus(a);
            case "apibonuspointoptin.aspx": a.optIn = true; return m("IsSuccess", true, "ErrorMsg", "");
            case "apisubmitproductreview.aspx": return submitReview(a, q);
            case "apiproductreview.aspx": return myReviews(a, q.get("action"));
            case "apicouponlist.aspx": return m("Code", 200, "responseCode", 1, "CouponList", coupons());
            case "apicommissionsummary.aspx": return commissions(a, q);
            case "apiaddressbook.aspx": return addressBook(a, q);
            case "apishopcartitems.aspx": return ok(cart(a, null));
            case "apishopcart.aspx": return cartAction(a, q);
            case "apicheckout.aspx": return checkout(a, post, false);
            case "apiplaceorder.aspx": return checkout(a, post, true);
            case "apiordersummarynew.aspx": return orderList(a, page(q));
            case "ajaxorderdetails.aspx": return orderDetail(a, q.get("soid"));
            // The token is made up locally from a random UUID without any call to PayPal, while a
            // server that takes PayPal payments gets its token from PayPal.
            case "apigenpaypaltoken.aspx": return "sandbox_" + UUID.randomUUID().toString().replace("-", "");
            case "apipaypalrequest.aspx": return payReply(a, q.get("soid"), "paypal");
            default: return payReply(a, q.get("soid"), "wechat");
        }
    }

    static Acc byToken(String token) {
        for (Acc a : accounts.values()) if (a.token != null && a.token.equals(token)) return a;
        return null;
    }

    static Map<String, Object> expired() {
        String msg = "登录已过期，请重新登录";
        return m("Code", 101, "Message", msg, "responseCode", "101", "ResponseCode", "101", "responseMsg", msg, "ResponseMsg", msg, "IsSuccess", false, "ErrorMsg", msg);
    }

    static Map<String, Object> ok(Object data) { return m("Code", 200, "Message", "", "data", data); }

    static Map<String, Object> fail(int code, String msg) { return m("Code", code, "Message", msg); }

    // ---------------------------------------------------------------- catalogue

    static List<Object> banners() {
        List<Object> out = new ArrayList<>();
        for (JsonElement b : cat.getAsJsonArray("banners"))
            out.add(m("img", s(b, "img"), "title", s(b, "title"), "url", s(b, "url"), "othCatgId", s(b, "othCatgId"), "openWeb", s(b, "othCatgId").isEmpty()));
        return out;
    }

    static List<Object> cate1List() {
        List<Object> out = new ArrayList<>();
        for (JsonElement c : cat.getAsJsonArray("categories")) out.add(m("CatgId", s(c, "id"), "Title", s(c, "name"), "BrandId", ""));
        return out;
    }

    static Object cate2(String catgId) {
        for (JsonElement c : cat.getAsJsonArray("categories")) {
            if (!s(c, "id").equals(catgId)) continue;
            List<Object> groups = new ArrayList<>();
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("groups")) {
                List<Object> types = new ArrayList<>();
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("types"))
                    types.add(m("ProdTypeId", s(t, "id"), "ProdTypeName", s(t, "name")));
                groups.add(m("ProdGroupId", s(g, "id"), "ProdGroupName", s(g, "name"), "ProdTypeList", types));
            }
            return m("ProdCatgId", catgId, "ProdCatgName", s(c, "name"), "ProdGroupList", groups);
        }
        return m("ProdCatgId", catgId, "ProdCatgName", "", "ProdGroupList", new ArrayList<>());
    }

    static boolean matches(JsonObject p, Map<String, String> q) {
        String c = q.get("catgid"), b = q.get("brandid"), t = q.get("typeid");
        return (c == null || c.equals("0") || c.equals(s(p, "cat")) || c.equals(s(p, "group")))
                && (b == null || b.equals(s(p, "brand"))) && (t == null || t.equals(s(p, "type")));
    }

    static boolean hit(JsonObject p, String key) {
        if (key == null) return false;
        String k = key.toLowerCase(Locale.ROOT);
        JsonObject b = brand(s(p, "brand"));
        String c = "";
        for (JsonElement e : cat.getAsJsonArray("categories")) if (s(e, "id").equals(s(p, "cat"))) c = s(e, "name");
        return (s(p, "name") + " " + s(p, "lang") + " " + s(b, "name") + " " + s(b, "lang") + " " + c).toLowerCase(Locale.ROOT).contains(k);
    }

    /** OthCatgId picks the promotion; PCId (top category) and TypeId narrow it. */
    static boolean promoted(JsonObject p, Map<String, String> q) {
        String pc = q.get("pcid"), t = q.get("typeid");
        return p.getAsJsonArray("promos").contains(new com.google.gson.JsonPrimitive(String.valueOf(q.get("othcatgid"))))
                && (pc == null || pc.equals(s(p, "cat"))) && (t == null || t.equals(s(p, "type")));
    }

    static Map<String, Object> productPage(Map<String, String> q, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = products.values().stream().filter(filter).collect(Collectors.toList());
        String sort = q.getOrDefault("sort", "");
        Comparator<JsonObject> by = null;
        if (sort.equals("popularity")) by = Comparator.comparingDouble(p -> -d(p, "sold"));
        if (sort.equals("lowerprice")) by = Comparator.comparingDouble(ShopServer::price);
        if (sort.equals("save")) by = Comparator.comparingDouble(p -> price(p) - d(p, "rrp"));
        if (sort.equals("producttype")) by = Comparator.comparing(p -> s(p, "type"));
        if (by != null) list.sort(by);
        int from = (page(q) - 1) * PAGE;
        List<Object> out = list.stream().skip(from).limit(PAGE).map(ShopServer::product).collect(Collectors.toList());
        return m("ProductList", out, "Total", list.size());
    }

    static int page(Map<String, String> q) {
        String p = q.getOrDefault("page", q.get("inpage"));
        return p == null || p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
    }

    static JsonObject brand(String id) {
        for (JsonElement b : cat.getAsJsonArray("brands")) if (s(b, "id").equals(id)) return b.getAsJsonObject();
        return new JsonObject();
    }

    /** Today's price: a daily special with stock left sells at its daily price. */
    static double price(JsonObject p) {
        JsonObject ds = daily(s(p, "id"));
        return ds != null && d(ds, "stock") > 0 ? d(ds, "price") : d(p, "price");
    }

    static JsonObject daily(String id) {
        for (JsonElement e : cat.getAsJsonArray("dailySpecials")) if (s(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static String img(JsonObject p, int size) { return "https://img.shop.example/images/products/" + size + "/" + s(p, "id") + ".jpg"; }

    static List<Object> promoList(JsonObject p) {
        List<Object> out = new ArrayList<>();
        JsonObject labels = cat.getAsJsonObject("promoLabels");
        for (JsonElement id : p.getAsJsonArray("promos")) {
            if (!labels.has(id.getAsString())) continue;
            JsonObject l = labels.getAsJsonObject(id.getAsString());
            out.add(m("PromoID", id.getAsString(), "PromoContent", s(l, "text"), "bgColor", s(l, "bg"),
                    "arrBgColor", Collections.singletonList(s(l, "bg")), "fontColor", s(l, "font"), "iconPath", ""));
        }
        return out;
    }

    static double rating(String prodId) {
        return reviews.stream().filter(r -> prodId.equals(r.get("prod"))).mapToDouble(r -> ((Number) r.get("rating")).doubleValue()).average().orElse(0);
    }

    static long reviewCount(String prodId) { return reviews.stream().filter(r -> prodId.equals(r.get("prod"))).count(); }

    /** A list item, as bean.product.Product reads it. */
    static Map<String, Object> product(JsonObject p) {
        JsonObject b = brand(s(p, "brand"));
        JsonObject ds = daily(s(p, "id"));
        return m("ProdID", s(p, "id"), "BrandName", s(b, "name"), "ProdLangName", s(p, "lang"), "ProdLangSize", s(p, "size"),
                "Shopprice", money(price(p)), "RefPrice", money(d(p, "rrp")),
                "HKDiscountedPrice", ds != null && d(ds, "stock") > 0 ? money(d(ds, "price")) : "",
                "HKDiscountedPriceTxt", ds != null && d(ds, "stock") > 0 ? "每日特价" : "",
                "CurSymbol", "¥", "TaxMsg", s(cat.get("shipping"), "taxMsg"), "RatingCount", String.valueOf(reviewCount(s(p, "id"))),
                "ProductImages", m("Img350Src", img(p, 350)), "PromotionList", promoList(p));
    }

    static Object productDetail(String prodId, String accountId) {
        JsonObject p = products.get(prodId);
        JsonObject moved = cat.getAsJsonObject("redirects");
        if (moved.has(prodId)) return m("ProdID", prodId, "RedirectProdId", moved.get(prodId).getAsInt());
        if (p == null) return m("ProdID", prodId, "RedirectProdId", 0, "isOutOfStock", true, "Prods", new ArrayList<>());
        JsonObject b = brand(s(p, "brand"));
        List<Object> prods = new ArrayList<>(), info = new ArrayList<>();
        for (JsonObject v : products.values()) {
            if (!s(v, "line").equals(s(p, "line"))) continue;
            List<String> sale = new ArrayList<>();
            for (Object promo : promoList(v)) sale.add((String) ((Map<?, ?>) promo).get("PromoContent"));
            JsonObject ds = daily(s(v, "id"));
            prods.add(m("ProdID", s(v, "id"), "ProdName", s(v, "lang"), "BrandName", s(b, "name"), "Size", s(v, "size"),
                    "Color", v.has("color") ? s(v, "color") : "", "SizeText", s(v, "size"), "ShopPrice", money(price(v)),
                    "RRP", money(d(v, "rrp")), "RRPTxt", "市场价", "Save", d(v, "rrp") > price(v) ? "节省 ¥" + money(d(v, "rrp") - price(v)) : "",
                    "HKDiscountedPrice", ds != null && d(ds, "stock") > 0 ? money(d(ds, "price")) : "", "HKDiscountedPriceTxt", "",
                    "HeaderImg", img(v, 100), "Imgs", Arrays.asList(m("img", img(v, 350)), m("img", img(v, 500))),
                    "Description", Collections.singletonList(s(v, "desc")), "TaxMsg", s(cat.get("shipping"), "taxMsg"),
                    "SaleMsg", sale, "isPromo", !sale.isEmpty(), "Ribbons", new ArrayList<>()));
            info.add(m("ProdId", Integer.parseInt(s(v, "id")), "SalesQtyByYear", v.get("sold").getAsInt(),
                    "isLowInStock", v.get("stock").getAsInt() < 5, "DescriptionHTML", "<p>" + s(v, "desc") + "</p>"));
        }
        Acc a = accountId == null ? null : accounts.get(accountId);
        return m("ProdID", prodId, "BrandName", s(b, "name"), "Url", "https://www.shop.example/zh-hans-cn/productDetail.aspx?prodid=" + prodId,
                "Prods", prods, "DetailInfo", info,
                "MetaTitle", s(b, "name") + " " + s(p, "lang"), "MetaDesc", s(p, "desc"), "OgImg", img(p, 350),
                "RedirectProdId", 0, "WishList", a != null && a.wishlist.contains(prodId), "isOutOfStock", p.get("stock").getAsInt() <= 0,
                "AverageRating", String.valueOf(Math.round(rating(prodId))), "RatingCount", String.valueOf(reviewCount(prodId)));
    }

    static List<Object> brands(boolean hotOnly) {
        List<Object> out = new ArrayList<>();
        for (JsonElement b : cat.getAsJsonArray("brands"))
            if (!hotOnly || b.getAsJsonObject().get("hot").getAsBoolean())
                out.add(m("BrandID", s(b, "id"), "BrandName", s(b, "name"), "BrandLangName", s(b, "lang"), "BrandURL", s(b, "url"),
                        "IndexName", hotOnly ? null : s(b, "index")));
        return out;
    }

    static List<Object> brandIndex() {
        Map<String, List<Object>> byLetter = new TreeMap<>();
        for (Object b : brands(false)) byLetter.computeIfAbsent((String) ((Map<?, ?>) b).get("IndexName"), k -> new ArrayList<>()).add(b);
        List<Object> out = new ArrayList<>();
        byLetter.forEach((k, v) -> out.add(m("IndexName", k, "BrandList", v)));
        return out;
    }

    static List<String> suggestions(String term) {
        Set<String> out = new LinkedHashSet<>();
        if (term != null && !term.isEmpty()) {
            for (JsonObject p : products.values()) {
                JsonObject b = brand(s(p, "brand"));
                for (String w : new String[]{s(b, "name"), s(b, "lang"), s(p, "lang"), s(p, "name")})
                    if (w.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) out.add(w);
            }
        }
        return out.stream().limit(10).collect(Collectors.toList());
    }

    static List<Object> prodsOf(JsonElement ids) {
        List<Object> out = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) out.add(product(products.get(id.getAsString())));
        return out;
    }

    static Object specialPromo() {
        List<Object> grids = new ArrayList<>();
        for (JsonElement g : cat.getAsJsonArray("specialPromos"))
            grids.add(m("Prods", prodsOf(g.getAsJsonObject().get("prods")), "Title", s(g, "title"), "LandingPageURL", s(g, "url")));
        JsonObject p = cat.getAsJsonObject("popup");
        return m("MainPromosGrid", grids, "PopupGrid", m("Prods", prodsOf(p.get("prods")), "TopImgURL", s(p, "img"),
                "LandingPageURL", s(p, "url"), "BtnTextColor", s(p, "btnText"), "BtnBgColor", s(p, "btnBg")));
    }

    static List<Object> giftsAndSpecials() {
        List<Object> out = new ArrayList<>();
        for (JsonElement g : cat.getAsJsonArray("gifts"))
            out.add(m("Title", s(g, "title"), "Desc", s(g, "desc"), "GiftItems", giftsOf(g)));
        return out;
    }

    /** A gift tier's products as free gift items. */
    static List<Map<String, Object>> giftsOf(JsonElement g) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement id : g.getAsJsonObject().getAsJsonArray("prods")) {
            JsonObject p = products.get(id.getAsString());
            items.add(m("ProdID", s(p, "id"), "Name", s(p, "lang"), "Size", s(p, "size"), "Image", img(p, 100), "ChargePrice", "0", "isFree", true));
        }
        return items;
    }

    /** Daily specials run for the current day; the countdown ends at midnight. */
    static Object dailySpecials(String othProdCatgId) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23); end.set(Calendar.MINUTE, 59); end.set(Calendar.SECOND, 59);
        List<Object> items = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("dailySpecials"))
            items.add(m("ID", s(e, "id"), "OriginalID", s(e, "id"), "OthProdCatgId", othProdCatgId == null ? "200" : othProdCatgId,
                    "StartDate", today() + " 00:00:00", "EndDate", f.format(end.getTime()), "Stock", e.getAsJsonObject().get("stock").getAsInt()));
        return m("products", items, "currenttime", f.format(new Date()), "endtime", f.format(end.getTime()),
                "isCNBubble", cat.getAsJsonObject("version").get("isCNBubble").getAsBoolean());
    }

    static Object reviewPage(String prodId, int page) {
        List<Map<String, Object>> list = reviews.stream().filter(r -> r.get("prod").equals(prodId)).collect(Collectors.toList());
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE)))
            out.add(m("CommentId", r.get("id"), "AccName", r.get("by"), "Subject", r.get("subject"), "Content", r.get("content"),
                    "Rating", r.get("rating"), "YesCount", String.valueOf(num(r.get("yes"))), "NoCount", String.valueOf(num(r.get("no")))));
        return m("Products", out, "Total", String.valueOf(list.size()));
    }

    static Object vote(String commentId, String type) {
        for (Map<String, Object> r : reviews)
            if (r.get("id").equals(commentId)) {
                String k = "1".equals(type) ? "yes" : "no";
                r.put(k, num(r.get(k)) + 1);
                return num(r.get(k));
            }
        return 0;
    }

    static Object version() {
        Map<String, Object> v = GSON.fromJson(cat.get("version"), LinkedHashMap.class);
        v.put("SecureURL", "");
        v.put("APIURL", "");
        return v;
    }

    static JsonObject coupon(String code) {
        for (JsonElement c : cat.getAsJsonArray("coupons")) if (s(c, "code").equalsIgnoreCase(code == null ? "" : code.trim())) return c.getAsJsonObject();
        return null;
    }

    static boolean couponValid(JsonObject c) { return c != null && s(c, "end").compareTo(today()) >= 0; }

    static Object validateCoupon(String code) {
        JsonObject c = coupon(code);
        if (!couponValid(c)) return m("Code", 404, "Message", c == null ? "优惠券不存在" : "优惠券已过期", "Data", null);
        return m("Code", 200, "Message", s(c, "name"), "Data", m("Type", s(c, "type")));
    }

    static List<Object> coupons() {
        List<Object> out = new ArrayList<>();
        for (JsonElement c : cat.getAsJsonArray("coupons"))
            if (couponValid(c.getAsJsonObject())) out.add(m("Code", s(c, "code"), "Name", s(c, "name"), "EndDateText", s(c, "end")));
        return out;
    }

    // ---------------------------------------------------------------- accounts

    static Map<String, Object> user(Acc a) {
        return m("AccountID", a.id, "Token", a.token, "Email", a.email, "Nickname", a.nickname, "Surname", a.surname, "Gender", a.gender,
                "YearOfBirthday", a.year, "MonthOfBirthday", a.month, "DayOfBirthday", a.day, "HeadImageURL", a.head,
                "CampaignID", a.campaignID);
    }

    static Acc newAccount() {
        Acc a = new Acc();
        a.id = String.valueOf(seq++);
        a.token = UUID.randomUUID().toString();
        accounts.put(a.id, a);
        return a;
    }

    static Object signUp(Map<String, String> q) {
        String email = q.get("email"), pw = q.get("password");
        if (email == null || !email.contains("@") || pw == null || pw.length() < 6) return fail(400, "请输入有效的邮箱和至少6位密码");
        Acc a = null;
        for (Acc x : accounts.values()) {
            if (email.equalsIgnoreCase(x.email)) return fail(409, "该邮箱已注册");
            if (x.openIds.contains(q.get("openid"))) a = x;
        }
        if (a != null && a.email != null) return fail(409, "该第三方账号已绑定邮箱");
        // The social account being bound (openId) gets the e-mail log-in; it may already exist through apiCreateAccount.
        if (a == null) a = newAccount();
        if (q.containsKey("openid")) a.openIds.add(q.get("openid"));
        a.email = email; a.password = pw;
        if (a.nickname.isEmpty()) a.nickname = q.getOrDefault("nickname", email.substring(0, email.indexOf('@')));
        return ok(user(a));
    }

    /** By openId (social log-in) or, without one, by email and password (LoginPresenter's e-mail log-in). */
    static Object checkAccount(Map<String, String> q) {
        String openId = q.get("openid"), email = q.get("email");
        for (Acc a : accounts.values()) {
            if (openId != null && a.openIds.contains(openId)) return ok(user(a));
            if (openId == null && email != null && email.equalsIgnoreCase(a.email))
                return a.password.equals(q.get("password")) ? ok(user(a)) : fail(401, "密码错误");
        }
        return fail(201, "账号未注册");
    }

    static Object createAccount(JsonObject post) {
        String openId = str(post, "OpenId");
        if (openId == null || openId.isEmpty()) return fail(400, "缺少第三方账号");
        for (Acc a : accounts.values()) if (a.openIds.contains(openId)) return fail(409, "该账号已绑定");
        Acc a = newAccount();
        a.openIds.add(openId);
        a.nickname = orEmpty(str(post, "DisplayName"));
        a.head = orEmpty(str(post, "HeadImageURL")); a.gender = orEmpty(str(post, "Gender"));
        return ok(user(a));
    }

    static Object updateSocial(Map<String, String> q, JsonObject post) {
        Acc a = byToken(q.get("token"));
        if (a == null || !a.id.equals(q.get("accountid"))) return expired();
        String openId = str(post, "OpenId");
        if (openId != null) a.openIds.add(openId);
        return ok(m("ResponseCode", "0"));
    }

    /** refreshToken and apiUserProfile (action get/update): the account id and its token must match. */
    static Object profile(Map<String, String> q, String path) {
        Acc a = byToken(q.get("token"));
        if (a == null || !a.id.equals(q.get("accountid"))) return expired();
        if ("update".equals(q.get("action"))) {
            if (q.containsKey("nickname")) a.nickname = q.get("nickname");
            if (q.containsKey("surname")) a.surname = q.get("surname");
            if (q.containsKey("gender")) a.gender = q.get("gender");
            if (q.containsKey("birthday")) {
                String[] ymd = q.get("birthday").split("-");
                a.year = ymd[0]; a.month = String.valueOf(Integer.parseInt(ymd[1])); a.day = String.valueOf(Integer.parseInt(ymd[2]));
            }
        }
        return ok(user(a));
    }

    static Object forgotPassword(String email) {
        for (Acc a : accounts.values())
            if (email != null && email.equalsIgnoreCase(a.email))
                return m("responseCode", "S", "responseTitle", "重置密码邮件已发送", "responseMsg", "重置密码邮件已发送至 " + a.email);
        return m("responseCode", "F", "responseTitle", "该邮箱未注册", "responseMsg", "ERROR: Customer does not Exist");
    }

    static Object wishlist(String accId) {
        Acc a = accounts.get(accId);
        List<Object> out = new ArrayList<>();
        if (a != null) for (String id : a.wishlist) {
            JsonObject p = products.get(id);
            JsonObject b = brand(s(p, "brand"));
            out.add(m("ProdID", id, "ProdName", s(p, "name"), "ProdLangName", s(p, "lang"), "ProdCatgID", s(p, "cat"),
                    "ProdBrandId", s(p, "brand"), "ProdBrandName", s(b, "name"), "ProdBrandLangName", s(b, "lang"), "BrandURL", s(b, "url"),
                    "ProdIntPic", s(p, "id") + ".jpg", "Img350", img(p, 350), "Size", s(p, "size"), "RRP", money(d(p, "rrp")),
                    "ShopPrice", money(price(p)), "Save", money(d(p, "rrp") - price(p)), "Rating", String.valueOf(Math.round(rating(id))),
                    "RateCount", String.valueOf(reviewCount(id))));
        }
        return m("Prods", out);
    }

    static Object updateWishlist(JsonObject post) {
        Acc a = accounts.get(str(post, "AccountId"));
        if (a == null) return m("Code", 404);
        for (JsonElement it : post.getAsJsonArray("items")) {
            String id = str(it.getAsJsonObject(), "ProdId");
            a.wishlist.remove(id);
            if (products.containsKey(id) && it.getAsJsonObject().get("Qty").getAsInt() > 0) a.wishlist.add(id);
        }
        return m("Code", 200);
    }

    // ---------------------------------------------------------------- bonus points, reviews, commissions

    static void point(Acc a, double amount, String desc, String soid, String approved) {
        a.points.add(m("amount", amount, "desc", desc, "date", today(), "approved", approved, "so", soid));
    }

    static double balance(Acc a) {
        return a.points.stream().filter(r -> r.get("approved") != null || ((Double) r.get("amount")) < 0).mapToDouble(r -> (Double) r.get("amount")).sum();
    }

    static Object bonus(Acc a) {
        List<Object> history = new ArrayList<>(), earned = new ArrayList<>(), pending = new ArrayList<>(), used = new ArrayList<>(), recent = new ArrayList<>();
        Calendar exp = Calendar.getInstance();
        exp.add(Calendar.DAY_OF_YEAR, cat.getAsJsonObject("bonus").get("expiryDays").getAsInt());
        for (Map<String, Object> r : a.points) {
            double amt = (Double) r.get("amount");
            Map<String, Object> rec = m("PointAmount", money(amt), "Description", r.get("desc"), "RecordDate", r.get("date"),
                    "ApprovedDate", r.get("approved") == null ? "" : r.get("approved"));
            history.add(rec);
            (amt < 0 ? used : r.get("approved") == null ? pending : earned).add(rec);
            if (amt > 0 && r.get("approved") != null) recent.add(m("Points", money(amt), "ExpiryDate", new SimpleDateFormat("yyyy-MM-dd").format(exp.getTime())));
        }
        JsonObject b = cat.getAsJsonObject("bonus");
        return m("responseCode", "0", "responseMsg", "", "IsOptin", a.optIn, "RemainingAmount", balance(a),
                "OfferPercentage", d(b, "offerPercentage"), "CurrencyID", "CNY", "MinSpend", s(b, "minSpend"), "RecentlyBPRecords", recent,
                "HistoryRecords", m("History", history, "Earned", earned, "Pending", pending, "Used", used));
    }

    static Object submitReview(Acc a, Map<String, String> q) {
        String prodId = q.get("prodid");
        if (!products.containsKey(prodId) || q.getOrDefault("commentcontent", "").trim().isEmpty())
            return m("ResponseCode", "1", "ResponseMsg", "请填写评论内容");
        double score = Double.parseDouble(q.getOrDefault("score", "5"));
        reviews.add(m("prod", prodId, "by", a.nickname, "acc", a.id, "subject", q.getOrDefault("commenttitle", ""),
                "content", q.get("commentcontent"), "rating", Math.max(1, Math.min(5, score)), "yes", 0, "no", 0, "date", today(),
                "id", String.valueOf(reviews.size() + 1)));
        return m("ResponseCode", "0", "ResponseMsg", "评论提交成功");
    }

    /** action "reviewed": the account's reviews; otherwise the bought products it has not reviewed yet. */
    static Object myReviews(Acc a, String action) {
        List<Object> out = new ArrayList<>();
        Set<String> done = new HashSet<>();
        for (Map<String, Object> r : reviews) if (a.id.equals(r.get("acc"))) {
            done.add((String) r.get("prod"));
            if ("reviewed".equalsIgnoreCase(action)) out.add(reviewItem(products.get(r.get("prod")), r, ""));
        }
        if (!"reviewed".equalsIgnoreCase(action))
            for (Ord o : orders.values()) if (o.acc.equals(a.id)) for (String id : o.lines.keySet())
                if (done.add(id)) out.add(reviewItem(products.get(id), null, o.date));
        return m("Reviews", out);
    }

    static Object reviewItem(JsonObject p, Map<String, Object> r, String soDate) {
        JsonObject b = brand(s(p, "brand"));
        return m("CommentID", r == null ? "" : r.get("id"), "ProdId", s(p, "id"), "ProdCatgId", s(p, "cat"), "ProdBrandId", s(p, "brand"),
                "ProdBrandLangName", s(b, "lang"), "ProdName", s(p, "name"), "ProdLangName", s(p, "lang"), "ProdLangSize", s(p, "size"),
                "ProdIntPic", s(p, "id") + ".jpg", "img55", img(p, 55), "img100", img(p, 100), "img350", img(p, 350), "SODate", soDate,
                "CommentTitle", r == null ? "" : r.get("subject"), "CommentContent", r == null ? "" : r.get("content"),
                "CommentStatus", r == null ? "0" : "1", "Rating", r == null ? 0.0 : ((Number) r.get("rating")).doubleValue(),
                "CommentStatusString", r == null ? "待评论" : "已评论", "CommentDate", r == null ? "" : r.get("date"));
    }

    /** Orders placed under the account's campaign id (the order's Publisher), month by month. */
    static Object commissions(Acc a, Map<String, String> q) {
        if (a.campaignID.isEmpty()) return m("ResponseCode", "0", "responseMsg", "", "Orders", new ArrayList<>(), "FilterOptions", new ArrayList<>(),
                "CurrentPage", 1, "TotalPage", 1, "TotalCommissionAmount", money(0));
        Calendar now = Calendar.getInstance();
        String year = q.getOrDefault("year", String.valueOf(now.get(Calendar.YEAR)));
        String month = q.getOrDefault("month", String.valueOf(now.get(Calendar.MONTH) + 1));
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < 6; i++, now.add(Calendar.MONTH, -1))
            options.add(m("Display", now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                    "year", String.valueOf(now.get(Calendar.YEAR)), "month", String.valueOf(now.get(Calendar.MONTH) + 1)));
        String prefix = year + "-" + (month.length() == 1 ? "0" + month : month);
        double rate = cat.get("commissionRate").getAsDouble(), total = 0;
        List<Object> rows = new ArrayList<>();
        for (Ord o : orders.values()) {
            if (!a.campaignID.equals(o.publisher) || !o.date.startsWith(prefix)) continue;
            total += o.total * rate;
            rows.add(m("SOID", o.soid, "OrderDate", o.date, "OrderDateFormatted", o.date, "OrderStatus", o.paid ? "已付款" : "待付款",
                    "OrderStatusId", o.paid ? "2" : "1", "OrderStatusImg", "", "NetAmount", money(o.total), "CurSymbol", "¥",
                    "NetAmountFormatted", cur(o.total), "CommissionAmount", money(o.total * rate), "CommissionAmountFormatted", cur(o.total * rate)));
        }
        int page = page(q), pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
        return m("ResponseCode", "0", "responseMsg", "", "Orders", rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE)),
                "FilterOptions", options, "CurrentPage", page, "TotalPage", pages, "CurrentYear", year, "CurrentMonth", month,
                "TotalCommissionAmount", money(total));
    }

    // ---------------------------------------------------------------- address book

    /** Stored as bean.address.Address; Address is "street,district,city,province,postcode". */
    static Object addressBook(Acc a, Map<String, String> q) {
        String action = q.getOrDefault("action", "get"), id = q.get("addressid");
        Map<String, Object> addr = null;
        for (Map<String, Object> x : a.addresses) if (x.get("AddressID").equals(id)) addr = x;
        if (!action.equals("get") && !action.equals("add") && addr == null) return fail(404, "地址不存在");
        switch (action) {
            case "add":
            case "update":
                String tel = q.getOrDefault("tel", "");
                if (!tel.matches("1\\d{10}") || q.getOrDefault("address", "").trim().isEmpty() || q.getOrDefault("addressnickname", "").trim().isEmpty())
                    return fail(400, "请填写收货人、11位手机号码和详细地址");
                if (addr == null) { addr = m("AddressID", String.valueOf(seq++)); a.addresses.add(addr); }
                addr.put("AddressNickName", q.get("addressnickname"));
                addr.put("Firstname", q.get("addressnickname"));
                addr.put("Lastname", "");
                addr.put("Tel", tel);
                addr.put("TelEncry", tel.substring(0, 3) + "****" + tel.substring(7));
                addr.put("Company", "");
                addr.put("Address", String.join(",", q.get("address"), q.getOrDefault("district", ""), q.getOrDefault("city", ""),
                        q.getOrDefault("province", ""), q.getOrDefault("refcode", "")));
                if ("1".equals(q.get("isdefault")) || a.addresses.size() == 1) setDefault(a, addr); else addr.putIfAbsent("IsDefault", false);
                return ok(addr.get("AddressID"));
            case "delete":
                a.addresses.remove(addr);
                if (Boolean.TRUE.equals(addr.get("IsDefault")) && !a.addresses.isEmpty()) setDefault(a, a.addresses.get(0));
                return ok(id);
            case "setdefault":
                if ("1".equals(q.get("isdefault"))) setDefault(a, addr); else addr.put("IsDefault", false);
                return ok(id);
            default:
                return ok(a.addresses);
        }
    }

    static void setDefault(Acc a, Map<String, Object> addr) {
        for (Map<String, Object> x : a.addresses) x.put("IsDefault", x == addr);
    }

    // ---------------------------------------------------------------- cart

    /**
     * act additem sets a line's quantity (0 removes it), updatecart takes AppProds "id:qty,id:qty", remove drops a line;
     * without act it prices only the AppProds lines (fetchCartInfo).
     */
    static Object cartAction(Acc a, Map<String, String> q) {
        String act = q.getOrDefault("act", ""), id = q.get("prodid");
        Map<String, String> errors = new HashMap<>();
        Map<String, Integer> chosen = appProds(q.get("appprods"));
        if (act.equals("additem")) {
            JsonObject p = products.get(id);
            if (p == null) return fail(404, "商品不存在");
            if (p.get("stock").getAsInt() <= 0) return fail(409, "商品已售罄");
            setQty(a, id, Integer.parseInt(q.getOrDefault("qty", "1")), errors);
        }
        if (act.equals("remove")) a.cart.remove(id);
        if (act.equals("updatecart")) chosen.forEach((k, v) -> { if (products.containsKey(k)) setQty(a, k, v, errors); });
        return ok(cart(a, act.isEmpty() ? chosen : null, errors));
    }

    static Map<String, Integer> appProds(String s) {
        Map<String, Integer> out = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) for (String part : s.split(",")) {
            String[] kv = part.split(":");
            out.put(kv[0].trim(), kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1);
        }
        return out;
    }

    static void setQty(Acc a, String id, int qty, Map<String, String> errors) {
        int stock = products.get(id).get("stock").getAsInt();
        if (qty <= 0 || stock <= 0) { a.cart.remove(id); return; }
        if (qty > stock) errors.put(id, "库存不足，最多可购买" + stock + "件");
        a.cart.put(id, Math.min(qty, stock));
    }

    static Object cart(Acc a, Map<String, Integer> chosen) { return cart(a, chosen, new HashMap<>()); }

    /** bean.shopcart.ShopCartWrap: the cart (or the chosen lines with their posted quantities) with totals computed from today's prices. */
    static Map<String, Object> cart(Acc a, Map<String, Integer> chosen, Map<String, String> errors) {
        List<Object> items = new ArrayList<>();
        double sub = 0;
        int count = 0;
        for (Map.Entry<String, Integer> l : (chosen != null ? chosen : a.cart).entrySet()) {
            JsonObject p = products.get(l.getKey());
            if (p == null || l.getValue() <= 0) continue;
            sub += price(p) * l.getValue();
            count += l.getValue();
            items.add(m("ProdID", l.getKey(), "BrandName", s(brand(s(p, "brand")), "name"), "ProdName", s(p, "lang"), "Size", s(p, "size"),
                    "Qty", l.getValue(), "Price", money(price(p)), "HeaderImg", img(p, 100), "ErrorMsg", errors.getOrDefault(l.getKey(), ""),
                    "BagAddedPriceDifference", 0));
        }
        double ship = shipping(sub);
        List<Object> promos = new ArrayList<>();
        for (JsonElement g : cat.getAsJsonArray("gifts"))
            if (sub >= d(g, "min")) promos.add(m("DiscID", g.getAsJsonObject().get("discId").getAsInt(), "Name", s(g, "title"), "txtAmount", cur(0)));
        JsonObject sh = cat.getAsJsonObject("shipping");
        Map<String, Object> store = m("MID", 1, "Name", "xGate", "StoreType", "1", "TaxMsg", s(sh, "taxMsg"), "MinValue", money(d(sh, "freeOver")),
                "ProdList", items, "ItemCount", count, "SubTotal", cur(sub), "Shipment", m("Name", s(sh, "name"), "Amount", cur(ship)),
                "PromoList", promos, "Surcharge", new ArrayList<>(), "OrderTotal", cur(sub + ship), "NonHTMLOrderTotal", sub + ship,
                "isFreeShippingLink", ship > 0, "Notices", ship > 0 ? Collections.singletonList(m("type", "shipping", "Content",
                        Collections.singletonList("再购 ¥" + money(d(sh, "freeOver") - sub) + " 即可免运费"))) : new ArrayList<>());
        return m("Stores", Collections.singletonList(store), "OrderTotal", cur(sub + ship));
    }

    static double shipping(double sub) {
        JsonObject sh = cat.getAsJsonObject("shipping");
        return sub == 0 || sub >= d(sh, "freeOver") ? 0 : d(sh, "fee");
    }

    // ---------------------------------------------------------------- checkout and orders

    /**
     * apiCheckout prices the posted cart lines (coupon, bonus points, free gifts, shipping) and reports address, ID-card and
     * stock errors (Code 300 with the CheckoutWrap); without a ship address (the bonus check) it only prices. apiPlaceOrder
     * does the same and then turns it into an unpaid order and removes those lines from the cart.
     */
    static Object checkout(Acc a, JsonObject post, boolean place) {
        Map<String, Integer> lines = new LinkedHashMap<>();
        JsonObject cart = obj(post, "Cart");
        JsonArray posted = cart == null ? null : arr(cart, "Items");
        if (posted != null) for (JsonElement e : posted) {
            String id = str(e.getAsJsonObject(), "ProdId");
            JsonElement qty = get(e.getAsJsonObject(), "Qty");
            if (products.containsKey(id) && qty != null && qty.getAsInt() > 0) lines.put(id, qty.getAsInt());
        }
        if (lines.isEmpty()) return fail(400, "购物车是空的");
        JsonObject customer = obj(post, "Customer");
        JsonObject ship = obj(customer, "ShipAddr"), bill = obj(customer, "BillAddr");
        Map<String, Object> shipErr = addrErrors(ship), billErr = addrErrors(bill);
        List<Object> prodList = new ArrayList<>();
        double sub = 0;
        int count = 0;
        boolean stockErr = false;
        for (Map.Entry<String, Integer> l : lines.entrySet()) {
            JsonObject p = products.get(l.getKey());
            int stock = p.get("stock").getAsInt();
            String err = l.getValue() <= stock ? "" : stock <= 0 ? s(p, "lang") + " 已售罄" : s(p, "lang") + " 库存不足，最多可购买" + stock + "件";
            stockErr |= !err.isEmpty();
            sub += price(p) * l.getValue();
            count += l.getValue();
            prodList.add(m("ProdID", l.getKey(), "ProdName", s(p, "lang"), "Qty", l.getValue(), "ErrorMsg", err));
        }
        // coupon
        JsonObject promotion = obj(post, "Promotion");
        String code = str(promotion, "CouponCode");
        JsonObject c = coupon(code);
        double discount = 0;
        String couponErr = null;
        if (code != null && !code.trim().isEmpty()) {
            if (!couponValid(c)) couponErr = "优惠券无效";
            else if (sub < d(c, "min")) couponErr = "订单满 ¥" + money(d(c, "min")) + " 才可使用此优惠券";
            else discount = s(c, "type").equals("Percent") ? Math.round(sub * d(c, "value")) / 100.0 : Math.min(sub, d(c, "value"));
        }
        // an order that ships to a hotel (Ctrip coupon) needs no ID card
        String idCard = str(customer, "IDCardNumber");
        boolean hotel = couponValid(c) && s(c, "type").equals("Ctrip");
        boolean idErr = ship != null && !hotel && (idCard == null || !idCard.matches("\\d{17}[\\dXx]"));
        // free gifts: every reached tier offers its gift products; up to 3 chosen ones go into the order free of charge
        List<Object> giftOptions = new ArrayList<>();
        List<Map<String, Object>> giftItems = new ArrayList<>();
        Set<String> giftIds = new LinkedHashSet<>();
        for (JsonElement g : cat.getAsJsonArray("gifts")) {
            if (sub < d(g, "min")) continue;
            List<Map<String, Object>> items = giftsOf(g);
            giftItems.addAll(items);
            for (Map<String, Object> item : items) giftIds.add((String) item.get("ProdID"));
            giftOptions.add(m("DiscId", g.getAsJsonObject().get("discId").getAsInt(), "Title", s(g, "title"), "Desc", s(g, "desc"),
                    "Type", "discount", "Msg", "请选择赠品", "GiftItems", items));
        }
        List<String> gifts = new ArrayList<>();
        JsonArray selected = arr(promotion, "SelectedFreeGift");
        if (selected != null) for (JsonElement e : selected) {
            String id = str(e.getAsJsonObject(), "ProdID");
            if (giftIds.contains(id) && gifts.size() < 3) gifts.add(id);
        }
        for (Map<String, Object> item : giftItems) item.put("isSelected", gifts.contains(item.get("ProdID")));
        // bonus points
        JsonElement bp = get(post, "BonusPoint");
        double want = bp == null ? 0 : bp.getAsDouble(), have = balance(a);
        List<String> bpErr = new ArrayList<>();
        if (want > 0 && !a.optIn) bpErr.add("请先加入积分计划");
        if (want > have) bpErr.add("积分不足，可用积分 " + money(have));
        if (want > sub - discount) bpErr.add("使用积分不能超过订单金额");
        double redeem = bpErr.isEmpty() ? want : 0;
        double shipFee = shipping(sub - discount);
        double total = Math.max(0, sub - discount - redeem + shipFee);
        JsonObject sh = cat.getAsJsonObject("shipping");
        List<String> shipErr2 = new ArrayList<>();
        if (ship != null && sh.getAsJsonArray("notInShipCountry").contains(new com.google.gson.JsonPrimitive(orEmpty(str(ship, "State")))))
            shipErr2.add(str(ship, "State") + " 暂不支持配送");
        Map<String, Object> bonus = m("RemainingAmount", have, "RequestAmount", want, "RequestAmountStr", money(want), "RedeemAmount", redeem,
                "RedeemAmountStr", cur(redeem), "CurrId", "CNY", "BonusRate", 1.0, "isError", !bpErr.isEmpty(), "ErrorMsgs", bpErr,
                "ChargeName", "积分抵扣", "BalanceTitle", "可用积分", "SectionTitle", "使用积分");
        List<Object> promoList = new ArrayList<>();
        if (discount > 0) promoList.add(m("Name", s(c, "name"), "DiscAmount", "-" + cur(discount)));
        List<Object> surcharge = redeem > 0 ? Collections.singletonList(m("Name", "积分抵扣", "Amount", "-" + cur(redeem))) : new ArrayList<>();
        Map<String, Object> shipment = m("Name", s(sh, "name"), "Amount", cur(shipFee));
        Map<String, Object> wrap = m("OrderSummary", m("SubTotal", cur(sub), "OrderTotal", cur(total), "PromoList", promoList, "Shipment", shipment,
                "Surcharge", surcharge, "BonusPoints", bonus),
                "Stores", Collections.singletonList(m("MID", 1, "Name", "xGate", "StoreTypeName", "保税仓", "Shipment", shipment, "SubTotal", cur(sub),
                        "OrderTotal", cur(total), "PromoList", promoList, "ProdList", prodList, "Surcharge", surcharge, "ItemCount", count)),
                "Address", m("BillAddrError", billErr, "ShipAddrError", shipErr, "isIDCardError", idErr),
                "Shipping", m("ShippingError", shipErr2),
                "CheckoutContents", m("ShippingOptionDescs", Collections.singletonList(m("isList", false, "isVAT", false,
                        "Type", Arrays.asList(1, sh.get("ctripType").getAsInt()), "Desc", Collections.singletonList(m(
                                "Content", Collections.singletonList(s(sh, "name") + "，满 ¥" + money(d(sh, "freeOver")) + " 免运费"),
                                "NotInShipCountry", GSON.fromJson(sh.get("notInShipCountry"), List.class),
                                "ShipCountry", Collections.singletonList("中国"), "DeliveryTime", Collections.singletonList(s(sh, "deliveryTime"))))))),
                "GiftOptions", giftOptions, "BonusPoints", bonus, "isShowBonusPointFields", a.optIn,
                "ImportantNotice", m("Msg", Collections.singletonList("跨境商品需提供收件人身份证号码，订单由" + s(sh, "name") + "配送。"), "ShipCountry", "中国"));
        String err = couponErr != null ? couponErr : !shipErr2.isEmpty() ? shipErr2.get(0) : shipErr != null || billErr != null ? "请检查收货地址"
                : idErr ? "身份证号码无效" : stockErr ? "部分商品库存不足" : null;
        if (err != null) return m("Code", 300, "Message", err, "data", wrap);
        if (!place) return ok(wrap);
        if (ship == null) return fail(400, "请填写收货地址");
        // place the order
        Ord o = new Ord();
        o.soid = String.valueOf(soSeq++);
        o.acc = a.id;
        o.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        o.publisher = str(post, "Publisher");
        o.coupon = discount > 0 ? s(c, "code") : "";
        o.dataEncryption = Integer.toHexString((o.soid + a.id).hashCode());
        o.lines.putAll(lines);
        lines.forEach((id, qty) -> o.prices.put(id, price(products.get(id))));
        for (String g : gifts) { o.lines.put(g, 1); o.prices.put(g, 0.0); }
        o.sub = sub; o.discount = discount; o.bonus = redeem; o.ship = shipFee; o.total = total;
        o.shipAddr = GSON.fromJson(ship, LinkedHashMap.class);
        o.paid = total == 0;
        orders.put(o.soid, o);
        for (String id : lines.keySet()) {
            JsonObject p = products.get(id);
            p.addProperty("stock", p.get("stock").getAsInt() - lines.get(id));
            JsonObject ds = daily(id);
            if (ds != null) ds.addProperty("stock", Math.max(0, ds.get("stock").getAsInt() - lines.get(id)));
            a.cart.remove(id);
        }
        if (redeem > 0) point(a, -redeem, "订单 " + o.soid + " 积分抵扣", o.soid, today());
        if (a.optIn && total > 0) point(a, Math.floor(total * d(cat.getAsJsonObject("bonus"), "offerPercentage") / 100), "订单 " + o.soid + " 赠送积分", o.soid, null);
        return ok(m("SOID", o.soid, "Amount", total == 0 ? "0" : cur(total), "NetAmount", money(total),
                "CardType", total == 0 && redeem > 0 ? "BonusPoint" : "Unknown", "DataEncryption", o.dataEncryption, "isPaid", o.paid));
    }

    /**
     * bean.checkout.CheckoutAddressError: a required field that is empty, or a phone that is not 11 digits. Null when the
     * address is absent or has no error, since the app reports a non-null BillAddrError even when it is all false.
     */
    static Map<String, Object> addrErrors(JsonObject addr) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (addr == null) return null;
        for (String f : new String[]{"FirstName", "Addr1", "City", "State", "Tel"}) {
            String v = orEmpty(str(addr, f)).trim();
            out.put(f, v.isEmpty() || f.equals("Tel") && !v.matches("1\\d{10}"));
        }
        return out.containsValue(true) ? out : null;
    }

    /** bean.order.Order (list) and, with isDetail, bean.order.OrderDetail. */
    static Map<String, Object> order(Ord o, boolean isDetail) {
        List<Object> items = new ArrayList<>(), info = new ArrayList<>();
        for (Map.Entry<String, Integer> l : o.lines.entrySet()) {
            JsonObject p = products.get(l.getKey());
            double price = o.prices.get(l.getKey());
            items.add(m("ProdId", l.getKey(), "BrandName", s(brand(s(p, "brand")), "name"), "ProdName", s(p, "lang"), "ProdSize", s(p, "size"),
                    "Qty", l.getValue(), "Img", img(p, 100), "TotalPrice", money(price * l.getValue()), "isFreeGift", price == 0));
        }
        info.add(m("Name", "商品金额", "Amount", cur(o.sub)));
        if (o.discount > 0) info.add(m("Name", "优惠券 " + o.coupon, "Amount", "-" + cur(o.discount)));
        if (o.bonus > 0) info.add(m("Name", "积分抵扣", "Amount", "-" + cur(o.bonus)));
        info.add(m("Name", "运费", "Amount", cur(o.ship)));
        Map<String, Object> ship = o.shipAddr;
        String mobile = orEmpty((String) ship.get("Mobile"));
        Map<String, Object> out = m("SOID", o.soid, "OrderStatus", o.paid ? "已付款" : "待付款", "OrderDate", o.date, "Amount", cur(o.total),
                "NetAmount", money(o.total), "CardType", o.payType.isEmpty() ? "Unknown" : o.payType, "Mobile", mobile,
                "DataEncryption", o.dataEncryption, "isPaid", o.paid,
                "Stores", Collections.singletonList(m("MID", 1, "Name", "xGate", "StoreTypeName", "保税仓", "NetAmount", cur(o.total),
                        "itemCount", items.size(), isDetail ? "ProductList" : "ItemList", items, "DiscountChargeList", info)));
        if (isDetail) {
            out.put("Name", orEmpty((String) ship.get("LastName")) + orEmpty((String) ship.get("FirstName")));
            out.put("TelEncry", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
            out.put("FullShipAddr", String.join(" ", orEmpty((String) ship.get("State")), orEmpty((String) ship.get("City")),
                    orEmpty((String) ship.get("Town")), orEmpty((String) ship.get("Addr1"))));
        }
        return out;
    }

    static Object orderList(Acc a, int page) {
        List<Ord> mine = orders.values().stream().filter(o -> o.acc.equals(a.id)).collect(Collectors.toList());
        Collections.reverse(mine);
        List<Object> out = mine.stream().skip((page - 1L) * PAGE).limit(PAGE).map(o -> order(o, false)).collect(Collectors.toList());
        return m("ResponseCode", 0, "responseMsg", "", "Orders", out);
    }

    static Object orderDetail(Acc a, String soid) {
        Ord o = orders.get(soid);
        return o == null || !o.acc.equals(a.id) ? m("ResponseCode", 404, "responseMsg", "订单不存在") : order(o, true);
    }

    /** Billing stand-in: reports the order's state as a pay-result link; it never takes a payment itself. */
    static String payReply(Acc a, String soid, String type) {
        Ord o = orders.get(soid);
        if (o == null || !o.acc.equals(a.id)) return "sbnchina://" + type + "/thankyou?Region=CN&status=1&SOId=" + soid;
        if (!o.paid) o.payType = type;
        return "sbnchina://" + type + "/thankyou?Region=CN&status=" + (o.paid ? 0 : 1) + "&SOId=" + soid + "&paymentTotal=" + money(o.total);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static String s(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static double d(JsonElement o, String k) { return o.getAsJsonObject().get(k).getAsDouble(); }

    static int num(Object o) { return ((Number) o).intValue(); }

    /** Posted beans: keys are matched ignoring case. */
    static JsonElement get(JsonObject o, String k) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    static String str(JsonObject o, String k) { JsonElement v = get(o, k); return v == null || !v.isJsonPrimitive() ? null : v.getAsString(); }

    static JsonObject obj(JsonObject o, String k) { JsonElement v = get(o, k); return v != null && v.isJsonObject() ? v.getAsJsonObject() : null; }

    static JsonArray arr(JsonObject o, String k) { JsonElement v = get(o, k); return v != null && v.isJsonArray() ? v.getAsJsonArray() : null; }

    static String orEmpty(String s) { return s == null ? "" : s; }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String cur(double v) { return "&#165;" + String.format(Locale.US, "%,.2f", v); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
}
