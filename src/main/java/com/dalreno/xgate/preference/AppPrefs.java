/*
 * Static accessors over the "app_config" PreferenceStore that hold session state: token, user,
 * openid, language, privacy consent, cart flag, wishlist count, cookie map and paid orders. The
 * cart flag and wishlist count are also pushed through lazily created BehaviorSubjects, which emit
 * only after a caller has requested the subject. Paid orders are stored under two keys, a list of
 * PaidOrder objects and a plain list of ids. The remove and clear methods update both keys, but
 * lookups read only the object list. Order expiry is kept separately in AppConfig.expiryCache.
 */
package com.dalreno.xgate.preference;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obleria.common.util.PreferenceStore;
import com.dalreno.xgate.Optional;
import com.dalreno.xgate.bean.order.PaidOrder;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.helper2.AppConfig;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class AppPrefs {
    public static class VersionConfig {
        public static String version = "http://downloads.example/version.json";
    }


    /**
     * 会话参数配置
     */
    public static class Session {
        /**
         * save {@link Token} to local storage.
         */
        public synchronized static void saveToken(Token token) {
            PreferenceStore.getInstance("app_config").put("token", token);
        }

        /**
         * get {@link Token} from local storage.
         *
         * @return {@link Token} object, return empty token if token is not exists
         */
        public synchronized static Token getToken() {
            // A missing token is replaced by an empty Token that is also saved, so callers never
            // get null. Because this method and saveToken share the class lock, concurrent first
            // reads create and store a single token.
            Token token = PreferenceStore.getInstance("app_config").get("token");
            if (token == null) {
                token = new Token();
                saveToken(token);
            }
            return token;
        }

        /**
         * remove {@link Token} from local storage.
         */
        public static void clearToken() {
            PreferenceStore.getInstance("app_config").remove("token");
        }

        public static String getOpenId() {
            return PreferenceStore.getInstance("app_config").getString("openid");
        }

        public static void setOpenId(String openId) {
            PreferenceStore.getInstance("app_config").putString("openid", openId);
        }

        /**
         * Created on first request with a default of false rather than the stored cart flag, so a
         * subscriber sees false until setCart is called.
         */
        public synchronized static BehaviorSubject<Boolean> getCartSubject() {
            if (cartSubject == null) {
                cartSubject = BehaviorSubject.createDefault(false);
            }
            return cartSubject;
        }
        private static BehaviorSubject<Boolean> cartSubject;

        public static boolean isCart() {
            return PreferenceStore.getInstance("app_config").getBoolean("cart");
        }

        /**
         * Emits before persisting, and only when the subject already exists.
         */
        public static void setCart(boolean cart) {
            if(cartSubject!=null) cartSubject.onNext(cart);
            PreferenceStore.getInstance("app_config").putBoolean("cart", cart);
        }

        /**
         * 隐私政策同意状态
         */
        public static void acceptPrivacy() {
            PreferenceStore.getInstance("app_config").putBoolean("privacy", true);
        }
        public static boolean isPrivacyAccepted() {
            return PreferenceStore.getInstance("app_config").getBoolean("privacy");
        }

        /**
         * user data.
         */
        public static void saveUser(User user) {
            PreferenceStore.getInstance("app_config").put("user", user);
        }

        public static User getUser() {
            return PreferenceStore.getInstance("app_config").get("user");
        }
        public static void clearUser() {
            PreferenceStore.getInstance("app_config").remove("user");
        }

        public static String getCampaignId() {
            User u = getUser();
            if (u != null) return u.getCampaignID();
            return "";
        }

        /**
         * locale setting.
         */
        public static String getLanguage() {
            return PreferenceStore.getInstance("app_config").getString("language");
        }

        public static void setLanguage(String language) {
            PreferenceStore.getInstance("app_config").putString("language", language);
        }

        /**
         * 愿望清单 cache
         */
        private static BehaviorSubject<Integer> wishlistCountSubject;

        public synchronized static BehaviorSubject<Integer> getWishlistCountSubject() {
            if (wishlistCountSubject == null) {
                wishlistCountSubject = BehaviorSubject.create();

                // Seeded from the stored count, so the first subscriber sees the last persisted
                // value.
                int wishlistCount = PreferenceStore.getInstance("app_config").getInt("wishlist");
                wishlistCountSubject.onNext(wishlistCount);
            }
            return wishlistCountSubject;
        }

        public static void setWishlistCount(int wishlistCount) {
            // Negative input is clamped to zero; for example, setWishlistCount(-3) stores and
            // emits 0.
            int count = Math.max(0, wishlistCount);
            PreferenceStore.getInstance("app_config").putInt("wishlist", count);
            // Emits only once the subject exists; a later getWishlistCountSubject seeds from the
            // stored count.
            if (wishlistCountSubject != null) wishlistCountSubject.onNext(count);
        }

        /**
         * Adds the delta to the stored count, not to the subject's value. For example, a stored 2
         * with a delta of -5 gives -3, which setWishlistCount clamps to 0.
         */
        public static void addWishlistCount(int wishlistPerChange) {
            int count = PreferenceStore.getInstance("app_config").getInt("wishlist");
            setWishlistCount(count + wishlistPerChange);
        }

        /**
         * Clears only the token and user; openid, language, cart, wishlist, paid orders and the
         * cookie map stay stored.
         */
        public static void clearSession() {
            clearToken();
            clearUser();
        }

        /**
         * Appends to the stored PaidOrder list, or starts a new list when none is stored.
         * Duplicate ids are not checked, so two calls with the same id store two entries.
         */
        public static void addPaidOrder(String id, String newpayToken) {
            List<PaidOrder> orders = PreferenceStore.getInstance("app_config").getList("paidOrderObject", new TypeToken<List<PaidOrder>>() {
            });
            PaidOrder order = new PaidOrder(id, newpayToken);
            if (orders == null) {
                List<PaidOrder> paymentList = new ArrayList<>();
                paymentList.add(order);
                PreferenceStore.getInstance("app_config").putList("paidOrderObject", paymentList);
            } else {
                orders.add(order);
                PreferenceStore.getInstance("app_config").putList("paidOrderObject", orders);
            }
        }

        public static void removePaidOrder(String id) {
            // The id list is read before the object list is rewritten. When no id list is stored,
            // hasPaidOrderIds returns early, so contains is never called on a null list.
            ArrayList<String> paidOrderIds = getPaidOrderIds();
            removePaidOrderFromList(id);
            if(!hasPaidOrderIds()) return;
            if (paidOrderIds.contains(id)) {
                // remove(Object) drops only the first equal entry and compares case-sensitively,
                // whereas the object-list removal ignores case.
                paidOrderIds.remove(id);
                PreferenceStore.getInstance("app_config").putStringList("paidOrder", paidOrderIds);
            }
         }

        /**
         * Writes empty lists instead of removing the keys, and only for keys that already hold a
         * value.
         */
        public static void clearPaidOrders(){
            clearPaidOrderList();
            if(!hasPaidOrderIds()) return;
            ArrayList<String> ids = new ArrayList<>();
            PreferenceStore.getInstance("app_config").putStringList("paidOrder",ids);
        }

        private static ArrayList<String> getPaidOrderIds() {
            return PreferenceStore.getInstance("app_config").getStringList("paidOrder");
        }
        private static List<PaidOrder> getPaidOrders(){
            return PreferenceStore.getInstance("app_config").getList("paidOrderObject", new TypeToken<List<PaidOrder>>() {
            });
        }

        /**
         * The result of this first getPaidOrders call is discarded; hasPaidOrders reads the store
         * again.
         */
        private static void clearPaidOrderList() {
            getPaidOrders();
            if(!hasPaidOrders()) return;
            List<PaidOrder> List = new ArrayList<>();
            PreferenceStore.getInstance("app_config").putList("paidOrderObject", List);
        }
        private static void removePaidOrderFromList(String id) {
            List<PaidOrder> orders = getPaidOrders();
            if(!hasPaidOrders()) return;
            // Keeps each order whose SOID differs from id, ignoring case, so every match is
            // dropped; for id "a1", both "A1" and "a1" are removed. A null SOID would throw here.
            List<PaidOrder> refreshedList = Observable.fromIterable(orders).filter(order -> !order.getSOID().equalsIgnoreCase(id)).toList().blockingGet();
            PreferenceStore.getInstance("app_config").putList("paidOrderObject", refreshedList);
        }

        /**
         * All three branches return findPaidOrder(id).isPresent(), so the id list never changes
         * the result; only the PaidOrder list decides it.
         */
        public static boolean hasPaidOrder(String id) {
            ArrayList<String> paidOrderIds = getPaidOrderIds();
            if(paidOrderIds==null||paidOrderIds.isEmpty()) {
                return findPaidOrder(id).isPresent();
            }
            if (!paidOrderIds.contains(id)) {
                return findPaidOrder(id).isPresent();
            } else {
                return findPaidOrder(id).isPresent();
            }
        }

        /**
         * Wraps each order in an Optional and keeps the first one whose SOID equals id, ignoring
         * case. Returns an empty Optional when nothing is stored or nothing matches.
         */
        public static Optional<PaidOrder> findPaidOrder(String id) {
            List<PaidOrder> paidOrders = getPaidOrders();
            if (paidOrders == null)
                return new Optional<>(null);
            Optional<PaidOrder> optionalOrderMatchCriteria = Observable.fromIterable(paidOrders)
                    .map(Optional::new)
                    .filter(b -> b.get().getSOID().equalsIgnoreCase(id))
                    .first(new Optional<>(null))
                    .blockingGet();
            return optionalOrderMatchCriteria;
        }


        /**
         * Present means some list is stored, even an empty one.
         */
        private static Boolean hasPaidOrders(){
            Optional<List<PaidOrder>> orderOptional = new Optional<>(getPaidOrders());
            return orderOptional.isPresent();

        }
        private static Boolean hasPaidOrderIds(){
            Optional<ArrayList<String>> orderOptional = new Optional<>(getPaidOrderIds());
            return orderOptional.isPresent();

        }

        /**
         * Expiry is 30 days after now, 2,592,000,000 ms. The L suffix keeps the product in long,
         * because as an int it would exceed 2,147,483,647 and wrap. Each call overwrites the one
         * entry stored under AppConfig.cookieKey.
         */
        public static void recordOrderExpiry(String id) {
            long currentTime = System.currentTimeMillis();
            long expirationTime = (currentTime + 30L * 24 * 60 * 60 * 1000); // 30 day
            AppConfig.ExpiringEntry entry = new AppConfig.ExpiringEntry(id, currentTime, expirationTime);
            AppConfig.expiryCache.put(AppConfig.cookieKey, entry);
        }

        /**
         * cookie map save.
         */
        public static void setCookieMap(String map) {
            PreferenceStore.getInstance("app_config").putString("cookie_map", map);
        }

        /**
         * An empty or missing value comes back as "{}", so callers always receive an empty map
         * literal rather than an empty string.
         */
        public static String getCookieMap() {
            String v = PreferenceStore.getInstance("app_config").getString("cookie_map");
            if (TextUtils.isEmpty(v)) v = "{}";
            return v;
        }
    }

}
