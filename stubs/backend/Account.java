// Stand-in for the app's backend: the account side (phone sign-in, token refresh, profile,
// addresses, delivery fee, coupons, saved cards and the card and Cibus payment pages, placing
// orders, orders and their status and step times, the driver's position over MQTT (Tracking),
// order-picking approval, feedback and driver reviews), computed from data.json, the request and
// the state kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static backend.BackendServer.arr;
import static backend.BackendServer.byId;
import static backend.BackendServer.digits;
import static backend.BackendServer.flag;
import static backend.BackendServer.km;
import static backend.BackendServer.loc;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.round2;
import static backend.BackendServer.storeStatus;
import static backend.BackendServer.str;
import static backend.BackendServer.text;

final class Account {

    private final BackendServer s;
    private final Catalog catalog;
    /** Payment page sessions: id -> {userId, kind, amount, card or transaction once done}. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The drivers' broker once started (null until then, or when it can't run here), and the last position sent on each topic. */
    private Broker broker;
    private boolean brokerTried;
    private final Map<String, String> published = new HashMap<>();

    /** The MQTT broker the drivers' positions go out through: Tracking, when its library is on the class path. */
    interface Broker {
        String uri();

        void allow(String user, String password);

        void publish(String topic, String payload);

        void stop();
    }

    private Account(BackendServer s) {
        this.s = s;
        this.catalog = new Catalog(s);
    }

    static void register(BackendServer s) {
        Account a = new Account(s);
        // sign-in, token, profile
        s.envelope("POST", "api/UserPhoneVerfications", a::sendCode);
        s.envelope("GET", "api/UserPhoneVerfications", a::verify);
        s.envelope("PUT|POST", "api/Users/ChangePhoneNumber", a::changePhone);
        s.envelope("GET", "api/users/RefreshToken", a::refresh);
        s.plain("GET", "api/users/getuserData", a::userData);
        s.envelope("PUT|POST", "api/users/updateUserData", a::updateUser);
        s.envelope("POST|PUT", "api/users/Updateimage", a::updateImage);
        // addresses
        s.plain("GET", "api/user/addresses/recent", a::recentAddresses);
        s.plain("GET", "api/user/addresses", a::addresses);
        s.plain("POST", "api/user/addresses", a::addAddress);
        s.plain("PUT", "api/user/addresses/([^/]+)", a::updateAddress);
        s.plain("DELETE", "api/user/addresses/([^/]+)", a::deleteAddress);
        s.envelope("POST", "api/users/addUserLocation", a::addLocation);
        s.envelope("PUT|POST", "api/users/UpdateLocation", a::updateLocation);
        s.envelope("DELETE|POST", "api/users/DeleteUserLocation", a::deleteLocation);
        s.plain("GET", "api/orders/delivery-fee", a::deliveryFee);
        // coupons
        s.plain("GET", "api/users/coupons/([^/]+)", a::checkCoupon);
        s.plain("GET", "api/Users/coupons", a::coupons);
        // cards and payment pages
        s.plain("GET", "api/ChargeSupplier/GetAllPaymentMethod", a::cards);
        s.envelope("GET", "api/ChargeSupplier/GetYaadIframeUrl", a::cardPageUrl);
        s.plain("GET", "payment/card-form", a::cardForm);
        s.envelope("GET|POST", "api/ChargeSupplier/(?:Yaad/)?RedirectPage", a::cardRedirect);
        s.plain("PUT", "api/ChargeSupplier/DefaultCreditCard", r -> a.defaultCard(r, r.id0("paymentMethodUserId")));
        s.plain("PUT", "api/payment-methods/default-credit-card/([^/]+)", r -> a.defaultCard(r, r.id(1)));
        s.plain("PUT", "api/payment-methods/([^/]+)/card-name", a::renameCard);
        s.plain("DELETE", "api/ChargeSupplier/DeleteCreditCard", a::deleteCard);
        s.envelope("GET", "api/ChargeSupplier/cibus/payment-iframe-url", a::cibusPageUrl);
        s.plain("GET", "payment/cibus-form", a::cibusForm);
        s.plain("GET|POST", "api/ChargeSupplier/cibus/redirect-page", a::cibusRedirect);
        // orders
        s.envelope("POST", "api/Orders/v5/newOrder", a::placeOrder);
        s.plain("GET", "api/orders/current", r -> a.orders(r, true));
        s.plain("GET", "api/orders/history", r -> a.orders(r, false));
        s.plain("GET", "api/orders/last-orders", a::lastOrders);
        s.plain("GET", "api/orders/([0-9]+)", a::order);
        s.plain("GET", "api/orders/([0-9]+)/tracking", a::tracking);
        s.plain("POST", "api/order-picking/([^/]+)/approval", a::approval);
        s.envelope("POST", "api/users/V1/Feedback", a::feedback);
        s.plain("POST", "api/driverreviews", a::driverReview);
    }

    // ---- sign-in, token, profile -------------------------------------------------------------

    static String phone(BackendServer.Req r) {
        String p = r.q("PhoneNumber");
        if (digits(p).length() < 7) {
            throw new BackendServer.Fail(400, "Phone number", "Please enter a valid phone number");
        }
        return p;
    }

    /** Makes a code for the number (read by tests through BackendServer.codeFor). */
    Object sendCode(BackendServer.Req r) {
        s.makeCode(phone(r));
        return ok();
    }

    /** Checks the code: Token, TokenExpireDate (yyyyMMdd) and Admin headers; a new number makes a new user. */
    Object verify(BackendServer.Req r) {
        String phone = phone(r);
        JsonObject user = s.verifyCode(phone, r.need("Code"));
        if (user == null) {
            throw new BackendServer.Fail(400, "Wrong code", "The code you entered is not correct");
        }
        if (!r.q("DeviceToken").isEmpty()) {
            user.addProperty("deviceToken", r.q("DeviceToken"));
        }
        return ok("Token", s.issueToken(user), "TokenExpireDate", s.tokenExpiry(), "Admin", "");
    }

    Object changePhone(BackendServer.Req r) {
        JsonObject user = r.needUser();
        String phone = phone(r);
        JsonObject other = s.userByPhone(phone);
        if (other != null && other != user) {
            throw new BackendServer.Fail(409, "Phone number", "This number belongs to another account");
        }
        String expected = s.codeFor(phone);
        if (expected == null || !expected.equals(r.need("Code"))) {
            throw new BackendServer.Fail(400, "Wrong code", "The code you entered is not correct");
        }
        s.verifyCodeSpent(phone);
        user.addProperty("phone", "+" + digits(phone));
        return ok("PhoneNumber", str(user, "phone"));
    }

    /** A new token for the caller's; the old one stops working. */
    Object refresh(BackendServer.Req r) {
        JsonObject user = r.needUser();
        s.revoke(r.token());
        return ok("Token", s.issueToken(user), "TokenExpireDate", s.tokenExpiry());
    }

    static String addressLine(JsonObject a) {
        String line = (str(a, "street") + " " + str(a, "homeNumber")).trim();
        return str(a, "city").isEmpty() ? line : line.isEmpty() ? str(a, "city") : line + ", " + str(a, "city");
    }

    /** The profile with the saved addresses (locations), company credits and settings flags. */
    Object userData(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonArray locations = new JsonArray();
        for (JsonElement e : arr(u, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            locations.add(obj("id", a.get("id"), "locationType", (int) num(a, "type", 2), "latitude", a.get("latitude"), "longitude", a.get("longitude"),
                    "address", addressLine(a), "driverDescription", str(a, "driverDescription").isEmpty() ? str(a, "note") : str(a, "driverDescription"),
                    "accuracy", num(a, "accuracy", 0)));
        }
        return obj("id", u.get("id"), "name", str(u, "name"), "email", str(u, "email"), "phoneNumber", str(u, "phone"),
                "imageUrl", str(u, "imageUrl"), "userOrCompanyId", str(u, "companyId"), "b2BDetails", u.get("b2b"),
                "showAccessibilityStatement", flag(s.settings(), "showAccessibilityStatement"), "locations", locations);
    }

    /** Name and e-mail (and company id) from the JSON body; an empty name or a malformed e-mail fails. */
    Object updateUser(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject b = r.json();
        String name = str(b, "name").isEmpty() ? str(b, "userName") : str(b, "name");
        String email = str(b, "email").trim();
        if (name.trim().isEmpty()) {
            throw new BackendServer.Fail(400, "Name", "Please enter your name");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BackendServer.Fail(400, "E-mail", "Please enter a valid e-mail address");
        }
        u.addProperty("name", name.trim());
        u.addProperty("email", email);
        if (b.has("UserOrCompanyId")) {
            u.addProperty("companyId", str(b, "UserOrCompanyId"));
        }
        return ok("UserId", u.get("id").getAsString());
    }

    /** The quoted Base64 picture becomes the user's imageUrl (a path on the image server). */
    Object updateImage(BackendServer.Req r) {
        JsonObject u = r.needUser();
        String body = r.body == null ? "" : r.body.trim().replaceAll("^\"|\"$", "").replace("\\n", "").replace("\\/", "/");
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(body);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new BackendServer.Fail(400, "Picture", "The picture could not be read");
        }
        String path = "users/" + u.get("id").getAsString() + "-" + s.newId() + ".jpg";
        u.addProperty("imageUrl", path);
        return ok("Value", path);
    }

    // ---- addresses ---------------------------------------------------------------------------

    JsonObject address(JsonObject user, long id) {
        JsonObject a = byId(arr(user, "addresses"), id);
        if (a == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown address " + id);
        }
        return a;
    }

    /** app.business.model.LocationDTO. */
    static JsonObject locationDto(JsonObject a) {
        return obj("id", a.get("id"), "latitude", a.get("latitude"), "longitude", a.get("longitude"), "locationName", str(a, "tag"),
                "city", str(a, "city"), "street", str(a, "street"), "homeNumber", str(a, "homeNumber"), "note", str(a, "note"),
                "isSelected", false, "businessLocation", null, "businessMapLocation", null);
    }

    Object addresses(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        arr(r.needUser(), "addresses").forEach(e -> out.add(locationDto(e.getAsJsonObject())));
        return out;
    }

    static String tag(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            return str(o, "label").isEmpty() ? str(o, "type") : str(o, "label");
        }
        return e.getAsString();
    }

    static double coordinate(JsonObject b, String key) {
        for (Map.Entry<String, JsonElement> en : b.entrySet()) {
            if (en.getKey().equalsIgnoreCase(key) && !en.getValue().isJsonNull()) {
                try {
                    return en.getValue().getAsDouble();
                } catch (RuntimeException e) {
                    break;
                }
            }
        }
        throw new BackendServer.Fail(400, "Address", key + " is required");
    }

    /** A new address from a LocationDTO body: 201 with the stored address. */
    Object addAddress(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject b = r.json();
        double lat = coordinate(b, "latitude"), lng = coordinate(b, "longitude");
        if (str(b, "street").trim().isEmpty() && str(b, "city").trim().isEmpty()) {
            throw new BackendServer.Fail(400, "Address", "Please enter the street or the city");
        }
        JsonObject a = obj("id", s.newId(), "tag", tag(b.get("locationName")), "city", str(b, "city"), "street", str(b, "street"),
                "homeNumber", str(b, "homeNumber"), "note", str(b, "note"), "latitude", lat, "longitude", lng, "type", 2, "accuracy", 0);
        arr(u, "addresses").add(a);
        return new BackendServer.Status(201, locationDto(a));
    }

    /** Changes the fields an UpdateAddressNote body carries (Note, Street, City, HomeNumber, LocationName, Latitude, Longitude). */
    Object updateAddress(BackendServer.Req r) {
        JsonObject a = address(r.needUser(), r.id(1));
        JsonObject b = r.json();
        String[][] fields = {{"Note", "note"}, {"Street", "street"}, {"City", "city"}, {"HomeNumber", "homeNumber"}, {"LocationName", "tag"}};
        for (String[] f : fields) {
            if (b.has(f[0]) && !b.get(f[0]).isJsonNull()) {
                a.addProperty(f[1], str(b, f[0]));
            }
        }
        for (String c : new String[]{"Latitude", "Longitude"}) {
            if (b.has(c) && !b.get(c).isJsonNull() && !str(b, c).isEmpty()) {
                a.addProperty(c.toLowerCase(Locale.ROOT), Double.parseDouble(str(b, c)));
            }
        }
        JsonObject out = locationDto(a);
        out.addProperty("statusCode", 200);
        return out;
    }

    Object deleteAddress(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject a = address(u, r.id(1));
        arr(u, "addresses").remove(a);
        return obj("message", "The address was deleted", "statusCode", 200);
    }

    /** The older form: text/plain JSON with Address, locationType, latitude, longitude, DriverDescription, accuracy. */
    Object addLocation(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject b = r.json();
        String address = str(b, "Address").trim();
        if (address.isEmpty()) {
            throw new BackendServer.Fail(400, "Address", "Please enter the address");
        }
        JsonObject a = obj("id", s.newId(), "tag", "", "city", "", "street", address, "homeNumber", "", "note", "",
                "driverDescription", str(b, "DriverDescription"), "latitude", coordinate(b, "latitude"), "longitude", coordinate(b, "longitude"),
                "type", (int) num(b, "locationType", 2), "accuracy", num(b, "accuracy", 0));
        arr(u, "addresses").add(a);
        return ok("LocationId", a.get("id").getAsString());
    }

    Object updateLocation(BackendServer.Req r) {
        JsonObject a = address(r.needUser(), r.id0("locationId"));
        if (!r.q("address").isEmpty()) {
            a.addProperty("street", r.q("address"));
            a.addProperty("city", "");
            a.addProperty("homeNumber", "");
        }
        if (!r.q("latitude").isEmpty() && !r.q("longitude").isEmpty()) {
            a.addProperty("latitude", r.qd("latitude", 0));
            a.addProperty("longitude", r.qd("longitude", 0));
        }
        if (!r.q("locationType").isEmpty()) {
            a.addProperty("type", r.qi("locationType", 2));
        }
        if (r.query.containsKey("driverdescription")) {
            a.addProperty("driverDescription", r.q("DriverDescription"));
        }
        if (!r.q("accuracy").isEmpty()) {
            a.addProperty("accuracy", r.qd("accuracy", 0));
        }
        return ok("LocationId", a.get("id").getAsString());
    }

    Object deleteLocation(BackendServer.Req r) {
        JsonObject u = r.needUser();
        arr(u, "addresses").remove(address(u, r.id0("locationId")));
        return ok();
    }

    /**
     * The delivery fee from a store to a point: base + perKm beyond freeKm, in half units, free from
     * freeDeliveryFrom; -1 when the point is farther than maxKm.
     */
    static double fee(BackendServer s, JsonObject store, double lat, double lng, double foodPrice) {
        JsonObject f = s.settings().getAsJsonObject("deliveryFee");
        double d = km(num(store, "latitude", 0), num(store, "longitude", 0), lat, lng);
        if (d > num(f, "maxKm", 10)) {
            return -1;
        }
        double free = num(s.settings(), "freeDeliveryFrom", 0);
        if (free > 0 && foodPrice >= free) {
            return 0;
        }
        return Math.ceil((num(f, "base", 0) + Math.max(0, d - num(f, "freeKm", 0)) * num(f, "perKm", 0)) * 2) / 2.0;
    }

    /** app.order.checkout.fees.DeliveryFee for one or more stores (restaurantId repeated) to a point. */
    JsonObject deliveryFee(BackendServer s, java.util.List<String> storeIds, double lat, double lng, double foodPrice) {
        if (storeIds.isEmpty()) {
            throw new BackendServer.Fail(400, "Missing value", "restaurantId is required");
        }
        double total = 0;
        JsonArray extras = new JsonArray();
        for (String id : storeIds) {
            JsonObject st;
            try {
                st = catalog.knownStore(Long.parseLong(id), null);
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(404, "Not found", "Unknown store " + id);
            }
            double fee = fee(s, st, lat, lng, foodPrice);
            if (fee < 0) {
                throw new BackendServer.Fail(400, "Out of range", "This address is too far from " + text(st.get("name"), "en-US"));
            }
            if (total > 0) {
                // every store after the first is one more pick-up on the way
                extras.add(obj("value", fee, "reason", obj("reason_EN", "Extra pick-up", "reason_HE", "Extra pick-up", "reason_AR", "Extra pick-up", "reason_FR", "Extra pick-up")));
            }
            total += fee;
        }
        return obj("taskCost", round2(total), "userFee", round2(total), "originalUserFee", round2(total), "userExtraFees", extras,
                "restaurantFeeCoverage", 0.0, "haatMarketingFeeCoverage", 0.0, "haatOperationFeeCoverage", 0.0, "userPricingModel", 1, "driverPricingModel", 1);
    }

    Object deliveryFee(BackendServer.Req r) {
        r.need("userLatitude");
        r.need("userLongitude");
        return deliveryFee(s, r.all("restaurantId"), r.qd("userLatitude", 0), r.qd("userLongitude", 0), r.qd("foodPrice", 0));
    }

    /** app.business.model.RecentLocation: saved addresses nearest first, whether the point is new or out of range, and its fee. */
    Object recentAddresses(BackendServer.Req r) {
        JsonObject u = r.needUser();
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        JsonObject st = catalog.knownStore(r.id0("restaurantId"), null);
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        arr(u, "addresses").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(java.util.Comparator.comparingDouble(a -> km(num(a, "latitude", 0), num(a, "longitude", 0), lat, lng)));
        boolean isNew = list.isEmpty() || km(num(list.get(0), "latitude", 0), num(list.get(0), "longitude", 0), lat, lng) > 0.1;
        JsonArray out = new JsonArray();
        list.forEach(a -> out.add(locationDto(a)));
        double fee = fee(s, st, lat, lng, r.qd("foodPrice", 0));
        return obj("isCurrentLocationNew", isNew, "isCurrentLocationOutOfRadius", fee < 0, "addresses", out,
                "deliveryFee", fee < 0 ? null : deliveryFee(s, java.util.List.of(st.get("id").getAsString()), lat, lng, r.qd("foodPrice", 0)));
    }

    // ---- coupons -----------------------------------------------------------------------------

    static boolean expired(JsonObject c) {
        return LocalDate.parse(str(c, "expiry")).isBefore(LocalDate.now(BackendServer.clock));
    }

    static boolean used(JsonObject user, JsonObject c) {
        for (JsonElement e : arr(user, "usedCoupons")) {
            if (e.getAsString().equalsIgnoreCase(str(c, "code"))) {
                return true;
            }
        }
        return false;
    }

    /** The coupon a user may apply (for a store and a food price when given), or a failure saying why not. */
    JsonObject usableCoupon(JsonObject user, String code, String storeId, double foodPrice) {
        JsonObject coupon = null;
        for (JsonElement e : s.list("coupons")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) {
                coupon = e.getAsJsonObject();
            }
        }
        if (coupon == null || !BackendServer.contains(arr(coupon, "users"), user.get("id").getAsLong())) {
            throw new BackendServer.Fail(404, "Coupon", "This coupon does not exist");
        }
        if (expired(coupon)) {
            throw new BackendServer.Fail(400, "Coupon", "This coupon has expired");
        }
        if (used(user, coupon)) {
            throw new BackendServer.Fail(400, "Coupon", "This coupon was already used");
        }
        if (coupon.has("storeId") && !storeId.isEmpty() && !coupon.get("storeId").getAsString().equals(storeId)) {
            throw new BackendServer.Fail(400, "Coupon", "This coupon is for another store");
        }
        if (foodPrice > 0 && foodPrice < num(coupon, "minOrder", 0)) {
            throw new BackendServer.Fail(400, "Coupon", "The order is below the coupon's minimum");
        }
        return coupon;
    }

    static double discount(JsonObject coupon, double price) {
        return str(coupon, "type").equals("percent") ? round2(price * num(coupon, "value", 0) / 100.0) : Math.min(price, num(coupon, "value", 0));
    }

    /** app.coupon.Coupon: couponType 1 percentage, 2 absolute; discount is the percentage or the amount. */
    Object checkCoupon(BackendServer.Req r) {
        JsonObject c = usableCoupon(r.needUser(), r.group(1), r.q("restaurantId"), r.qd("foodPrice", 0));
        return obj("code", str(c, "code"), "couponType", str(c, "type").equals("percent") ? 1 : 2, "discount", num(c, "value", 0));
    }

    /** List<BusinessCoupon>: the user's coupons (with used=true also the used ones). */
    Object coupons(BackendServer.Req r) {
        JsonObject u = r.needUser();
        boolean withUsed = r.q("used").equalsIgnoreCase("true");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!BackendServer.contains(arr(c, "users"), u.get("id").getAsLong()) || (!withUsed && used(u, c))) {
                continue;
            }
            JsonObject st = c.has("storeId") ? s.store(c.get("storeId").getAsLong()) : null;
            double value = num(c, "value", 0);
            boolean isUsed = used(u, c);
            out.add(obj("id", c.get("id"), "code", str(c, "code"), "businessId", st == null ? 0 : st.get("id").getAsInt(),
                    "businessName", st == null ? loc(null) : loc(st.get("name")), "businessTypeName", st == null ? "" : str(st, "type"),
                    "businessIconServerUrl", st == null ? "" : str(st, "logo"), "businessIconSmallImageUrl", st == null ? "" : str(st, "logo"),
                    "couponValues", obj("original", value, "available", isUsed ? 0.0 : value, "redeemed", isUsed ? value : 0.0),
                    "value", str(c, "type").equals("percent") ? (int) value + "%" : String.valueOf(value), "currency", str(s.settings(), "currencySymbol"),
                    "creationDate", "2026-01-01T00:00:00", "assignmentDate", null, "expiryDate", str(c, "expiry") + "T23:59:59",
                    "isUsed", isUsed, "usedDate", isUsed ? str(u, "usedCouponDate") : null, "isExpired", expired(c)));
        }
        return out;
    }

    // ---- cards and payment pages -------------------------------------------------------------

    static JsonObject creditCard(JsonObject c) {
        return obj("id", c.get("id"), "l4digit", str(c, "l4digit"), "expYear", c.get("expYear"), "expMonth", c.get("expMonth"), "issuer", str(c, "issuer"),
                "cardName", str(c, "cardName"), "cardType", str(c, "cardType"), "isDefault", flag(c, "isDefault"), "image", "",
                "showInfo", false, "isSelected", flag(c, "isDefault"), "cardOwnerId", "", "AuthorizationMessage", "");
    }

    Object cards(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        arr(r.needUser(), "cards").forEach(e -> out.add(creditCard(e.getAsJsonObject())));
        return out;
    }

    JsonObject card(JsonObject user, long id) {
        JsonObject c = byId(arr(user, "cards"), id);
        if (c == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown card " + id);
        }
        return c;
    }

    String session(JsonObject user, String kind, double amount) {
        String id = Long.toHexString(Double.doubleToLongBits(Math.random())) + s.newId();
        sessions.put(id, obj("userId", user.get("id"), "kind", kind, "amount", amount));
        return id;
    }

    JsonObject session(BackendServer.Req r, String kind) {
        JsonObject session = sessions.get(r.q("session"));
        if (session == null || !str(session, "kind").equals(kind)) {
            throw new BackendServer.Fail(404, "Error", "Unknown payment session");
        }
        return session;
    }

    /** The card page's address (header Value); the page redirects to ChargeSupplier/Yaad/RedirectPage. */
    Object cardPageUrl(BackendServer.Req r) {
        return ok("Value", s.baseUrl() + "payment/card-form?session=" + session(r.needUser(), "card", 0));
    }

    Object cardForm(BackendServer.Req r) {
        session(r, "card");
        return new BackendServer.Html("<html><body><form method='get' action='" + s.baseUrl() + "api/ChargeSupplier/Yaad/RedirectPage'>"
                + "<input type='hidden' name='session' value='" + r.q("session") + "'/>"
                + "<input name='number' placeholder='Card number'/><input name='month' placeholder='MM'/><input name='year' placeholder='YYYY'/>"
                + "<button type='submit'>Save</button></form></body></html>");
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return number.length() >= 12 && sum % 10 == 0;
    }

    /**
     * The card page's redirect: checks the number (Luhn) and expiry, saves the card once per session
     * and answers PaymentMethodUserId, L4digit, ExpYear, ExpMonth and AuthorizationMessage, or Error.
     */
    Object cardRedirect(BackendServer.Req r) {
        JsonObject session = session(r, "card");
        JsonObject user = byId(s.list("users"), session.get("userId").getAsLong());
        JsonObject c = session.has("cardId") ? byId(arr(user, "cards"), session.get("cardId").getAsLong()) : null;
        if (c == null) {
            String number = digits(r.q("number"));
            int month = r.qi("month", 0), year = r.qi("year", 0);
            if (year < 100) {
                year += 2000;
            }
            ZonedDateTime now = BackendServer.now();
            if (!luhn(number)) {
                throw new BackendServer.Fail(400, "Error", "The card number is not valid");
            }
            if (month < 1 || month > 12 || year < now.getYear() || (year == now.getYear() && month < now.getMonthValue())) {
                throw new BackendServer.Fail(400, "Error", "The card has expired");
            }
            c = obj("id", s.newId(), "l4digit", number.substring(number.length() - 4), "expYear", year, "expMonth", month,
                    "issuer", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "Mastercard" : "Card", "cardName", "", "cardType", "Credit",
                    "isDefault", arr(user, "cards").size() == 0);
            arr(user, "cards").add(c);
            session.add("cardId", c.get("id"));
        }
        return ok("PaymentMethodUserId", c.get("id").getAsString(), "L4digit", str(c, "l4digit"), "ExpYear", str(c, "expYear"),
                "ExpMonth", str(c, "expMonth"), "AuthorizationMessage", "Approved");
    }

    Object defaultCard(BackendServer.Req r, long id) {
        JsonObject u = r.needUser();
        JsonObject c = card(u, id);
        arr(u, "cards").forEach(e -> e.getAsJsonObject().addProperty("isDefault", e.getAsJsonObject() == c));
        return obj("message", "The default card was changed", "statusCode", 200);
    }

    Object renameCard(BackendServer.Req r) {
        JsonObject c = card(r.needUser(), r.id(1));
        String name = r.need("cardName");
        c.addProperty("cardName", name);
        return obj("message", "The card was renamed", "statusCode", 200, "cardName", name);
    }

    Object deleteCard(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject c = card(u, r.id0("paymentMethodUserId"));
        arr(u, "cards").remove(c);
        if (flag(c, "isDefault") && arr(u, "cards").size() > 0) {
            arr(u, "cards").get(0).getAsJsonObject().addProperty("isDefault", true);
        }
        return obj("message", "The card was deleted", "statusCode", 200);
    }

    /** The Cibus page's address for an amount (price - discount); the page redirects to cibus/redirect-page. */
    Object cibusPageUrl(BackendServer.Req r) {
        JsonObject u = r.needUser();
        double amount = round2(r.qd("price", 0) - r.qd("discount", 0));
        if (amount <= 0) {
            throw new BackendServer.Fail(400, "Cibus", "Nothing to pay");
        }
        return ok("Value", s.baseUrl() + "payment/cibus-form?session=" + session(u, "cibus", amount));
    }

    Object cibusForm(BackendServer.Req r) {
        JsonObject session = session(r, "cibus");
        return new BackendServer.Html("<html><body><p>" + num(session, "amount", 0) + "</p><form method='get' action='" + s.baseUrl()
                + "api/ChargeSupplier/cibus/redirect-page'><input type='hidden' name='session' value='" + r.q("session") + "'/>"
                + "<input name='employeeId' placeholder='Employee number'/><button type='submit'>Pay</button></form></body></html>");
    }

    /** ResultMessageBody: message is the Cibus transaction id, which the order then carries. */
    Object cibusRedirect(BackendServer.Req r) {
        JsonObject session = session(r, "cibus");
        if (!session.has("transaction")) {
            session.addProperty("transaction", "CB" + s.newId());
        }
        return obj("message", str(session, "transaction"));
    }

    // ---- orders ------------------------------------------------------------------------------

    static JsonArray list(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(key) && en.getValue().isJsonArray()) {
                return en.getValue().getAsJsonArray();
            }
        }
        return new JsonArray();
    }

    static String field(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(key) && !en.getValue().isJsonNull()) {
                return en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString();
            }
        }
        return "";
    }

    static int count(JsonObject o, String key) {
        String v = field(o, key);
        try {
            return v.isEmpty() ? 1 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(400, "Order", key + " is not a number");
        }
    }

    static long idOf(JsonObject o, String key) {
        try {
            return Long.parseLong(field(o, key).trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(400, "Order", key + " is missing");
        }
    }

    /** The priced lines of an order, from the data (the app's own prices are not trusted). */
    JsonArray priceLines(JsonObject st, JsonObject order) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : list(order, "OrderMeals")) {
            JsonObject om = e.getAsJsonObject();
            long id = idOf(om, "MealId");
            JsonObject m = Catalog.meals(st).stream().filter(x -> x.get("id").getAsLong() == id).findFirst()
                    .orElseThrow(() -> new BackendServer.Fail(404, "Order", "Unknown meal " + id));
            if (flag(m, "unavailable")) {
                throw new BackendServer.Fail(400, "Order", text(m.get("name"), "en-US") + " is not available");
            }
            double unit = num(m, "price", 0) * (100 - num(m, "discount", num(st, "discount", 0))) / 100.0;
            JsonArray addons = new JsonArray();
            for (JsonElement c : list(om, "OrderMealsContents")) {
                long addonId = idOf(c.getAsJsonObject(), "MealContentId");
                JsonObject addon = addon(m, addonId);
                unit += num(addon, "price", 0) * Math.max(1, count(c.getAsJsonObject(), "Quanitity"));
                addons.add(addonId);
            }
            lines.add(line("meal", id, m, count(om, "Quantity"), unit, addons));
        }
        for (JsonElement e : list(order, "OrderDeals")) {
            JsonObject od = e.getAsJsonObject();
            long id = idOf(od, "dealId");
            JsonObject d = byId(arr(st, "deals"), id);
            if (d == null) {
                throw new BackendServer.Fail(404, "Order", "Unknown deal " + id);
            }
            lines.add(line("deal", id, d, count(od, "Quantity"), num(d, "price", 0), new JsonArray()));
        }
        for (JsonElement e : list(order, "OrderProducts")) {
            JsonObject op = e.getAsJsonObject();
            long id = idOf(op, "productId");
            JsonObject p = byId(arr(st, "products"), id);
            if (p == null) {
                throw new BackendServer.Fail(404, "Order", "Unknown product " + id);
            }
            if (flag(p, "unavailable")) {
                throw new BackendServer.Fail(400, "Order", text(p.get("name"), "en-US") + " is not available");
            }
            double unit = num(p, "price", 0) * (100 - num(p, "discount", 0)) / 100.0;
            for (String[] opt : new String[][]{{"OrderProductSize", "sizes"}, {"OrderProductColor", "colors"}}) {
                JsonElement chosen = op.get(opt[0]);
                if (chosen != null && chosen.isJsonObject()) {
                    JsonObject o = byId(arr(p, opt[1]), idOf(chosen.getAsJsonObject(), "id"));
                    unit += o == null ? 0 : num(o, "extraPrice", 0);
                }
            }
            lines.add(line("product", id, p, count(op, "quantity"), unit, new JsonArray()));
        }
        for (JsonElement e : list(order, "OrderMarketDeals")) {
            JsonObject od = e.getAsJsonObject();
            long id = idOf(od, "MarketDealId");
            JsonObject p = null;
            for (JsonElement x : arr(st, "products")) {
                JsonObject deal = x.getAsJsonObject().getAsJsonObject("deal");
                if (deal != null && deal.get("id").getAsLong() == id) {
                    p = x.getAsJsonObject();
                }
            }
            if (p == null) {
                throw new BackendServer.Fail(404, "Order", "Unknown deal " + id);
            }
            JsonObject deal = p.getAsJsonObject("deal");
            int qty = count(od, "Quantity");
            if (deal.has("limit") && qty > deal.get("limit").getAsInt()) {
                throw new BackendServer.Fail(400, "Order", "At most " + deal.get("limit").getAsInt() + " of this deal per order");
            }
            lines.add(line("marketDeal", id, p, qty, num(deal, "price", 0), new JsonArray()));
        }
        if (lines.size() == 0) {
            throw new BackendServer.Fail(400, "Order", "The order is empty");
        }
        return lines;
    }

    static JsonObject addon(JsonObject meal, long id) {
        for (JsonElement g : arr(meal, "addonGroups")) {
            JsonObject a = byId(arr(g.getAsJsonObject(), "addons"), id);
            if (a != null) {
                return a;
            }
        }
        throw new BackendServer.Fail(404, "Order", "Unknown add-on " + id);
    }

    static JsonObject line(String kind, long id, JsonObject item, int qty, double unit, JsonArray addons) {
        if (qty < 1) {
            throw new BackendServer.Fail(400, "Order", "A quantity must be at least 1");
        }
        return obj("kind", kind, "id", id, "name", loc(item.get("name")), "description", loc(item.get("description")), "quantity", qty, "unitPrice", round2(unit), "total", round2(unit * qty), "addons", addons);
    }

    /** Places an order: prices it from the data, checks store, delivery range, payment and coupon, and answers the OrderId header alone. */
    Object placeOrder(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject body = r.json();
        JsonObject order = body.has("order") && body.get("order").isJsonObject() ? body.getAsJsonObject("order") : body;
        String storeId = field(order, "restaurantId").isEmpty() ? field(order, "BusinessId") : field(order, "restaurantId");
        if (storeId.isEmpty() && list(order, "RestaurantIds").size() > 0) {
            storeId = list(order, "RestaurantIds").get(0).getAsString();
        }
        JsonObject st;
        try {
            st = catalog.knownStore(Long.parseLong(storeId.trim()), null);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(400, "Order", "The order names no store");
        }
        boolean scheduled = order.has("scheduledOrderDetails") && !order.get("scheduledOrderDetails").isJsonNull();
        int status = storeStatus(st);
        if (status == 1 && !scheduled) {
            throw new BackendServer.Fail(400, "Closed", text(st.get("name"), r.lang()) + " is closed now");
        }
        if (status == 2) {
            throw new BackendServer.Fail(400, "Busy", text(st.get("name"), r.lang()) + " is busy now");
        }
        JsonArray lines = priceLines(st, order);
        double food = 0;
        for (JsonElement l : lines) {
            food += num(l.getAsJsonObject(), "total", 0);
        }
        food = round2(food);
        if (food < num(st, "minOrder", 0)) {
            throw new BackendServer.Fail(400, "Minimum order", "The minimum order is " + num(st, "minOrder", 0));
        }
        // the app sends OrderType's code ("1" delivery, "2" pickup)
        String type = field(order, "DeliveryType").toLowerCase(Locale.ROOT);
        boolean delivery = !type.contains("pick") && !type.equals("2");
        double fee = 0;
        double lat = 0, lng = 0;
        if (delivery) {
            try {
                lat = Double.parseDouble(field(order, "Latitude"));
                lng = Double.parseDouble(field(order, "Longitude"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(400, "Address", "The delivery address has no location");
            }
            fee = fee(s, st, lat, lng, food);
            if (fee < 0) {
                throw new BackendServer.Fail(400, "Out of range", "This address is too far from the store");
            }
            if (!flag(st, "delivery")) {
                throw new BackendServer.Fail(400, "Delivery", "This store does not deliver");
            }
        } else if (!flag(st, "pickup")) {
            throw new BackendServer.Fail(400, "Pickup", "This store has no pickup");
        }
        double service = delivery ? num(s.settings(), "serviceFee", 0) : 0;
        double discount = 0;
        String code = field(order, "CouponCode");
        if (!code.isEmpty()) {
            // the app takes the coupon off the total with fees
            discount = discount(usableCoupon(u, code, st.get("id").getAsString(), food), food + fee + service);
        }
        double total = round2(food + fee + service - discount);
        String payment = field(order, "paymentMethod").toUpperCase(Locale.ROOT);
        // the app sends PaymentMethod's code: "0" cash, "1" a card or (with its transaction) Cibus, "Google" Google Pay
        payment = payment.equals("0") ? "CASH" : payment.equals("1") ? (field(order, "cibusTransactionId").isEmpty() ? "CARD" : "CIBUS")
                : payment.equals("GOOGLE") ? "GPAY" : payment;
        if (payment.isEmpty()) {
            throw new BackendServer.Fail(400, "Payment", "Choose how to pay");
        }
        JsonObject paidCard = null;
        if (payment.contains("CARD")) {
            try {
                paidCard = card(u, Long.parseLong(field(order, "PaymentMethodId")));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(400, "Payment", "Choose a card");
            }
        }
        JsonObject paid = null;
        if (payment.contains("CIBUS")) {
            String tx = field(order, "cibusTransactionId");
            paid = sessions.values().stream().filter(x -> str(x, "transaction").equals(tx) && x.get("userId").equals(u.get("id"))
                    && !x.has("orderId")).findFirst().orElse(null);
            if (paid == null) {
                throw new BackendServer.Fail(400, "Payment", "The Cibus payment was not completed");
            }
        }
        if (!code.isEmpty()) {
            arr(u, "usedCoupons").add(code.toUpperCase(Locale.ROOT));
            u.addProperty("usedCouponDate", BackendServer.now().toOffsetDateTime().toString());
        }
        long id = s.newId();
        if (paid != null) {
            paid.addProperty("orderId", id);
        }
        JsonObject placed = obj("id", id, "storeId", st.get("id"), "date", BackendServer.now().toInstant().truncatedTo(ChronoUnit.SECONDS).toString(), "placed", true,
                "deliveryType", delivery ? "Delivery" : "Pickup", "paymentMethod", payment, "cardId", paidCard == null ? 0 : paidCard.get("id").getAsLong(), "latitude", lat, "longitude", lng,
                "address", field(order, "Address"), "note", field(order, "customerNotes"), "lines", lines, "foodPrice", food, "deliveryFee", fee,
                "serviceFee", service, "discount", discount, "couponCode", code, "totalPrice", total, "driverId", delivery ? driverFor(id) : 0,
                "replacements", new JsonArray());
        arr(u, "orders").add(placed);
        return ok("OrderId", String.valueOf(id));
    }

    long driverFor(long orderId) {
        JsonArray drivers = s.list("drivers");
        return drivers.size() == 0 ? 0 : drivers.get((int) (orderId % drivers.size())).getAsJsonObject().get("id").getAsLong();
    }

    static final String[] STEPS = {"", "Received", "Accepted", "Preparing", "Ready", "Picked up", "On the way", "Delivered"};
    static final int STEP_SECONDS = 300;

    static long secondsSince(JsonObject o) {
        return java.time.Duration.between(Instant.parse(str(o, "date")), BackendServer.now().toInstant()).getSeconds();
    }

    /** 1 received .. 7 delivered: data orders keep theirs, placed ones move a step every 5 minutes. */
    static int progress(JsonObject o) {
        if (flag(o, "canceled")) {
            return 0;
        }
        if (!flag(o, "placed")) {
            return (int) num(o, "status", 7);
        }
        int step = (int) Math.min(7, 1 + secondsSince(o) / STEP_SECONDS);
        return str(o, "deliveryType").equals("Pickup") && step > 4 ? 7 : step;
    }

    /** The time of each step reached, a step every 5 minutes from the order's date; a pickup is collected once ready. */
    static void stepTimes(JsonObject out, JsonObject o, int step) {
        String[] keys = {"acceptedDate", "prepareDate", "prepareDoneDate", "pickedDate", null, "arriveDate"};
        boolean pickup = str(o, "deliveryType").equals("Pickup");
        for (int s = 2; s <= step; s++) {
            if (keys[s - 2] != null && !(pickup && s == 5)) {
                out.addProperty(keys[s - 2], Instant.parse(str(o, "date")).plusSeconds((pickup && s == 7 ? 4 : s - 1) * (long) STEP_SECONDS).toString());
            }
        }
    }

    /** Where the order goes: its own point, or the saved address it names (the data's orders). */
    static JsonObject destination(JsonObject u, JsonObject o) {
        JsonObject a = o.has("latitude") || !o.has("addressId") ? null : byId(arr(u, "addresses"), o.get("addressId").getAsLong());
        return a == null ? o : a;
    }

    /** Priced lines of a data order (kept as meal and product ids). */
    JsonArray lines(JsonObject st, JsonObject o) {
        if (o.has("lines")) {
            return o.getAsJsonArray("lines");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : arr(o, "meals")) {
            JsonObject m = Catalog.meals(st).stream().filter(x -> x.get("id").equals(e.getAsJsonObject().get("mealId"))).findFirst().orElse(null);
            if (m != null) {
                double unit = num(m, "price", 0) * (100 - num(m, "discount", num(st, "discount", 0))) / 100.0;
                for (JsonElement a : arr(e.getAsJsonObject(), "addons")) {
                    unit += num(addon(m, a.getAsLong()), "price", 0);
                }
                lines.add(line("meal", m.get("id").getAsLong(), m, (int) num(e.getAsJsonObject(), "quantity", 1), unit, arr(e.getAsJsonObject(), "addons")));
            }
        }
        for (JsonElement e : arr(o, "products")) {
            JsonObject p = byId(arr(st, "products"), e.getAsJsonObject().get("productId").getAsLong());
            if (p != null) {
                lines.add(line("product", p.get("id").getAsLong(), p, (int) num(e.getAsJsonObject(), "quantity", 1),
                        num(p, "price", 0) * (100 - num(p, "discount", 0)) / 100.0, new JsonArray()));
            }
        }
        return lines;
    }

    /** One order as the orders screens show it. */
    JsonObject orderJson(JsonObject u, JsonObject o, String lang) {
        JsonObject st = s.store(o.get("storeId").getAsLong());
        JsonArray lines = lines(st, o);
        double food = 0;
        for (JsonElement l : lines) {
            food += num(l.getAsJsonObject(), "total", 0);
        }
        food = round2(food);
        double fee = o.has("deliveryFee") ? num(o, "deliveryFee", 0) : str(o, "deliveryType").equals("Pickup") ? 0 : num(s.settings().getAsJsonObject("deliveryFee"), "base", 0);
        double service = o.has("serviceFee") ? num(o, "serviceFee", 0) : num(s.settings(), "serviceFee", 0);
        double discount = num(o, "discount", 0);
        int step = progress(o);
        JsonObject driver = byId(s.list("drivers"), (long) num(o, "driverId", 0));
        JsonArray suggestions = new JsonArray();
        for (JsonElement e : arr(o, "replacements")) {
            JsonObject rep = e.getAsJsonObject();
            JsonObject p = byId(arr(st, "products"), rep.get("productId").getAsLong());
            if (p != null) {
                suggestions.add(obj("orderProductId", rep.get("orderProductId"), "suggestion", obj("id", str(rep, "id"), "productId", p.get("id"),
                        "name", loc(p.get("name")), "description", loc(p.get("description")), "price", num(p, "price", 0), "imageUrl", str(p, "image"))));
            }
        }
        JsonObject to = destination(u, o), card = byId(arr(u, "cards"), (long) num(o, "cardId", 0));
        int mins = catalog.minutes(st, num(to, "latitude", 0), num(to, "longitude", 0));
        JsonObject out = obj("orderId", o.get("id"), "orderNumber", o.get("id").getAsString(), "orderDate", str(o, "date"), "status", step,
                "statusName", STEPS[step], "isCanceled", flag(o, "canceled"), "storeId", st.get("id"), "storeName", loc(st.get("name")),
                "storeType", str(st, "type"), "storePhone", str(st, "phone"), "storeLogo", str(st, "logo"),
                "storeLatitude", st.get("latitude"), "storeLongitude", st.get("longitude"), "deliveryType", str(o, "deliveryType"),
                "paymentMethod", str(o, "paymentMethod"), "creditCardNo", card == null ? "" : "**** " + str(card, "l4digit"), "address", to == o ? str(o, "address") : addressLine(to), "userLatitude", num(to, "latitude", 0),
                "userLongitude", num(to, "longitude", 0), "customerNotes", str(o, "note"), "items", lines, "foodPrice", food,
                "deliveryFee", fee, "serviceFee", service, "discount", discount, "couponCode", str(o, "couponCode"),
                "totalPrice", o.has("totalPrice") ? num(o, "totalPrice", 0) : round2(food + fee + service - discount),
                "currency", str(s.settings(), "currencySymbol"), "estimatedMinutes", mins,
                "driver", driver == null ? null : obj("id", driver.get("id"), "name", str(driver, "name"), "phone", str(driver, "phone"), "image", str(driver, "image")),
                "replacementSuggestions", suggestions, "isUserFeedBack", o.has("feedback"), "driverReviewed", o.has("driverReview"));
        stepTimes(out, o, step);
        return out;
    }

    JsonObject userOrder(JsonObject u, String id) {
        for (JsonElement e : arr(u, "orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail(404, "Not found", "Unknown order " + id);
    }

    /** The user's orders, newest first. */
    static java.util.List<JsonObject> newestFirst(JsonObject u) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        arr(u, "orders").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(java.util.Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        return list;
    }

    /**
     * Current orders (on their way, or delivered and not yet rated), or the history (delivered or
     * canceled), newest first and paged (page from 1, pageSize 10).
     */
    Object orders(BackendServer.Req r, boolean current) {
        JsonObject u = r.needUser();
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject o : newestFirst(u)) {
            int step = progress(o);
            if (current ? step > 0 && (step < 7 || !o.has("feedback")) : step == 0 || step == 7) {
                list.add(o);
            }
        }
        int size = r.qi("pageSize", current ? 1000 : 10), page = Math.max(1, r.qi("page", 1)) - 1;
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), page * size + size); i++) {
            out.add(orderJson(u, list.get(i), r.lang()));
        }
        return out;
    }

    Object order(BackendServer.Req r) {
        JsonObject u = r.needUser();
        return orderJson(u, userOrder(u, r.group(1)), r.lang());
    }

    /** The latest three orders, as the support chat's login reads them: orderId, orderDate. */
    Object lastOrders(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        newestFirst(r.needUser()).stream().limit(3).forEach(o -> out.add(obj("orderId", o.get("id"), "orderDate", str(o, "date"))));
        return out;
    }

    static String topic(JsonObject o) {
        return "orders/" + o.get("id").getAsString() + "/driver";
    }

    /** Where the order's driver positions are published: the broker, a user name and password for it, the topic; all empty without a broker. */
    Object tracking(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject o = userOrder(u, r.group(1));
        Broker b = broker();
        if (b == null) {
            return obj("serverUri", "", "userName", "", "password", "", "topic", "");
        }
        String user = "user" + u.get("id").getAsString(), password = UUID.randomUUID().toString();
        b.allow(user, password);
        publishPositions();
        return obj("serverUri", b.uri(), "userName", user, "password", password, "topic", topic(o));
    }

    /** Starts the broker on first need, with a timer that publishes the drivers' positions; null when it can't run here. */
    Broker broker() {
        if (!brokerTried) {
            brokerTried = true;
            try {
                broker = (Broker) Class.forName("backend.Tracking").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                System.out.println("backend: no MQTT broker here (" + e + "), tracking points at nothing");
                return null;
            }
            ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
                Thread t = new Thread(task, "backend-tracking");
                t.setDaemon(true);
                return t;
            });
            timer.scheduleWithFixedDelay(this::publishPositions, 2, 2, TimeUnit.SECONDS);
            s.onStop(timer::shutdownNow);
            s.onStop(broker::stop);
        }
        return broker;
    }

    /**
     * Sends each driver's position ("lat,lng") for the orders picked up (5) or on the way (6), when
     * it moved: from the store to the address, by the time since pick-up for placed orders, at the
     * store (5) or halfway (6) for the data's.
     */
    void publishPositions() {
        synchronized (s) {
            try {
                for (JsonElement ue : s.list("users")) {
                    JsonObject u = ue.getAsJsonObject();
                    for (JsonElement oe : arr(u, "orders")) {
                        JsonObject o = oe.getAsJsonObject();
                        int step = progress(o);
                        if ((step == 5 || step == 6) && num(o, "driverId", 0) != 0) {
                            JsonObject st = s.store(o.get("storeId").getAsLong()), to = destination(u, o);
                            double f = !flag(o, "placed") ? (step - 5) / 2.0
                                    : Math.max(0, Math.min(1, (secondsSince(o) - 4.0 * STEP_SECONDS) / (2.0 * STEP_SECONDS)));
                            double lat = num(st, "latitude", 0), lng = num(st, "longitude", 0);
                            String at = String.format(Locale.US, "%.6f,%.6f", lat + (num(to, "latitude", 0) - lat) * f, lng + (num(to, "longitude", 0) - lng) * f);
                            if (!at.equals(published.put(topic(o), at))) {
                                broker.publish(topic(o), at);
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** ResultMessageBody: approving puts the suggested product in place of the ordered one, declining drops it. */
    Object approval(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject o = userOrder(u, r.group(1));
        JsonObject b = r.json();
        String id = str(b, "id");
        if (id.isEmpty() || !b.has("approved")) {
            throw new BackendServer.Fail(400, "Approval", "id and approved are required");
        }
        JsonArray reps = arr(o, "replacements");
        JsonObject rep = null;
        for (JsonElement e : reps) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                rep = e.getAsJsonObject();
            }
        }
        if (rep == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown suggestion " + id);
        }
        boolean approved = b.get("approved").getAsBoolean();
        JsonArray products = arr(o, "products");
        for (JsonElement e : products) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("productId").equals(rep.get("orderProductId"))) {
                if (approved) {
                    line.add("productId", rep.get("productId"));
                    line.add("quantity", rep.has("quantity") ? rep.get("quantity") : line.get("quantity"));
                } else {
                    products.remove(line);
                }
                break;
            }
        }
        reps.remove(rep);
        return obj("message", approved ? "The replacement was approved" : "The item was removed from the order");
    }

    static int score(JsonObject b, String key, boolean required) {
        String v = field(b, key);
        if (v.isEmpty() && !required) {
            return 0;
        }
        try {
            int score = (int) Double.parseDouble(v);
            if (score >= 1 && score <= 5) {
                return score;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the failure below
        }
        throw new BackendServer.Fail(400, "Feedback", key + " must be 1 to 5");
    }

    /** Feedback on an order of the user's (RestaurantScore required, driver and app scores optional), once per order. */
    Object feedback(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject b = r.json();
        JsonObject o = userOrder(u, field(b, "OrderId"));
        if (o.has("feedback")) {
            throw new BackendServer.Fail(409, "Feedback", "This order was already rated");
        }
        if (progress(o) != 7) {
            throw new BackendServer.Fail(400, "Feedback", "Orders are rated once delivered");
        }
        o.add("feedback", obj("restaurantScore", score(b, "RestaurantScore", true), "driverScore", score(b, "DriverScore", false),
                "appScore", score(b, "AppScore", false), "restaurantComment", field(b, "RestaurantComment"),
                "driverComment", field(b, "DriverComment"), "appComment", field(b, "AppComment")));
        return ok("message", "Thank you for your feedback");
    }

    /** A driver's review on an order of the user's that the driver carried. */
    Object driverReview(BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject o = userOrder(u, r.need("OrderId"));
        if (num(o, "driverId", 0) != r.id0("DriverId")) {
            throw new BackendServer.Fail(400, "Review", "This driver did not carry the order");
        }
        int rating = r.qi("Rating", 0);
        if (rating < 1 || rating > 5) {
            throw new BackendServer.Fail(400, "Review", "Rating must be 1 to 5");
        }
        o.add("driverReview", obj("rating", rating, "arrived", r.q("IsOrderArrived").equalsIgnoreCase("true"), "comment", r.q("Comment")));
        return obj("statusCode", 200, "message", "Thank you for your review");
    }
}
