// Stand-in for the app's backend: the catalogue side (main pages, store lists by tag and category,
// search, store details, menus, market categories and products, deals, store settings and status,
// favourites), each answer computed from data.json, the request and the signed-in user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.arr;
import static backend.BackendServer.byId;
import static backend.BackendServer.contains;
import static backend.BackendServer.flag;
import static backend.BackendServer.flat;
import static backend.BackendServer.hhmm;
import static backend.BackendServer.hoursOn;
import static backend.BackendServer.km;
import static backend.BackendServer.loc;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.round2;
import static backend.BackendServer.storeStatus;
import static backend.BackendServer.str;
import static backend.BackendServer.text;
import static backend.BackendServer.today;
import static backend.BackendServer.week;

final class Catalog {

    private final BackendServer s;

    Catalog(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Catalog c = new Catalog(s);
        // start path: main pages, markets page, offline page, ads
        s.plain("GET", "api/user/main-page/by-location", r -> c.home(r, null));
        s.plain("GET", "api/user/main-page/by-area/([^/]+)", r -> c.home(r, c.knownArea(r.id(1))));
        s.plain("GET", "api/markets/main-page", r -> c.marketsPage(r, null));
        s.plain("GET", "api/markets/area/([^/]+)", r -> c.marketsPage(r, c.knownArea(r.id(1))));
        s.plain("GET", "api/main-page/location-offline", c::offline);
        s.plain("GET", "api/restaurantsdata/adsRestaurants", c::ads);
        // lists by tag and category
        s.plain("GET", "api/user/main-page/areas/([^/]+)/(tags|categories)/([^/]+)", c::storeList);
        s.plain("GET", "api/main-page/tags/([^/]+)", c::tagElements);
        s.plain("GET", "api/user/favorite-businesses", c::favouriteElements);
        s.plain("GET", "api/restaurantsdata/v1/RestaurantCategory/([^/]+)", c::restaurantCategory);
        s.plain("GET", "api/RestaurantsData/tags/([^/]+)", c::restaurantTag);
        s.plain("GET", "api/markets/tags/([^/]+)", c::marketTag);
        // favourites
        s.plain("GET", "api/restaurants-data/user-favorites", c::favourites);
        s.plain("POST|PUT|DELETE", "api/restaurants-data/user-favorites", c::setFavourite);
        // search
        s.plain("GET", "api/user/search/(.+)", c::search);
        s.plain("GET", "api/user/store-item/([^/]+)", c::storeItem);
        s.plain("GET", "api/RestaurantsData/meals/search", c::mealSearch);
        s.plain("GET", "api/markets/products/search", c::productSearch);
        // store details, menus, products, deals
        s.plain("GET", "api/restaurantsdata/v1/Menu/([^/]+)", c::menu);
        s.plain("GET", "api/markets/([0-9]+)", c::market);
        s.plain("GET", "api/markets/([^/]+)/categories/deals-discounts", c::dealsCategory);
        s.plain("GET", "api/markets/([^/]+)/categories/([^/]+)", c::marketCategory);
        s.plain("GET", "api/markets/([^/]+)/products/([^/]+)/deals/([^/]+)", c::productDeal);
        s.plain("GET", "api/checkout/([^/]+)/cross-sell-suggestions", c::crossSell);
        // store settings and status
        s.envelope("GET", "api/restaurantsData/RestInfo", c::restInfo);
        s.plain("GET", "api/restaurantsdata/AppSettings", c::appSettings);
        s.plain("GET", "api/restaurantsdata/v1/RestaurantStatus", c::restaurantStatus);
        s.plain("GET", "api/restaurantsdata/RestaurantAndAppSettings", c::checkoutSettings);
        s.plain("GET", "api/settings/image-server", r -> obj("ImageServer", c.imageServer()));
        s.plain("GET", "api/Countries/phone-code", r -> obj("phoneCode", str(s.settings(), "phoneCode")));
    }

    // ---- lookups -----------------------------------------------------------------------------

    JsonObject knownArea(long id) {
        JsonObject a = s.area(id);
        if (a == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown area " + id);
        }
        return a;
    }

    JsonObject knownTag(long id) {
        JsonObject t = byId(s.list("tags"), id);
        if (t == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown tag " + id);
        }
        return t;
    }

    /** The user's favourite stores that the data still holds. */
    List<JsonObject> favouriteStores(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : arr(user, "favourites")) {
            JsonObject st = s.store(id.getAsLong());
            if (st != null) {
                out.add(st);
            }
        }
        return out;
    }

    JsonObject knownStore(long id, String type) {
        JsonObject st = s.store(id);
        if (st == null || (type != null && !str(st, "type").equalsIgnoreCase(type))) {
            throw new BackendServer.Fail(404, "Not found", "Unknown " + (type == null ? "store" : type.toLowerCase(Locale.ROOT)) + " " + id);
        }
        return st;
    }

    /** Stores of a type ("Restaurant", "Market" or null for both) in an area (null: all areas). */
    List<JsonObject> stores(String type, JsonObject area) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            if ((type == null || type.isEmpty() || str(st, "type").equalsIgnoreCase(type))
                    && (area == null || num(st, "areaId", 0) == num(area, "id", -1))) {
                out.add(st);
            }
        }
        return out;
    }

    /** The user from the token, or else from a userId in the query (the main pages send it). */
    JsonObject viewer(BackendServer.Req r) {
        JsonObject u = r.user();
        if (u == null && !r.q("userId").isEmpty()) {
            try {
                u = byId(s.list("users"), Long.parseLong(r.q("userId")));
            } catch (NumberFormatException ignored) {
                u = null;
            }
        }
        return u;
    }

    static boolean favourite(JsonObject user, JsonObject store) {
        return user != null && contains(arr(user, "favourites"), store.get("id").getAsLong());
    }

    static JsonObject image(String path) {
        return obj("serverImage", path, "smallServerImage", path, "blurhashImage", "");
    }

    /** Delivery minutes for a store to a point (prep time + distance), as the lists show them. */
    int minutes(JsonObject store, double lat, double lng) {
        double d = lat == 0 && lng == 0 ? 0 : km(num(store, "latitude", 0), num(store, "longitude", 0), lat, lng);
        return (int) Math.round(num(store, "prepMinutes", 20) + d * num(s.settings().getAsJsonObject("deliveryFee"), "minutesPerKm", 3));
    }

    static Comparator<JsonObject> byDistance(double lat, double lng) {
        return Comparator.comparingDouble(st -> km(num(st, "latitude", 0), num(st, "longitude", 0), lat, lng));
    }

    static final Comparator<JsonObject> BY_PRIORITY = Comparator.comparingDouble(st -> num(st, "priority", 99));
    static final Comparator<JsonObject> BY_RATING = Comparator.comparingDouble(st -> -num(st, "rating", 0));

    /** Sorts stores: open before closed, then by distance when a location is known, else by priority. */
    static void sort(List<JsonObject> list, double lat, double lng) {
        Comparator<JsonObject> order = lat == 0 && lng == 0 ? BY_PRIORITY : byDistance(lat, lng);
        list.sort(Comparator.<JsonObject>comparingInt(st -> storeStatus(st) == 1 ? 1 : 0).thenComparing(order));
    }

    static List<JsonObject> page(List<JsonObject> list, BackendServer.Req r) {
        int size = r.qi("pageSize", 0);
        if (size <= 0) {
            return list;
        }
        int page = Math.max(r.qi("pageNumber", r.qi("page", 0)), 0);
        int from = Math.min(page * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    // ---- store shapes ------------------------------------------------------------------------

    /** app.model.api.StoresItem. */
    JsonObject storesItem(JsonObject st, String lang, JsonObject user, double lat, double lng) {
        int status = storeStatus(st);
        int[] h = hoursOn(arr(st, "hours"), today());
        JsonArray labels = new JsonArray();
        if (num(st, "discount", 0) > 0) {
            labels.add(obj("labelType", "Discount", "labelColor", "#E74C3C", "textColor", "#FFFFFF", "text", (int) num(st, "discount", 0) + "%"));
        }
        if (flag(st, "isNew")) {
            labels.add(obj("labelType", "New", "labelColor", "#27AE60", "textColor", "#FFFFFF", "text", "New"));
        }
        JsonArray fg = new JsonArray();
        fg.add(image(str(st, "logo")));
        int mins = minutes(st, lat, lng);
        return obj("storeId", st.get("id"), "name", text(st.get("name"), lang), "address", text(st.get("address"), lang),
                "elementType", str(st, "type"), "icon", image(str(st, "logo")), "backgroundImage", image(str(st, "cover")),
                "foregroundImage", fg, "rating", obj("value", num(st, "rating", 0), "numberOfRatings", String.valueOf((int) num(st, "ratings", 0))),
                "isNew", flag(st, "isNew"), "isFavorite", favourite(user, st), "status", status, "opacity", status == 1 ? 0.5 : 1.0,
                "text", mins + "-" + (mins + 10), "labels", labels, "is24Hours", h != null && h[0] == 0 && h[1] >= 2359,
                "closestWorkingHour", h == null || h[0] == h[1] ? "" : hhmm(h[0]), "title", text(st.get("name"), lang),
                "subTitle", text(st.get("address"), lang));
    }

    /** app.model.store.StoreElement: the StoresItem fields with the element list's own image, rating and status forms. */
    JsonObject storeElement(JsonObject st, String lang, JsonObject user, double lat, double lng) {
        JsonObject o = storesItem(st, lang, user, lat, lng);
        int mins = minutes(st, lat, lng);
        o.addProperty("rating", (int) Math.round(num(st, "rating", 0)));
        o.addProperty("status", String.valueOf(storeStatus(st)));
        o.add("largeImage", image(str(st, "cover")));
        o.add("smallImage", image(str(st, "logo")));
        o.addProperty("blurhashImage", "");
        o.add("deliveryTime", obj("color", "#27AE60", "minimumMinutes", mins, "maximumMinutes", mins + 10));
        return o;
    }

    /** The legacy restaurant row (Id, Name and Name_XX, Address..., images, working hours), read through case-blind key lookups. */
    JsonObject legacyStore(JsonObject st, String lang) {
        JsonObject o = obj("Id", st.get("id"));
        flat(o, "Name", st.get("name"), lang);
        flat(o, "Address", st.get("address"), lang);
        String logo = str(st, "logo"), cover = str(st, "cover");
        o.addProperty("Status", storeStatus(st));
        o.addProperty("PhoneNumber", str(st, "phone"));
        o.addProperty("Priority", (int) num(st, "priority", 0));
        JsonArray sections = arr(st, "sections");
        o.addProperty("RestaurantCategoryId", sections.size() > 0 ? sections.get(0).getAsInt() : 0);
        o.add("RestaurantImages", obj("IconSmallUrl", logo, "SmallImageUrl", cover, "IconServerUrl", logo, "ServerImageUrl", cover));
        o.addProperty("IconSmallUrl", logo);
        o.addProperty("IconServerUrl", logo);
        o.addProperty("SmallImage", cover);
        o.addProperty("ServerImage", cover);
        JsonArray hours = week(arr(st, "hours"), "DayOfWeek", "FromHour", "ToHour");
        o.add("WorkingHours", hours);
        o.add("RestaurantWorkingHours", hours);
        o.addProperty("isEligibleForDiscount", num(st, "discount", 0) > 0);
        o.addProperty("upToDiscountPercentage", (int) num(st, "discount", 0));
        o.addProperty("discountPercentage", (int) num(st, "discount", 0));
        o.addProperty("hasCocaColaBrand", false);
        o.addProperty("iftarSupported", false);
        o.addProperty("Latitude", num(st, "latitude", 0));
        o.addProperty("Longitude", num(st, "longitude", 0));
        o.addProperty("businessType", str(st, "type"));
        return o;
    }

    /** app.model.market.MarketItem. */
    JsonObject marketItem(JsonObject st, String lang) {
        int discount = (int) num(st, "discount", 0);
        double fee = num(s.settings().getAsJsonObject("deliveryFee"), "base", 0);
        return obj("id", st.get("id"), "name", loc(st.get("name")), "address", loc(st.get("address")),
                "description", loc(st.get("description")), "iconSmallImageUrl", str(st, "logo"), "iconServerImageUrl", str(st, "logo"),
                "priority", (int) num(st, "priority", 0), "status", storeStatus(st), "discount", obj("amount", discount, "type", 0),
                "discountLabel", obj("discountValueOnLabel", discount + "%", "label", discount > 0 ? 1 : 0),
                "deliveryFeeLabel", obj("text", loc(new com.google.gson.JsonPrimitive(round2(fee) + " " + str(s.settings(), "currencySymbol")))));
    }

    // ---- main pages --------------------------------------------------------------------------

    /** app.model.api.HomeData for by-location (area == null: found from the point) and by-area. */
    Object home(BackendServer.Req r, JsonObject area) {
        String type = r.q("type").isEmpty() ? "Restaurant" : r.q("type");
        if (!type.equalsIgnoreCase("Restaurant") && !type.equalsIgnoreCase("Market")) {
            throw new BackendServer.Fail(400, "Bad type", "type must be Restaurant or Market");
        }
        type = type.equalsIgnoreCase("Market") ? "Market" : "Restaurant";
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        boolean byLocation = area == null;
        if (byLocation) {
            area = s.areaAt(lat, lng);
        } else {
            lat = num(area, "latitude", 0);
            lng = num(area, "longitude", 0);
        }
        String lang = r.lang();
        JsonObject user = viewer(r);
        JsonObject home = new JsonObject();
        JsonArray allAreas = new JsonArray();
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            allAreas.add(obj("areaId", a.get("id"), "name", text(a.get("name"), lang), "countryId", a.get("countryId"),
                    "latitude", a.get("latitude"), "longitude", a.get("longitude"), "coordinates", coordinates(a), "isNew", false));
        }
        home.add("areasContainer", obj("allAreas", allAreas));
        home.add("appSettings", appConfig());
        home.addProperty("isInOperating", area != null);
        if (area == null) {
            JsonObject near = s.closestArea(lat, lng);
            home.add("closestArea", near == null ? JsonNull.INSTANCE
                    : obj("latitude", near.get("latitude"), "longitude", near.get("longitude"), "coordinates", coordinates(near)));
            home.add("categories", new JsonArray());
            return home;
        }
        home.add("areaSettings", serviceArea(area, byLocation ? s.areaAt(lat, lng) == area : true));
        List<JsonObject> inArea = stores(type, area);
        // sections of this type, each with the area's stores that belong to it
        JsonArray categories = new JsonArray();
        for (JsonElement e : s.list("sections")) {
            JsonObject sec = e.getAsJsonObject();
            if (!str(sec, "type").equalsIgnoreCase(type)) {
                continue;
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject st : inArea) {
                if (contains(arr(st, "sections"), sec.get("id").getAsLong())) {
                    members.add(st);
                }
            }
            if (members.isEmpty()) {
                continue;
            }
            String element = str(sec, "element");
            if (element.contains("Suggested")) {
                members.sort(BY_PRIORITY);
            } else if (element.contains("Horizontal")) {
                members.sort(BY_RATING);
            } else {
                sort(members, byLocation ? lat : 0, byLocation ? lng : 0);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject st : members) {
                rows.add(storesItem(st, lang, user, lat, lng));
            }
            categories.add(obj("id", sec.get("id"), "name", text(sec.get("name"), lang), "title", obj("text", text(sec.get("name"), lang), "type", 0),
                    "elementType", element, "isSponsored", flag(sec, "sponsored"), "maxRows", (int) num(sec, "maxRows", 0),
                    "viewAll", members.size() > 2, "stores", rows, "businessType", type));
        }
        home.add("categories", categories);
        home.add("mainPageBanners", banners(area, type));
        JsonArray tags = new JsonArray();
        for (JsonElement e : s.list("tags")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "type").equalsIgnoreCase(type) && !storesWithTag(inArea, t.get("id").getAsLong()).isEmpty()) {
                tags.add(tagsItem(t, lang));
            }
        }
        home.add("tags", obj("title", type.equals("Market") ? "Categories" : "Cuisines", "tags", tags));
        return home;
    }

    static JsonArray coordinates(JsonObject area) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area, "polygon")) {
            out.add(obj("latitude", e.getAsJsonArray().get(0), "longitude", e.getAsJsonArray().get(1)));
        }
        return out;
    }

    static List<JsonObject> storesWithTag(List<JsonObject> list, long tagId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list) {
            if (contains(arr(st, "tags"), tagId)) {
                out.add(st);
            }
        }
        return out;
    }

    static JsonObject tagsItem(JsonObject t, String lang) {
        JsonObject images = image(str(t, "image"));
        images.addProperty("isFromOldMarketView", false);
        return obj("id", t.get("id"), "name", text(t.get("name"), lang), "images", images,
                "backgroundColor", str(t, "color"), "promoted", flag(t, "promoted"));
    }

    /** app.model.api.AppConfig. */
    JsonObject appConfig() {
        JsonObject set = s.settings();
        JsonObject update = obj("messageTitle", "", "messageBody", "", "androidVersion", num(set, "androidVersion", 0));
        return obj("customerServicePhone", str(set, "customerServicePhone"), "imageServer", imageServer(),
                "currency", obj("symbol", str(set, "currencySymbol"), "code", str(set, "currency")),
                "appUpdateSettings", obj("forceUpdateSettings", update, "regularUpdateSettings", update.deepCopy()));
    }

    /** The image server: the data's, or this server's own images/ (answered with a placeholder image). */
    String imageServer() {
        String server = str(s.settings(), "imageServer");
        return server.isEmpty() ? s.baseUrl() + "images" : server;
    }

    /** app.model.api.ServiceArea. */
    JsonObject serviceArea(JsonObject area, boolean inPolygon) {
        JsonArray delivery = week(arr(area, "hours"), "dayOfWeek", "fromHour", "toHour");
        JsonArray pickup = week(arr(area, "pickupHours"), "dayOfWeek", "fromHour", "toHour");
        for (JsonArray rows : new JsonArray[]{delivery, pickup}) {
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                row.add("from", row.get("fromHour"));
                row.add("to", row.get("toHour"));
                row.addProperty("status", "Open");
                row.addProperty("type", 0);
            }
        }
        int[] h = hoursOn(arr(area, "hours"), today());
        int now = BackendServer.now().getHour() * 100 + BackendServer.now().getMinute();
        boolean open = h != null && h[0] != h[1] && now >= h[0] && now < h[1];
        return obj("areaStatus", open ? 1 : 0, "coordinates", coordinates(area), "polygonColor", str(area, "polygonColor"),
                "isInPolygon", inPolygon, "isAnnouncement", false, "announcement", null, "popupMessage", null, "restrictionMessage",
                open ? null : obj("title", "Closed", "message", h == null || h[0] == h[1] ? "No deliveries today" : "Deliveries from " + hhmm(h[0])),
                "deliveryWorkingHours", delivery, "pickupWorkingHours", pickup,
                "aggregatedDeliveryWorkingHours", aggregated(delivery), "aggregatedPickupWorkingHours", aggregated(pickup));
    }

    /** Runs of days with the same hours, as RestrictionWorkingHour rows. */
    static JsonArray aggregated(JsonArray days) {
        JsonArray out = new JsonArray();
        JsonObject run = null;
        for (JsonElement e : days) {
            JsonObject d = e.getAsJsonObject();
            if (run != null && run.get("fromHour").equals(d.get("fromHour")) && run.get("toHour").equals(d.get("toHour"))
                    && run.get("toDay").getAsInt() + 1 == d.get("dayOfWeek").getAsInt()) {
                run.add("toDay", d.get("dayOfWeek"));
            } else {
                run = obj("fromDay", d.get("dayOfWeek"), "toDay", d.get("dayOfWeek"), "fromHour", d.get("fromHour"), "toHour", d.get("toHour"), "type", 0);
                out.add(run);
            }
        }
        return out;
    }

    /** app.model.api.BannerSection: the banners of the area's stores of the type. */
    JsonObject banners(JsonObject area, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject st = s.store(b.get("storeId").getAsLong());
            if (st != null && (area == null || num(st, "areaId", 0) == num(area, "id", -1)) && (type == null || str(st, "type").equals(type))) {
                list.add(obj("image", image(str(b, "image")), "businessType", str(st, "type"), "businessId", st.get("id"),
                        "businessName", loc(st.get("name")), "linkedBanner", true));
            }
        }
        return obj("interval", 4, "banners", list);
    }

    /** app.model.market.MarketInfo for markets/main-page (by point) and markets/area/{id}. */
    Object marketsPage(BackendServer.Req r, JsonObject area) {
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        if (area == null) {
            area = s.areaAt(lat, lng);
        }
        String lang = r.lang();
        JsonObject page = obj("areas", obj("allAreas", marketAreas()), "currency", obj("symbol", str(s.settings(), "currencySymbol"), "code", str(s.settings(), "currency")),
                "isInOperatingArea", area != null, "paymentMethods", obj("paymentMethodsInfo", new JsonArray()), "settings", marketSettings(area));
        JsonObject near = area != null ? area : s.closestArea(lat, lng);
        page.add("closestArea", near == null ? JsonNull.INSTANCE : obj("id", near.get("id"), "latitude", near.get("latitude"), "longitude", near.get("longitude")));
        JsonArray tags = new JsonArray();
        if (area != null) {
            List<JsonObject> markets = stores("Market", area);
            sort(markets, lat, lng);
            for (JsonElement e : s.list("tags")) {
                JsonObject t = e.getAsJsonObject();
                List<JsonObject> members = storesWithTag(markets, t.get("id").getAsLong());
                if (!str(t, "type").equalsIgnoreCase("Market") || members.isEmpty()) {
                    continue;
                }
                JsonArray items = new JsonArray();
                for (JsonObject st : members) {
                    items.add(marketItem(st, lang));
                }
                tags.add(obj("id", t.get("id"), "name", loc(t.get("name")), "priority", tags.size() + 1,
                        "serverImageUrl", str(t, "image"), "smallImageUrl", str(t, "image"), "marketsByTag", items));
            }
        }
        page.add("marketMainPageData", obj("areaId", area == null ? 0 : area.get("id").getAsInt(), "mainPageBanners", banners(area, "Market"), "marketTags", tags));
        return page;
    }

    JsonArray marketAreas() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            out.add(obj("id", a.get("id"), "name", loc(a.get("name")), "countryId", a.get("countryId"), "latitude", a.get("latitude"),
                    "longitude", a.get("longitude"), "coordinates", coordinates(a), "adsLocation", 0, "distance", null));
        }
        return out;
    }

    /** app.model.market.MarketSettings. */
    JsonObject marketSettings(JsonObject area) {
        JsonObject set = s.settings();
        JsonObject none = obj("status", false, "title", loc(null), "text", loc(null));
        JsonObject app = obj("showAccessibilityStatement", flag(set, "showAccessibilityStatement"), "customerServicePhone", str(set, "customerServicePhone"),
                "imageServer", imageServer(), "androidVersion", String.valueOf(num(set, "androidVersion", 0)), "iosVersion", "0",
                "appWorkingHoursStatus", 1, "busy", none, "close", none.deepCopy(), "pickupOnly", none.deepCopy(), "announcement", none.deepCopy(),
                "isRadiusRestricted", false, "radiusInMetersRestriction", 0, "isTimedRadius", false, "timedRadiusInMetersRestriction", 0,
                "restaurantRadius", String.valueOf((int) (num(set.getAsJsonObject("deliveryFee"), "maxKm", 10) * 1000)), "restaurantMinPrepareTime", "20",
                "showClosestRestaurantsToUser", 0);
        JsonArray working = new JsonArray();
        JsonArray pickup = new JsonArray();
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (area != null && a != area) {
                continue;
            }
            JsonObject areaObj = obj("id", a.get("id"), "name", loc(a.get("name")), "countryId", a.get("countryId"),
                    "latitude", a.get("latitude"), "longitude", a.get("longitude"), "adsLocation", 0);
            for (JsonElement d : week(arr(a, "hours"), "dayOfWeek", "fromHour", "toHour")) {
                JsonObject row = d.getAsJsonObject();
                row.add("area", areaObj);
                row.add("areaId", a.get("id"));
                row.addProperty("id", working.size() + 1);
                working.add(row);
            }
            for (JsonElement d : week(arr(a, "pickupHours"), "dayOfWeek", "fromHour", "toHour")) {
                JsonObject row = d.getAsJsonObject();
                row.add("area", areaObj);
                row.add("areaId", a.get("id"));
                pickup.add(row);
            }
        }
        app.add("appWorkingHours", working);
        app.add("pickupHours", pickup);
        JsonObject out = obj("appSettings", app, "realTimeRestriction", null);
        if (area != null) {
            out.add("areaSettings", obj("area", obj("id", area.get("id"), "name", loc(area.get("name")), "latitude", area.get("latitude"), "longitude", area.get("longitude")),
                    "announcementMessage", loc(null), "isTimedRadius", false, "radiusInMeters", 0, "restrictionPolygonColor", 0, "restrictionType", 0,
                    "timedRadiusInMeters", 0, "timedRadiusMessage", loc(null)));
        }
        return out;
    }

    /** app.model.market.response.MarketResponse: areas and settings, no markets. */
    Object offline(BackendServer.Req r) {
        return obj("areas", obj("allAreas", marketAreas()), "settings", marketSettings(null));
    }

    /** The area's promoted restaurants, nearest first. */
    Object ads(BackendServer.Req r) {
        double lat = r.qd("userLatitude", 0), lng = r.qd("userLongitude", 0);
        JsonObject area = r.q("areaId").isEmpty() || r.q("areaId").equals("0") || r.q("areaId").equals("-1") ? s.areaAt(lat, lng) : knownArea(r.id0("areaId"));
        JsonArray out = new JsonArray();
        if (area != null) {
            List<JsonObject> list = stores("Restaurant", area);
            list.removeIf(st -> !flag(st, "ads"));
            sort(list, lat, lng);
            for (JsonObject st : list) {
                out.add(legacyStore(st, r.lang()));
            }
        }
        return obj("areaId", area == null ? 0 : area.get("id").getAsInt(), "restaurants", out);
    }

    // ---- lists -------------------------------------------------------------------------------

    /** List<StoresItem>: an area's stores with a tag or in a section, by type, paged. */
    Object storeList(BackendServer.Req r) {
        JsonObject area = knownArea(r.id(1));
        boolean tags = r.group(2).equalsIgnoreCase("tags");
        long id = r.id(3);
        if ((tags ? byId(s.list("tags"), id) : byId(s.list("sections"), id)) == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown " + (tags ? "tag " : "category ") + id);
        }
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        String type = r.q("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : stores(type, area)) {
            if (contains(arr(st, tags ? "tags" : "sections"), id)) {
                list.add(st);
            }
        }
        sort(list, lat, lng);
        JsonObject user = viewer(r);
        JsonArray out = new JsonArray();
        for (JsonObject st : page(list, r)) {
            out.add(storesItem(st, r.lang(), user, lat, lng));
        }
        return out;
    }

    /** List<StoreElement> of a tag's stores (in the area of the point, or all). */
    Object tagElements(BackendServer.Req r) {
        long tagId = r.id(1);
        knownTag(tagId);
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        List<JsonObject> list = storesWithTag(stores(null, s.areaAt(lat, lng)), tagId);
        sort(list, lat, lng);
        JsonObject user = viewer(r);
        JsonArray out = new JsonArray();
        for (JsonObject st : list) {
            out.add(storeElement(st, r.lang(), user, lat, lng));
        }
        return out;
    }

    /** List<StoreElement> of the user's favourites. */
    Object favouriteElements(BackendServer.Req r) {
        JsonObject user = r.needUser();
        JsonArray out = new JsonArray();
        for (JsonObject st : favouriteStores(user)) {
            out.add(storeElement(st, r.lang(), user, r.qd("latitude", 0), r.qd("longitude", 0)));
        }
        return out;
    }

    /** {data: {banner images, RestaurantId, restaurants: [legacy rows]}}: a section's restaurants in an area. */
    Object restaurantCategory(BackendServer.Req r) {
        long id = r.id(1);
        JsonObject sec = byId(s.list("sections"), id);
        if (sec == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown category " + id);
        }
        JsonObject area = r.q("AreaId").isEmpty() || r.q("AreaId").equals("-1") || r.q("AreaId").equals("0") ? null : knownArea(r.id0("AreaId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : stores("Restaurant", area)) {
            if (contains(arr(st, "sections"), id)) {
                list.add(st);
            }
        }
        sort(list, 0, 0);
        JsonArray rows = new JsonArray();
        for (JsonObject st : list) {
            rows.add(legacyStore(st, r.lang()));
        }
        JsonObject data = obj("restaurants", rows, "ServerImageUrl", "", "SmallImageUrl", "", "RestaurantId", null);
        for (JsonElement e : s.list("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (list.stream().anyMatch(st -> st.get("id").equals(b.get("storeId")))) {
                data.addProperty("ServerImageUrl", str(b, "image"));
                data.addProperty("SmallImageUrl", str(b, "image"));
                data.add("RestaurantId", b.get("storeId"));
                break;
            }
        }
        flat(data, "Name", sec.get("name"), r.lang());
        return obj("data", data);
    }

    /** {restaurantByRadius: {text..., inside, outside}, data: [legacy rows]}: a tag's restaurants, split by delivery radius from the point. */
    Object restaurantTag(BackendServer.Req r) {
        long tagId = r.id(1);
        knownTag(tagId);
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        boolean located = lat != 0 || lng != 0;
        List<JsonObject> list = storesWithTag(stores("Restaurant", null), tagId);
        sort(list, lat, lng);
        double maxKm = num(s.settings().getAsJsonObject("deliveryFee"), "maxKm", 10);
        JsonArray all = new JsonArray(), inside = new JsonArray(), outside = new JsonArray();
        for (JsonObject st : list) {
            JsonObject row = legacyStore(st, r.lang());
            all.add(row);
            if (located) {
                (km(num(st, "latitude", 0), num(st, "longitude", 0), lat, lng) <= maxKm ? inside : outside).add(row.deepCopy());
            }
        }
        JsonObject radius = obj("restaurantsIncludedInRadius", inside, "restaurantsOutSideRadius", outside);
        flat(radius, "text", new com.google.gson.JsonPrimitive("Farther than " + (int) maxKm + " km"), r.lang());
        return obj("restaurantByRadius", radius, "data", all);
    }

    /** [MarketItem]: a tag's markets. */
    Object marketTag(BackendServer.Req r) {
        long tagId = r.id(1);
        knownTag(tagId);
        List<JsonObject> list = storesWithTag(stores("Market", null), tagId);
        sort(list, 0, 0);
        JsonArray out = new JsonArray();
        for (JsonObject st : list) {
            out.add(marketItem(st, r.lang()));
        }
        return out;
    }

    // ---- favourites --------------------------------------------------------------------------

    Object favourites(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject st : favouriteStores(r.needUser())) {
            JsonObject row = legacyStore(st, r.lang());
            row.addProperty("smallImage", str(st, "logo"));
            row.addProperty("serverImage", str(st, "cover"));
            out.add(row);
        }
        return out;
    }

    /** POST adds, DELETE removes restaurantId (a store of either kind) from the user's favourites. */
    Object setFavourite(BackendServer.Req r) {
        JsonObject user = r.needUser();
        JsonObject st = knownStore(r.id0("restaurantId"), null);
        JsonArray favs = arr(user, "favourites");
        long id = st.get("id").getAsLong();
        boolean add = !r.method.equals("DELETE");
        if (add && !contains(favs, id)) {
            favs.add(id);
        } else if (!add) {
            for (int i = favs.size() - 1; i >= 0; i--) {
                if (favs.get(i).getAsLong() == id) {
                    favs.remove(i);
                }
            }
        }
        user.add("favourites", favs);
        return obj("statusCode", 200, "message", add ? "Added to favourites" : "Removed from favourites", "isFavorite", add, "restaurantId", id);
    }

    // ---- search ------------------------------------------------------------------------------

    static boolean matches(JsonElement name, String q) {
        JsonObject all = loc(name);
        for (String l : BackendServer.LANGS) {
            if (str(all, l).toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    /** SearchResponse: stores, meals, deals and products whose name holds the query, per section, 10 a page. */
    Object search(BackendServer.Req r) {
        String q = r.group(1).trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            throw new BackendServer.Fail(400, "Missing value", "Nothing to search for");
        }
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        String section = r.q("section").toLowerCase(Locale.ROOT);
        String filters = r.q("filters").toLowerCase(Locale.ROOT);
        JsonObject area = r.q("areaId").isEmpty() || r.q("areaId").equals("-1") || r.q("areaId").equals("0") ? s.areaAt(lat, lng) : s.area(r.id0("areaId"));
        List<JsonObject> pool = stores(null, area);
        if (filters.contains("rating")) {
            pool.sort(BY_RATING);
        } else {
            sort(pool, lat, lng);
            if (filters.contains("distancedescending")) Collections.reverse(pool);
        }
        JsonArray restaurants = new JsonArray(), markets = new JsonArray(), meals = new JsonArray(), deals = new JsonArray(), products = new JsonArray();
        String lang = r.lang();
        JsonObject currency = obj("symbol", str(s.settings(), "currencySymbol"), "code", str(s.settings(), "currency"));
        for (JsonObject st : pool) {
            double dist = lat == 0 && lng == 0 ? 0 : round2(km(num(st, "latitude", 0), num(st, "longitude", 0), lat, lng));
            boolean market = str(st, "type").equals("Market");
            if (matches(st.get("name"), q) || storeHasTagMatching(st, q)) {
                (market ? markets : restaurants).add(obj("id", st.get("id"), "name", text(st.get("name"), lang), "address", text(st.get("address"), lang),
                        "serverImageUrl", str(st, "cover"), "smallImageUrl", str(st, "logo"), "distance", String.valueOf(dist), "labels", new JsonArray()));
            }
            JsonObject biz = obj("businessId", st.get("id"), "businessName", text(st.get("name"), lang), "businessServerImageUrl", str(st, "cover"),
                    "businessSmallServerImageUrl", str(st, "logo"), "currency", currency, "labels", new JsonArray());
            for (JsonObject m : meals(st)) {
                if (matches(m.get("name"), q)) {
                    JsonObject row = obj("id", m.get("id"), "name", text(m.get("name"), lang), "description", text(m.get("description"), lang),
                            "price", (int) Math.round(num(m, "price", 0)), "priority", meals.size() + 1, "distance", String.valueOf(dist),
                            "serverImageUrl", str(m, "image"), "smallImageUrl", str(m, "image"));
                    biz.entrySet().forEach(en -> row.add(en.getKey(), en.getValue()));
                    if (flag(m, "unavailable")) { // a MENU_ITEM_AVAILABILITY label (type 2), as the results show it
                        JsonArray labels = new JsonArray();
                        labels.add(obj("type", 2, "text", "Unavailable", "color", "#9E9E9E", "textColor", "#FFFFFF"));
                        row.add("labels", labels);
                    }
                    meals.add(row);
                }
            }
            for (JsonElement d : arr(st, "deals")) {
                JsonObject deal = d.getAsJsonObject();
                if (matches(deal.get("name"), q)) {
                    JsonObject row = obj("id", deal.get("id"), "name", text(deal.get("name"), lang), "description", text(deal.get("description"), lang),
                            "price", num(deal, "price", 0), "distance", String.valueOf(dist), "serverImageUrl", str(deal, "image"), "smallImageUrl", str(deal, "image"));
                    biz.entrySet().forEach(en -> row.add(en.getKey(), en.getValue()));
                    deals.add(row);
                }
            }
            for (JsonElement p : arr(st, "products")) {
                JsonObject pr = p.getAsJsonObject();
                if (matches(pr.get("name"), q)) {
                    JsonObject row = obj("id", pr.get("id"), "name", text(pr.get("name"), lang), "description", text(pr.get("description"), lang),
                            "price", num(pr, "price", 0), "priority", products.size() + 1, "distance", dist, "notAvailable", flag(pr, "unavailable"),
                            "productImages", productImages(pr), "productColors", new JsonArray(), "productSizes", new JsonArray(),
                            "productFeatures", new JsonArray(), "availability", new JsonArray());
                    biz.entrySet().forEach(en -> row.add(en.getKey(), en.getValue()));
                    products.add(row);
                }
            }
        }
        if (filters.contains("price")) {
            for (JsonArray a : new JsonArray[]{meals, deals, products}) {
                List<JsonElement> sorted = new ArrayList<>(a.asList());
                sorted.sort(Comparator.comparingDouble(e -> num(e.getAsJsonObject(), "price", 0)));
                if (filters.contains("descending")) Collections.reverse(sorted);
                a.asList().clear();
                sorted.forEach(a::add);
            }
        }
        int page = Math.max(r.qi("page", 0), 0);
        JsonObject out = new JsonObject();
        String[][] groups = {{"restaurantsSearchResponse", "restaurants", "restaurant"}, {"marketsSearchResponse", "markets", "market"},
                {"mealsSearchResponse", "meals", "meal"}, {"dealsSearchResponse", "deals", "deal"}, {"productsSearchResponse", "products", "product"}};
        JsonArray[] lists = {restaurants, markets, meals, deals, products};
        for (int i = 0; i < groups.length; i++) {
            boolean asked = section.isEmpty() || section.equals("all") || section.contains(groups[i][2]);
            JsonArray slice = new JsonArray();
            for (int k = page * 10; asked && k < Math.min(lists[i].size(), page * 10 + 10); k++) {
                slice.add(lists[i].get(k));
            }
            out.add(groups[i][0], obj(groups[i][1], slice, "total", asked ? lists[i].size() : 0, "priority", i + 1));
        }
        return out;
    }

    boolean storeHasTagMatching(JsonObject st, String q) {
        for (JsonElement t : arr(st, "tags")) {
            JsonObject tag = byId(s.list("tags"), t.getAsLong());
            if (tag != null && matches(tag.get("name"), q)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> meals(JsonObject st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement sec : arr(st, "menu")) {
            for (JsonElement m : arr(sec.getAsJsonObject(), "meals")) {
                out.add(m.getAsJsonObject());
            }
        }
        return out;
    }

    /** The store holding a meal, deal or product id, or null. */
    JsonObject owner(long itemId, String kind) {
        for (JsonElement e : s.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (kind.equals("meal") && meals(st).stream().anyMatch(m -> m.get("id").getAsLong() == itemId)
                    || kind.equals("deal") && byId(arr(st, "deals"), itemId) != null
                    || kind.equals("product") && byId(arr(st, "products"), itemId) != null) {
                return st;
            }
        }
        return null;
    }

    /** One meal, deal or product found by search (type names the kind; empty: whichever holds the id). */
    Object storeItem(BackendServer.Req r) {
        long id = r.id(1);
        String type = r.q("type").toLowerCase(Locale.ROOT);
        for (String kind : new String[]{"meal", "deal", "product"}) {
            if (!type.isEmpty() && !type.contains(kind)) {
                continue;
            }
            JsonObject st = owner(id, kind);
            if (st == null) {
                continue;
            }
            JsonObject item = kind.equals("meal") ? meal(st, meals(st).stream().filter(m -> m.get("id").getAsLong() == id).findFirst().get(), r.lang())
                    : kind.equals("deal") ? deal(st, byId(arr(st, "deals"), id), r.lang()) : product(st, byId(arr(st, "products"), id));
            item.addProperty("type", kind);
            item.add("store", storesItem(st, r.lang(), viewer(r), 0, 0));
            return item;
        }
        throw new BackendServer.Fail(404, "Not found", "Unknown item " + id);
    }

    /**
     * The older search screen: {mealsDealsPerRestaurant: [{restaurant fields, meals, deals}]}, 10 restaurants a page from page 1.
     * That screen reads each restaurant's, meal's, deal's, content's and working day's id (and a category's) under the empty key.
     */
    Object mealSearch(BackendServer.Req r) {
        String q = r.need("substring").toLowerCase(Locale.ROOT);
        JsonObject area = r.q("areaId").isEmpty() || r.q("areaId").equals("-1") || r.q("areaId").equals("0") ? null : s.area(r.id0("areaId"));
        List<JsonObject> list = stores("Restaurant", area);
        sort(list, 0, 0);
        JsonArray out = new JsonArray();
        for (JsonObject st : list) {
            JsonArray ms = new JsonArray(), ds = new JsonArray();
            for (JsonObject m : meals(st)) {
                if (matches(m.get("name"), q)) {
                    ms.add(legacyMeal(st, m, r.lang()));
                }
            }
            for (JsonElement d : arr(st, "deals")) {
                if (matches(d.getAsJsonObject().get("name"), q)) {
                    JsonObject deal = deal(st, d.getAsJsonObject(), r.lang());
                    deal.add("", deal.get("id"));
                    deal.getAsJsonObject("mealCategory").add("", deal.getAsJsonObject("mealCategory").get("id"));
                    ds.add(deal);
                }
            }
            if (ms.size() + ds.size() > 0) {
                JsonObject row = legacyStore(st, r.lang());
                row.add("", st.get("id"));
                JsonObject images = row.getAsJsonObject("RestaurantImages").deepCopy();
                images.addProperty("priority", 1);
                row.add("images", images);
                for (JsonElement h : row.getAsJsonArray("WorkingHours")) {
                    h.getAsJsonObject().add("", h.getAsJsonObject().get("DayOfWeek"));
                }
                row.add("meals", ms);
                row.add("deals", ds);
                out.add(row);
            }
        }
        int page = Math.max(r.qi("page", 1), 1) - 1;
        JsonArray slice = new JsonArray();
        for (int k = page * 10; k < Math.min(out.size(), page * 10 + 10); k++) {
            slice.add(out.get(k));
        }
        return obj("mealsDealsPerRestaurant", slice, "total", out.size());
    }

    /** A meal as the older search screen reads it: its add-ons flat in mealContent, each with its group's index (0-4), and each group's min, max and title as minGroupN, maxGroupN, titleN. */
    JsonObject legacyMeal(JsonObject st, JsonObject m, String lang) {
        JsonObject o = meal(st, m, lang);
        o.add("", m.get("id"));
        JsonArray contents = new JsonArray();
        JsonArray groups = arr(m, "addonGroups");
        for (int g = 0; g < 5; g++) {
            JsonObject group = g < groups.size() ? groups.get(g).getAsJsonObject() : new JsonObject();
            o.addProperty("minGroup" + g, (int) num(group, "min", 0));
            o.addProperty("maxGroup" + g, (int) num(group, "max", 0));
            flat(o, "title" + g, group.get("name"), lang);
            for (JsonElement a : arr(group, "addons")) {
                JsonObject addon = obj("item", "0", "", a.getAsJsonObject().get("id"), "smallImageUrl", "", "serverImageUrl", "",
                        "price", num(a.getAsJsonObject(), "price", 0), "priority", contents.size() + 1, "Group", g, "Hide", false,
                        "availability", obj("isAvailable", true, "unavailabilityReason", ""), "MealContentType", 1);
                flat(addon, "name", a.getAsJsonObject().get("name"), lang);
                contents.add(addon);
            }
        }
        o.add("mealContent", contents);
        return o;
    }

    /** MarketProduct: market products whose name holds substring, in the area, pageSize a page from pageNumber 1. */
    Object productSearch(BackendServer.Req r) {
        String q = r.need("substring").toLowerCase(Locale.ROOT);
        JsonObject area = r.q("areaId").isEmpty() || r.q("areaId").equals("-1") || r.q("areaId").equals("0") ? null : s.area(r.id0("areaId"));
        JsonArray found = new JsonArray();
        for (JsonObject st : stores("Market", area)) {
            for (JsonElement p : arr(st, "products")) {
                JsonObject pr = p.getAsJsonObject();
                if (matches(pr.get("name"), q)) {
                    int discount = (int) num(pr, "discount", 0);
                    JsonArray images = new JsonArray();
                    images.add(obj("url", str(pr, "image"), "blurHash", ""));
                    found.add(obj("id", pr.get("id"), "marketId", st.get("id"), "price", round2(num(pr, "price", 0) * (100 - discount) / 100.0),
                            "localizedNames", loc(pr.get("name")), "localizedTitles", loc(pr.get("name")),
                            "images", images, "outOfStock", false, "unavailable", flag(pr, "unavailable")));
                }
            }
        }
        int size = Math.max(r.qi("pageSize", 20), 1), from = (Math.max(r.qi("pageNumber", 1), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int k = from; k < Math.min(found.size(), from + size); k++) {
            out.add(found.get(k));
        }
        return out;
    }

    // ---- menus, meals, deals, products -------------------------------------------------------

    /** A meal in the menu's form (MealDetails names, plus the flat _XX names and add-on groups the menu screens read). */
    JsonObject meal(JsonObject st, JsonObject m, String lang) {
        double price = num(m, "price", 0);
        int discount = (int) num(m, "discount", num(st, "discount", 0));
        boolean unavailable = flag(m, "unavailable");
        JsonObject o = obj("id", m.get("id"), "restaurantId", st.get("id"), "price", price, "priceAfterDiscount", round2(price * (100 - discount) / 100.0),
                "discountPercentage", discount, "namesDictionary", loc(m.get("name")), "descriptionDictionary", loc(m.get("description")),
                "serverImageUrl", str(m, "image"), "smallImageUrl", str(m, "image"), "blurhash", "", "priority", "1",
                "notAvailable", unavailable, "hideMeal", false, "availability", obj("isAvailable", !unavailable, "unavailabilityReason", unavailable ? "Out of stock" : ""),
                "isPartialMealContentPricing", false, "disablePizzaQuarter", !flag(m, "pizza"), "isCocaColaBrand", false, "hasCocaColaBrand", false,
                "mealCategory", obj("id", 0, "isPizaa", flag(m, "pizza")));
        flat(o, "name", m.get("name"), lang);
        flat(o, "description", m.get("description"), lang);
        JsonArray groups = new JsonArray();
        for (JsonElement g : arr(m, "addonGroups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray addons = new JsonArray();
            for (JsonElement a : arr(group, "addons")) {
                JsonObject addon = obj("id", a.getAsJsonObject().get("id"), "price", num(a.getAsJsonObject(), "price", 0), "notAvailable", false, "hide", false);
                flat(addon, "name", a.getAsJsonObject().get("name"), lang);
                addons.add(addon);
            }
            JsonObject go = obj("groupId", group.get("id"), "min", group.get("min"), "max", group.get("max"), "addons", addons);
            flat(go, "title", group.get("name"), lang);
            groups.add(go);
        }
        o.add("addonGroups", groups);
        return o;
    }

    /** A deal with its groups of meals (the older search's and the menu's form). */
    JsonObject deal(JsonObject st, JsonObject d, String lang) {
        double price = num(d, "price", 0);
        JsonObject o = obj("id", d.get("id"), "restaurantId", st.get("id"), "price", price, "priceAfterDiscount", price, "discountPercentage", 0,
                "serverImageUrl", str(d, "image"), "smallImageUrl", str(d, "image"), "blurhash", "", "hideMeal", false, "priority", 1,
                "hasCocaColaBrand", false, "availability", obj("isAvailable", true, "unavailabilityReason", ""), "mealCategory", obj("id", 0, "isPizaa", false),
                "namesDictionary", loc(d.get("name")), "descriptionDictionary", loc(d.get("description")));
        flat(o, "name", d.get("name"), lang);
        flat(o, "description", d.get("description"), lang);
        JsonArray groups = new JsonArray();
        for (JsonElement g : arr(d, "groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray ms = new JsonArray();
            for (JsonElement id : arr(group, "meals")) {
                JsonObject m = meals(st).stream().filter(x -> x.get("id").getAsLong() == id.getAsLong()).findFirst().orElse(null);
                if (m != null) {
                    JsonObject row = legacyMeal(st, m, lang);
                    row.add("mealId", m.get("id"));
                    row.add("mealsGroupId", group.get("id"));
                    row.add("dealGroupId", group.get("id"));
                    ms.add(row);
                }
            }
            JsonObject go = obj("dealGroupId", group.get("id"), "groupId", group.get("id"), "min", group.get("min"), "max", group.get("max"),
                    "priority", groups.size() + 1, "title_he", text(group.get("name"), "he"), "title_ar", text(group.get("name"), "ar"),
                    "title_en", text(group.get("name"), "en-US"), "title", text(group.get("name"), lang), "meals", ms);
            groups.add(go);
        }
        o.add("groups", groups);
        return o;
    }

    /** A restaurant's details and menu: sections of meals, the deals, hours and status. */
    Object menu(BackendServer.Req r) {
        JsonObject st = knownStore(r.id(1), "Restaurant");
        String lang = r.lang();
        JsonArray sections = new JsonArray();
        for (JsonElement e : arr(st, "menu")) {
            JsonObject sec = e.getAsJsonObject();
            JsonArray ms = new JsonArray();
            for (JsonElement m : arr(sec, "meals")) {
                ms.add(meal(st, m.getAsJsonObject(), lang));
            }
            JsonObject so = obj("id", sec.get("id"), "meals", ms);
            flat(so, "name", sec.get("name"), lang);
            sections.add(so);
        }
        JsonArray deals = new JsonArray();
        for (JsonElement d : arr(st, "deals")) {
            deals.add(deal(st, d.getAsJsonObject(), lang));
        }
        JsonObject o = legacyStore(st, lang);
        o.add("store", storesItem(st, lang, viewer(r), r.qd("latitude", 0), r.qd("longitude", 0)));
        o.addProperty("rating", num(st, "rating", 0));
        o.addProperty("minOrder", num(st, "minOrder", 0));
        o.addProperty("deliveryTime", minutes(st, r.qd("latitude", 0), r.qd("longitude", 0)));
        o.addProperty("noDelivery", !flag(st, "delivery"));
        o.addProperty("noPick", !flag(st, "pickup"));
        o.addProperty("isFavorite", favourite(viewer(r), st));
        o.add("menu", sections);
        o.add("deals", deals);
        o.add("data", obj("popUpList", popUpList(st, lang)));
        return o;
    }

    /** The upsell list the cart offers (g.k.a.b0.menu.ProductDetails, PascalCase keys): the store's popUp meals. */
    JsonArray popUpList(JsonObject st, String lang) {
        JsonArray out = new JsonArray();
        for (JsonObject m : meals(st)) {
            if (contains(arr(st, "popUp"), m.get("id").getAsLong())) {
                JsonObject meal = meal(st, m, lang), p = new JsonObject();
                for (String k : new String[]{"id", "price", "priceAfterDiscount", "discountPercentage", "description", "notAvailable",
                        "isPartialMealContentPricing", "priority", "serverImageUrl", "smallImageUrl", "disablePizzaQuarter", "hideMeal"}) {
                    p.add(Character.toUpperCase(k.charAt(0)) + k.substring(1), meal.get(k));
                }
                for (String k : new String[]{"availability", "blurhash", "namesDictionary", "descriptionDictionary", "isCocaColaBrand"}) {
                    p.add(k, meal.get(k));
                }
                out.add(p);
            }
        }
        return out;
    }

    static JsonArray productImages(JsonObject pr) {
        JsonArray images = new JsonArray();
        images.add(obj("id", 1, "priority", 1, "serverImageUrl", str(pr, "image"), "smallImageUrl", str(pr, "image"), "blurhash", ""));
        return images;
    }

    /** app.product.model.ProductItem. */
    JsonObject product(JsonObject st, JsonObject pr) {
        double price = num(pr, "price", 0);
        int discount = (int) num(pr, "discount", 0);
        boolean kg = str(pr, "unit").equals("kg");
        JsonObject o = obj("id", pr.get("id"), "name", loc(pr.get("name")), "description", loc(pr.get("description")), "basePrice", price,
                "discountPrice", round2(price * (100 - discount) / 100.0), "discountPercentage", discount,
                "discount", discount > 0 ? obj("originalPrice", price, "priceAfterDiscount", round2(price * (100 - discount) / 100.0), "type", 0, "value", String.valueOf(discount)) : null,
                "notAvailable", flag(pr, "unavailable"), "hide", false, "priority", 1, "productImages", productImages(pr),
                "marketId", st.get("id"), "marketName", loc(st.get("name")), "marketStatus", storeStatus(st), "marketIcon", str(st, "logo"),
                "supportScheduleOrder", flag(st, "scheduleOrders"), "canReceiveScheduleOrder", flag(st, "scheduleOrders"),
                "unitType", kg ? 1 : 0, "quantityType", kg ? "Weight" : "Unit", "unitDetails", obj("unitType", kg ? "kg" : "unit", "stepSize", kg ? 0.5 : 1.0),
                "minUnit", 1, "maxUnit", 20, "supportDynamicPricing", false, "availability", new JsonArray(),
                "productSizes", options(pr, "sizes"), "productColors", options(pr, "colors"), "productFeatures", new JsonArray());
        JsonObject deal = pr.getAsJsonObject("deal");
        if (deal != null) {
            o.add("productDeal", obj("id", deal.get("id"), "quantity", deal.get("quantity"), "dealQuantity", deal.get("quantity"), "price", deal.get("price"),
                    "limitPerOrder", deal.get("limit"), "productsInDeal", new JsonArray()));
        }
        return o;
    }

    static JsonArray options(JsonObject pr, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(pr, key)) {
            JsonObject op = e.getAsJsonObject();
            out.add(obj("id", op.get("id"), "name", loc(op.get("name")), "extraPrice", num(op, "extraPrice", 0), "isDefault", flag(op, "isDefault"),
                    "hexColor", str(op, "hexColor"), "priority", out.size() + 1, "hide", false, "notAvailable", false, "isSelected", flag(op, "isDefault"),
                    "serverImageUrl", "", "smallImageUrl", ""));
        }
        return out;
    }

    /** app.product.model.MarketCategoriesItem (with or without its products). */
    JsonObject category(JsonObject st, JsonObject cat, boolean withProducts, int previewLimit) {
        JsonArray subs = new JsonArray();
        int count = 0;
        boolean anyDiscount = false;
        for (JsonElement e : arr(cat, "subcategories")) {
            JsonObject sub = e.getAsJsonObject();
            JsonArray products = new JsonArray();
            boolean discount = false;
            for (JsonElement p : arr(st, "products")) {
                JsonObject pr = p.getAsJsonObject();
                if (num(pr, "subcategoryId", -1) == sub.get("id").getAsLong()) {
                    discount |= num(pr, "discount", 0) > 0 || pr.has("deal");
                    if (withProducts && (previewLimit <= 0 || products.size() < previewLimit)) {
                        products.add(product(st, pr));
                    }
                    count++;
                }
            }
            anyDiscount |= discount;
            subs.add(obj("id", sub.get("id"), "name", loc(sub.get("name")), "priority", subs.size() + 1, "hide", false, "hasDiscount", discount,
                    "serverImageUrl", str(sub, "image"), "smallImageUrl", str(sub, "image"), "productsCount", products.size(), "products", products,
                    "idMainCat", cat.get("id"), "strMainCatName", text(cat.get("name"), "en-US")));
        }
        return obj("id", cat.get("id"), "name", loc(cat.get("name")), "priority", (int) num(cat, "priority", 1), "hide", false,
                "serverImageUrl", str(cat, "image"), "smallImageUrl", str(cat, "image"), "productsCount", count, "hasDiscount", anyDiscount,
                "marketSubcategories", subs);
    }

    /** app.product.model.MarketDetailResponse. */
    Object market(BackendServer.Req r) {
        JsonObject st = knownStore(r.id(1), "Market");
        JsonArray cats = new JsonArray();
        for (JsonElement e : arr(st, "marketCategories")) {
            cats.add(category(st, e.getAsJsonObject(), true, 10));
        }
        JsonArray banners = new JsonArray();
        for (JsonElement e : s.list("banners")) {
            if (e.getAsJsonObject().get("storeId").equals(st.get("id"))) {
                banners.add(obj("id", e.getAsJsonObject().get("id"), "priority", banners.size() + 1, "serverImageUrl", str(e.getAsJsonObject(), "image"),
                        "smallImageUrl", str(e.getAsJsonObject(), "image")));
            }
        }
        JsonArray hours = new JsonArray();
        for (JsonElement d : week(arr(st, "hours"), "dayOfWeek", "fromHour", "toHour")) {
            JsonObject row = d.getAsJsonObject();
            row.addProperty("type", row.get("fromHour").getAsInt() == 0 && row.get("toHour").getAsInt() >= 2359 ? 2 : 0);
            hours.add(row);
        }
        JsonObject fee = s.settings().getAsJsonObject("deliveryFee");
        JsonArray feeRules = new JsonArray();
        feeRules.add(obj("type", "Fixed", "value", (int) num(fee, "base", 0), "minimumOrderPrice", (int) num(st, "minOrder", 0)));
        if (num(s.settings(), "freeDeliveryFrom", 0) > 0) {
            feeRules.add(obj("type", "Free", "value", 0, "minimumOrderPrice", (int) num(s.settings(), "freeDeliveryFrom", 0)));
        }
        JsonObject user = viewer(r);
        return obj("id", st.get("id"), "name", loc(st.get("name")), "nameString", text(st.get("name"), r.lang()), "address", loc(st.get("address")),
                "description", loc(st.get("description")), "latitude", st.get("latitude"), "longitude", st.get("longitude"),
                "phoneNumber", str(st, "phone"), "resPhone", str(st, "phone"), "iconServerImageUrl", str(st, "logo"), "iconSmallImageUrl", str(st, "logo"),
                "status", storeStatus(st), "isReady", true, "priority", (int) num(st, "priority", 0), "discount", (int) num(st, "discount", 0),
                "noDelivery", !flag(st, "delivery"), "noPick", !flag(st, "pickup"), "noSeat", true, "autoRefreshEnabled", false, "busyExpirationDate", null,
                "isMarketPreferredForUser", favourite(user, st), "shareMarketData", obj("message", text(st.get("name"), r.lang()), "url", s.baseUrl() + "markets/" + st.get("id")),
                "marketCategories", cats, "dealsAndDiscountsCategory", dealsCategory(st), "marketBanners", banners, "marketWorkingHours", hours,
                "deliveryFeeLabel", feeRules, "popUpList", new JsonArray());
    }

    /** The market's products on discount or in a deal, as one category. */
    JsonObject dealsCategory(JsonObject st) {
        JsonArray products = new JsonArray();
        for (JsonElement p : arr(st, "products")) {
            JsonObject pr = p.getAsJsonObject();
            if (num(pr, "discount", 0) > 0 || pr.has("deal")) {
                products.add(product(st, pr));
            }
        }
        JsonArray subs = new JsonArray();
        subs.add(obj("id", 0, "name", loc(new com.google.gson.JsonPrimitive("Deals & discounts")), "priority", 1, "hide", false, "hasDiscount", true,
                "productsCount", products.size(), "products", products, "isDealDiscountCategoryType", true, "serverImageUrl", "", "smallImageUrl", ""));
        return obj("id", 0, "name", loc(new com.google.gson.JsonPrimitive("Deals & discounts")), "priority", 0, "hide", false, "hasDiscount", true,
                "isDealDiscountCategoryType", true, "productsCount", products.size(), "marketSubcategories", subs, "serverImageUrl", "", "smallImageUrl", "");
    }

    Object dealsCategory(BackendServer.Req r) {
        return dealsCategory(knownStore(r.id(1), "Market"));
    }

    Object marketCategory(BackendServer.Req r) {
        JsonObject st = knownStore(r.id(1), "Market");
        JsonObject cat = byId(arr(st, "marketCategories"), r.id(2));
        if (cat == null) {
            throw new BackendServer.Fail(404, "Not found", "Unknown category " + r.group(2));
        }
        return category(st, cat, true, 0);
    }

    /** app.product.model.ProductDeal: the deal with the product it is on. */
    Object productDeal(BackendServer.Req r) {
        JsonObject st = knownStore(r.id(1), "Market");
        JsonObject pr = byId(arr(st, "products"), r.id(2));
        JsonObject deal = pr == null ? null : pr.getAsJsonObject("deal");
        if (deal == null || deal.get("id").getAsLong() != r.id(3)) {
            throw new BackendServer.Fail(404, "Not found", "Unknown deal " + r.group(3));
        }
        JsonArray in = new JsonArray();
        in.add(product(st, pr));
        return obj("id", deal.get("id"), "quantity", deal.get("quantity"), "dealQuantity", deal.get("quantity"), "price", deal.get("price"),
                "limitPerOrder", deal.get("limit"), "productsInDeal", in);
    }

    /** g.k.a.b0.menu.MenuResponse: up to three items of the store not already in the cart, cheapest first. */
    Object crossSell(BackendServer.Req r) {
        JsonObject st = knownStore(r.id(1), null);
        String inCart = "," + r.q("meals") + "," + r.q("products") + ",";
        JsonArray meals = new JsonArray(), products = new JsonArray();
        List<JsonObject> candidates = str(st, "type").equals("Market") ? new ArrayList<>() : meals(st);
        candidates.sort(Comparator.comparingDouble(m -> num(m, "price", 0)));
        for (JsonObject m : candidates) {
            if (meals.size() < 3 && !flag(m, "unavailable") && !inCart.contains("," + m.get("id").getAsString() + ",")) {
                meals.add(meal(st, m, r.lang()));
            }
        }
        List<JsonObject> prs = new ArrayList<>();
        arr(st, "products").forEach(p -> prs.add(p.getAsJsonObject()));
        prs.sort(Comparator.comparingDouble(p -> num(p, "price", 0)));
        for (JsonObject p : prs) {
            if (products.size() < 3 && !flag(p, "unavailable") && !inCart.contains("," + p.get("id").getAsString() + ",")) {
                products.add(product(st, p));
            }
        }
        return obj("meals", meals, "products", products);
    }

    // ---- store settings and status -----------------------------------------------------------

    /** The envelope with arriveTime (minutes), price (delivery fee) and the schedule flags for a store and a point. */
    Object restInfo(BackendServer.Req r) {
        JsonObject st = knownStore(r.id0("restid"), null);
        double lat = r.qd("latitude", 0), lng = r.qd("longitude", 0);
        double fee = lat == 0 && lng == 0 ? num(s.settings().getAsJsonObject("deliveryFee"), "base", 0) : Account.fee(s, st, lat, lng, 0);
        if (fee < 0) {
            throw new BackendServer.Fail(400, "Out of range", "This address is too far from the store");
        }
        int mins = minutes(st, lat, lng);
        String schedule = flag(st, "scheduleOrders") ? "True" : "False";
        int status = storeStatus(st);
        // whole minutes: the checkout reads the arrival time as a number; CanReceiveScheduleOrder is
        // "closed now, takes orders for later" as the market page reads it, so never for an open store
        return ok("arriveTime", String.valueOf(mins), "price", String.valueOf(round2(fee)),
                "SupportScheduleOrder", schedule, "CanReceiveScheduleOrder", status == 1 || status == 4 ? "False" : schedule);
    }

    /** The area's app settings: closed and busy notices, and its delivery and pickup hours. */
    Object appSettings(BackendServer.Req r) {
        JsonObject area = r.q("AreaId").isEmpty() || r.q("AreaId").equals("0") || r.q("AreaId").equals("-1") ? null : knownArea(r.id0("AreaId"));
        List<JsonObject> areas = new ArrayList<>();
        if (area != null) {
            areas.add(area);
        } else {
            s.list("areas").forEach(e -> areas.add(e.getAsJsonObject()));
        }
        JsonArray working = new JsonArray(), pickup = new JsonArray();
        boolean openNow = false;
        int now = BackendServer.now().getHour() * 100 + BackendServer.now().getMinute();
        for (JsonObject a : areas) {
            JsonObject areaObj = obj("id", a.get("id"));
            flat(areaObj, "name", a.get("name"), r.lang());
            for (JsonElement d : week(arr(a, "hours"), "dayOfWeek", "fromHour", "toHour")) {
                d.getAsJsonObject().add("area", areaObj);
                working.add(d);
            }
            for (JsonElement d : week(arr(a, "pickupHours"), "dayOfWeek", "fromHour", "toHour")) {
                d.getAsJsonObject().add("area", areaObj);
                pickup.add(d);
            }
            int[] h = hoursOn(arr(a, "hours"), today());
            openNow |= h != null && h[0] != h[1] && now >= h[0] && now < h[1];
        }
        JsonObject close = obj("status", !openNow);
        flat(close, "title", new com.google.gson.JsonPrimitive(openNow ? "" : "Closed now"), r.lang());
        flat(close, "text", new com.google.gson.JsonPrimitive(openNow ? "" : "Orders are taken during the working hours"), r.lang());
        JsonObject busy = obj("status", false);
        flat(busy, "title", null, r.lang());
        flat(busy, "text", null, r.lang());
        return obj("closeDescription", close, "busy", busy, "appWorkingHoursStatus", 1, "appWorkingHours", working, "pickupHours", pickup,
                "customerServicePhone", str(s.settings(), "customerServicePhone"), "imageServer", imageServer());
    }

    /** {data: status}: "1" closed, "2" busy, "3" opens later today, "4" open. */
    Object restaurantStatus(BackendServer.Req r) {
        JsonObject st = knownStore(r.id0("Id"), null);
        return obj("data", String.valueOf(storeStatus(st)), "statusCode", 200);
    }

    /** app.business.model.CheckoutAppSettings for a store. */
    Object checkoutSettings(BackendServer.Req r) {
        JsonObject st = knownStore(r.id0("restaurantid"), null);
        JsonObject area = s.area((long) num(st, "areaId", 0));
        JsonObject user = r.user();
        int status = storeStatus(st);
        JsonObject closed = obj("status", status == 1, "title", status == 1 ? "Closed" : "", "text", status == 1 ? "The store is closed now" : "", "startDate", null, "endDate", null);
        JsonObject busy = obj("status", status == 2, "title", status == 2 ? "Busy" : "", "text", status == 2 ? "The store is busy now" : "", "startDate", null, "endDate", null);
        JsonObject none = obj("status", false, "title", "", "text", "", "startDate", null, "endDate", null);
        JsonObject areaObj = area == null ? null : obj("id", area.get("id"), "name", text(area.get("name"), r.lang()), "name_he", text(area.get("name"), "he"),
                "name_en", text(area.get("name"), "en-US"), "name_fr", text(area.get("name"), "fr"), "countryId", area.get("countryId"),
                "latitude", area.get("latitude"), "longitude", area.get("longitude"), "hide", false);
        JsonArray working = new JsonArray(), pickup = new JsonArray();
        if (area != null) {
            for (JsonElement d : week(arr(area, "hours"), "dayOfWeek", "fromHour", "toHour")) {
                d.getAsJsonObject().add("area", areaObj);
                d.getAsJsonObject().add("areaId", area.get("id"));
                working.add(d);
            }
            for (JsonElement d : week(arr(area, "pickupHours"), "dayOfWeek", "fromHour", "toHour")) {
                d.getAsJsonObject().add("area", areaObj);
                d.getAsJsonObject().add("areaId", area.get("id"));
                pickup.add(d);
            }
        }
        JsonObject app = obj("close", closed, "busy", busy, "announcement", none, "pickupOnly", none.deepCopy(),
                "closeDescription", obj("status", status == 1, "title", loc(new com.google.gson.JsonPrimitive(str(closed, "title"))), "text", loc(new com.google.gson.JsonPrimitive(str(closed, "text")))),
                "restaurantRadius", String.valueOf((int) (num(s.settings().getAsJsonObject("deliveryFee"), "maxKm", 10) * 1000)),
                "appWorkingHoursStatus", 1, "androidVersion", String.valueOf(num(s.settings(), "androidVersion", 0)), "iosVersion", "0",
                "restaurantMinPrepareTime", String.valueOf((int) num(st, "prepMinutes", 20)), "appWorkingHours", working, "pickupHours", pickup,
                "imageServer", imageServer(), "isRadiusRestricted", true, "radiusInMetersRestriction", (int) (num(s.settings().getAsJsonObject("deliveryFee"), "maxKm", 10) * 1000),
                "isTimedRadius", false, "timedRadiusInMetersRestriction", 0, "showClosestRestaurantsToUser", 0,
                "customerServicePhone", str(s.settings(), "customerServicePhone"));
        JsonArray payments = new JsonArray();
        for (String m : new String[]{"CASH", "CARD", "CIBUS", "GPAY"}) {
            payments.add(obj("name", m, "supported", true));
        }
        JsonObject b2b = user == null ? null : user.getAsJsonObject("b2b");
        JsonArray slots = scheduleSlots(st);
        return obj("appsettings", app, "restaurantStatus", status == 4 ? 4 : status == 3 ? 3 : status, "restaurantNoDelivery", !flag(st, "delivery"),
                "restaurantNoPickUp", !flag(st, "pickup"), "restaurantNoSeat", true, "showIftarTimeButton", false, "paymentMethods", payments,
                "businessName", loc(st.get("name")), "businessAddress", loc(st.get("address")), "latitude", st.get("latitude"), "longitude", st.get("longitude"),
                "isB2BUser", b2b != null, "credits", b2b == null ? 0.0 : num(b2b, "credits", 0), "pickupServiceFee", 0.0,
                "deliveryServiceFee", num(s.settings(), "serviceFee", 0), "canReceiveScheduleOrder", status != 4 && flag(st, "scheduleOrders") && slots.size() > 0,
                "deliveryScheduleHours", slots, "pickUpScheduleHours", slots.deepCopy(), "scheduleHours", slots.deepCopy());
    }

    /** Half-hour slots (UTC, ISO) from an hour from now to today's closing time, for stores that take scheduled orders. */
    static JsonArray scheduleSlots(JsonObject st) {
        JsonArray out = new JsonArray();
        int[] h = hoursOn(arr(st, "hours"), today());
        if (!flag(st, "scheduleOrders") || h == null || h[0] == h[1]) {
            return out;
        }
        java.time.ZonedDateTime t = BackendServer.now().plusHours(1).withSecond(0).withNano(0);
        t = t.withMinute(t.getMinute() < 30 ? 30 : 0).plusHours(t.getMinute() < 30 ? 0 : 1);
        java.time.ZonedDateTime open = BackendServer.now().withHour(h[0] / 100).withMinute(h[0] % 100).withSecond(0).withNano(0);
        java.time.ZonedDateTime close = BackendServer.now().withHour(Math.min(h[1] / 100, 23)).withMinute(h[1] % 100).withSecond(0).withNano(0);
        if (t.isBefore(open)) {
            t = open;
        }
        for (; !t.isAfter(close) && t.getDayOfYear() == BackendServer.now().getDayOfYear(); t = t.plusMinutes(30)) {
            out.add(t.withZoneSameInstant(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        }
        return out;
    }
}
