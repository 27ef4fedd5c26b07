// Stand-in for the shop's backend (REST and GraphQL), for runs and tests on this machine.
// Every answer is computed from the request and the shop data file beside this program
// (shop.json); nothing is canned per request. Listens on the loopback address only.
// Run: java -cp <gson.jar> stubs/server/ShopServer.java [port] [data file]
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

public class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static JsonObject data;

    /** An answer: HTTP status and JSON body, and the cookie it sets (the login's "auth"), if any. */
    record Answer(int status, JsonElement body, String cookie) {
        Answer(int status, JsonElement body) { this(status, body, null); }
    }

    /** A request: method, path, query and form parameters, JSON body. */
    record Request(String method, String path, Map<String, String> params, JsonObject json) {}

    // ---- REST: every path the app's Retrofit services call, in one place ----
    static final Map<String, BiFunction<Request, String, Answer>> REST = new LinkedHashMap<>();
    static {
        REST.put("GET /api/login/line-oa-channel", (r, tail) -> lineChannel(r));
        REST.put("POST /api/login/logout", (r, tail) -> new Answer(200, result("API0001", "", JsonNull.INSTANCE)));
        REST.put("POST /api/login/check-phone", (r, tail) -> checkPhone(r));
        REST.put("POST /api/login/register/facebook", (r, tail) -> register(r, "facebook"));
        REST.put("POST /api/login/register/line", (r, tail) -> register(r, "line"));
        REST.put("POST /api/login/multipass", (r, tail) -> multipass(r));
        REST.put("GET /api/login/button-visibility", (r, tail) -> loginButtons(r));
        // Phone registration and the forced password reset (login screens).
        REST.put("POST /api/login/register/phone", (r, tail) -> register(r, "phone"));
        REST.put("POST /api/login/force-reset-password", (r, tail) -> forceResetPassword(r));
        // Login by phone: the phone step, the password, the SMS verification of a new number (login).
        REST.put("POST /api/login/phone", (r, tail) -> phoneLogin(r));
        REST.put("POST /api/login/password", (r, tail) -> passwordLogin(r));
        REST.put("POST /api/login/verify-code/send", (r, tail) -> sendLoginCode(r));
        REST.put("POST /api/login/verify-code/check", (r, tail) -> checkLoginCode(r));
        // Facebook, LINE and the shop's own member system: the token their sign-in hands back names the member.
        REST.put("POST /api/login/facebook", (r, tail) -> tokenLogin(r, "accessToken", "facebookToken", "API3141", "API3149", "This Facebook account is no member's"));
        REST.put("POST /api/login/line", (r, tail) -> tokenLogin(r, "lineToken", "lineToken", "API3341", "API3340", "This LINE account is no member's"));
        REST.put("POST /api/login/third-party", (r, tail) -> tokenLogin(r, "token", "thirdPartyToken", "API3251", "API3259", "This member account is not known to the shop"));
        REST.put("GET /api/login/third-party/auth-info", (r, tail) -> thirdPartyAuthInfo(r));
        REST.put("POST /api/login/third-party/register-phone", (r, tail) -> thirdPartyPhone(r));
        REST.put("GET /api/outer-point/", (r, tail) -> outerPoint(tail));
        REST.put("GET /api/shop/country-profiles", (r, tail) -> new Answer(200, result("API0001", "", shopOf(r).get("countries"))));
        REST.put("GET /api/shop/static-setting", (r, tail) -> staticSetting(r));
        REST.put("GET /api/v2/vip-member", (r, tail) -> vipMember(r));
        REST.put("POST /api/v2/referral-code", (r, tail) -> referralCode(r));
        REST.put("GET /api/notify/push-profiles", (r, tail) -> pushProfiles(r));
        REST.put("POST /api/notify/push-profiles", (r, tail) -> savePushProfiles(r));
        REST.put("POST /api/wallet/users/multipass-login", (r, tail) -> walletLogin(r));
        REST.put("GET /api/wallet/settings", (r, tail) -> walletRead(r, "settings"));
        REST.put("GET /api/wallet/theme", (r, tail) -> walletRead(r, "theme"));
        REST.put("GET /api/wallet/users/", (r, tail) -> walletUser(r, tail));
        REST.put("POST /api/wallet/users/", (r, tail) -> walletUserPost(r, tail));
        REST.put("GET /api/wallet/pending-payments", (r, tail) -> pendingPayment(r));
        // ---- a store's till, outside the app: it charges a wallet pay code it scanned ----
        REST.put("POST /stub/store/charge", (r, tail) -> storeCharge(r));
        REST.put("GET /api/activity/", (r, tail) -> activity(r, tail));
        REST.put("GET /api/album/", (r, tail) -> album(r, tail));
        REST.put("GET /api/member/", (r, tail) -> memberInfo(r, tail));
        REST.put("GET /api/pxpay/upgrade-status", (r, tail) -> pxPayStatus(r));
        REST.put("GET /api/reward-point/", (r, tail) -> rewardPoints(r, tail));
        REST.put("GET /api/scan-result", (r, tail) -> scanResult(r));
        REST.put("GET /api/scan/product", (r, tail) -> scannedProduct(r));
        REST.put("POST /api/salepage/selling-qty", (r, tail) -> sellingQty(r));
        REST.put("DELETE /api/trace/", (r, tail) -> deleteTrace(r, tail));
        REST.put("GET /api/cart/item-count", (r, tail) -> cartCount(r, false));
        REST.put("GET /api/cart/product-qty", (r, tail) -> cartCount(r, true));
        REST.put("GET /api/cart/shopping-price", (r, tail) -> shoppingPrice(r));
        REST.put("GET /api/order/last", (r, tail) -> lastOrder(r));
        REST.put("GET /api/coupon/new-center-switch", (r, tail) -> {
            JsonObject o = new JsonObject();
            JsonObject shop = shopOf(r);
            o.addProperty("IsEnabled", shop.has("newCouponCenter") && shop.get("newCouponCenter").getAsBoolean());
            return new Answer(200, o);
        });
        REST.put("GET /api/article/", (r, tail) -> content(r, tail, "articles", "ArticleId"));
        REST.put("GET /api/video/", (r, tail) -> content(r, tail, "videos", "VideoId"));
        REST.put("GET /api/carrier-code", (r, tail) -> carrierCode(r));
        REST.put("POST /api/carrier-code", (r, tail) -> saveCarrierCode(r));
        REST.put("GET /cdn/shop/introduction", (r, tail) -> {
            JsonObject shop = shopOf(r);
            if (!shop.has("introduction")) return notFound("introduction");
            JsonObject o = shop.getAsJsonObject("introduction").deepCopy();
            o.add("ShopId", shop.get("id"));
            return new Answer(200, o);
        });
        REST.put("GET /api/member/hash-info", (r, tail) -> hashInfo(r));
        REST.put("GET /api/member/has-referee", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            JsonObject o = new JsonObject();
            o.addProperty("HasReferee", m.has("refereeCode"));
            return new Answer(200, result("API0001", "", o));
        });
        REST.put("GET /api/member/latest-purchased", (r, tail) -> latestPurchased(r));
        REST.put("GET /api/location/city-areas", (r, tail) -> cityAreas(r));
        REST.put("GET /api/location/list", (r, tail) -> stores(r, s -> s.get("regionId").getAsInt() == 0, Integer.MAX_VALUE));
        // cityKey 0 means any city, channelId 0 any channel, an oversea regionId 0 every region overseas (the O2O store list's calls)
        REST.put("GET /api/location/by-area", (r, tail) -> stores(r, s -> (is(s, "CityKey", r, "cityKey") || "0".equals(r.params.get("cityKey")))
                && is(s, "AreaKey", r, "areaKey") && inChannel(s, r), Integer.MAX_VALUE));
        REST.put("GET /api/location/by-city", (r, tail) -> stores(r, s -> is(s, "CityKey", r, "cityKey")
                && inChannel(s, r), Integer.parseInt(r.params.get("count"))));
        REST.put("GET /api/location/oversea", (r, tail) -> stores(r, s -> ("0".equals(r.params.get("regionId"))
                ? s.get("regionId").getAsInt() != 0 : is(s, "regionId", r, "regionId")) && inChannel(s, r), Integer.MAX_VALUE));
        REST.put("GET /api/invite/history", (r, tail) -> inviteHistory(r));
        REST.put("GET /api/invite/promo-code", (r, tail) -> promoCode(r));
        REST.put("GET /api/invite/promo-code/detail", (r, tail) -> promoCodeDetail(r));
        REST.put("GET /api/promotion/user-scopes", (r, tail) -> userScopes(r));
        REST.put("GET /api/member/crm-tier", (r, tail) -> crmTier(r));
        // CMS custom pages (CmsViewImpl): one of the shop's customPages by its hash code.
        REST.put("GET /cdn/cms/custom-page", (r, tail) -> {
            JsonObject shop = shopOf(r);
            if (shop.has("customPages")) for (JsonElement e : shop.getAsJsonArray("customPages")) {
                if (e.getAsJsonObject().get("HashCode").getAsString().equals(r.params.get("hashCode"))) return new Answer(200, cmsPage(shop, e.getAsJsonObject()));
            }
            return notFound("custom page " + r.params.get("hashCode"));
        });
        // The catering reservation module's data: the shop's cateringReservation (its reservation page).
        REST.put("GET /cdn/cms/catering-reservation", (r, tail) -> {
            JsonObject shop = shopOf(r);
            return shop.has("cateringReservation") ? new Answer(200, shop.get("cateringReservation")) : notFound("catering of shop " + shop.get("id"));
        });
        REST.put("GET /cdn/cms/home", (r, tail) -> {
            JsonObject shop = shopOf(r);
            return shop.has("cmsHome") ? new Answer(200, cmsPage(shop, shop.getAsJsonObject("cmsHome"))) : notFound("CMS home of shop " + shop.get("id"));
        });
        REST.put("GET /cdn/promotion/tabs", (r, tail) -> shopList(r, "promotionTabs"));
        REST.put("GET /cdn/promotion/discounts", (r, tail) -> discounts(r));
        REST.put("GET /cdn/promotion/additional-info", (r, tail) -> promotion(r, false));
        REST.put("GET /cdn/promotion/engine", (r, tail) -> promotion(r, true));
        REST.put("GET /cdn/shipping/display-settings", (r, tail) -> shopList(r, "payShipping"));
        REST.put("GET /cdn/app/notification", (r, tail) -> appNotification(r));
        REST.put("GET /cdn/app/welcome", (r, tail) -> welcome(r));
        REST.put("GET /cdn/app/non-google-play", (r, tail) -> appInfoField(r, "nonGooglePlay"));
        REST.put("GET /cdn/app/censor", (r, tail) -> appInfoField(r, "censor"));
        REST.put("GET /cdn/app/currency-rates", (r, tail) -> new Answer(200, shopOf(r).has("currencyRates") ? shopOf(r).get("currencyRates") : new JsonArray()));
        REST.put("GET /cdn/app/external-browsers", (r, tail) -> new Answer(200, shopOf(r).has("externalBrowsers") ? shopOf(r).get("externalBrowsers") : new JsonArray()));
        REST.put("GET /api/member/vip-info", (r, tail) -> vipMember(r));
        // Member zone: the member's phone for binding LINE (its country's profile id from the shop's countries).
        REST.put("GET /api/member/vip-item", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            JsonObject d = new JsonObject();
            d.add("cellPhone", m.get("phone"));
            d.add("countryCode", m.get("countryCode"));
            for (JsonElement c : shopOf(r).getAsJsonArray("countries")) {
                if (c.getAsJsonObject().get("aliasCode").getAsString().equals(m.get("countryCode").getAsString())) d.add("countryProfileId", c.getAsJsonObject().get("id"));
            }
            return new Answer(200, result("API0001", "", d));
        });
        REST.put("GET /api/member/line-binding", (r, tail) -> lineBinding(r));
        REST.put("POST /api/member/line-binding", (r, tail) -> bindLine(r));
        REST.put("GET /api/member/line-binding/register-enabled", (r, tail) -> {
            boolean on = contains(shopOf(r).getAsJsonArray("lineRegisterBinding"), r.params.get("platform"));
            return new Answer(200, result("API0001", "", new com.google.gson.JsonPrimitive(on)));
        });
        REST.put("GET /api/member/tier-description", (r, tail) -> {
            JsonObject d = new JsonObject();
            d.add("memberTierCalculateDescription", shopOf(r).getAsJsonObject("memberZone").get("tierDescription"));
            return new Answer(200, result("API0001", "", d));
        });
        REST.put("GET /api/member/location-trades-summary", (r, tail) -> tradesSummary(r));
        REST.put("GET /api/member/present/non-vip-open-card", (r, tail) -> present(r, "openCard", false));
        REST.put("GET /api/member/present/open-card", (r, tail) -> present(r, "openCard", true));
        REST.put("GET /api/member/present/birthday", (r, tail) -> present(r, "birthday", true));
        REST.put("GET /api/member/crm-shop-cards", (r, tail) -> {
            JsonObject d = new JsonObject();
            d.add("MemberCardList", shopOf(r).getAsJsonObject("memberZone").get("cardLevels"));
            return ok(d);
        });
        REST.put("GET /api/member/loyalty-points", (r, tail) -> loyaltyPoints(r));
        REST.put("GET /api/member/referee-profile", (r, tail) -> refereeProfile(r));
        REST.put("GET /api/member-card/meta", (r, tail) -> memberCardSetting(r, "cardMetas"));
        REST.put("GET /api/member-card/operation-settings", (r, tail) -> memberCardSetting(r, "cardOperations"));
        REST.put("POST /api/member-card/details", (r, tail) -> memberCardDetails(r));
        REST.put("POST /api/member-card/transfer-point", (r, tail) -> transferPoint(r));
        REST.put("POST /api/member-card/unbind", (r, tail) -> unbindCard(r));
        REST.put("POST /api/member-card/bind", (r, tail) -> bindCard(r));
        REST.put("POST /api/member-card/forgotten/verify-code/sms", (r, tail) -> sendVerifyCode(r));
        REST.put("POST /api/member-card/forgotten/verify-code/voice", (r, tail) -> sendVerifyCode(r));
        REST.put("POST /api/member-card/forgotten/cards", (r, tail) -> forgottenCards(r));
        REST.put("GET /api/member-card/forgotten/enabled", (r, tail) -> forgottenEnabled(r));
        // ---- forgotten member card: the member's phone, where the SMS/voice verify code arrives ----
        REST.put("GET /stub/phone/verify-code", (r, tail) -> phoneVerifyCode(r));
        REST.put("GET /api/member-card/privacy-policy", (r, tail) ->
                new Answer(200, result("API0001", "", shopOf(r).getAsJsonObject("memberZone").get("cardPrivacyPolicy"))));
        REST.put("GET /api/member/line-binding/privacy-policy", (r, tail) ->
                new Answer(200, result("API0001", "", shopOf(r).getAsJsonObject("memberZone").get("lineBindingPrivacyPolicy"))));
        REST.put("GET /api/member/stamp-points", (r, tail) -> {
            JsonObject m = zoneMember(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            JsonObject d = new JsonObject();
            d.addProperty("count", m.getAsJsonObject("memberZone").getAsJsonArray("stamps").size());
            return new Answer(200, result("API0001", "", d));
        });
        REST.put("GET /api/member/display-settings", (r, tail) -> memberDisplaySettings(r));
        REST.put("GET /cdn/member/custom-links", (r, tail) ->
                new Answer(200, result("API0001", "", shopOf(r).getAsJsonObject("memberZone").get("customLinks"))));
    }

    // ---- Member-zone tab load (briva): phantom check, zone settings, shipping states, gift with purchase ----
    static final Map<String, String> PHOTO_POLICIES = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, Integer> PHOTOS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The value of one part of a multipart form body, empty when the part is missing. */
    static String formPart(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return "";
        int start = body.indexOf("\r\n\r\n", at);
        int end = body.indexOf("\r\n--", start + 4);
        return start < 0 || end < 0 ? "" : body.substring(start + 4, end);
    }

    /** The member's id and VIP status: the group of its VIP info, none without one. */
    static JsonObject vipMemberStatus(JsonObject m) {
        JsonObject v = new JsonObject();
        v.add("memberId", m.get("id"));
        JsonElement info = m.get("vipMemberInfo");
        v.add("statusTypeDef", info == null || info.isJsonNull() ? JsonNull.INSTANCE : info.getAsJsonObject().get("groupName"));
        return v;
    }

    static {
        REST.put("GET /api/member/phantom", (r, tail) -> {
            JsonObject m = zoneMember(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            // An account without member data is a phantom member.
            return ok(new com.google.gson.JsonPrimitive(!m.has("vipMemberInfo") || m.get("vipMemberInfo").isJsonNull()));
        });
        REST.put("GET /cdn/member-zone/settings", (r, tail) ->
                new Answer(200, result("API0001", "", shopOf(r).getAsJsonObject("memberZone").get("settings"))));
        REST.put("GET /api/member/shipping-status", (r, tail) -> {
            JsonObject m = zoneMember(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            JsonObject d = new JsonObject();
            for (String state : new String[] {"waitingToShip", "shipping", "arrived"}) d.addProperty(state, 0);
            for (JsonElement e : m.getAsJsonArray("orders")) {
                JsonElement state = e.getAsJsonObject().get("shippingStatus");
                if (state != null && d.has(state.getAsString())) d.addProperty(state.getAsString(), d.get(state.getAsString()).getAsInt() + 1);
            }
            return new Answer(200, result("API0001", "", d));
        });
        REST.put("GET /api/member/line-binding/joining-rewards", (r, tail) -> {
            if (zoneMember(r) == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            JsonObject rewards = new JsonObject();
            rewards.add("rewards", shopOf(r).getAsJsonObject("memberZone").get("lineJoiningRewards"));
            JsonObject lineReward = new JsonObject();
            lineReward.add("joiningRewards", rewards);
            JsonObject d = new JsonObject();
            d.add("lineReward", lineReward);
            return new Answer(200, result("API0001", "", d));
        });
        // Member photo: a pre-signed target (key and one-time policy), the photo store's upload, and the check.
        REST.put("GET /api/member/photo/upload-target", (r, tail) -> {
            JsonObject m = zoneMember(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            String key = "members/" + m.get("id").getAsString() + "/photo." + r.params.getOrDefault("extension", "jpg");
            String policy = java.util.UUID.randomUUID().toString();
            PHOTO_POLICIES.put(policy, key);
            JsonObject fields = new JsonObject();
            fields.addProperty("key", key);
            fields.addProperty("policy", policy);
            JsonObject d = new JsonObject();
            d.addProperty("uploadUrl", "s3/member-photos");
            d.add("fields", fields);
            return new Answer(200, result("API0001", "", d));
        });
        REST.put("POST /s3/member-photos", (r, tail) -> {
            String body = r.params.getOrDefault("__multipart", "");
            String key = PHOTO_POLICIES.remove(formPart(body, "policy"));
            if (key == null || !key.equals(formPart(body, "key")) || formPart(body, "file").isEmpty()) return new Answer(403, JsonNull.INSTANCE);
            PHOTOS.merge(key, 1, Integer::sum);
            return new Answer(200, new JsonObject());
        });
        REST.put("GET /api/member/photo/upload-check", (r, tail) -> {
            JsonObject m = zoneMember(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            String key = "members/" + m.get("id").getAsString() + "/photo.jpg";
            if (!PHOTOS.containsKey(key)) return new Answer(200, result("API0002", "No photo was uploaded", JsonNull.INSTANCE));
            JsonObject d = new JsonObject();
            d.addProperty("avatarUrl", "https://photos.shop.test/" + key + "?v=" + PHOTOS.get(key));
            return new Answer(200, result("API0001", "", d));
        });
        REST.put("GET /api/member/present-with-purchase", (r, tail) -> {
            JsonObject m = zoneMember(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            JsonObject gift = shopOf(r).getAsJsonObject("memberZone").getAsJsonObject("giftWithPurchase");
            java.math.BigDecimal spent = java.math.BigDecimal.ZERO;
            for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("trades")) spent = spent.add(e.getAsJsonObject().get("amount").getAsBigDecimal());
            JsonObject d = new JsonObject();
            d.add("title", gift.get("title"));
            d.add("threshold", gift.get("threshold"));
            d.addProperty("remaining", gift.get("threshold").getAsBigDecimal().subtract(spent).max(java.math.BigDecimal.ZERO));
            return new Answer(200, result("API0001", "", d));
        });
    }

    // ---- GraphQL: every operation the app's Apollo clients run, by operation name ----
    static final Map<String, java.util.function.Function<JsonObject, Answer>> GRAPHQL = new HashMap<>();
    static {
        GRAPHQL.put("AppEnableStatus", ShopServer::appEnableStatus);
        GRAPHQL.put("AppAnnouncement", ShopServer::appAnnouncement);
        GRAPHQL.put("AppForcedLogoutVersionList", ShopServer::forcedLogoutVersions);
        GRAPHQL.put("GetCmsHeader", ShopServer::cmsHeader);
        GRAPHQL.put("ECouponList", ShopServer::eCouponList);
        GRAPHQL.put("CouponList", ShopServer::couponList);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/server/shop.json");
        data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        self = "127.0.0.1:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ShopServer::handle);
        server.start();
        System.out.println("ShopServer on " + server.getAddress() + " serving " + file);
    }

    static void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            Request r = read(ex);
            if (r.path.equals("/health")) answer = new Answer(200, new JsonObject());
            else if (r.path.endsWith("/graphql") || r.path.startsWith("/graphql/")) answer = graphql(r);
            else answer = rest(r);
        } catch (RuntimeException e) {
            answer = new Answer(400, result("API9400", "Bad request: " + e.getMessage(), JsonNull.INSTANCE));
        }
        if (answer.cookie != null) ex.getResponseHeaders().add("Set-Cookie", answer.cookie + "; Path=/");
        boolean page = answer.body != null && answer.body.isJsonObject() && answer.body.getAsJsonObject().has("__html");
        byte[] bytes = (page ? answer.body.getAsJsonObject().get("__html").getAsString() : GSON.toJson(answer.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Request read(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) params.put("__auth", auth.substring(7));
        // A web page (the web cart) carries the member's token in its AUTH cookie.
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null && !params.containsKey("__auth")) for (String c : cookies.split(";\\s*")) {
            if (c.startsWith("AUTH=") && c.length() > 5) params.put("__auth", c.substring(5));
        }
        String key = ex.getRequestHeaders().getFirst("N1-PUBLISHABLE-KEY");
        if (key != null) params.put("__publishableKey", key);
        String access = ex.getRequestHeaders().getFirst("N1-ACCESS-TOKEN");
        if (access != null) params.put("__accessToken", access);
        String shopHeader = ex.getRequestHeaders().getFirst("x-shop-id");
        if (shopHeader != null) params.put("__shop", shopHeader);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject json = null;
        if (type.contains("json") && !body.isBlank()) json = JsonParser.parseString(body).getAsJsonObject();
        else if (type.startsWith("multipart/")) params.put("__multipart", body);
        else parseForm(body, params);
        return new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), params, json);
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static Answer rest(Request r) {
        String key = r.method + " " + r.path;
        if (REST.containsKey(key)) return REST.get(key).apply(r, "");
        for (Map.Entry<String, BiFunction<Request, String, Answer>> e : REST.entrySet()) {
            String route = e.getKey();
            if (route.endsWith("/") && key.startsWith(route)) {
                return e.getValue().apply(r, key.substring(Math.min(route.length(), key.length())));
            }
        }
        return new Answer(404, result("API9404", "No such path: " + key, JsonNull.INSTANCE));
    }

    static Answer graphql(Request r) {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        String name = body.has("operationName") ? body.get("operationName").getAsString() : r.params.get("operationName");
        JsonObject vars = body.has("variables") && body.get("variables").isJsonObject()
                ? body.getAsJsonObject("variables") : new JsonObject();
        if (r.params.containsKey("__auth")) vars.addProperty("__auth", r.params.get("__auth"));
        java.util.function.Function<JsonObject, Answer> op = name == null ? null : GRAPHQL.get(name);
        if (op == null) return new Answer(400, errors("Unknown operation " + name));
        return op.apply(vars);
    }

    // ---- data helpers ----
    static JsonObject shop(int id) {
        for (JsonElement s : data.getAsJsonArray("shops")) {
            if (s.getAsJsonObject().get("id").getAsInt() == id) return s.getAsJsonObject();
        }
        return null;
    }

    static JsonObject member(String field, String value) {
        for (JsonElement m : data.getAsJsonArray("members")) {
            JsonElement v = m.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equalsIgnoreCase(value)) return m.getAsJsonObject();
        }
        return null;
    }

    static JsonObject result(String code, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("message", message);
        o.add("data", payload);
        return o;
    }

    static JsonObject errors(String message) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        list.add(e);
        o.add("errors", list);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    static Answer gqlData(String field, JsonElement value, String error) {
        JsonObject d = new JsonObject();
        d.add(field, value == null ? JsonNull.INSTANCE : value);
        JsonObject o = error == null ? new JsonObject() : errors(error);
        o.add("data", d);
        return new Answer(200, o);
    }

    static JsonObject typed(String typename, JsonObject source, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", typename);
        for (String f : fields) o.add(f, source.has(f) ? source.get(f) : JsonNull.INSTANCE);
        return o;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** Compares dotted versions part by part: "2.10.0" is above "2.9.1". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static boolean validNow(JsonObject o) {
        long now = System.currentTimeMillis();
        return o.get("startDateTime").getAsLong() <= now && now < o.get("endDateTime").getAsLong();
    }

    // ---- GraphQL operations ----
    /** The welcome page's check: the shop's app is "online" while the shop is enabled. */
    static Answer appNotification(Request r) {
        JsonObject shop = shopOf(r);
        JsonObject o = new JsonObject();
        boolean on = shop.get("enabled").getAsBoolean();
        o.addProperty("Status", on ? "online" : "offline");
        o.addProperty("OfflineMessage", on ? "" : shop.get("name").getAsString() + " is closed for now.");
        return new Answer(200, o);
    }

    static Answer welcome(Request r) {
        JsonObject shop = shopOf(r);
        JsonObject o = new JsonObject();
        o.addProperty("shopName", shop.get("name").getAsString());
        o.add("imageUrl", shop.has("welcomeImage") ? shop.get("welcomeImage") : JsonNull.INSTANCE);
        return new Answer(200, o);
    }

    /** The app's censor settings of the shop (an empty object when it has none). */
    static Answer appInfoField(Request r, String field) {
        JsonObject shop = shopOf(r);
        return new Answer(200, shop.has(field) ? shop.get(field) : new JsonObject());
    }

    static Answer appEnableStatus(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null) return gqlData("appState", null, "Shop " + v.get("shopId") + " not found");
        JsonObject status = new JsonObject();
        status.addProperty("__typename", "AppEnableStatus");
        status.addProperty("isEnable", shop.get("enabled").getAsBoolean()
                && contains(shop.getAsJsonArray("platforms"), v.get("platform").getAsString()));
        JsonObject state = new JsonObject();
        state.addProperty("__typename", "AppState");
        state.add("appEnableStatus", status);
        return gqlData("appState", state, null);
    }

    static Answer appAnnouncement(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null) return gqlData("appAnnouncementList", null, "Shop " + v.get("shopId") + " not found");
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (contains(a.getAsJsonArray("platforms"), v.get("platform").getAsString())
                    && compareVersions(v.get("appVersion").getAsString(), a.get("minAppVersion").getAsString()) >= 0) {
                list.add(typed("AppAnnouncement", a, "id", "title", "content", "linkUrl", "buttonText"));
            }
        }
        return gqlData("appAnnouncementList", list, null);
    }

    static Answer forcedLogoutVersions(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null) return gqlData("appForcedLogoutVersionList", null, "Shop " + v.get("shopId") + " not found");
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("forcedLogoutVersions")) {
            list.add(typed("AppForcedLogoutVersion", e.getAsJsonObject(), "version", "message"));
        }
        return gqlData("appForcedLogoutVersionList", list, null);
    }

    static Answer cmsHeader(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null || !shop.has("cmsTheme")) return gqlData("cmsTheme", null, null);
        JsonObject theme = shop.getAsJsonObject("cmsTheme");
        JsonArray items = new JsonArray();
        for (JsonElement e : theme.getAsJsonArray("header")) {
            items.add(typed("CmsThemeHeaderData", e.getAsJsonObject(), "type", "attributes"));
        }
        JsonObject header = new JsonObject();
        header.addProperty("__typename", "CmsThemeHeader");
        header.add("data", items);
        JsonObject out = typed("CmsTheme", theme, "imageRoutePath");
        out.add("header", header);
        return gqlData("cmsTheme", out, null);
    }

    static Answer eCouponList(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        JsonArray list = new JsonArray();
        if (shop != null) for (JsonElement e : shop.getAsJsonArray("ecoupons")) {
            if (validNow(e.getAsJsonObject())) list.add(typed("ECoupon", e.getAsJsonObject(),
                    "id", "name", "discountPrice", "startDateTime", "endDateTime"));
        }
        return gqlData("shopECouponList", list, null);
    }

    static Answer couponList(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        JsonArray list = new JsonArray();
        if (shop != null) for (JsonElement e : shop.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsString().equals(v.get("type").getAsString()) && validNow(c)) {
                list.add(typed("Coupon", c, "id", "title", "code", "startDateTime", "endDateTime"));
            }
        }
        return gqlData("couponList", list, null);
    }

    // ---- REST calls ----
    static Answer lineChannel(Request r) {
        JsonObject shop = shop(Integer.parseInt(r.params.getOrDefault("shopId", "0")));
        if (shop == null || !shop.has("lineChannelId")) {
            return new Answer(404, result("API1404", "No LINE channel for shop " + r.params.get("shopId"), JsonNull.INSTANCE));
        }
        JsonObject info = new JsonObject();
        info.add("loginChannelId", shop.get("lineChannelId"));
        return new Answer(200, result("API0001", "", info));
    }

    /** The social login buttons a shop offers: LINE when it has a LINE channel, Facebook when it enables it. */
    static Answer loginButtons(Request r) {
        JsonObject shop = shop(Integer.parseInt(r.params.getOrDefault("shopId", "0")));
        if (shop == null) return new Answer(404, result("API1404", "Unknown shop " + r.params.get("shopId"), JsonNull.INSTANCE));
        JsonObject o = new JsonObject();
        o.addProperty("isEnableFaceBookLogin", shop.has("facebookLoginEnabled") && shop.get("facebookLoginEnabled").getAsBoolean());
        o.addProperty("isEnableLineLogin", shop.has("lineChannelId"));
        return new Answer(200, result("API0001", "", o));
    }

    static final Pattern PHONE = Pattern.compile("\\d{8,10}");

    static Answer checkPhone(Request r) {
        String phone = r.params.getOrDefault("phone", "");
        if (!PHONE.matcher(phone).matches()) return new Answer(200, result("API3702", "The phone number format is wrong", JsonNull.INSTANCE));
        JsonObject m = member("phone", phone);
        if (m != null && m.get("countryCode").getAsString().equalsIgnoreCase(r.params.getOrDefault("countryCode", ""))) {
            return new Answer(200, result("API3703", "This phone number is already registered", JsonNull.INSTANCE));
        }
        return new Answer(200, result("API3701", "", JsonNull.INSTANCE));
    }

    static Answer register(Request r, String kind) {
        String email = r.params.getOrDefault("memberEmail", "");
        if (kind.equals("phone")) return registerPhone(r, email);
        if (!email.contains("@")) return new Answer(200, result("API3002", "The email is wrong", JsonNull.INSTANCE));
        if (member("email", email) != null) return new Answer(200, result("API3003", "The email is already registered", JsonNull.INSTANCE));
        JsonObject payload = new JsonObject();
        payload.addProperty("registerType", kind);
        payload.addProperty("isEdmOpened", "1".equals(r.params.get("isEdmOpened")));
        return new Answer(200, result("API0001", "", payload));
    }

    /** Sets a new password (at least 6 letters and digits) on the member whose email or phone is the account. */
    static Answer forceResetPassword(Request r) {
        String account = r.params.getOrDefault("account", ""), password = r.params.getOrDefault("password", "");
        JsonObject m = account.contains("@") ? member("email", account) : member("phone", account);
        if (m == null) return new Answer(200, result("API3004", "No member " + account, JsonNull.INSTANCE));
        if (!password.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{6,}")) return new Answer(200, result("API3005", "The password is too weak", JsonNull.INSTANCE));
        m.addProperty("password", password);
        m.remove("mustResetPassword");
        return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
    }

    // ---- after-login calls: first-download coupons handed out, the register present, the referee ----
    static {
        REST.put("POST /api/ecoupon/first-download/auto", (r, tail) -> firstDownloadECoupons(r));
        REST.put("POST /api/shop-coupon/first-download/auto", (r, tail) -> firstDownloadShopCoupons(r));
        REST.put("GET /api/member/register-present", (r, tail) -> registerPresent(r));
    }

    /** Collects for the member each of the shop's first-download e-coupons ("actType" FirstDownload) in its period and not yet held. */
    static Answer firstDownloadECoupons(Request r) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        JsonArray given = new JsonArray();
        for (JsonElement e : shopOf(r).getAsJsonArray("ecoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("actType") && "FirstDownload".equals(c.get("actType").getAsString()) && validNow(c)
                    && held(m, "couponId", c.get("id").getAsLong()) == null) {
                collectCoupon(r, c);
                JsonObject item = new JsonObject();
                item.add("ECouponId", c.get("id"));
                given.add(item);
            }
        }
        return new Answer(200, result("API0001", "", given));
    }

    /** Hands the member each of the shop's first-download shop coupons (type "appfirstdownload") in its period, once. */
    static Answer firstDownloadShopCoupons(Request r) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        if (!m.has("firstDownloadShopCoupons")) m.add("firstDownloadShopCoupons", new JsonArray());
        JsonArray taken = m.getAsJsonArray("firstDownloadShopCoupons"), given = new JsonArray();
        for (JsonElement e : shopOf(r).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if ("appfirstdownload".equals(c.get("type").getAsString()) && validNow(c) && !taken.contains(c.get("id"))) {
                taken.add(c.get("id"));
                JsonObject coupon = new JsonObject(), item = new JsonObject();
                coupon.addProperty("kind", "appfirstdownload");
                coupon.add("name", c.get("title"));
                item.add("coupon", coupon);
                given.add(item);
            }
        }
        return new Answer(200, result("API0001", "", given));
    }

    /**
     * A member registered through the app is given the shop's register present ("memberZone.registerPresent")
     * at the first login after it: Successful with what it held, or Success_Without_Send_Present when the shop
     * has none; any later call answers no return code.
     */
    static synchronized Answer registerPresent(Request r) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        if (!m.has("registerPresentPending")) return new Answer(200, result(null, "", JsonNull.INSTANCE));
        m.remove("registerPresentPending");
        JsonElement present = shopOf(r).getAsJsonObject("memberZone").get("registerPresent");
        if (present == null || present.isJsonNull()) return new Answer(200, result("Success_Without_Send_Present", "Welcome, " + m.get("name").getAsString(), JsonNull.INSTANCE));
        return new Answer(200, result("Successful", "", present));
    }

    // ---- loyalty-point screen: the head, valid points by expiry and movements of one of the
    // member's cards (its "memberZone.pointMovements"; a movement without "cardNo" is the default card's) ----
    static {
        REST.put("GET /api/member/loyalty-points/summary", (r, tail) -> loyaltySummary(r));
        REST.put("GET /api/member/loyalty-points/transactions", (r, tail) -> loyaltyTransactions(r));
    }

    /** The member's movements on the asked card (none asked: the default card). */
    static java.util.List<JsonObject> pointMovements(JsonObject m, Request r) {
        String card = r.params.get("cardNo"), defaultCard = null;
        for (JsonElement c : m.getAsJsonObject("memberZone").getAsJsonArray("cards")) {
            if (c.getAsJsonObject().get("isDefault").getAsBoolean()) defaultCard = c.getAsJsonObject().get("code").getAsString();
        }
        if (card == null || card.isEmpty()) card = defaultCard;
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("pointMovements")) {
            JsonObject p = e.getAsJsonObject();
            String on = p.has("cardNo") ? p.get("cardNo").getAsString() : defaultCard;
            if (java.util.Objects.equals(on, card)) found.add(p);
        }
        return found;
    }

    /** Balance; points still valid by expiry date (uses spend the soonest-expiring first); cards; swap and exchange switches. */
    static Answer loyaltySummary(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        java.util.List<JsonObject> moves = pointMovements(m, r);
        java.math.BigDecimal total = java.math.BigDecimal.ZERO, used = java.math.BigDecimal.ZERO;
        java.util.TreeMap<Long, java.math.BigDecimal> byExpiry = new java.util.TreeMap<>();
        for (JsonObject p : moves) {
            java.math.BigDecimal points = p.get("points").getAsBigDecimal();
            total = total.add(points);
            if (points.signum() < 0) used = used.subtract(points);
            else byExpiry.merge(p.has("expireAt") ? p.get("expireAt").getAsLong() : 253402214400000L, points, java.math.BigDecimal::add);
        }
        JsonArray valid = new JsonArray();
        for (Map.Entry<Long, java.math.BigDecimal> e : byExpiry.entrySet()) {
            java.math.BigDecimal left = e.getValue().subtract(used).max(java.math.BigDecimal.ZERO);
            used = used.subtract(e.getValue()).max(java.math.BigDecimal.ZERO);
            if (left.signum() == 0) continue;
            JsonObject v = new JsonObject();
            v.addProperty("point", left);
            v.add("expireDate", pointExchangeDate(new JsonPrimitive(e.getKey())));
            valid.add(v);
        }
        JsonObject zone = shopOf(r).getAsJsonObject("memberZone"), d = new JsonObject();
        JsonArray cards = new JsonArray();
        for (JsonElement c : m.getAsJsonObject("memberZone").getAsJsonArray("cards")) {
            JsonObject card = new JsonObject();
            for (JsonElement meta : zone.getAsJsonArray("cardMetas")) if (meta.getAsJsonObject().get("id").equals(c.getAsJsonObject().get("cardMetaId"))) {
                card.add("name", meta.getAsJsonObject().get("title"));
                card.addProperty("imageUrl", "https:" + meta.getAsJsonObject().get("imageUrl").getAsString());
            }
            card.add("number", c.getAsJsonObject().get("code"));
            cards.add(card);
        }
        boolean exchange = false;
        for (JsonElement c : shopOf(r).getAsJsonArray("ecoupons")) exchange |= c.getAsJsonObject().has("exchangePoints");
        d.addProperty("totalPoint", total);
        if (valid.size() > 0) {
            d.add("earliestExpirationPoint", valid.get(0).getAsJsonObject().get("point"));
            d.add("earliestExpireDate", valid.get(0).getAsJsonObject().get("expireDate"));
        }
        d.add("validPoints", valid);
        d.add("cards", cards);
        d.addProperty("isPointSwapEnabled", zone.has("pointSwapEnabled") && zone.get("pointSwapEnabled").getAsBoolean());
        d.addProperty("isPointExchangeEnabled", exchange);
        return new Answer(200, result("API0001", "", d));
    }

    /** One page of the card's movements, newest first. */
    static Answer loyaltyTransactions(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        java.util.List<JsonObject> moves = pointMovements(m, r);
        moves.sort((a, b) -> Long.compare(b.has("at") ? b.get("at").getAsLong() : 0, a.has("at") ? a.get("at").getAsLong() : 0));
        int start = Integer.parseInt(r.params.getOrDefault("startIndex", "0")), count = Integer.parseInt(r.params.getOrDefault("count", "20"));
        JsonArray list = new JsonArray();
        for (JsonObject p : moves.subList(Math.min(start, moves.size()), Math.min(start + count, moves.size()))) {
            JsonObject t = new JsonObject();
            t.addProperty("code", "P" + (p.has("at") ? p.get("at").getAsString() : "0"));
            t.add("date", pointExchangeDate(p.has("at") ? p.get("at") : new JsonPrimitive(0)));
            t.add("point", p.get("points"));
            for (String f : new String[] {"occurType", "displayForOccurType", "orderId", "description", "occurInfo"}) if (p.has(f)) t.add(f, p.get(f));
            list.add(t);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", moves.size());
        d.add("list", list);
        return new Answer(200, result("API0001", "", d));
    }

    // ---- login by phone: a member is known by phone and country; the login sets the "auth" cookie ----
    // ---- login by phone: a member is known by phone and country; the login sets the "auth" cookie ----
    static final Map<String, String> LOGIN_CODES = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last code texted to each phone (a login code or a forgotten-card code), as the phone shows it. */
    static final Map<String, String> LAST_TEXTED = new java.util.concurrent.ConcurrentHashMap<>();

    /** The member with the phone number, in the country given by its short name or its dialling code (+886). */
    static JsonObject phoneMember(Request r) {
        String country = r.params.getOrDefault("countryCode", "").replace("+", "");
        for (JsonElement s : data.getAsJsonArray("shops")) {
            if (s.getAsJsonObject().has("countries")) for (JsonElement c : s.getAsJsonObject().getAsJsonArray("countries")) {
                if (c.getAsJsonObject().get("countryCode").getAsString().equals("+" + country)) country = c.getAsJsonObject().get("aliasCode").getAsString();
            }
        }
        JsonObject m = member("phone", r.params.getOrDefault("phone", ""));
        return m != null && m.get("countryCode").getAsString().equalsIgnoreCase(country) ? m : null;
    }

    /** The member's id and name, and the "auth" cookie of the member's token. */
    static Answer loggedIn(JsonObject m, String code) {
        JsonObject payload = new JsonObject();
        payload.add("memberId", m.get("id"));
        payload.add("name", m.get("name"));
        return new Answer(200, result(code, "", payload), "auth=" + m.get("token").getAsString());
    }

    /** The phone step: a member's number goes on to the password (API3020), a new one to the SMS verification (API3021). */
    static Answer phoneLogin(Request r) {
        if (!PHONE.matcher(r.params.getOrDefault("phone", "")).matches()) return new Answer(200, result("API3029", "The phone number format is wrong", JsonNull.INSTANCE));
        return new Answer(200, result(phoneMember(r) != null ? "API3020" : "API3021", "", JsonNull.INSTANCE));
    }

    static Answer passwordLogin(Request r) {
        JsonObject m = phoneMember(r);
        if (m == null) return new Answer(200, result("API3021", "This phone number is not registered", JsonNull.INSTANCE));
        if (!m.has("password") || !m.get("password").getAsString().equals(r.params.getOrDefault("password", ""))) {
            return new Answer(200, result("API3102", "The phone number or password is wrong", JsonNull.INSTANCE));
        }
        if (m.has("mustResetPassword")) return new Answer(200, result("API3104", "Please set a new password", JsonNull.INSTANCE));
        return loggedIn(m, "API3101");
    }

    static Answer tokenLogin(Request r, String param, String field, String ok, String refused, String message) {
        String token = r.params.getOrDefault(param, "");
        JsonObject m = token.isEmpty() ? null : member(field, token);
        return m == null ? new Answer(200, result(refused, message, JsonNull.INSTANCE)) : loggedIn(m, ok);
    }

    /** A third-party account's phone: a member's number logs in as that member (API3213), a new one is verified by SMS (API3211). */
    static Answer thirdPartyPhone(Request r) {
        String phone = r.params.getOrDefault("phone", "");
        if (!PHONE.matcher(phone).matches()) return new Answer(200, rc("API3212", "The phone number format is wrong"));
        return new Answer(200, rc(member("phone", phone) != null ? "API3213" : "API3211", ""));
    }

    /** The answer shape {ReturnCode, Message} of the login's register calls. */
    static JsonObject rc(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", code);
        o.addProperty("Message", message);
        return o;
    }

    /** A shop whose members log in through its own member system names the page where they authorise it (API3261). */
    static Answer thirdPartyAuthInfo(Request r) {
        JsonObject shop = shopOf(r);
        JsonObject o = new JsonObject();
        o.addProperty("isThirdPartyAuthMember", shop.has("thirdPartyAuthUrl"));
        o.add("thirdPartyAuthUrl", shop.has("thirdPartyAuthUrl") ? shop.get("thirdPartyAuthUrl") : JsonNull.INSTANCE);
        return new Answer(200, result(shop.has("thirdPartyAuthUrl") ? "API3261" : "API3260", "", o));
    }

    /** "Texts" a six-digit code to the phone; GET /stub/phone/verify-code reads it. */
    static Answer sendLoginCode(Request r) {
        String phone = r.params.getOrDefault("phone", "");
        if (!PHONE.matcher(phone).matches()) return new Answer(200, result("API3029", "The phone number format is wrong", JsonNull.INSTANCE));
        LOGIN_CODES.put(phone, String.format("%06d", new java.util.Random().nextInt(1_000_000)));
        LAST_TEXTED.put(phone, LOGIN_CODES.get(phone));
        return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
    }

    static Answer checkLoginCode(Request r) {
        String code = LOGIN_CODES.get(r.params.getOrDefault("phone", ""));
        if (code == null || !code.equals(r.params.get("code"))) return new Answer(200, result("API3012", "The verification code is wrong", JsonNull.INSTANCE));
        return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
    }

    /** A new member by a verified phone number, logged in at once. */
    static synchronized Answer registerPhone(Request r, String email) {
        String phone = r.params.getOrDefault("phone", "");
        if (!LOGIN_CODES.containsKey(phone)) return new Answer(200, result("API3012", "The phone number is not verified", JsonNull.INSTANCE));
        if (member("phone", phone) != null) return new Answer(200, result("API3703", "This phone number is already registered", JsonNull.INSTANCE));
        if (!email.isEmpty() && member("email", email) != null) return new Answer(200, result("API3003", "The email is already registered", JsonNull.INSTANCE));
        int id = 0;
        for (JsonElement e : data.getAsJsonArray("members")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("shopId", Integer.parseInt(r.params.getOrDefault("__shop", "2")));
        m.addProperty("name", r.params.getOrDefault("nickName", ""));
        m.addProperty("phone", phone);
        m.addProperty("countryCode", "TW");
        m.addProperty("email", email);
        m.addProperty("password", r.params.getOrDefault("password", ""));
        m.addProperty("token", "tok-" + (id + 1));
        m.addProperty("registerPresentPending", true);
        data.getAsJsonArray("members").add(m);
        LOGIN_CODES.remove(phone);
        return loggedIn(m, "API0001");
    }

    static Answer multipass(Request r) {
        String token = r.params.getOrDefault("accessTokenEnc", "");
        if (token.isEmpty()) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject m = member("token", token);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        String multipass = Integer.toHexString((r.params.get("multiPassControlId") + ":" + token).hashCode());
        MULTIPASS.put(multipass, m.get("id").getAsInt());
        JsonObject payload = new JsonObject();
        payload.addProperty("token", multipass);
        return new Answer(200, result("API0001", "", payload));
    }

    // ---- web API and CDN calls: answers in the .NET envelope {ReturnCode, Message, Data} ----
    static Answer ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", "API0001");
        o.addProperty("Message", "");
        o.add("Data", payload);
        return new Answer(200, o);
    }

    static Answer fail(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", code);
        o.addProperty("Message", message);
        o.add("Data", JsonNull.INSTANCE);
        return new Answer(status, o);
    }

    static boolean is(JsonObject o, String field, Request r, String param) {
        return r.params.get(param) != null && o.get(field).getAsString().equals(r.params.get(param));
    }

    /** The logged-in member: the bearer token the app sends, or null. */
    static JsonObject caller(Request r) {
        String auth = r.params.get("__auth");
        return auth == null ? null : member("token", auth);
    }

    static JsonObject shopOf(Request r) {
        JsonObject shop = shop(Integer.parseInt(r.params.getOrDefault("shopId", r.params.getOrDefault("__shop", "0"))));
        if (shop == null) throw new IllegalArgumentException("unknown shop " + r.params.get("shopId"));
        return shop;
    }

    static Answer shopList(Request r, String field) {
        JsonObject shop = shopOf(r);
        return ok(shop.has(field) ? shop.get(field) : new JsonArray());
    }

    static Answer cityAreas(Request r) {
        Map<Integer, JsonObject> cities = new LinkedHashMap<>();
        for (JsonElement e : shopOf(r).getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject city = cities.computeIfAbsent(s.get("CityKey").getAsInt(), k -> {
                JsonObject c = new JsonObject();
                c.add("CityKey", s.get("CityKey"));
                c.add("CityName", s.get("CityName"));
                c.add("AreaList", new JsonArray());
                return c;
            });
            JsonArray areas = city.getAsJsonArray("AreaList");
            boolean known = false;
            for (JsonElement a : areas) known |= a.getAsJsonObject().get("AreaKey").equals(s.get("AreaKey"));
            if (!known) {
                JsonObject a = new JsonObject();
                a.add("AreaKey", s.get("AreaKey"));
                a.add("AreaName", s.get("AreaName"));
                areas.add(a);
            }
        }
        JsonArray list = new JsonArray();
        cities.values().forEach(list::add);
        return ok(list);
    }

    /** The shop's stores that pass the filter, nearest first when the request gives a position. */
    static Answer stores(Request r, java.util.function.Predicate<JsonObject> filter, int max) {
        String lat = r.params.get("lat"), lon = r.params.get("lon");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : shopOf(r).getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (!filter.test(s)) continue;
            s.addProperty("Domestic", s.get("regionId").getAsInt() == 0 ? 1 : 0);
            s.remove("channels");
            s.remove("regionId");
            if (lat != null && lon != null) {
                // in units of 100 km, as the store rows read it (0.015 is 1.5 km)
                s.addProperty("Distance", distanceKm(Double.parseDouble(lat), Double.parseDouble(lon),
                        s.get("Latitude").getAsDouble(), s.get("Longitude").getAsDouble()) / 100);
            }
            found.add(s);
        }
        if (lat != null && lon != null) found.sort(java.util.Comparator.comparingDouble(s -> s.get("Distance").getAsDouble()));
        JsonArray list = new JsonArray();
        found.stream().limit(max).forEach(list::add);
        return ok(list);
    }

    static boolean inChannel(JsonObject store, Request r) {
        return "0".equals(r.params.get("channelId")) || contains(store.getAsJsonArray("channels"), r.params.get("channelId"));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    static Answer inviteHistory(Request r) {
        JsonObject m = member("id", r.params.getOrDefault("userId", ""));
        if (m == null) return fail(404, "API1404", "No such member");
        int status = Integer.parseInt(r.params.getOrDefault("inviteStatus", "0"));
        long from = Long.parseLong(r.params.getOrDefault("startTime", "0"));
        long to = Long.parseLong(r.params.getOrDefault("endTime", String.valueOf(Long.MAX_VALUE)));
        JsonArray list = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("invitations")) {
            JsonObject i = e.getAsJsonObject();
            long at = i.get("InviteDateTime").getAsLong();
            if ((status == 0 || i.get("InviteStatus").getAsInt() == status) && at >= from && at <= to) list.add(i);
        }
        return ok(list);
    }

    static Answer promoCode(Request r) {
        JsonObject m = member("id", r.params.getOrDefault("userId", ""));
        if (m == null) return fail(404, "API1404", "No such member");
        JsonObject o = new JsonObject();
        o.add("PromoCode", m.get("promoCode"));
        o.addProperty("ShareUrl", "https://" + r.params.get("shopId") + ".shop.test/invite/" + m.get("promoCode").getAsString());
        return ok(o);
    }

    static Answer promoCodeDetail(Request r) {
        JsonObject shop = shopOf(r);
        return shop.has("invite") ? ok(shop.get("invite")) : fail(404, "API1404", "The shop has no invitations");
    }

    static Answer userScopes(Request r) {
        String type = r.params.get("userType");
        boolean matched = false;
        for (JsonElement p : shopOf(r).getAsJsonArray("promotions")) {
            matched |= contains(p.getAsJsonObject().getAsJsonArray("userTypes"), type);
        }
        return ok(new com.google.gson.JsonPrimitive(matched));
    }

    // ---- member zone: answers computed from the member's "memberZone" record and the shop's ----
    static JsonObject zoneMember(Request r) {
        JsonObject m = caller(r);
        return m != null && is(m, "shopId", r, "shopId") ? m : null;
    }

    static Answer lineBinding(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        if (!is(m, "id", r, "memberId")) return new Answer(403, result("API1403", "Not this member", JsonNull.INSTANCE));
        boolean bound = m.getAsJsonObject("memberZone").get("lineBound").getAsBoolean();
        return new Answer(200, result("API0001", "", new com.google.gson.JsonPrimitive(bound)));
    }

    /** Binds the member, known by token and by phone number, to a LINE account once. */
    static Answer bindLine(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject zone = m.getAsJsonObject("memberZone");
        if (!is(m, "phone", r, "mobile")) return new Answer(200, result("API0003", "The phone number is not the member's", JsonNull.INSTANCE));
        if (zone.get("lineBound").getAsBoolean()) return new Answer(200, result("API0002", "The member is already bound to a LINE account", JsonNull.INSTANCE));
        zone.addProperty("lineBound", true);
        zone.addProperty("lineSocialCode", r.params.get("socialCode"));
        return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
    }

    /** A member-card setting of the logged-in member's shop. */
    static Answer memberCardSetting(Request r, String key) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        return new Answer(200, result("API0001", "", shop(m.get("shopId").getAsInt()).getAsJsonObject("memberZone").get(key)));
    }

    /** The balances of those of the asked cards that are the member's; points are worth 1/pointsPerDollar each. */
    static Answer memberCardDetails(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        java.math.BigDecimal perDollar = shop(r.json.get("shopId").getAsInt()).getAsJsonObject("memberZone").get("pointsPerDollar").getAsBigDecimal();
        JsonArray list = new JsonArray();
        for (JsonElement code : r.json.getAsJsonArray("membershipCardCodes")) {
            for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("code").equals(code)) continue;
                JsonObject d = new JsonObject();
                d.add("code", code);
                d.add("point", c.get("point"));
                d.addProperty("pointsToDollars", c.get("point").getAsBigDecimal().divide(perDollar, 0, java.math.RoundingMode.DOWN));
                d.add("walletAmount", c.get("walletAmount"));
                list.add(d);
            }
        }
        return new Answer(200, result("API0001", "", list));
    }

    static JsonObject memberCard(JsonObject m, String code) {
        for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Moves all points of one of the member's cards onto another of them; a card without points has none to move. */
    static synchronized Answer transferPoint(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject from = memberCard(m, r.json.get("sourceMemberCardNO").getAsString());
        JsonObject to = memberCard(m, r.json.get("destinationMemberCardNO").getAsString());
        if (from == null || to == null || from == to) return new Answer(200, result("API0003", "Not two of the member's cards", JsonNull.INSTANCE));
        if (from.get("point").getAsBigDecimal().signum() <= 0) return new Answer(200, result("API0002", "The card has no points to transfer", JsonNull.INSTANCE));
        to.addProperty("point", to.get("point").getAsBigDecimal().add(from.get("point").getAsBigDecimal()));
        from.addProperty("point", 0);
        return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
    }

    /** Gives one of the member's cards back to the shop's unbound cards; the default card stays. */
    static synchronized Answer unbindCard(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject card = memberCard(m, r.json.get("memberCardNo").getAsString());
        if (card == null) return new Answer(200, result("API0003", "Not one of the member's cards", JsonNull.INSTANCE));
        if (card.get("isDefault").getAsBoolean()) return new Answer(200, result("API0002", "The default card can't be unbound", JsonNull.INSTANCE));
        m.getAsJsonObject("memberZone").getAsJsonArray("cards").remove(card);
        shop(r.json.get("shopId").getAsInt()).getAsJsonObject("memberZone").getAsJsonArray("unboundCards").add(card);
        return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
    }

    /** Sends a forgotten-card verify code (SMS or voice alike) while the member is under the shop's limit. */
    static synchronized Answer sendVerifyCode(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject zone = m.getAsJsonObject("memberZone");
        int sent = zone.has("verifyCodesSent") ? zone.get("verifyCodesSent").getAsInt() : 0;
        if (sent >= shopOf(r).getAsJsonObject("memberZone").get("verifyCodeLimit").getAsInt()) {
            return new Answer(200, result("OverVerifyCodeLimit", "Too many verify codes sent", JsonNull.INSTANCE));
        }
        zone.addProperty("verifyCodesSent", sent + 1);
        zone.addProperty("verifyCode", String.format("%04d", new java.util.Random().nextInt(10_000))); // the four digits the verify-code field takes
        LAST_TEXTED.put(m.get("phone").getAsString(), zone.get("verifyCode").getAsString());
        zone.addProperty("verifyCodeSentAt", System.currentTimeMillis());
        return new Answer(200, result("Success", "", JsonNull.INSTANCE));
    }

    /** The forgotten-card lookup is open while the member may still get a verify code and has cards registered to the phone. */
    static Answer forgottenEnabled(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("ApiError", "Not logged in", JsonNull.INSTANCE));
        JsonObject zone = m.getAsJsonObject("memberZone");
        JsonObject shopZone = shopOf(r).getAsJsonObject("memberZone");
        if (zone.has("verifyCodesSent") && zone.get("verifyCodesSent").getAsInt() >= shopZone.get("verifyCodeLimit").getAsInt()) {
            return new Answer(200, result("OverVerifyCodeLimit", "Too many verify codes sent", JsonNull.INSTANCE));
        }
        for (JsonElement e : shopZone.getAsJsonArray("unboundCards")) {
            if (e.getAsJsonObject().has("phone") && e.getAsJsonObject().get("phone").equals(m.get("phone"))) {
                return new Answer(200, result("Success", "", JsonNull.INSTANCE));
            }
        }
        return new Answer(200, result("NoUnBindCard", "No card is registered to the member's phone", JsonNull.INSTANCE));
    }

    /** For the last verify code sent, within five minutes: the shop's unbound cards registered to the member's phone. */
    static Answer forgottenCards(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject zone = m.getAsJsonObject("memberZone");
        if (!zone.has("verifyCode") || !zone.get("verifyCode").getAsString().equals(r.json.get("verifyCode").getAsString())) {
            return new Answer(200, result("API0007", "The verify code is wrong", JsonNull.INSTANCE));
        }
        if (System.currentTimeMillis() - zone.get("verifyCodeSentAt").getAsLong() > 5 * 60_000) {
            return new Answer(200, result("API0008", "The verify code has expired", JsonNull.INSTANCE));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : shop(r.json.get("shopId").getAsInt()).getAsJsonObject("memberZone").getAsJsonArray("unboundCards")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("phone") || !c.get("phone").equals(m.get("phone"))) continue;
            JsonObject card = new JsonObject();
            card.add("membershipCardCode", c.get("code"));
            card.add("cardMetaId", c.get("cardMetaId"));
            list.add(card);
        }
        JsonObject d = new JsonObject();
        d.add("membershipCardList", list);
        return new Answer(200, result("API0001", "", d));
    }

    /** The member's phone: the last forgotten-card verify code sent to the given number. */
    static Answer phoneVerifyCode(Request r) {
        String sent = LAST_TEXTED.get(r.params.getOrDefault("phone", ""));
        if (sent != null) return ok(new com.google.gson.JsonPrimitive(sent));
        JsonObject m = member("phone", r.params.getOrDefault("phone", ""));
        if (m == null || !m.getAsJsonObject("memberZone").has("verifyCode")) return new Answer(404, result("API0404", "Nothing sent to this phone", JsonNull.INSTANCE));
        return ok(m.getAsJsonObject("memberZone").get("verifyCode"));
    }

    // ---- forgotten member card: the five minutes of the code last texted to a phone run out (the clock moving on) ----
    static {
        REST.put("GET /stub/phone/verify-code/expire", (r, tail) -> {
            JsonObject m = member("phone", r.params.getOrDefault("phone", ""));
            if (m == null || !m.getAsJsonObject("memberZone").has("verifyCodeSentAt")) return new Answer(404, result("API0404", "Nothing sent to this phone", JsonNull.INSTANCE));
            JsonObject zone = m.getAsJsonObject("memberZone");
            zone.addProperty("verifyCodeSentAt", zone.get("verifyCodeSentAt").getAsLong() - 5 * 60_000 - 1);
            return ok(zone.get("verifyCode"));
        });
    }

    /** Adds one of the shop's unbound cards to the member by its code. */
    static synchronized Answer bindCard(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonArray unbound = shop(r.json.get("shopId").getAsInt()).getAsJsonObject("memberZone").getAsJsonArray("unboundCards");
        for (JsonElement e : unbound) {
            JsonObject card = e.getAsJsonObject();
            String code = card.get("code").getAsString(), asked = r.json.get("newMemberCardNo").getAsString();
            // the whole code, or (the shop's suffix rule) its last digits when the card is no one else's
            boolean bySuffix = asked.length() < code.length() && code.endsWith(asked)
                && (!card.has("phone") || card.get("phone").equals(m.get("phone")));
            if (!code.equals(asked) && !bySuffix) continue;
            unbound.remove(card);
            card.addProperty("isDefault", false);
            m.getAsJsonObject("memberZone").getAsJsonArray("cards").add(card);
            JsonObject d = new JsonObject();
            d.add("membershipCardCode", card.get("code"));
            return new Answer(200, result("API0001", "", d));
        }
        return new Answer(200, result("API0002", "No card with this code to bind", JsonNull.INSTANCE));
    }

    /** The trade sum of the shop's stores (channel type Location) and one entry a channel. */
    static Answer tradesSummary(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        java.math.BigDecimal stores = java.math.BigDecimal.ZERO;
        Map<String, JsonObject> channels = new java.util.LinkedHashMap<>();
        for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            java.math.BigDecimal amount = t.get("amount").getAsBigDecimal();
            if ("Location".equals(t.get("channelType").getAsString())) stores = stores.add(amount);
            JsonObject c = channels.computeIfAbsent(t.get("channelName").getAsString(), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("channelName", k);
                n.addProperty("channelValue", java.math.BigDecimal.ZERO);
                n.add("channelType", t.get("channelType"));
                return n;
            });
            c.addProperty("channelValue", c.get("channelValue").getAsBigDecimal().add(amount));
        }
        JsonObject datum = new JsonObject();
        datum.addProperty("locationTradesSum", stores);
        JsonArray list = new JsonArray();
        channels.values().forEach(list::add);
        datum.add("vipMemberChannelList", list);
        JsonObject o = result("API0001", "", JsonNull.INSTANCE);
        o.remove("data");
        o.add("datum", datum);
        return new Answer(200, o);
    }

    /**
     * A present can be taken once; the open-card one by a VIP member (one with a shop card) or,
     * on its own path, by a non-VIP one, the birthday one in the member's birthday month.
     */
    static Answer present(Request r, String kind, boolean vip) {
        JsonObject m = zoneMember(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        JsonObject zone = m.getAsJsonObject("memberZone");
        boolean enable = !contains(zone.getAsJsonArray("presentsTaken"), kind) && m.has("vipShopMemberCard") == vip;
        if (kind.equals("birthday")) {
            enable &= java.time.LocalDate.parse(zone.get("birthday").getAsString()).getMonth()
                    == java.time.LocalDate.now().getMonth();
        }
        JsonObject d = new JsonObject();
        d.addProperty("EnablePresentBtn", enable);
        // What the present is: the shop's coupon or e-coupon of that present.
        JsonObject presents = shopOf(r).getAsJsonObject("memberZone").getAsJsonObject("presents");
        if (presents != null && presents.has(kind)) {
            for (String key : presents.getAsJsonObject(kind).keySet()) d.add(key, presents.getAsJsonObject(kind).get(key));
        }
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", "API0001");
        o.addProperty("Message", "Success");
        o.add("Data", d);
        return new Answer(200, o);
    }

    /** The member's own referral code as a shop employee (the shop's referral code held by the member), or none. */
    static Answer refereeProfile(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject data = new JsonObject();
        for (JsonElement e : shopOf(r).getAsJsonArray("referralCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("memberId") && c.get("memberId").equals(m.get("id"))) {
                JsonObject profile = new JsonObject();
                profile.add("name", c.get("refereeName"));
                profile.add("code", c.get("code"));
                profile.addProperty("scanCodeUrl", "https://" + r.params.get("shopId") + ".shop.test/referee/" + c.get("code").getAsString());
                data.add("employeeProfile", profile);
            }
        }
        JsonObject sidebar = shopOf(r).getAsJsonObject("sidebar");
        data.add("isRequireLogin", sidebar.get("refereeRequireLogin"));
        data.add("isEmployeeColumnVisible", sidebar.get("employeeColumnVisible"));
        return new Answer(200, result("API0001", "", data));
    }

    /** The balance is the sum of the member's point movements. */
    static Answer loyaltyPoints(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("pointMovements")) {
            total = total.add(e.getAsJsonObject().get("points").getAsBigDecimal());
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalBalancePoint", total);
        return new Answer(200, result("API0001", "", d));
    }

    static Answer crmTier(Request r) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        if (!is(m, "shopId", r, "shopId")) return fail(404, "API1404", "Not a member of this shop");
        return ok(m.get("crmTier"));
    }

    static Answer discounts(Request r) {
        JsonArray list = new JsonArray();
        String tab = r.params.get("shopPromotionTabId");
        // member: the member zone's promotion row asks with the member's card in place of a tab: all of them
        JsonObject asker = caller(r);
        boolean card = asker != null && asker.has("crmTier") && is(asker.getAsJsonObject("crmTier"), "MemberCardId", r, "shopPromotionTabId");
        if (card || byId(shopOf(r).getAsJsonArray("promotionTabs"), "ShopPromotionTabId", String.valueOf(tab)) == null) tab = null;
        for (JsonElement e : shopOf(r).getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            // product: a promotion of some member cards alone (memberCardIds) is listed, for the member zone's card, to those cards
            if (tab == null && p.has("memberCardIds") && !contains(p.getAsJsonArray("memberCardIds"), r.params.get("shopPromotionTabId"))) continue;
            if (list.size() < Integer.parseInt(r.params.getOrDefault("pageSize", "20"))
                    && (tab == null || is(p, "ShopPromotionTabId", r, "shopPromotionTabId"))
                    && ("0".equals(r.params.get("promotionType")) || is(p, "PromotionType", r, "promotionType"))) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"PromotionId", "Title", "PromotionType", "ShopPromotionTabId"}) item.add(f, p.get(f));
                // member: the member zone's promotion row shows a promotion under its name
                item.add("Name", p.get("Title"));
                // promo: a promotion of the engine opens the promotion-engine page, within its time range
                item.addProperty("IsPromotionEngine", p.has("PromotionEngineType"));
                for (String f : new String[]{"StartDateTime", "EndDateTime"}) if (p.has(f)) item.add(f, p.get(f));
                list.add(item);
            }
        }
        return ok(list);
    }

    static Answer promotion(Request r, boolean engine) {
        for (JsonElement e : shopOf(r).getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!is(p, "PromotionId", r, "promotionId")) continue;
            JsonObject o = new JsonObject();
            o.add("PromotionId", p.get("PromotionId"));
            o.add("Title", p.get("Title"));
            if (engine) {
                o.add("EngineId", p.get("EngineId"));
                o.add("Rules", p.get("Rules"));
                for (String f : new String[]{"PromotionEngineType", "StartDateTime", "EndDateTime", "GroupList", "GiftRules", "PromotionEngineMemberTierList", "Prompts"}) {
                    if (p.has(f)) o.add(f, p.get(f));
                }
            } else {
                o.addProperty("Rules", String.join("\n", GSON.fromJson(p.get("Rules"), String[].class)));
            }
            return ok(o);
        }
        return fail(404, "API1404", "No such promotion");
    }

    static Answer staticSetting(Request r) {
        JsonObject groups = shopOf(r).getAsJsonObject("staticSettings");
        JsonObject group = groups == null ? null : groups.getAsJsonObject(r.params.get("groupName"));
        JsonElement value = group == null ? null : group.get(r.params.get("key"));
        if (value == null) return new Answer(200, result("API1404", "No such setting", JsonNull.INSTANCE));
        JsonObject o = new JsonObject();
        o.addProperty("groupName", r.params.get("groupName"));
        o.addProperty("key", r.params.get("key"));
        o.add("value", value);
        return new Answer(200, result("API0001", "", o));
    }

    static Answer vipMember(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        if (!is(m, "shopId", r, "shopId")) return new Answer(404, result("API1404", "Not a member of this shop", JsonNull.INSTANCE));
        JsonObject datum = new JsonObject();
        datum.add("vipMemberInfo", m.get("vipMemberInfo"));
        datum.add("vipShopMemberCard", m.get("vipShopMemberCard"));
        datum.add("vipMember", vipMemberStatus(m));
        JsonObject o = result("API0001", "", JsonNull.INSTANCE);
        o.remove("data");
        o.add("datum", datum);
        return new Answer(200, o);
    }

    static Answer referralCode(Request r) {
        if (caller(r) == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonArray codes = shopOf(r).getAsJsonArray("referralCodes");
        if (codes != null) for (JsonElement e : codes) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equalsIgnoreCase(r.params.getOrDefault("referralCode", ""))) {
                JsonObject o = result("API0001", "", JsonNull.INSTANCE), referee = new JsonObject();
                o.add("refereeName", c.get("refereeName"));
                JsonObject store = null;
                for (JsonElement st : shopOf(r).getAsJsonArray("stores")) if (st.getAsJsonObject().get("LocationId").equals(c.get("locationId"))) store = st.getAsJsonObject();
                referee.add("locationName", store == null ? JsonNull.INSTANCE : store.get("Name"));
                referee.add("name", c.get("refereeName"));
                o.add("data", referee); // the referee's store and name (the after-login steps' RefereeInsert)
                return new Answer(200, o);
            }
        }
        JsonObject o = result("API4001", "The referral code does not exist", JsonNull.INSTANCE);
        o.remove("data");
        return new Answer(200, o);
    }

    /** The device's saved profiles, completed with the shop's other notification kinds, switched off. */
    static Answer pushProfiles(Request r) {
        String guid = r.params.getOrDefault("guid", "");
        JsonObject device = null;
        for (JsonElement e : data.getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("guid").getAsString().equals(guid)) device = e.getAsJsonObject();
        }
        JsonObject shop = shop(device != null ? device.get("shopId").getAsInt() : Integer.parseInt(r.params.getOrDefault("__shop", "0")));
        JsonArray list = new JsonArray();
        if (device != null) device.getAsJsonArray("pushProfiles").forEach(list::add);
        if (shop != null) for (JsonElement type : shop.getAsJsonArray("notifyTypes")) {
            boolean saved = false;
            for (JsonElement p : list) saved |= p.getAsJsonObject().get("type").equals(type);
            if (!saved) {
                JsonObject p = new JsonObject();
                p.add("type", type);
                p.addProperty("switchValue", false);
                list.add(p);
            }
        }
        return new Answer(200, result("API0001", "", list));
    }

    /** Keeps the device's profiles as sent (a device not known yet is added to the shop of the call). */
    static Answer savePushProfiles(Request r) {
        String guid = r.params.getOrDefault("guid", "");
        JsonObject device = null;
        for (JsonElement e : data.getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("guid").getAsString().equals(guid)) device = e.getAsJsonObject();
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("guid", guid);
            device.addProperty("shopId", Integer.parseInt(r.params.getOrDefault("__shop", "0")));
            data.getAsJsonArray("devices").add(device);
        }
        device.add("pushProfiles", r.json.getAsJsonArray("data"));
        return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
    }

    // ---- wallet API ({domain}api/wallet/): a member enters with the multipass token the login API gave ----
    static final Map<String, Integer> MULTIPASS = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, String> WALLET_SESSIONS = new java.util.concurrent.ConcurrentHashMap<>();

    static JsonObject wallet() {
        return data.getAsJsonObject("wallet");
    }

    static Answer walletError(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        return new Answer(status, o);
    }

    static boolean keyOk(Request r) {
        return wallet().get("publishableKey").getAsString().equals(r.params.get("__publishableKey"));
    }

    static Answer walletRead(Request r, String field) {
        return keyOk(r) ? new Answer(200, wallet().get(field)) : walletError(401, "TokenUnauthorized", "Unknown publishable key");
    }

    static Answer walletLogin(Request r) {
        if (!keyOk(r)) return walletError(401, "TokenUnauthorized", "Unknown publishable key");
        Integer memberId = r.json == null ? null : MULTIPASS.remove(r.json.get("multipassToken").getAsString());
        if (memberId == null) return walletError(401, "TokenUnauthorized", "The multipass token is unknown or used");
        for (JsonElement e : wallet().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("memberId").getAsInt() == memberId) {
                String access = Integer.toHexString((u.get("uuid").getAsString() + ":" + System.nanoTime()).hashCode());
                WALLET_SESSIONS.put(access, u.get("uuid").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("accessToken", access);
                o.add("user", walletUserJson(u));
                return new Answer(200, o);
            }
        }
        return walletError(404, "IllegalUser", "The member has no wallet");
    }

    /** Wallet users' statuses since the stand-in started: a confirmed first passcode makes a user still to be
     *  verified or activated Active. */
    static final Map<String, String> WALLET_STATUS = new java.util.concurrent.ConcurrentHashMap<>();

    static JsonObject walletUserJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.addProperty("status", WALLET_STATUS.getOrDefault(u.get("uuid").getAsString(), u.get("status").getAsString()));
        o.remove("memberId");
        o.remove("paymentMethods");
        o.remove("passcode");
        return o;
    }

    static Answer walletUser(Request r, String tail) {
        if (!keyOk(r)) return walletError(401, "TokenUnauthorized", "Unknown publishable key");
        String uuid = tail.split("/")[0];
        if (!uuid.equals(WALLET_SESSIONS.get(r.params.getOrDefault("__accessToken", "")))) {
            return walletError(401, "TokenUnauthorized", "The access token does not belong to this user");
        }
        for (JsonElement e : wallet().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid) && !tail.contains("/")) {
                return new Answer(200, walletUserJson(e.getAsJsonObject()));
            }
        }
        return walletUserRest(r, tail);
    }

    static final Map<String, String> PASSCODES = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, String> PENDING_PASSCODES = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, Integer> FAILED_ATTEMPTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** POST users/{uuid}/transaction-passcodes (set, then confirm) and users/{uuid}/grant. */
    static Answer walletUserPost(Request r, String tail) {
        if (!keyOk(r)) return walletError(401, "TokenUnauthorized", "Unknown publishable key");
        String[] parts = tail.split("/");
        String uuid = parts[0];
        if (!uuid.equals(WALLET_SESSIONS.get(r.params.getOrDefault("__accessToken", "")))) {
            return walletError(401, "TokenUnauthorized", "The access token does not belong to this user");
        }
        if (r.method().equals("PUT")) return walletPasscodePut(r, parts);
        if (tail.contains("verification")) return walletVerificationPost(r, parts);
        String action = parts.length > 1 ? parts[1] : "";
        if (action.matches("payment-methods|payments|payment-codes|stored-values")) return walletPayPost(r, parts);
        String passcode = r.json == null ? "" : r.json.get("passcode").getAsString();
        JsonObject rules = wallet().getAsJsonObject("settings").getAsJsonObject("passcodeValidate");
        if (action.equals("transaction-passcodes") && parts.length == 2) {
            if (r.json.get("isConfirmation").getAsBoolean()) {
                if (!passcode.equals(PENDING_PASSCODES.remove(uuid))) return walletError(400, "PasscodeConfirmedIncorrect", "The passcodes differ");
                PASSCODES.put(uuid, passcode);
                FAILED_ATTEMPTS.remove(uuid);
                WALLET_STATUS.put(uuid, "Active");
                return new Answer(200, new JsonObject());
            }
            String problem = passcodeProblem(passcode, rules, walletUserById(uuid));
            if (problem != null) return walletError(400, "PasscodeInvalid", problem);
            PENDING_PASSCODES.put(uuid, passcode);
            return new Answer(200, new JsonObject());
        }
        if (action.equals("grant")) {
            int limit = rules.get("retryLimit").getAsInt();
            int failed = FAILED_ATTEMPTS.getOrDefault(uuid, 0);
            JsonObject counts = new JsonObject();
            counts.addProperty("retryLimit", limit);
            if (failed >= limit) {
                counts.addProperty("attemptsCount", failed);
                Answer a = walletError(403, "PasscodeRestricted", "Too many wrong passcodes");
                ((JsonObject) a.body()).add("data", counts);
                return a;
            }
            if (!passcode.equals(passcodeOf(uuid))) {
                FAILED_ATTEMPTS.put(uuid, failed + 1);
                counts.addProperty("attemptsCount", failed + 1);
                Answer a = walletError(400, "UserPasscodeIncorrect", "The passcode is wrong");
                ((JsonObject) a.body()).add("data", counts);
                return a;
            }
            FAILED_ATTEMPTS.remove(uuid);
            JsonObject grant = new JsonObject();
            grant.addProperty("code", Integer.toHexString((uuid + System.nanoTime()).hashCode()));
            GRANTS.put(grant.get("code").getAsString(), uuid);
            grant.addProperty("expiredAt", java.time.Instant.now().plusSeconds(300).toString());
            JsonObject o = new JsonObject();
            o.add("grant", grant);
            return new Answer(200, o);
        }
        return walletError(404, "SystemError", "No such path: " + tail);
    }

    static JsonObject walletUserById(String uuid) {
        for (JsonElement e : wallet().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Why a new passcode breaks the wallet's passcode rules, or null: six digits, no digit repeated
     *  throughout, no run up or down, not part of the member's phone number. */
    static String passcodeProblem(String passcode, JsonObject rules, JsonObject user) {
        if (!passcode.matches("\\d{6}")) return "The passcode must be six digits";
        boolean same = true, up = true, down = true;
        for (int i = 1; i < passcode.length(); i++) {
            int step = passcode.charAt(i) - passcode.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        if (same && !rules.get("allowDuplicatedNumbers").getAsBoolean()) return "The digits must not all be the same";
        if ((up || down) && !rules.get("allowConsecutiveNumbers").getAsBoolean()) return "The digits must not run in order";
        if (user != null && !rules.get("allowSameWithCellPhone").getAsBoolean()
                && user.getAsJsonObject("profile").get("cellphone").getAsString().contains(passcode)) {
            return "The passcode must not be part of the phone number";
        }
        return null;
    }

    /** A payment waiting for the member: always unpaid here, since nothing pays it. */
    static Answer pendingPayment(Request r) {
        if (!keyOk(r)) return walletError(401, "TokenUnauthorized", "Unknown publishable key");
        for (JsonElement e : wallet().getAsJsonArray("pendingPayments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("code").getAsString().equals(r.params.get("code"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"amount", "currency", "expiredAt", "tradeId"}) o.add(f, p.get(f));
                o.addProperty("status", "Pending");
                return new Answer(200, o);
            }
        }
        return walletError(404, "SystemError", "No pending payment " + r.params.get("code"));
    }

    // ---- wallet REST (walletl): the user's sub-paths under users/{uuid}/, from the user's data in shop.json ----
    /** GET users/{uuid}/payment-methods: the user's payment methods, only those of payType when it is given. */
    static Answer walletUserRest(Request r, String tail) {
        String[] parts = tail.split("/");
        if (parts.length == 3 && parts[1].equals("payment-methods")) return walletPayGet(r, parts);
        if (parts.length == 2 && parts[1].equals("transactions")) return walletTransaction(r, parts[0]);
        if (parts.length == 2 && parts[1].equals("recommendations")) return walletRecommendation(r, parts[0]);
        JsonObject user = walletUserById(parts[0]);
        if (user != null && parts.length == 2 && parts[1].equals("payment-methods")) {
            String payType = r.params.get("payType");
            JsonArray list = new JsonArray();
            for (JsonElement e : user.getAsJsonArray("paymentMethods")) {
                if (payType == null || payType.equals(e.getAsJsonObject().get("payType").getAsString())) list.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("data", list);
            return new Answer(200, o);
        }
        return walletError(404, "SystemError", "No such path: " + tail);
    }

    // ---- wallet payments (wallet-pay): card set-default and void with a passcode grant ----
    /** Grant codes handed out by users/{uuid}/grant, each good for one operation of its user. */
    static final Map<String, String> GRANTS = new java.util.concurrent.ConcurrentHashMap<>();

    static JsonObject paymentMethod(JsonObject user, String id) {
        return byId(user.getAsJsonArray("paymentMethods"), "uuid", id);
    }

    /** Trade ids of the pending payments already paid from the wallet. */
    static final java.util.Set<String> PAID = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** POST users/{uuid}/payments: pays a pending payment of the user with a grant. Stored value pays at once from the
     *  balance (Fail when it is short); a credit card waits on its bank's confirmation page (Pending with paymentUrl). */
    static Answer walletPay(Request r, JsonObject user) {
        String uuid = user.get("uuid").getAsString();
        JsonObject grant = r.json.getAsJsonObject("grant");
        if (!uuid.equals(GRANTS.remove(grant == null ? "" : grant.get("code").getAsString()))) {
            return walletError(400, "GrantIncorrect", "The grant is unknown or used");
        }
        String tradeId = r.json.get("tradeId").getAsString();
        JsonObject pending = byId(wallet().getAsJsonArray("pendingPayments"), "tradeId", tradeId);
        if (pending == null || pending.get("memberId").getAsInt() != user.get("memberId").getAsInt()) {
            return walletError(400, "TradeIdInvalid", "No pending payment " + tradeId);
        }
        if (PAID.contains(tradeId)) return walletError(400, "TransactionExist", "Already paid: " + tradeId);
        JsonObject method = paymentMethod(user, r.json.get("paymentMethodUuid").getAsString());
        if (method == null) return walletError(400, "PayTypeUnsupported", "No such payment method");
        int amount = pending.get("amount").getAsInt();
        if (r.json.has("instalment") && !r.json.get("instalment").isJsonNull()) {
            Request plans = new Request("GET", "", Map.of("amount", String.valueOf(amount)), null);
            JsonArray offered = ((JsonObject) walletPayGet(plans, new String[]{uuid, "payment-methods", method.get("uuid").getAsString()}).body())
                    .getAsJsonObject("details").getAsJsonArray("paymentInfos");
            boolean ok = false;
            for (JsonElement e : offered) ok |= e.getAsJsonObject().get("numberOfInstalment").getAsInt() == r.json.get("instalment").getAsInt();
            if (!ok) return walletError(400, "NumberOfInstallmentsNotSupport", "No such instalment plan");
        }
        String txn = "WT" + Integer.toHexString((tradeId + System.nanoTime()).hashCode());
        JsonObject o = new JsonObject();
        o.addProperty("tradeId", tradeId);
        o.addProperty("amount", amount);
        o.add("currency", pending.get("currency"));
        o.add("paymentMethodUuid", method.get("uuid"));
        o.addProperty("walletTransactionId", txn);
        o.add("payType", method.get("payType"));
        o.add("payTypeData", method.get("payTypeData"));
        o.addProperty("redirectUrl", "https://shop.torlanix.test/checkout/result?tradeId=" + tradeId);
        o.addProperty("channel", "Online");
        TRANSACTIONS.put(txn, o);
        JsonObject data = method.getAsJsonObject("payTypeData");
        if (method.get("payType").getAsString().equals("StoredValue")) {
            int balance = data.get("balance").getAsInt();
            if (balance < amount) {
                o.addProperty("status", "Fail");
            } else {
                data.addProperty("balance", balance - amount);
                PAID.add(tradeId);
                o.addProperty("status", "Success");
                o.addProperty("finishedAt", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            }
        } else {
            o.addProperty("status", "Pending");
            o.addProperty("paymentUrl", "https://pay.torlanix.test/wallet/card-confirm/" + txn);
        }
        return new Answer(200, o);
    }

    /** POST users/{uuid}/stored-values: tops up the stored-value card `target` from the credit card `payFrom` with a
     *  grant, within the settings' deposit limits; the card's bank confirms it on its page (Pending with paymentUrl). */
    static Answer walletTopUp(Request r, JsonObject user) {
        String uuid = user.get("uuid").getAsString();
        JsonObject grant = r.json.getAsJsonObject("grant");
        if (!uuid.equals(GRANTS.get(grant == null ? "" : grant.get("code").getAsString()))) return walletError(400, "GrantIncorrect", "The grant is unknown or used");
        JsonObject card = paymentMethod(user, r.json.get("target").getAsString()), from = paymentMethod(user, r.json.get("payFrom").getAsString());
        if (card == null || from == null || !from.get("payType").getAsString().equals("CreditCard")) return walletError(400, "PaymentMethodNotFound", "No such stored-value card or credit card");
        JsonObject limits = wallet().getAsJsonObject("settings").getAsJsonObject("storedValuesSetting");
        int amount = r.json.get("amount").getAsInt();
        if (amount < limits.get("depositLowerLimit").getAsInt()) return walletError(400, "DepositLessThanLowerLimit", "Less than the lowest top-up");
        if (amount > limits.get("depositUpperLimit").getAsInt()) return walletError(400, "DepositMoreThanUpperLimit", "More than the highest top-up");
        if (card.getAsJsonObject("payTypeData").get("balance").getAsInt() + amount > limits.get("depositTotalLimit").getAsInt()) {
            return walletError(400, "DepositMoreThanTotalLimit", "The balance would pass its limit");
        }
        String txn = "WT" + Integer.toHexString((uuid + amount + System.nanoTime()).hashCode());
        JsonObject o = new JsonObject();
        o.addProperty("walletTransactionId", txn);
        o.addProperty("amount", amount);
        o.add("currency", limits.get("currency"));
        o.add("target", card.get("uuid"));
        o.add("payFrom", from.get("uuid"));
        o.add("paymentMethodUuid", from.get("uuid"));
        o.add("payType", from.get("payType"));
        o.add("payTypeData", from.get("payTypeData"));
        o.addProperty("channel", "Online");
        o.addProperty("status", "Pending");
        o.addProperty("paymentUrl", "https://pay.torlanix.test/wallet/card-confirm/" + txn);
        TRANSACTIONS.put(txn, o);
        return new Answer(200, o);
    }

    /** Wallet transactions by walletTransactionId, as users/{uuid}/payments answered them. */
    static final Map<String, JsonObject> TRANSACTIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /** GET users/{uuid}/transactions?idType=WalletTransactionId&id=: one of the user's wallet transactions. */
    static Answer walletTransaction(Request r, String uuid) {
        if ("QRCode".equals(r.params.get("idType"))) return walletPayCodeState(r, uuid);
        if (!"WalletTransactionId".equals(r.params.get("idType"))) return walletError(400, "QueryTypeInvalid", "Unknown idType " + r.params.get("idType"));
        JsonObject t = TRANSACTIONS.get(String.valueOf(r.params.get("id")));
        JsonObject user = walletUserById(uuid);
        if (t == null || paymentMethod(user, t.get("paymentMethodUuid").getAsString()) == null) return walletError(404, "NotFound", "No transaction " + r.params.get("id"));
        return new Answer(200, t);
    }

    /** GET users/{uuid}/payment-methods/{id}?amount=: the method with the instalment plans its bank offers for that amount. */
    static Answer walletPayGet(Request r, String[] parts) {
        JsonObject method = paymentMethod(walletUserById(parts[0]), parts[2]);
        if (method == null) return walletError(404, "NotFound", "No payment method " + parts[2]);
        JsonArray infos = new JsonArray();
        String amount = r.params.get("amount");
        if (amount != null && method.get("payType").getAsString().equals("CreditCard")) {
            int total = Integer.parseInt(amount);
            String currency = wallet().getAsJsonObject("settings").getAsJsonObject("storedValuesSetting").get("currency").getAsString();
            boolean plans = wallet().getAsJsonObject("settings").getAsJsonObject("paymentMethodSetting").getAsJsonArray("instalmentSupportedBanks")
                    .contains(method.getAsJsonObject("payTypeData").get("issuerBankCode"));
            for (int n : plans ? new int[]{1, 3, 6} : new int[]{1}) {
                JsonObject info = new JsonObject();
                int each = (total + n - 1) / n;
                info.addProperty("numberOfInstalment", n);
                info.addProperty("interest", 0);
                info.addProperty("amount", each);
                info.addProperty("currency", currency);
                info.addProperty("displayText", n + " x " + currency + " " + each);
                infos.add(info);
            }
        }
        JsonObject details = new JsonObject();
        details.add("paymentInfos", infos);
        JsonObject o = new JsonObject();
        o.add("payType", method.get("payType"));
        o.add("details", details);
        return new Answer(200, o);
    }

    /** POST users/{uuid}/payment-methods/{id}/set-default and .../void; parts are the path after users/. */
    static Answer walletPayPost(Request r, String[] parts) {
        JsonObject user = walletUserById(parts[0]);
        if (parts.length == 2 && parts[1].equals("payment-methods")) {
            // Adding a card through an extra bind provider: the provider's card page to open.
            String payType = r.json.get("payType").getAsString();
            String provider = r.json.getAsJsonObject("card").get("provider").getAsString();
            for (JsonElement e : wallet().getAsJsonObject("settings").getAsJsonObject("paymentMethodSetting").getAsJsonArray("extraCardBindProviders")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("provider").getAsString().equals(provider) && p.get("payType").getAsString().equals(payType)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("redirectUrl", "https://pay.torlanix.test/wallet/card-bind/" + provider + "?user=" + parts[0]);
                    return new Answer(200, o);
                }
            }
            return walletError(400, "PaymentMethodNotFound", "No " + payType + " bind provider " + provider);
        }
        if (parts.length == 2 && parts[1].equals("payments")) return walletPay(r, user);
        if (parts.length == 2 && parts[1].equals("payment-codes")) return walletPayCode(r, user);
        if (parts.length == 2 && parts[1].equals("stored-values")) return walletTopUp(r, user);
        if (parts.length == 4 && parts[1].equals("payment-methods")) {
            JsonObject method = paymentMethod(user, parts[2]);
            if (parts[3].equals("set-default")) {
                String payType = r.json == null ? null : r.json.get("payType").getAsString();
                if (method == null || !method.get("payType").getAsString().equals(payType)) {
                    return walletError(404, "NotFound", "No " + payType + " method " + parts[2]);
                }
                for (JsonElement e : user.getAsJsonArray("paymentMethods")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("payType").getAsString().equals(payType)) m.addProperty("isDefault", m == method);
                }
                return new Answer(200, new JsonObject());
            }
            if (parts[3].equals("void")) {
                JsonObject grant = r.json == null ? null : r.json.getAsJsonObject("grant");
                String code = grant == null ? "" : grant.get("code").getAsString();
                if (!parts[0].equals(GRANTS.remove(code))) return walletError(400, "GrantIncorrect", "The grant is unknown or used");
                if (method == null) return walletError(404, "NotFound", "No payment method " + parts[2]);
                user.getAsJsonArray("paymentMethods").remove(method);
                return new Answer(200, new JsonObject());
            }
        }
        return walletError(404, "SystemError", "No such path: " + String.join("/", parts));
    }

    // ---- wallet pay codes (stored value in store): the code a store scans, the user's recommended channel ----
    /** The user's passcode: the one set through the wallet, else the one the user has in shop.json. */
    static String passcodeOf(String uuid) {
        JsonObject user = walletUserById(uuid);
        return PASSCODES.getOrDefault(uuid, user != null && user.has("passcode") ? user.get("passcode").getAsString() : "");
    }

    /** Pay codes handed out by users/{uuid}/payment-codes: code -> the transaction a store's scan of it makes. */
    static final Map<String, JsonObject> PAY_CODES = new java.util.concurrent.ConcurrentHashMap<>();

    /** POST users/{uuid}/payment-codes: a code good for one minute on one of the user's payment methods, with a grant
     *  of the user's passcode (kept for the next code while the page shows). */
    static Answer walletPayCode(Request r, JsonObject user) {
        String uuid = user.get("uuid").getAsString();
        JsonObject grant = r.json == null ? null : r.json.getAsJsonObject("grant");
        if (grant == null || !uuid.equals(GRANTS.get(grant.get("code").getAsString()))) return walletError(400, "GrantIncorrect", "The grant is unknown or used");
        JsonObject method = paymentMethod(user, r.json.get("paymentMethodUuid").getAsString());
        if (method == null) return walletError(400, "PaymentMethodIncorrect", "No such payment method");
        String code = String.format("TP%016d", Math.floorMod(java.util.UUID.randomUUID().getMostSignificantBits(), 10_000_000_000_000_000L));
        JsonObject t = new JsonObject();
        t.addProperty("uuid", uuid);
        t.addProperty("status", "Pending");
        t.addProperty("tradeId", code);
        t.addProperty("amount", 0);
        t.add("currency", wallet().getAsJsonObject("settings").getAsJsonObject("storedValuesSetting").get("currency"));
        t.add("paymentMethodUuid", method.get("uuid"));
        t.addProperty("walletTransactionId", "");
        t.add("payType", method.get("payType"));
        t.add("payTypeData", method.get("payTypeData"));
        t.addProperty("channel", "Instore");
        PAY_CODES.put(code, t);
        JsonObject o = new JsonObject();
        o.addProperty("transactionCode", code);
        o.addProperty("expiredAt", java.time.Instant.now().plusSeconds(60).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        return new Answer(200, o);
    }

    /** POST /stub/store/charge?code=&amount=: a store charges a pay code it scanned, once: stored value from the
     *  balance (Fail when it is short), a credit card at once. */
    static Answer storeCharge(Request r) {
        JsonObject t = PAY_CODES.get(String.valueOf(r.params.get("code")));
        if (t == null || !t.get("status").getAsString().equals("Pending")) return walletError(404, "NotFound", "No pay code to charge " + r.params.get("code"));
        int amount = Integer.parseInt(r.params.getOrDefault("amount", "0"));
        JsonObject data = paymentMethod(walletUserById(t.get("uuid").getAsString()), t.get("paymentMethodUuid").getAsString()).getAsJsonObject("payTypeData");
        boolean stored = t.get("payType").getAsString().equals("StoredValue");
        t.addProperty("amount", amount);
        t.addProperty("status", stored && data.get("balance").getAsInt() < amount ? "Fail" : "Success");
        if (stored && t.get("status").getAsString().equals("Success")) data.addProperty("balance", data.get("balance").getAsInt() - amount);
        t.addProperty("finishedAt", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        return new Answer(200, t);
    }

    /** GET users/{uuid}/transactions?idType=QRCode&id=: what became of a pay code; Pending until a store charges it. */
    static Answer walletPayCodeState(Request r, String uuid) {
        JsonObject t = PAY_CODES.get(String.valueOf(r.params.get("id")));
        if (t == null || !uuid.equals(t.get("uuid").getAsString())) return walletError(404, "NotFound", "No pay code " + r.params.get("id"));
        JsonObject o = t.deepCopy();
        o.remove("uuid");
        return new Answer(200, o);
    }

    /** GET users/{uuid}/recommendations?transactionType=deposit|payment&source=: a top-up from the wallet's own page
     *  is recommended in store, one from an online payment's page online; a payment by the user's default method. */
    static Answer walletRecommendation(Request r, String uuid) {
        String type = String.valueOf(r.params.get("transactionType"));
        JsonObject data = new JsonObject();
        if (type.equalsIgnoreCase("deposit")) {
            data.addProperty("depositChannel", "OnlinePaymentPage".equals(r.params.get("source")) ? "Online" : "Instore");
        } else {
            JsonObject user = walletUserById(uuid);
            for (JsonElement e : user == null ? new JsonArray() : user.getAsJsonArray("paymentMethods")) {
                if (e.getAsJsonObject().get("isDefault").getAsBoolean() && !data.has("payType")) data.add("payType", e.getAsJsonObject().get("payType"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("transactionType", type.equalsIgnoreCase("deposit") ? "Deposit" : "Payment");
        o.add("data", data);
        return new Answer(200, o);
    }

    // ---- wallet passcode (wallet-passcode): SMS verification codes, forgot/reset and modify ----
    static { REST.put("PUT /api/wallet/users/", (r, tail) -> walletUserPost(r, tail)); }
    /** The code last sent to each user, with the verification it belongs to ("verifications" or "transaction-passcodes"). */
    static final Map<String, String[]> SENT_CODES = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, Integer> SENT_COUNT = new java.util.concurrent.ConcurrentHashMap<>();
    /** Grant codes of confirmed forgot-passcode verifications: code -> user uuid. */
    static final Map<String, String> RESET_GRANTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The SMS code the stand-in "sends": the last six digits of the member's cellphone. */
    static String smsCode(JsonObject user) {
        String phone = user.getAsJsonObject("profile").get("cellphone").getAsString();
        return phone.substring(Math.max(0, phone.length() - 6));
    }

    /** POST users/{uuid}/verifications[/verify] and transaction-passcodes/request-verification|confirm-verification. */
    static Answer walletVerificationPost(Request r, String[] parts) {
        JsonObject user = walletUserById(parts[0]);
        JsonObject rules = wallet().getAsJsonObject("settings").getAsJsonObject("verificationCodeValidate");
        String kind = parts[1];
        String step = parts[parts.length - 1];
        if (user == null) return walletError(404, "UserStatusIncorrect", "No wallet user " + parts[0]);
        String channel = r.json == null || !r.json.has("channel") ? "" : r.json.get("channel").getAsString();
        if (!channel.equalsIgnoreCase("SMS")) return walletError(400, "ChannelInvalid", "Unknown channel " + channel);
        if (step.equals("verifications") || step.equals("request-verification")) {
            int sent = SENT_COUNT.merge(parts[0], 1, Integer::sum);
            if (sent > rules.get("sendLimitPerDay").getAsInt()) return walletError(400, "VerifiedCodeRestricted", "Too many codes today");
            SENT_CODES.put(parts[0], new String[]{kind, smsCode(user)});
            return new Answer(200, new JsonObject());
        }
        String[] sentCode = SENT_CODES.get(parts[0]);
        String code = r.json.has("code") ? r.json.get("code").getAsString() : "";
        if (sentCode == null || !sentCode[0].equals(kind)) return walletError(400, "VerifiedCodeInvalid", "No code was sent");
        if (!sentCode[1].equals(code)) return walletError(400, "VerifiedCodeIncorrect", "The code is wrong");
        SENT_CODES.remove(parts[0]);
        if (step.equals("verify")) return new Answer(200, new JsonObject());
        JsonObject grant = new JsonObject();
        grant.addProperty("code", Integer.toHexString((parts[0] + code + System.nanoTime()).hashCode()));
        grant.addProperty("expiredAt", java.time.Instant.now().plusSeconds(300).toString());
        RESET_GRANTS.put(grant.get("code").getAsString(), parts[0]);
        JsonObject o = new JsonObject();
        o.add("grant", grant);
        return new Answer(200, o);
    }

    /** PUT users/{uuid}/transaction-passcodes (modify, with a passcode grant) and .../reset (with a verification grant):
     *  the first entry is checked against the passcode rules, the confirmation must repeat it. */
    static Answer walletPasscodePut(Request r, String[] parts) {
        String uuid = parts[0];
        if (parts.length < 2 || !parts[1].equals("transaction-passcodes") || r.json == null) return walletError(404, "SystemError", "No such path: " + String.join("/", parts));
        boolean reset = parts.length == 3 && parts[2].equals("reset");
        String grant = r.json.has("grant") ? r.json.getAsJsonObject("grant").get("code").getAsString() : "";
        if (!uuid.equals((reset ? RESET_GRANTS : GRANTS).get(grant))) return walletError(400, "GrantIncorrect", "The grant is unknown or used");
        String passcode = r.json.get("newPasscode").getAsString();
        if (r.json.get("isConfirmation").getAsBoolean()) {
            if (!passcode.equals(PENDING_PASSCODES.remove(uuid))) return walletError(400, "PasscodeConfirmedIncorrect", "The passcodes differ");
            PASSCODES.put(uuid, passcode);
            FAILED_ATTEMPTS.remove(uuid);
            (reset ? RESET_GRANTS : GRANTS).remove(grant);
            return new Answer(200, new JsonObject());
        }
        String problem = passcodeProblem(passcode, wallet().getAsJsonObject("settings").getAsJsonObject("passcodeValidate"), walletUserById(uuid));
        if (problem != null) return walletError(400, "PasscodeInvalid", problem);
        PENDING_PASSCODES.put(uuid, passcode);
        return new Answer(200, new JsonObject());
    }

    // ---- member content: activities, albums, profile, points, scans, stock, traces ----
    static JsonObject byId(JsonArray list, String field, String id) {
        if (list != null) for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject memberById(String id) {
        return member("id", id);
    }

    static Answer notFound(String what) {
        return new Answer(404, result("API1404", "No such " + what, JsonNull.INSTANCE));
    }

    static Answer activity(Request r, String id) {
        JsonObject m = memberById(r.params.getOrDefault("memberId", ""));
        JsonObject shop = m == null ? null : shop(m.get("shopId").getAsInt());
        JsonObject a = shop == null ? null : byId(shop.getAsJsonArray("activities"), "ActivityId", id);
        if (a == null) return notFound("activity " + id);
        JsonObject o = a.deepCopy();
        o.remove("joinedMemberIds");
        o.addProperty("IsJoined", contains(a.getAsJsonArray("joinedMemberIds"), m.get("id").getAsString()));
        return new Answer(200, o);
    }

    static Answer album(Request r, String tail) {
        if (tail.equals("list")) {
            JsonArray all = shopOf(r).getAsJsonArray("albums");
            int page = Integer.parseInt(r.params.getOrDefault("page", "1")), size = Integer.parseInt(r.params.getOrDefault("size", "10"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("TotalCount", all.size());
            o.add("List", list);
            return new Answer(200, o);
        }
        for (JsonElement s : data.getAsJsonArray("shops")) {
            JsonObject a = byId(s.getAsJsonObject().getAsJsonArray("albums"), "AlbumId", tail);
            if (a != null) return new Answer(200, a);
        }
        return notFound("album " + tail);
    }

    static Answer memberInfo(Request r, String tail) {
        if (tail.endsWith("/retail-store")) return selectedStore(tail.substring(0, tail.indexOf('/')));
        JsonObject m = tail.equals("me") ? caller(r) : memberById(tail);
        if (m == null) return tail.equals("me") ? new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE)) : notFound("member " + tail);
        JsonObject o = new JsonObject();
        o.add("MemberId", m.get("id"));
        o.add("Name", m.get("name"));
        o.add("Email", m.get("email"));
        o.add("Cellphone", m.get("phone"));
        o.add("MemberCardLevel", m.getAsJsonObject("crmTier").get("MemberCardLevel"));
        return new Answer(200, o);
    }

    static Answer pxPayStatus(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        boolean upgraded = m.has("pxPayUpgraded") && m.get("pxPayUpgraded").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("IsUpgraded", upgraded);
        o.addProperty("Status", upgraded ? "Upgraded" : "NotUpgraded");
        return new Answer(200, o);
    }

    static Answer rewardPoints(Request r, String tail) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonArray all = m.getAsJsonArray("rewardPoints");
        if (!tail.equals("list")) {
            JsonObject p = byId(all, "RewardPointId", tail);
            return p == null ? notFound("reward point " + tail) : new Answer(200, p.get("details"));
        }
        int page = Integer.parseInt(r.params.getOrDefault("page", "1")), total = 0;
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject p = all.get(i).getAsJsonObject();
            for (JsonElement d : p.getAsJsonArray("details")) total += d.getAsJsonObject().get("Point").getAsInt();
            if (i / 10 == page - 1) {
                JsonObject item = p.deepCopy();
                item.remove("details");
                list.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("TotalPoint", total);
        o.addProperty("PageIndex", page);
        o.add("List", list);
        return new Answer(200, o);
    }

    static Answer scanResult(Request r) {
        JsonObject m = memberById(r.params.getOrDefault("memberId", ""));
        JsonObject s = m == null ? null : byId(m.getAsJsonArray("scanResults"), "key", r.params.getOrDefault("key", ""));
        if (s == null) return notFound("scan result");
        JsonObject o = new JsonObject();
        o.add("ScanResultKey", s.get("key"));
        o.add("Status", s.get("Status"));
        o.add("Message", s.get("Message"));
        return new Answer(200, o);
    }

    static Answer sellingQty(Request r) {
        JsonArray list = new JsonArray();
        for (String sku : r.json.get("skuList").getAsString().split(",")) {
            if (sku.isBlank()) continue;
            int qty = 0;
            for (JsonElement s : data.getAsJsonArray("shops")) {
                JsonObject stocks = s.getAsJsonObject().getAsJsonObject("skuStocks");
                if (stocks != null && stocks.has(sku.trim())) qty += stocks.get(sku.trim()).getAsInt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("SkuId", Integer.parseInt(sku.trim()));
            o.addProperty("SellingQty", qty);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("List", list);
        return new Answer(200, o);
    }

    static Answer deleteTrace(Request r, String tail) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        String[] ids = tail.split("/");
        JsonArray traces = m.getAsJsonArray("traces");
        for (int i = 0; i < traces.size(); i++) {
            JsonObject t = traces.get(i).getAsJsonObject();
            if (ids.length == 2 && t.get("storeId").getAsString().equals(ids[0]) && t.get("itemId").getAsString().equals(ids[1])) {
                traces.remove(i);
                return new Answer(200, new JsonObject());
            }
        }
        return notFound("trace item " + tail);
    }

    /** Item count (distinct sale pages) or total pieces of the member's cart in that shop. */
    static Answer cartCount(Request r, boolean pieces) {
        JsonObject m = caller(r);
        JsonObject o = new JsonObject();
        int n = 0;
        if (m != null && is(m, "shopId", r, "shopId") && m.has("cart")) {
            for (JsonElement e : m.getAsJsonArray("cart")) n += pieces ? e.getAsJsonObject().get("qty").getAsInt() : 1;
        }
        o.addProperty(pieces ? "TotalQty" : "Count", n);
        return new Answer(200, o);
    }

    /** The sale page of a shop's list, when it is of the order type asked for (Normal when none). */
    static JsonObject salePageOfType(JsonObject shop, int salePageId, Request r) {
        JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", String.valueOf(salePageId));
        String type = r.params.getOrDefault("type", "Normal");
        return page != null && page.get("serviceType").getAsString().equalsIgnoreCase(type) ? page : null;
    }

    /** What the member's cart costs: each line of the order type asked for, price times quantity; 0 when logged out. */
    static Answer shoppingPrice(Request r) {
        JsonObject m = caller(r);
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        if (m != null && is(m, "shopId", r, "shopId") && m.has("cart")) {
            for (JsonElement e : m.getAsJsonArray("cart")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject page = salePageOfType(shopOf(r), line.get("salePageId").getAsInt(), r);
                if (page != null) total = total.add(page.get("price").getAsBigDecimal().multiply(line.get("qty").getAsBigDecimal()));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("price", total);
        return new Answer(200, result("API0001", "", o));
    }

    /** The member's newest order of the order type asked for; no data when there is none or the caller is logged out. */
    static Answer lastOrder(Request r) {
        JsonObject m = caller(r);
        JsonObject last = null;
        if (m != null && is(m, "shopId", r, "shopId")) {
            for (JsonElement e : m.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (salePageOfType(shopOf(r), order.get("salePageId").getAsInt(), r) == null) continue;
                if (last == null || order.get("purchasedAt").getAsLong() > last.get("purchasedAt").getAsLong()) last = order;
            }
        }
        return new Answer(200, result("API0001", "", last == null ? JsonNull.INSTANCE : last));
    }

    /** Articles and videos: a page of a shop's list (articles newest first, videos of one category), or one by id. */
    static Answer content(Request r, String tail, String field, String idField) {
        if (!tail.equals("list")) {
            for (JsonElement s : data.getAsJsonArray("shops")) {
                JsonObject item = byId(s.getAsJsonObject().getAsJsonArray(field), idField, tail);
                if (item != null) return new Answer(200, item);
            }
            return notFound(field + " " + tail);
        }
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("shops")) {
            JsonObject shop = s.getAsJsonObject();
            if (r.params.containsKey("shopId") && !is(shop, "id", r, "shopId")) continue;
            JsonArray items = shop.getAsJsonArray(field);
            if (items != null) for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (!r.params.containsKey("categoryId") || is(item, "CategoryId", r, "categoryId")) found.add(item);
            }
        }
        if (field.equals("articles")) {
            found.sort((a, b) -> Long.compare(b.getAsJsonObject("PublishedAt").get("timeStamp").getAsLong(),
                    a.getAsJsonObject("PublishedAt").get("timeStamp").getAsLong()));
        }
        int index = Integer.parseInt(r.params.getOrDefault("pageIndex", "0")), size = Integer.parseInt(r.params.getOrDefault("pageSize", "10"));
        JsonArray list = new JsonArray();
        found.stream().skip((long) index * size).limit(size).forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("TotalCount", found.size());
        o.add("List", list);
        return new Answer(200, o);
    }

    static Answer carrierCode(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject o = new JsonObject();
        o.add("CarrierCode", m.getAsJsonObject("carrierCodes").get(r.params.getOrDefault("storeId", "")));
        return new Answer(200, o);
    }

    /** A mobile-barcode carrier code is "/" and seven of 0-9, A-Z, ".", "+", "-". */
    static Answer saveCarrierCode(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        String code = r.params.getOrDefault("carrierCode", "");
        JsonObject o = new JsonObject();
        if (!code.matches("/[0-9A-Z.+-]{7}")) {
            o.addProperty("ReturnCode", "API5001");
            o.addProperty("Message", "The carrier code format is wrong");
        } else {
            m.getAsJsonObject("carrierCodes").addProperty(r.params.getOrDefault("brandId", ""), code);
            o.addProperty("ReturnCode", "API0001");
            o.addProperty("Message", "");
        }
        return new Answer(200, o);
    }

    static Answer selectedStore(String memberId) {
        JsonObject m = memberById(memberId);
        if (m == null || !m.has("selectedStoreId")) return notFound("selected store of member " + memberId);
        JsonObject store = byId(shop(m.get("shopId").getAsInt()).getAsJsonArray("stores"), "LocationId", m.get("selectedStoreId").getAsString());
        JsonObject o = new JsonObject();
        o.add("LocationId", store.get("LocationId"));
        o.add("Name", store.get("Name"));
        return new Answer(200, o);
    }

    static String sha256(String text) {
        try {
            byte[] h = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-256 of the phone in international form (country code, no leading 0) and of the lower-cased email. */
    static Answer hashInfo(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        String dial = "TW".equals(m.get("countryCode").getAsString()) ? "886" : "";
        JsonObject o = new JsonObject();
        o.addProperty("phoneHashed", sha256(dial + m.get("phone").getAsString().replaceFirst("^0", "")));
        o.addProperty("emailHashed", sha256(m.get("email").getAsString().trim().toLowerCase()));
        return new Answer(200, result("API0001", "", o));
    }

    static Answer latestPurchased(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        java.util.List<JsonObject> orders = new java.util.ArrayList<>();
        if (is(m, "shopId", r, "shopId")) m.getAsJsonArray("orders").forEach(e -> orders.add(e.getAsJsonObject()));
        orders.sort((a, b) -> Long.compare(b.get("purchasedAt").getAsLong(), a.get("purchasedAt").getAsLong()));
        JsonArray list = new JsonArray();
        orders.stream().limit(Integer.parseInt(r.params.getOrDefault("count", "10"))).forEach(o -> {
            JsonObject item = new JsonObject();
            item.add("SalePageId", o.get("salePageId"));
            item.add("Title", o.get("title"));
            JsonObject at = new JsonObject();
            at.addProperty("timezone", "+08:00");
            at.addProperty("timeStamp", o.get("purchasedAt").getAsString());
            at.addProperty("format", "");
            item.add("PurchasedAt", at);
            list.add(item);
        });
        JsonObject o = new JsonObject();
        o.add("List", list);
        return new Answer(200, o);
    }

    static Answer outerPoint(String familyId) {
        JsonObject m = member("familyId", familyId);
        if (m == null) return new Answer(404, result("API1404", "No member with family id " + familyId, JsonNull.INSTANCE));
        JsonObject o = new JsonObject();
        o.addProperty("familyId", familyId);
        o.add("point", m.get("familyPoint"));
        return new Answer(200, o);
    }

    // ---- e-coupon API (CouponApiClient) and shop coupons (O2OApiClient): answers from the shop's
    // "ecoupons" and "coupons", the member's "heldECoupons" and the shop coupons members used ----
    static final Map<Integer, java.util.Set<String>> USED_SHOP_COUPONS = new java.util.concurrent.ConcurrentHashMap<>();
    static {
        REST.put("GET /api/ecoupon/availability", (r, tail) -> couponAvailability(r));
        REST.put("GET /api/ecoupon/list", (r, tail) -> couponPage(r, shopOf(r), null, r.params.get("couponType"),
                r.params.get("channel"), r.params.get("sort"), Integer.parseInt(r.params.get("page")), Integer.parseInt(r.params.get("pageSize"))));
        REST.put("POST /api/ecoupon/member-coupons", (r, tail) -> memberCoupons(r));
        REST.put("POST /api/ecoupon/member-status", (r, tail) -> memberCouponStatus(r));
        REST.put("GET /api/ecoupon/detail", (r, tail) -> couponDetail(r));
        REST.put("GET /api/ecoupon/using-barcode", (r, tail) -> usingBarcode(r));
        REST.put("GET /api/ecoupon/filter-settings", (r, tail) ->
                new Answer(200, result("API0001", "", shopOf(r).has("couponFilter") ? shopOf(r).get("couponFilter") : JsonNull.INSTANCE)));
        REST.put("POST /api/ecoupon/locations", (r, tail) -> {
            JsonArray ids = r.json.getAsJsonArray("locationIds");
            Request q = new Request(r.method, r.path, Map.of("shopId", r.json.get("shopId").getAsString()), null);
            return stores(q, st -> ids.contains(st.get("LocationId")), Integer.MAX_VALUE);
        });
        REST.put("POST /api/ecoupon/collect", (r, tail) -> collectCoupon(r, ecoupon(shopOf(r), "id", r.params.get("memberCampaignId"))));
        REST.put("POST /api/ecoupon/first-download", (r, tail) -> collectCoupon(r, ecoupon(shopOf(r), "id", r.params.get("memberCampaignId"))));
        REST.put("POST /api/ecoupon/collect-by-code", (r, tail) -> collectCoupon(r, ecoupon(shopOf(r), "campaignCode", r.params.get("campaignCode"))));
        REST.put("POST /api/ecoupon/verify", (r, tail) -> verifyCoupon(r));
        REST.put("GET /api/shop-coupon/", (r, tail) -> shopCouponDetail(r, tail));
        REST.put("POST /api/shop-coupon/", (r, tail) -> useShopCoupon(r, tail.substring(0, tail.indexOf('/'))));
    }

    static JsonObject ecoupon(JsonObject shop, String field, String value) {
        if (value != null) for (JsonElement e : shop.getAsJsonArray("ecoupons")) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The member's copy of a coupon, or null. */
    static JsonObject held(JsonObject m, String field, long id) {
        if (m != null && m.has("heldECoupons")) for (JsonElement e : m.getAsJsonArray("heldECoupons")) {
            if (e.getAsJsonObject().get(field).getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A coupon as the coupon API lists it, with the member's copy when there is one. */
    static JsonObject couponItem(JsonObject c, JsonObject copy) {
        JsonObject o = typed("Coupon", c, "couponType", "channel", "offlineUseOuterUrl", "startDateTime", "endDateTime");
        o.remove("__typename");
        o.add("couponId", c.get("id"));
        o.addProperty("offlineUseOuterCode", copy != null && copy.has("offlineUseOuterCode") ? copy.get("offlineUseOuterCode").getAsString() : null);
        // the coupon list's own fields (CouponListRepo): name, kind of hand-out, tiers, using period; the member's copy
        for (String f : new String[] {"name", "actType", "durationType", "sort", "memberTierList", "exchangeLocationId"}) if (c.has(f)) o.add(f, c.get(f));
        o.addProperty("isExchangeLocation", c.has("exchangeLocationId"));
        o.add("usingStartDateTime", pointExchangeDate(c.get("startDateTime")));
        o.add("usingEndDateTime", pointExchangeDate(c.get("endDateTime")));
        if (copy != null) o.add("slaveId", copy.get("slaveId"));
        return o;
    }

    /** Coupons of one type ("" or none: all) and channel ("All" or none: all), by end date, one page (from 0). */
    static Answer couponPage(Request r, JsonObject shop, JsonObject m, String type, String channel, String sort, int page, int size) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("ecoupons")) {
            JsonObject c = e.getAsJsonObject(), copy = held(m, "couponId", c.get("id").getAsLong());
            if ((m == null ? validNow(c) : copy != null) && (type == null || type.isEmpty() || type.equals(c.get("couponType").getAsString()))
                    && (channel == null || channel.equals("All") || channel.equals(c.get("channel").getAsString()))) found.add(couponItem(c, copy));
        }
        java.util.Comparator<JsonObject> byEnd = java.util.Comparator.comparingLong(o -> o.get("endDateTime").getAsLong());
        found.sort("UsingFarToClose".equals(sort) ? byEnd.reversed() : byEnd);
        JsonArray list = new JsonArray();
        found.stream().skip((long) page * size).limit(size).forEach(list::add);
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("totalCount", found.size());
        return new Answer(200, result("API0001", "", d));
    }

    static Answer memberCoupons(Request r) {
        JsonObject m = caller(r), q = r.json;
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject shop = shop(q.get("shopId").getAsInt());
        if (shop == null) return new Answer(404, result("API1404", "No shop " + q.get("shopId"), JsonNull.INSTANCE));
        long only = q.has("memberCampaignId") ? q.get("memberCampaignId").getAsLong() : 0;
        if (only != 0) { // one coupon of the member's (CouponListRepo.fetchSingleMemberCoupon)
            JsonObject c = ecoupon(shop, "id", String.valueOf(only)), copy = held(m, "couponId", only), d = new JsonObject();
            JsonArray list = new JsonArray();
            if (c != null && copy != null) list.add(couponItem(c, copy));
            d.add("list", list);
            d.addProperty("totalCount", list.size());
            return new Answer(200, result("API0001", "", d));
        }
        return couponPage(r, shop, m, q.has("couponType") && !q.get("couponType").isJsonNull() ? q.get("couponType").getAsString() : null,
                q.get("channel").getAsString(), q.get("sort").getAsString(), q.get("pageIndex").getAsInt(), q.get("pageSize").getAsInt());
    }

    static Answer memberCouponStatus(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject shop = shop(r.json.get("shopId").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonElement id : r.json.getAsJsonArray("couponIds")) {
            JsonObject c = shop == null ? null : ecoupon(shop, "id", id.getAsString()), copy = held(m, "couponId", id.getAsLong());
            if (c != null && copy != null) list.add(couponItem(c, copy));
        }
        return new Answer(200, result("API0001", "", list));
    }

    static Answer couponAvailability(Request r) {
        JsonObject c = ecoupon(shopOf(r), "id", r.params.get("memberCampaignId"));
        if (c == null) return new Answer(404, result("API1404", "No coupon " + r.params.get("memberCampaignId"), JsonNull.INSTANCE));
        String type = r.params.getOrDefault("couponType", "");
        boolean available = validNow(c) && (type.isEmpty() || type.equals(c.get("couponType").getAsString()))
                && held(caller(r), "couponId", c.get("id").getAsLong()) == null;
        return new Answer(200, result("API0001", "", new com.google.gson.JsonPrimitive(available)));
    }

    static Answer couponDetail(Request r) {
        JsonObject c = ecoupon(shopOf(r), "id", r.params.get("campaignId"));
        if (c == null) return fail(404, "API1404", "No coupon " + r.params.get("campaignId"));
        JsonObject copy = held(caller(r), "couponId", c.get("id").getAsLong()), detail = new JsonObject(), o = new JsonObject();
        detail.add("Id", c.get("id"));
        detail.addProperty("SlaveId", copy == null ? 0 : copy.get("slaveId").getAsLong());
        // what the detail page shows: kind, amount, using period, where it is used, the member copy's use code
        detail.add("Name", c.get("name"));
        detail.add("TypeDef", c.get("couponType"));
        detail.add("DiscountPrice", c.get("discountPrice"));
        detail.add("UsingStartDateTime", pointExchangeDate(c.get("startDateTime")));
        detail.add("UsingEndDateTime", pointExchangeDate(c.get("endDateTime")));
        detail.addProperty("IsOffline", "Offline".equals(c.get("channel").getAsString()));
        for (String f : new String[] {"ECouponUsingMinPrice", "DiscountType", "ECouponMaxDiscountLimit", "ShippingMethod", "ImgUrl"}) {
            String key = Character.toLowerCase(f.charAt(0)) + f.substring(1);
            if (c.has(key)) detail.add(f, c.get(key));
        }
        if (c.has("exchangeLocationId")) detail.add("ExchangeLocationId", c.get("exchangeLocationId"));
        detail.addProperty("IsApplicableForSomeProducts", c.has("salePageIds"));
        detail.addProperty("IsFirstDownload", c.has("actType") && "FirstDownload".equals(c.get("actType").getAsString()));
        if (copy != null && copy.has("offlineUseOuterCode")) detail.add("OfflineUseCode", copy.get("offlineUseOuterCode"));
        o.addProperty("ReturnCode", "API0001");
        o.addProperty("Message", "");
        o.add("ECouponDetail", detail);
        return new Answer(200, o);
    }

    static Answer usingBarcode(Request r) {
        JsonObject m = caller(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonObject copy = held(m, "slaveId", Long.parseLong(r.params.get("memberCampaignId")));
        if (copy == null) return new Answer(404, result("API1404", "Not the member's coupon", JsonNull.INSTANCE));
        String code = copy.has("offlineUseOuterCode") ? copy.get("offlineUseOuterCode").getAsString() : copy.get("slaveId").getAsString();
        return new Answer(200, result("API0001", "", new com.google.gson.JsonPrimitive(code)));
    }

    /** Gives the member a copy of a coupon once, within its period. */
    static Answer collectCoupon(Request r, JsonObject c) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        if (c == null) return fail(404, "API1404", "No such coupon");
        if (!validNow(c)) return fail(200, "API0003", "Not in the collecting period");
        long id = c.get("id").getAsLong();
        if (held(m, "couponId", id) != null) return fail(200, "API2001", "Already collected");
        if (!m.has("heldECoupons")) m.add("heldECoupons", new JsonArray());
        JsonObject copy = new JsonObject();
        copy.addProperty("couponId", id);
        copy.addProperty("slaveId", m.get("id").getAsLong() * 1000 + id);
        m.getAsJsonArray("heldECoupons").add(copy);
        JsonObject answer = new JsonObject(), item = new JsonObject();
        answer.addProperty("ReturnCode", "API0001");
        answer.addProperty("Message", "Collected " + c.get("name").getAsString());
        item.add("eCouponSlaveId", copy.get("slaveId"));
        item.add("usingStartDateTime", pointExchangeDate(c.get("startDateTime")));
        answer.add("MemberCouponSetupItem", item);
        return new Answer(200, answer);
    }

    static Answer verifyCoupon(Request r) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        JsonObject c = ecoupon(shopOf(r), "campaignCode", r.params.get("campaignCode"));
        JsonObject copy = c == null ? null : held(m, "couponId", c.get("id").getAsLong());
        if (copy == null) return fail(200, "API1002", "The code matches no coupon of the member");
        if (copy.has("verified")) return fail(200, "API2001", "Already verified");
        copy.addProperty("verified", System.currentTimeMillis());
        return ok(JsonNull.INSTANCE);
    }

    static JsonObject shopCoupon(Request r, String id) {
        JsonObject shop = shop(Integer.parseInt(r.params.getOrDefault("__shop", "0")));
        if (shop != null) for (JsonElement e : shop.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static String day(JsonElement millis) {
        return java.time.Instant.ofEpochMilli(millis.getAsLong()).toString().substring(0, 10);
    }

    /** A shop coupon in the PHP coupon API's form: a feed of one item. */
    static Answer shopCouponDetail(Request r, String id) {
        JsonObject c = shopCoupon(r, id), m = caller(r);
        if (c == null) return new Answer(404, result("API1404", "No shop coupon " + id, JsonNull.INSTANCE));
        JsonObject coupon = new JsonObject(), item = new JsonObject(), o = new JsonObject();
        coupon.addProperty("kind", "shopcoupon");
        coupon.add("type", c.get("type"));
        coupon.add("name", c.get("title"));
        coupon.addProperty("count_limit", 1);
        coupon.addProperty("usage_limit", 1);
        coupon.addProperty("isEnabled", validNow(c));
        coupon.addProperty("use_end_date", day(c.get("endDateTime")));
        coupon.addProperty("user_usage_status", m != null && USED_SHOP_COUPONS.getOrDefault(m.get("id").getAsInt(), java.util.Set.of()).contains(id));
        coupon.addProperty("user_take_status", m != null);
        JsonObject content = new JsonObject(), shopInfo = new JsonObject();
        content.add("uuid", c.get("id"));
        shopInfo.add("title", shop(Integer.parseInt(r.params.get("__shop"))).get("name"));
        item.add("content", content);
        item.add("shop", shopInfo);
        item.addProperty("start_date", day(c.get("startDateTime")));
        item.addProperty("end_date", day(c.get("endDateTime")));
        item.add("coupon", coupon);
        JsonArray feed = new JsonArray();
        feed.add(item);
        o.add("feed", feed);
        return new Answer(200, o);
    }

    /** Uses a shop coupon once per member, in its period and, when a position is sent, within 1 km of a store. */
    static Answer useShopCoupon(Request r, String id) {
        JsonObject c = shopCoupon(r, id), m = caller(r), o = new JsonObject();
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        if (c == null) return new Answer(404, result("API1404", "No shop coupon " + id, JsonNull.INSTANCE));
        String lat = r.params.get("latitude"), lon = r.params.get("longitude"), problem = null;
        java.util.Set<String> used = USED_SHOP_COUPONS.computeIfAbsent(m.get("id").getAsInt(), k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        if (!validNow(c)) problem = "The coupon is not in its period";
        else if (used.contains(id)) problem = "The coupon is already used";
        else if (lat != null && lon != null) {
            double nearest = Double.MAX_VALUE;
            for (JsonElement e : shop(Integer.parseInt(r.params.get("__shop"))).getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                nearest = Math.min(nearest, distanceKm(Double.parseDouble(lat), Double.parseDouble(lon),
                        st.get("Latitude").getAsDouble(), st.get("Longitude").getAsDouble()));
            }
            if (nearest > 1) problem = "Not at one of the shop's stores";
        }
        if (problem == null) used.add(id);
        o.addProperty("status", problem == null ? "success" : "fail");
        o.addProperty("message", problem == null ? "" : problem);
        return new Answer(200, o);
    }
    // ---- member-card manager: the logged-in member's cards as the member-info call lists them ----
    static {
        REST.put("GET /api/member-card/member-info", (r, tail) -> memberCardInfo(r));
    }

    /** The member's cards (code, kind, default) from the member's "memberZone" record; none of them is online-only. */
    static Answer memberCardInfo(Request r) {
        JsonObject m = zoneMember(r);
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        JsonArray cards = new JsonArray();
        for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.add("membershipCardCode", c.get("code"));
            card.add("cardMetaId", c.get("cardMetaId"));
            card.add("isDefault", c.get("isDefault"));
            card.addProperty("isOnline", false);
            cards.add(card);
        }
        JsonObject d = new JsonObject();
        d.add("avatarUrl", m.getAsJsonObject("memberZone").has("avatarUrl") ? m.getAsJsonObject("memberZone").get("avatarUrl") : JsonNull.INSTANCE);
        d.add("membershipCards", cards);
        return new Answer(200, result("API0001", "", d));
    }

    // ---- member photo, reward-point total, shop information, default card, trace insert ----
    static {
        REST.put("POST /api/member/photo/remove", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            if (PHOTOS.remove("members/" + m.get("id").getAsString() + "/photo.jpg") == null) return new Answer(200, result("API1404", "No photo to remove", JsonNull.INSTANCE));
            return new Answer(200, result("API0001", "", JsonNull.INSTANCE));
        });
        REST.put("GET /api/reward-point/total", (r, tail) -> {
            JsonObject m = caller(r), o = new JsonObject();
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            int total = 0;
            if (m.has("rewardPoints")) for (JsonElement p : m.getAsJsonArray("rewardPoints")) {
                for (JsonElement d : p.getAsJsonObject().getAsJsonArray("details")) total += d.getAsJsonObject().get("Point").getAsInt();
            }
            o.addProperty("TotalPoint", total);
            return new Answer(200, o);
        });
        REST.put("GET /api/shop/information", (r, tail) -> {
            JsonObject shop = shopOf(r), d = new JsonObject(), o = new JsonObject();
            d.add("name", shop.get("name"));
            d.add("introduction", shop.has("introduction") ? shop.getAsJsonObject("introduction").get("Introduction") : JsonNull.INSTANCE);
            d.add("customerServiceList", shop.has("customerServices") ? shop.get("customerServices") : new JsonArray());
            o.add("data", d);
            return new Answer(200, o);
        });
        REST.put("POST /api/member-card/default", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return fail(401, "API2001", "Not logged in");
            JsonArray cards = m.getAsJsonObject("memberZone").getAsJsonArray("cards");
            String code = r.json.get("memberCardNo").getAsString();
            boolean found = false;
            for (JsonElement e : cards) found |= e.getAsJsonObject().get("code").getAsString().equals(code);
            if (!found) return fail(200, "API1002", "Not one of the member's cards");
            for (JsonElement e : cards) e.getAsJsonObject().addProperty("isDefault", e.getAsJsonObject().get("code").getAsString().equals(code));
            return ok(JsonNull.INSTANCE);
        });
        REST.put("GET /api/trace/insert-item", (r, tail) -> traceInsert(r));
    }

    /** Adds one of the shop's sale pages to the member's traced items, once. */
    static Answer traceInsert(Request r) {
        JsonObject m = caller(r), shop = shop(Integer.parseInt(r.params.getOrDefault("__shop", "0")));
        if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
        String id = r.params.get("salePageId");
        if (shop == null || byId(shop.getAsJsonArray("salePages"), "id", id) == null) return notFound("sale page " + id);
        if (!m.has("traces")) m.add("traces", new JsonArray());
        JsonArray traces = m.getAsJsonArray("traces");
        JsonObject item = new JsonObject();
        item.add("storeId", shop.get("id"));
        item.addProperty("itemId", Long.parseLong(id));
        if (!traces.contains(item)) traces.add(item);
        JsonObject d = item.deepCopy();
        d.addProperty("TraceCount", traces.size());
        return ok(d);
    }

    // ---- brand page tag groups (android_getBrandSalePageTags): the shop's itemTags whose keys tag
    // a sale page of the category ----
    static {
        GRAPHQL.put("android_getBrandSalePageTags", ShopServer::brandSalePageTags);
    }

    static Answer brandSalePageTags(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        JsonObject category = shop == null || !shop.has("categories") ? null : byId(shop.getAsJsonArray("categories"), "id", v.get("categoryId").getAsString());
        if (category == null) return gqlData("shopCategory", null, null);
        boolean showMore = v.has("tagShowMore") && !v.get("tagShowMore").isJsonNull() && v.get("tagShowMore").getAsBoolean();
        JsonArray pages = category.getAsJsonArray("salePageIds"), groups = new JsonArray();
        for (JsonElement g : shop.getAsJsonArray("itemTags")) {
            JsonArray keys = new JsonArray();
            for (JsonElement k : g.getAsJsonObject().getAsJsonArray("keys")) {
                boolean tagged = false;
                for (JsonElement id : k.getAsJsonObject().getAsJsonArray("salePageIds")) tagged |= pages.contains(id);
                if (tagged) keys.add(typed("ItemTagKey", k.getAsJsonObject(), "keyDisplayName", "keyId"));
            }
            if (keys.isEmpty()) continue;
            JsonObject group = typed("ItemTagGroup", g.getAsJsonObject(), "groupDisplayName", "groupId");
            group.addProperty("isKeyShowMore", !showMore && keys.size() > 5);
            JsonArray shown = new JsonArray();
            for (int i = 0; i < keys.size() && (showMore || i < 5); i++) shown.add(keys.get(i));
            group.add("keys", shown);
            groups.add(group);
        }
        JsonObject tags = new JsonObject(), list = new JsonObject(), shopCategory = new JsonObject();
        tags.addProperty("__typename", "ItemTag");
        tags.addProperty("isGroupShowMore", false);
        tags.add("groups", groups);
        list.addProperty("__typename", "SalePageListResponse");
        list.add("tags", tags);
        shopCategory.addProperty("__typename", "ShopCategory");
        shopCategory.add("salePageList", list);
        return gqlData("shopCategory", shopCategory, null);
    }

    // ---- favourites (trace list): the logged-in member's traced sale pages, as FavoriteList lists them ----
    static {
        GRAPHQL.put("FavoriteList", ShopServer::favoriteList);
    }

    /** The caller's traces in the shop, in the order traced, each with its sale page's title and prices; traces of unknown sale pages are left out. */
    static Answer favoriteList(JsonObject v) {
        JsonObject m = v.has("__auth") ? member("token", v.get("__auth").getAsString()) : null;
        if (m == null) return gqlData("favorite", null, "Not logged in");
        JsonObject shop = shop(v.get("shopId").getAsInt());
        JsonArray list = new JsonArray();
        if (shop != null && m.has("traces")) for (JsonElement e : m.getAsJsonArray("traces")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject page = t.get("storeId").getAsInt() == shop.get("id").getAsInt()
                    ? byId(shop.getAsJsonArray("salePages"), "id", t.get("itemId").getAsString()) : null;
            if (page == null) continue;
            JsonObject f = typed("Favorite", page, "title", "picUrl", "suggestPrice", "price", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags");
            f.add("salePageId", page.get("id"));
            f.add("shopId", shop.get("id"));
            list.add(f);
        }
        return gqlData("favorite", list, null);
    }

    // ---- home: the catering reservation orders module (GraphQL Android_reservationOrderList): the caller's orders in the shop ----
    static {
        GRAPHQL.put("Android_reservationOrderList", ShopServer::reservationOrderList);
    }

    /** The logged-in member's `cateringOrders` of the shop `shopId`, soonest reservation first. */
    static Answer reservationOrderList(JsonObject v) {
        JsonObject m = v.has("__auth") ? member("token", v.get("__auth").getAsString()) : null;
        if (m == null) return gqlData("catering", null, "Not logged in");
        int shopId = v.get("shopId").getAsInt();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        if (m.has("cateringOrders")) for (JsonElement e : m.getAsJsonArray("cateringOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopId").getAsInt() == shopId) found.add(o);
        }
        found.sort(java.util.Comparator.comparingLong(o -> Long.parseLong(o.get("reservationTime").getAsString())));
        JsonArray orders = new JsonArray();
        for (JsonObject o : found) orders.add(typed("ReservationOrder", o, "orderCode", "brandName", "reservationTime", "description1", "description2", "imageUrl", "state"));
        JsonObject catering = new JsonObject();
        catering.addProperty("__typename", "Catering");
        catering.add("reservationOrders", orders);
        return gqlData("catering", catering, null);
    }

    // ---- back-in-stock alerts (trace list tab): the logged-in member's subscribed SKUs, and cancelling one ----
    static {
        GRAPHQL.put("android_backInStockList", ShopServer::backInStockList);
        GRAPHQL.put("android_backInStockListCancel", ShopServer::backInStockCancel);
    }

    /** The caller's subscriptions in the shop, each with its sale page's title and prices; sold out while the SKU's stock is 0. */
    static Answer backInStockList(JsonObject v) {
        JsonObject m = v.has("__auth") ? member("token", v.get("__auth").getAsString()) : null;
        if (m == null) return gqlData("backInStock", null, "Not logged in");
        JsonObject shop = shop(v.get("shopId").getAsInt());
        JsonArray list = new JsonArray();
        if (shop != null && m.has("backInStock")) for (JsonElement e : m.getAsJsonArray("backInStock")) {
            JsonObject sub = e.getAsJsonObject();
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", sub.get("salePageId").getAsString());
            if (page == null) continue;
            JsonObject sku = typed("SkuList", page, "price", "suggestPrice", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags", "salePageCode");
            sku.addProperty("salePageId", page.get("id").getAsString());
            sku.addProperty("id", sub.get("skuId").getAsString());
            sku.add("salePageTitle", page.get("title"));
            sku.addProperty("salePageStatusDef", page.has("statusDef") ? page.get("statusDef").getAsString() : "Normal");
            sku.add("propertyName", sub.get("skuName"));
            JsonArray images = new JsonArray();
            if (page.has("picUrl")) images.add(page.get("picUrl"));
            sku.add("imageList", images);
            sku.add("subscribedTime", sub.get("subscribedTime"));
            JsonElement stock = shop.getAsJsonObject("skuStocks").get(sub.get("skuId").getAsString());
            sku.addProperty("isSoldOut", stock == null || stock.getAsInt() == 0);
            sku.addProperty("soldOutActionType", "BackInStockAlert");
            list.add(sku);
        }
        JsonObject subscribed = new JsonObject();
        subscribed.addProperty("__typename", "SubscribedSku");
        subscribed.add("skuList", list);
        JsonObject backInStock = new JsonObject();
        backInStock.addProperty("__typename", "BackInStock");
        backInStock.add("subscribedSku", subscribed);
        return gqlData("backInStock", backInStock, null);
    }

    /** Removes the caller's subscription to that SKU of that sale page: "Success", or "Fail" when there is none. */
    static Answer backInStockCancel(JsonObject v) {
        JsonObject m = v.has("__auth") ? member("token", v.get("__auth").getAsString()) : null;
        if (m == null) return gqlData("deleteBackInStock", null, "Not logged in");
        boolean removed = false;
        JsonArray subs = m.has("backInStock") ? m.getAsJsonArray("backInStock") : new JsonArray();
        for (int i = 0; i < subs.size() && !removed; i++) {
            JsonObject sub = subs.get(i).getAsJsonObject();
            if (sub.get("salePageId").getAsString().equals(v.get("salePageId").getAsString())
                    && sub.get("skuId").getAsString().equals(v.get("saleProduceSkuId").getAsString())) removed = subs.remove(i) != null;
        }
        JsonObject d = new JsonObject();
        d.addProperty("__typename", "DeleteBackInStock");
        d.addProperty("message", removed ? "Success" : "Fail");
        return gqlData("deleteBackInStock", d, null);
    }

    // ---- hot-sale ranking (HotSaleRankingList): the shop's sale pages ranked by how often its members ordered them ----
    static {
        GRAPHQL.put("HotSaleRankingList", ShopServer::hotSaleRankingList);
    }

    /** Sale pages of the shop that members of the shop ordered, most orders first (ties by id). */
    static Answer hotSaleRankingList(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null) return gqlData("hotSaleRankingList", null, null);
        java.util.Map<String, Integer> orders = new java.util.HashMap<>();
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("orders") && m.get("shopId").getAsInt() == shop.get("id").getAsInt())
                for (JsonElement o : m.getAsJsonArray("orders")) orders.merge(o.getAsJsonObject().get("salePageId").getAsString(), 1, Integer::sum);
        }
        java.util.List<String> ids = new java.util.ArrayList<>(orders.keySet());
        ids.sort(java.util.Comparator.<String>comparingInt(orders::get).reversed().thenComparing(java.util.Comparator.naturalOrder()));
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", id);
            if (page == null) continue;
            JsonObject item = typed("HotSaleRankingList", page, "picUrl", "price", "suggestPrice", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags");
            item.add("salePageId", page.get("id"));
            item.add("salePageTitle", page.get("title"));
            list.add(item);
        }
        return gqlData("hotSaleRankingList", list, null);
    }

    // ---- brand page sale-page list (android_getBrandSalePageList): one page of the category's sale
    // pages, in the category's order, with its price range and the tag groups of the brand-tags answer;
    // only those of the asked tags (a key of each group) and price range (minPrice, maxPrice) ----
    static {
        GRAPHQL.put("android_getBrandSalePageList", ShopServer::brandSalePageList);
    }

    static Answer brandSalePageList(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        JsonObject category = shop == null || !shop.has("categories") ? null : byId(shop.getAsJsonArray("categories"), "id", v.get("categoryId").getAsString());
        if (category == null) return gqlData("shopCategory", null, null);
        JsonArray ids = brandFiltered(shop, category.getAsJsonArray("salePageIds"), v), pages = new JsonArray();
        int start = v.get("salePageListStartIndex").getAsInt(), end = Math.min(ids.size(), start + v.get("salePageListCount").getAsInt());
        Double min = null, max = null;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", ids.get(i).getAsString());
            if (page == null) continue;
            double price = page.get("price").getAsDouble();
            min = min == null ? price : Math.min(min, price);
            max = max == null ? price : Math.max(max, price);
            if (i < start || i >= end) continue;
            JsonObject p = typed("SalePage", page, "title", "price", "isDynamicPic", "dynamicPicUrl", "picList", "picUrl", "suggestPrice",
                    "sellingStartDateTime", "isSoldOut", "isComingSoon", "soldOutActionType", "sellingQty", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags", "talmeRia");
            p.add("salePageId", page.get("id"));
            pages.add(p);
        }
        JsonObject list = brandSalePageTags(v).body().getAsJsonObject().getAsJsonObject("data").getAsJsonObject("shopCategory").getAsJsonObject("salePageList");
        JsonObject range = new JsonObject();
        range.addProperty("__typename", "PriceRange");
        range.addProperty("min", min);
        range.addProperty("max", max);
        list.add("salePageList", pages);
        list.add("shopCategoryId", category.get("id"));
        list.add("shopCategoryName", category.get("name"));
        list.addProperty("totalSize", ids.size());
        list.add("orderByDef", v.has("salePageListOrderBy") ? v.get("salePageListOrderBy") : JsonNull.INSTANCE);
        list.add("priceRange", range);
        JsonObject shopCategory = new JsonObject();
        shopCategory.addProperty("__typename", "ShopCategory");
        shopCategory.add("salePageList", list);
        return gqlData("shopCategory", shopCategory, null);
    }

    // ---- promotion page (product): GET cdn/promotion/sale-pages?shopId=&promotionId= lists the promotion's
    // sale pages (its salePageIds) as the shop's REST lists give them (SalePageId, Title, PicList, Price, ...) ----
    static {
        REST.put("GET /cdn/promotion/sale-pages", (r, tail) -> {
            JsonObject shop = shopOf(r);
            JsonObject promotion = byId(shop.getAsJsonArray("promotions"), "PromotionId", r.params.get("promotionId"));
            if (promotion == null) return notFound("promotion " + r.params.get("promotionId"));
            JsonArray list = new JsonArray();
            for (JsonElement id : promotion.getAsJsonArray("salePageIds")) {
                JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", id.getAsString());
                if (page == null) continue;
                JsonObject o = new JsonObject();
                o.add("SalePageId", page.get("id"));
                o.add("Title", page.get("title"));
                JsonArray pics = new JsonArray();
                if (page.has("picUrl")) pics.add(page.get("picUrl"));
                o.add("PicList", pics);
                o.add("Price", page.get("price"));
                if (page.has("suggestPrice")) o.add("SuggestPrice", page.get("suggestPrice"));
                if (page.has("soldOutActionType")) o.add("SoldOutActionType", page.get("soldOutActionType"));
                for (String f : new String[]{"priceDisplayType", "pairsPrice", "pairsPoints", "displayTags"}) if (page.has(f)) o.add(f, page.get(f));
                list.add(o);
            }
            return new Answer(200, list);
        });
    }

    // ---- brand page ads banner (product): GET api/brand/{id}/ads lists the brand's banner (none, or the one in its
    // "ads"); a link given as a path is one of the shop's own pages, on this server's host ----
    static {
        REST.put("GET /api/brand/", (r, tail) -> {
            String[] parts = tail.split("/");
            JsonObject brand = byId(shopOf(r).getAsJsonArray("brands"), "id", parts[0]);
            if (brand == null || parts.length != 2 || !parts[1].equals("ads")) return notFound("brand " + tail);
            JsonArray list = new JsonArray();
            if (brand.has("ads")) {
                JsonObject ads = brand.getAsJsonObject("ads").deepCopy();
                if (ads.get("link").getAsString().startsWith("/")) ads.addProperty("link", "https://" + ShopServer.self + ads.get("link").getAsString());
                list.add(ads);
            }
            return new Answer(200, list);
        });
    }

    /** The ids of [ids] whose sale page carries a key of each asked tag group (tagFilters) and whose price is within minPrice..maxPrice. */
    static JsonArray brandFiltered(JsonObject shop, JsonArray ids, JsonObject v) {
        JsonArray kept = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", id.getAsString());
            if (page == null) continue;
            double price = page.get("price").getAsDouble();
            boolean ok = !(v.has("minPrice") && !v.get("minPrice").isJsonNull() && price < v.get("minPrice").getAsDouble())
                    && !(v.has("maxPrice") && !v.get("maxPrice").isJsonNull() && price > v.get("maxPrice").getAsDouble());
            if (ok && v.has("tagFilters") && v.get("tagFilters").isJsonArray()) for (JsonElement f : v.getAsJsonArray("tagFilters")) {
                boolean any = false;
                for (JsonElement g : shop.has("itemTags") ? shop.getAsJsonArray("itemTags") : new JsonArray()) {
                    if (!g.getAsJsonObject().get("groupId").getAsString().equals(f.getAsJsonObject().get("groupId").getAsString())) continue;
                    for (JsonElement k : g.getAsJsonObject().getAsJsonArray("keys")) {
                        if (contains(f.getAsJsonObject().getAsJsonArray("keyIds"), k.getAsJsonObject().get("keyId").getAsString())
                                && contains(k.getAsJsonObject().getAsJsonArray("salePageIds"), id.getAsString())) any = true;
                    }
                }
                ok &= any;
            }
            if (ok) kept.add(id);
        }
        return kept;
    }

    // ---- retail-store delivery (retail.delivery): the shop's stores that deliver to an address, found by
    // the city named in it (null: all); a store chosen by id; the member's address books (top-level "addressBooks") ----
    static {
        REST.put("GET /api/retail-delivery/stores", (r, tail) -> new Answer(200, result("API0001", "", deliveryStores(r, r.params.getOrDefault("address", "")))));
        REST.put("POST /api/retail-delivery/confirm", (r, tail) -> confirmDeliveryAddress(r));
        REST.put("GET /api/retail-delivery/address-books", (r, tail) -> addressBooks(r, null));
        REST.put("POST /api/retail-delivery/address-books/remove", (r, tail) -> addressBooks(r, r.params.get("addressId")));
    }

    static JsonArray deliveryStores(Request r, String address) {
        JsonArray list = new JsonArray();
        for (JsonElement e : shopOf(r).getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (address != null && !address.toLowerCase().contains(s.get("CityName").getAsString().toLowerCase())) continue;
            JsonObject o = new JsonObject();
            o.add("id", s.get("LocationId"));
            o.add("name", s.get("Name"));
            o.add("address", s.get("Address"));
            o.add("city", s.get("CityName"));
            list.add(o);
        }
        return list;
    }

    // ---- store stock (trace part): each store's stock of an SKU (queryTime: the SKU id) from the store's "skuStocks",
    // for a city, an area or the stores overseas; the shop's "storeStockNote" above the list ----
    static {
        REST.put("GET /cdn/store-stock/city", (r, tail) -> storeStock(r, s -> is(s, "CityKey", r, "cityId")));
        REST.put("GET /cdn/store-stock/area", (r, tail) -> storeStock(r, s -> is(s, "AreaKey", r, "areaId")));
        REST.put("GET /cdn/store-stock/oversea", (r, tail) -> storeStock(r, s -> s.get("regionId").getAsInt() != 0));
        REST.put("GET /cdn/store-stock/description", (r, tail) -> {
            JsonObject content = new JsonObject();
            content.add("content", shopOf(r).has("storeStockNote") ? shopOf(r).get("storeStockNote") : JsonNull.INSTANCE);
            JsonObject o = new JsonObject();
            o.add("data", content);
            return new Answer(200, o);
        });
    }

    static Answer storeStock(Request r, java.util.function.Predicate<JsonObject> filter) {
        String sku = r.params.getOrDefault("queryTime", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : shopOf(r).getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!filter.test(s)) continue;
            JsonObject stocks = s.getAsJsonObject("skuStocks");
            JsonObject o = new JsonObject();
            o.add("storeId", s.get("LocationId"));
            o.add("storeName", s.get("Name"));
            o.addProperty("stockQty", stocks != null && stocks.has(sku) ? stocks.get(sku).getAsInt() : 0);
            list.add(o);
        }
        JsonObject stockList = new JsonObject();
        stockList.add("stockList", list);
        JsonObject o = new JsonObject();
        o.add("data", stockList);
        return new Answer(200, o);
    }

    // ---- extra items offered in the cart (PrilaVik, cart part): the shop's sale pages marked "extraPurchase" that the
    // caller's cart doesn't hold; for a retail store's cart (storeId above 0) those of the RetailStore service type, else the others ----
    static {
        REST.put("GET /api/cart/extra-items", (r, tail) -> {
            JsonObject shop = shopOf(r);
            java.util.Set<String> inCart = new java.util.HashSet<>();
            for (JsonElement l : cartLines(r)) inCart.add(l.getAsJsonObject().get("salePageId").getAsString());
            boolean retail = Integer.parseInt(r.params.getOrDefault("storeId", "0")) > 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("salePages")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("extraPurchase") || inCart.contains(p.get("id").getAsString())
                        || retail != "RetailStore".equals(p.get("serviceType").getAsString())) continue;
                JsonObject o = new JsonObject();
                for (String f : new String[] {"id", "title", "price", "suggestPrice", "priceDisplayType", "pairsPrice", "pairsPoints"})
                    if (p.has(f)) o.add(f, p.get(f));
                o.addProperty("picUrl", "//img.torlanix.test/" + shop.get("id") + "/" + p.get("id") + ".jpg");
                list.add(o);
            }
            return ok(list);
        });
    }

    // ---- nearby-store stock popup (trace part): the stores of the store's city, home-delivering ones first; switching the delivery store ----
    static {
        REST.put("GET /api/retail-delivery/nearby-stocks", (r, tail) -> nearbyStocks(r));
        REST.put("POST /api/retail-delivery/switch-store", (r, tail) -> switchDeliveryStore(r));
    }

    static boolean delivers(JsonObject store) {
        for (JsonElement c : store.getAsJsonArray("channels")) if (c.getAsInt() == 2) return true;
        return false;
    }

    /** The shop's stores in the city of store storeId, in the shop's order; priority 1 for a store that delivers home (channel 2). */
    static Answer nearbyStocks(Request r) {
        JsonObject shop = shopOf(r);
        JsonObject store = shop == null ? null : byId(shop.getAsJsonArray("stores"), "LocationId", r.params.getOrDefault("storeId", ""));
        if (store == null) return notFound("store " + r.params.get("storeId"));
        JsonArray stocks = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("CityKey").getAsInt() != store.get("CityKey").getAsInt()) continue;
            JsonObject stock = new JsonObject();
            stock.add("stockId", s.get("LocationId"));
            stock.add("name", s.get("Name"));
            stock.addProperty("priority", delivers(s) ? 1 : 0);
            stocks.add(stock);
        }
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "Success");
        o.add("data", stocks);
        return new Answer(200, o);
    }

    /** Makes a delivering store the caller's store: SuccessWithStoreChanged when it was another, NoDeliveryStore for one that doesn't deliver. */
    static Answer switchDeliveryStore(Request r) {
        JsonObject shop = shopOf(r), member = caller(r);
        JsonObject store = shop == null ? null : byId(shop.getAsJsonArray("stores"), "LocationId", r.params.getOrDefault("storeId", ""));
        JsonObject o = new JsonObject();
        String code = member == null || store == null ? "Failed" : !delivers(store) ? "NoDeliveryStore"
                : member.has("selectedStoreId") && member.get("selectedStoreId").getAsInt() == store.get("LocationId").getAsInt() ? "Success" : "SuccessWithStoreChanged";
        if (code.startsWith("Success")) {
            member.add("selectedStoreId", store.get("LocationId"));
            o.add("storeId", store.get("LocationId"));
            o.add("storeName", store.get("Name"));
        }
        o.addProperty("returnCode", code);
        return new Answer(200, o);
    }

    static Answer confirmDeliveryAddress(Request r) {
        String address = r.params.getOrDefault("address", "");
        JsonObject member = caller(r);
        if (r.params.get("addressId") != null && member != null) {
            JsonObject book = byId(myAddressBooks(member), "id", r.params.get("addressId"));
            if (book != null) address = book.get("address").getAsString();
        }
        JsonArray stores = deliveryStores(r, address);
        JsonObject store = r.params.get("inputShopId") != null
                ? byId(deliveryStores(r, null), "id", r.params.get("inputShopId"))
                : stores.size() > 0 ? stores.get(0).getAsJsonObject() : null;
        JsonObject o = new JsonObject();
        o.addProperty("storeId", store == null ? 0 : store.get("id").getAsInt());
        if (store != null) {
            o.add("name", store.get("name"));
            o.add("city", store.get("city"));
            if ("true".equals(r.params.get("isSave")) && member != null) member.add("selectedStoreId", store.get("id"));
        }
        return new Answer(200, result("API0001", "", o));
    }

    static JsonArray myAddressBooks(JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("addressBooks")) {
            if (e.getAsJsonObject().get("memberId").getAsString().equals(member.get("id").getAsString())) list.add(e);
        }
        return list;
    }

    /** Lists the member's address books, or removes the one named by removeId first. */
    static Answer addressBooks(Request r, String removeId) {
        JsonObject member = caller(r);
        if (member == null) return new Answer(200, result("API1001", "Please log in first", JsonNull.INSTANCE));
        if (removeId != null) {
            JsonObject book = byId(myAddressBooks(member), "id", removeId);
            if (book == null) return new Answer(200, result("API0002", "The address is not in your address book", JsonNull.INSTANCE));
            data.getAsJsonArray("addressBooks").remove(book);
        }
        return new Answer(200, result("API0001", "", myAddressBooks(member)));
    }

    // ---- promotion-engine page (promo): GET api/promotion/matched-scopes gives the logged-in member's card when
    // the member's type (1) is among the promotion's userTypes (API0001), else API0002; GET
    // cdn/promotion/engine/sale-pages a page (page: the offset, pageSize) of the promotion's sale pages, those of the
    // tag group tagId ("" or an unknown tag: all the promotion's), with their count ----
    static {
        REST.put("GET /api/promotion/matched-scopes", (r, tail) -> {
            JsonObject m = caller(r);
            JsonObject promotion = byId(shopOf(r).getAsJsonArray("promotions"), "PromotionId", r.params.get("promotionId"));
            JsonObject o = new JsonObject();
            if (promotion == null || m == null || !contains(promotion.getAsJsonArray("userTypes"), "1")) {
                o.addProperty("returnCode", "API0002");
                return new Answer(200, o);
            }
            o.addProperty("returnCode", "API0001");
            JsonObject data = new JsonObject();
            data.add("memberCardId", m.getAsJsonObject("vipShopMemberCard").get("memberCardId"));
            o.add("data", data);
            return new Answer(200, o);
        });
        REST.put("GET /cdn/promotion/engine/sale-pages", (r, tail) -> {
            JsonObject shop = shopOf(r);
            JsonObject promotion = byId(shop.getAsJsonArray("promotions"), "PromotionId", r.params.get("promotionId"));
            if (promotion == null) return notFound("promotion " + r.params.get("promotionId"));
            JsonArray ids = promotion.has("salePageIds") ? promotion.getAsJsonArray("salePageIds") : new JsonArray();
            String tag = r.params.getOrDefault("tagId", "");
            if (promotion.has("GroupList")) for (JsonElement g : promotion.getAsJsonArray("GroupList")) {
                if (g.getAsJsonObject().get("tagId").getAsString().equals(tag)) ids = g.getAsJsonObject().getAsJsonArray("salePageIds");
            }
            int from = Integer.parseInt(r.params.getOrDefault("page", "0"));
            int size = Integer.parseInt(r.params.getOrDefault("pageSize", "20"));
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(ids.size(), from + size); i++) {
                JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", ids.get(i).getAsString());
                if (page == null) continue;
                JsonObject item = new JsonObject();
                item.add("salePageId", page.get("id"));
                // the card's picture, prices, sold-out state and badges, as the sale page has them
                for (String f : new String[]{"title", "price", "picUrl", "suggestPrice", "isSoldOut", "soldOutActionType", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags"}) {
                    if (page.has(f)) item.add(f, page.get(f));
                }
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", ids.size());
            data.add("salePageList", list);
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", "API0001");
            o.add("data", data);
            return new Answer(200, o);
        });
    }

    // ---- PX sale-page list (observer): GET api/category/{id}/children lists the category's children
    // (those of 0, the shop's root, are its top-level categories),
    // each with its own children as subCategories (a category without children lists itself); GET api/category/{id}/sale-pages lists the
    // category's sale pages in the asked order (orderBy PriceLowToHigh, PriceHighToLow, Newest =
    // highest id first; anything else keeps the category's own order), count of them from startIndex ----
    static {
        REST.put("GET /api/category/", (r, tail) -> pxCategory(r, tail));
    }

    // ---- navigation page: GET api/navigation/sidebar gives the shop's sidebar settings with its
    // top-level categories (each with its children); GET api/navigation/custom-items/{id} the links of
    // a custom module; GET api/brands the shop's brands (the brand page of each shows its category); POST api/short-link shortens a link (GET s/{code} gives it back) ----
    static final java.util.Map<String, String> SHORT_LINKS = new java.util.concurrent.ConcurrentHashMap<>();
    static {
        REST.put("GET /api/navigation/sidebar", (r, tail) -> {
            JsonObject shop = shopOf(r);
            JsonObject o = shop.getAsJsonObject("sidebar").deepCopy();
            JsonArray modules = new JsonArray();
            for (JsonElement e : o.remove("customModules").getAsJsonArray()) {
                JsonObject m = new JsonObject();
                m.add("id", e.getAsJsonObject().get("id"));
                m.add("title", e.getAsJsonObject().get("title"));
                modules.add(m);
            }
            o.add("customModules", modules);
            JsonArray categories = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("parentId")) continue;
                JsonObject top = new JsonObject();
                top.add("id", c.get("id"));
                top.add("name", c.get("name"));
                top.add("subCategories", pxChildren(shop.getAsJsonArray("categories"), c.get("id").getAsInt(), 1));
                categories.add(top);
            }
            o.add("categories", categories);
            return new Answer(200, o);
        });
        REST.put("GET /api/brands", (r, tail) -> new Answer(200, shopOf(r).get("brands")));
        REST.put("GET /api/navigation/custom-items/", (r, tail) -> {
            JsonObject module = byId(shopOf(r).getAsJsonObject("sidebar").getAsJsonArray("customModules"), "id", tail);
            return module == null ? notFound("custom module " + tail) : new Answer(200, module.get("items"));
        });
        REST.put("POST /api/short-link", (r, tail) -> {
            String url = r.params.get("url");
            if (url == null || url.isEmpty()) return new Answer(400, errors("url is required"));
            String code = Integer.toHexString(url.hashCode());
            SHORT_LINKS.put(code, url);
            JsonObject o = new JsonObject();
            o.addProperty("shortUrl", "https://" + shopOf(r).get("id").getAsString() + ".shop.test/s/" + code);
            return new Answer(200, o);
        });
        REST.put("GET /s/", (r, tail) -> {
            String url = SHORT_LINKS.get(tail);
            if (url == null) return notFound("short link " + tail);
            JsonObject o = new JsonObject();
            o.addProperty("url", url);
            return new Answer(200, o);
        });
    }

    static Answer pxCategory(Request r, String tail) {
        String[] parts = tail.split("/");
        JsonObject shop = shopOf(r);
        JsonArray all = shop.has("categories") ? shop.getAsJsonArray("categories") : new JsonArray();
        JsonObject category = byId(all, "id", parts[0]);
        if (parts.length == 2 && parts[1].equals("children")) {
            JsonArray children = pxChildren(all, Integer.parseInt(parts[0]), 2);
            // A category without children is its list's only tab.
            if (children.isEmpty() && category != null) {
                JsonObject self = new JsonObject();
                self.add("id", category.get("id"));
                self.add("name", category.get("name"));
                self.add("subCategories", new JsonArray());
                children.add(self);
            }
            return new Answer(200, children);
        }
        if (parts.length != 2 || !parts[1].equals("sale-pages") || category == null) return notFound("category " + tail);
        java.util.List<JsonObject> pages = new java.util.ArrayList<>();
        for (JsonElement id : category.getAsJsonArray("salePageIds")) {
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", id.getAsString());
            if (page != null) pages.add(page);
        }
        String orderBy = r.params.getOrDefault("orderBy", "");
        if (orderBy.equals("PriceLowToHigh")) pages.sort(java.util.Comparator.comparing(p -> p.get("price").getAsBigDecimal()));
        if (orderBy.equals("PriceHighToLow")) pages.sort((a, b) -> b.get("price").getAsBigDecimal().compareTo(a.get("price").getAsBigDecimal()));
        if (orderBy.equals("Newest")) pages.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        JsonArray list = new JsonArray();
        // a page of the list when startIndex and count are asked, else all of it
        int from = Math.min(pages.size(), Integer.parseInt(r.params.getOrDefault("startIndex", "0")));
        pages = pages.subList(from, Math.min(pages.size(), from + Integer.parseInt(r.params.getOrDefault("count", String.valueOf(pages.size())))));
        for (JsonObject page : pages) {
            JsonObject o = new JsonObject();
            o.add("id", page.get("id"));
            o.add("title", page.get("title"));
            o.add("price", page.get("price"));
            list.add(o);
        }
        return new Answer(200, list);
    }

    static JsonArray pxChildren(JsonArray all, int parentId, int depth) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            // a top-level category's parent is the shop's root, category 0
            if ((c.has("parentId") ? c.get("parentId").getAsInt() : 0) != parentId) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("name", c.get("name"));
            o.add("subCategories", depth > 1 ? pxChildren(all, c.get("id").getAsInt(), depth - 1) : new JsonArray());
            list.add(o);
        }
        return list;
    }

    // ---- smart-tag products (android_smartTagData): the shop's sale pages carrying every requested item-tag
    // key, sorted by price when asked ("PriceLowToHigh"/"PriceHighToLow"), one page from startIndex ----
    static {
        GRAPHQL.put("android_smartTagData", ShopServer::smartTagData);
    }

    static Answer smartTagData(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null) return gqlData("smartTag", null, "Unknown shop");
        JsonArray wanted = v.getAsJsonArray("tags"), tags = new JsonArray();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement p : shop.getAsJsonArray("salePages")) found.add(p.getAsJsonObject());
        for (JsonElement w : wanted) {
            JsonObject key = null;
            if (shop.has("itemTags")) for (JsonElement g : shop.getAsJsonArray("itemTags"))
                for (JsonElement k : g.getAsJsonObject().getAsJsonArray("keys"))
                    if (k.getAsJsonObject().get("keyId").getAsString().equals(w.getAsString())) key = k.getAsJsonObject();
            JsonArray ids = key == null ? new JsonArray() : key.getAsJsonArray("salePageIds");
            found.removeIf(p -> !contains(ids, p.get("id").getAsString()));
            if (key == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("__typename", "SmartTagItem");
            t.add("key", key.get("keyId"));
            t.add("name", key.get("keyDisplayName"));
            tags.add(t);
        }
        String sort = v.get("sort").getAsString();
        if (sort.equalsIgnoreCase("PriceLowToHigh")) found.sort(java.util.Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        if (sort.equalsIgnoreCase("PriceHighToLow")) found.sort(java.util.Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed());
        int start = v.get("startIndex").getAsInt(), end = Math.min(found.size(), start + v.get("count").getAsInt());
        JsonArray products = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject page = found.get(i);
            JsonObject p = typed("SmartTagProduct", page, "title", "suggestPrice", "isSoldOut", "soldOutActionType", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags", "talmeRia");
            p.add("id", page.get("id"));
            p.add("imageUrl", page.has("picUrl") ? page.get("picUrl") : JsonNull.INSTANCE);
            p.add("salePrice", page.get("price"));
            products.add(p);
        }
        JsonObject info = new JsonObject(), pageObj = new JsonObject(), smartTag = new JsonObject(), category = new JsonObject(), data = new JsonObject();
        info.addProperty("__typename", "SmartTagProductInfo");
        info.addProperty("totalCount", found.size());
        info.add("productList", products);
        pageObj.addProperty("__typename", "SmartTagPage");
        pageObj.add("tags", tags);
        pageObj.add("productInfo", info);
        smartTag.addProperty("__typename", "SmartTag");
        smartTag.add("page", pageObj);
        category.addProperty("__typename", "ShopCategory");
        category.add("productCardAttribute", shop.has("productCardAttribute")
                ? typed("ProductCardAttribute", shop.getAsJsonObject("productCardAttribute"), "isFavButtonVisible", "isShoppingCartButtonVisible", "imgRatio") : JsonNull.INSTANCE);
        data.add("smartTag", smartTag);
        data.add("shopCategory", category);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return new Answer(200, o);
    }

    // ---- floating toolbox (GET /api/shop/floating-toolbox): the items the shop shows in its floating toolbox ----
    static {
        REST.put("GET /api/shop/floating-toolbox", (r, tail) -> {
            JsonObject shop = shopOf(r);
            return new Answer(200, result("API0001", "", shop.has("floatingToolbox") ? shop.get("floatingToolbox") : new JsonArray()));
        });
    }

    // ---- store detail (GET /api/location/detail?locationId=): one store of any shop, under "datum" (null when unknown) ----
    static {
        REST.put("GET /api/location/detail", (r, tail) -> {
            JsonObject o = new JsonObject();
            o.addProperty("ReturnCode", "API0001");
            o.addProperty("Message", "");
            o.add("datum", JsonNull.INSTANCE);
            for (JsonElement shop : data.getAsJsonArray("shops")) {
                if (!shop.getAsJsonObject().has("stores")) continue;
                for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("stores")) {
                    JsonObject store = e.getAsJsonObject().deepCopy();
                    if (!store.get("LocationId").getAsString().equals(r.params.get("locationId"))) continue;
                    store.addProperty("Domestic", store.get("regionId").getAsInt() == 0 ? 1 : 0);
                    store.remove("channels");
                    store.remove("regionId");
                    o.add("datum", store);
                }
            }
            return new Answer(200, o);
        });
    }

    // ---- staff boards: GET /api/staff-board/detail?shopId=&id= gives one of the shop's staffBoards with
    // its related works (the same staff member's other boards) and its products (the shop's sale pages); a CMS
    // StaffBoard module's boardIds become its cards ----
    static {
        REST.put("GET /api/staff-board/detail", (r, tail) -> {
            JsonObject shop = shopOf(r);
            JsonArray boards = shop.has("staffBoards") ? shop.getAsJsonArray("staffBoards") : new JsonArray();
            JsonObject board = byId(boards, "id", r.params.getOrDefault("id", ""));
            if (board == null) return ok(JsonNull.INSTANCE);
            JsonObject out = board.deepCopy();
            out.remove("salePageIds");
            JsonArray works = new JsonArray(), products = new JsonArray();
            for (JsonElement e : boards) {
                JsonObject other = e.getAsJsonObject();
                if (other == board || !other.get("staffName").equals(board.get("staffName"))) continue;
                JsonObject work = new JsonObject();
                for (String f : new String[] {"id", "type", "title"}) work.add(f, other.get(f));
                works.add(work);
            }
            for (JsonElement id : board.getAsJsonArray("salePageIds")) {
                JsonObject sp = byId(shop.getAsJsonArray("salePages"), "id", id.getAsString());
                if (sp != null) products.add(cmsProduct(sp));
            }
            out.add("relatedWorks", works);
            out.add("products", products);
            return ok(out);
        });
    }

    // ---- back-in-stock e-mail: POST /api/back-in-stock/subscribe?shopId=&salePageId=&skuId=&email= adds the
    // SKU to the logged-in member's backInStock (the back-in-stock tab lists it); a sale page that offers no alert, an SKU
    // not of the page, one in stock or a bad address is refused ----
    static {
        REST.put("POST /api/back-in-stock/subscribe", (r, tail) -> {
            JsonObject m = caller(r), shop = shopOf(r);
            if (m == null) return fail(200, "API1401", "Please log in first");
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", r.params.getOrDefault("salePageId", ""));
            String sku = r.params.getOrDefault("skuId", "");
            if (page == null || !"BackInStockAlert".equals(page.has("soldOutActionType") ? page.get("soldOutActionType").getAsString() : null)
                    || !contains(page.getAsJsonArray("skus"), sku)) return fail(200, "API0002", "No back-in-stock alert for this option");
            JsonElement stock = shop.getAsJsonObject("skuStocks").get(sku);
            if (stock != null && stock.getAsInt() > 0) return fail(200, "API0002", "This option is in stock");
            if (!r.params.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(200, "API0003", "Not an e-mail address");
            if (!m.has("backInStock")) m.add("backInStock", new JsonArray());
            for (JsonElement e : m.getAsJsonArray("backInStock")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("salePageId").getAsString().equals(page.get("id").getAsString()) && s.get("skuId").getAsString().equals(sku)) return ok(JsonNull.INSTANCE);
            }
            JsonObject sub = new JsonObject();
            sub.add("salePageId", page.get("id"));
            sub.addProperty("skuId", Integer.parseInt(sku));
            sub.add("skuName", page.getAsJsonObject("skuNames").get(sku));
            sub.addProperty("subscribedTime", System.currentTimeMillis());
            sub.addProperty("email", r.params.get("email"));
            m.getAsJsonArray("backInStock").add(sub);
            return ok(JsonNull.INSTANCE);
        });
    }

    /** The cards of the shop's staff boards [ids]: the staff member, the picture in its sizes, whether a video is among its pages. */
    static JsonArray staffBoardCards(JsonObject shop, JsonArray ids) {
        JsonArray cards = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject board = byId(shop.getAsJsonArray("staffBoards"), "id", id.getAsString());
            if (board == null) continue;
            JsonObject card = new JsonObject();
            for (String f : new String[] {"id", "type", "staffName", "brandName"}) card.add(f, board.get(f));
            card.add("height", board.get("staffHeight"));
            JsonObject sizes = new JsonObject();
            String image = board.get("image").getAsString();
            sizes.addProperty("small", image + "?w=200");
            sizes.addProperty("medium", image + "?w=400");
            sizes.addProperty("large", image + "?w=800");
            sizes.addProperty("origin", image);
            card.add("resizeImage", sizes);
            boolean video = false;
            for (JsonElement page : board.getAsJsonArray("pages")) video |= page.getAsJsonObject().get("type").getAsString().equals("video");
            card.addProperty("hasVideo", video);
            cards.add(card);
        }
        return cards;
    }

    // ---- notification inbox (GET /api/notify/messages, POST /api/notify/messages/read-all): the caller's messages ----
    static {
        REST.put("GET /api/notify/messages", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return fail(401, "API2001", "Not logged in");
            return new Answer(200, result("API0001", "", m.has("notifyMessages") ? m.get("notifyMessages") : new JsonArray()));
        });
        REST.put("POST /api/notify/messages/read-all", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return fail(401, "API2001", "Not logged in");
            int marked = 0;
            if (m.has("notifyMessages")) for (JsonElement e : m.getAsJsonArray("notifyMessages")) {
                if (!e.getAsJsonObject().get("IsRead").getAsBoolean()) marked++;
                e.getAsJsonObject().addProperty("IsRead", true);
            }
            return new Answer(200, result("API0001", "", new com.google.gson.JsonPrimitive(marked)));
        });
    }
    // Extra-purchase cards (PrilaVik): a sale page with its SKUs, and adding one SKU to the member's cart.
    static {
        REST.put("GET /cdn/salepage/v2", (r, tail) -> salePageV2(r));
        REST.put("POST /api/cart/items", (r, tail) -> addCartItem(r));
    }

    /** A sale page as the v2 answer names it: its SKUs are its "skus" ids, or one SKU of the page's own id; its category is the first leaf category holding it. */
    static Answer salePageV2(Request r) {
        JsonObject shop = shopOf(r);
        JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", r.params.get("id"));
        JsonObject o = new JsonObject();
        if (page == null) {
            o.addProperty("ReturnCode", "API0002");
            o.addProperty("Message", "no sale page " + r.params.get("id"));
            return new Answer(200, o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("SalePageId", page.get("id").getAsInt());
        d.addProperty("Title", page.get("title").getAsString());
        d.add("Price", page.get("price"));
        JsonArray skus = new JsonArray();
        JsonArray ids = page.has("skus") ? page.getAsJsonArray("skus") : new JsonArray();
        if (ids.isEmpty()) ids.add(page.get("id"));
        for (JsonElement id : ids) {
            JsonObject sku = new JsonObject();
            sku.add("SaleProductSKUId", id);
            productPageSku(shop, page, sku, id.getAsString());
            skus.add(sku);
        }
        d.add("SKUPropertySetList", skus);
        if (page.has("soldOutActionType")) d.add("SoldOutActionType", page.get("soldOutActionType"));
        productPageRows(shop, page, d);
        for (JsonElement c : shop.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (cat.has("parentId") && contains(cat.getAsJsonArray("salePageIds"), page.get("id").getAsString())) {
                d.add("ShopCategoryId", cat.get("id"));
                d.add("ShopCategoryText", cat.get("name"));
                break;
            }
        }
        JsonArray images = new JsonArray();
        if (page.has("picUrl")) {
            JsonObject image = new JsonObject();
            image.add("PicUrl", page.get("picUrl"));
            images.add(image);
        }
        d.add("MainImageList", images);
        o.addProperty("ReturnCode", "API0001");
        o.add("Data", d);
        return new Answer(200, o);
    }

    // ---- product page: the rows of a sale page's v2 answer and its SKUs' names and stock ----
    /** A SKU's name from the page's "skuNames", and its stock from the shop's "skuStocks" (when either is known). */
    static void productPageSku(JsonObject shop, JsonObject page, JsonObject sku, String id) {
        if (page.has("skuNames") && page.getAsJsonObject("skuNames").has(id)) sku.add("PropertyNameSet", page.getAsJsonObject("skuNames").get(id));
        if (shop.has("skuStocks") && shop.getAsJsonObject("skuStocks").has(id)) sku.add("SellingQty", shop.getAsJsonObject("skuStocks").get(id));
    }

    /**
     * The product page's rows: the suggested price, the brands (top-level categories holding the page), the
     * shop's pay types (from its pay-and-shipping list), the shop's free-shipping total and the page's smart tags
     * (the item tags that tag it).
     */
    static void productPageRows(JsonObject shop, JsonObject page, JsonObject d) {
        String id = page.get("id").getAsString();
        if (page.has("suggestPrice")) d.add("SuggestPrice", page.get("suggestPrice"));
        JsonArray brands = new JsonArray();
        for (JsonElement c : shop.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (cat.has("parentId") || !contains(cat.getAsJsonArray("salePageIds"), id)) continue;
            JsonObject brand = new JsonObject();
            brand.add("id", cat.get("id"));
            brand.add("name", cat.get("name"));
            brands.add(brand);
        }
        d.add("Brands", brands);
        JsonArray payTypes = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        if (shop.has("payShipping")) for (JsonElement e : shop.getAsJsonArray("payShipping")) {
            String payType = e.getAsJsonObject().get("PayType").getAsString();
            if (!seen.add(payType)) continue;
            JsonObject type = new JsonObject();
            type.addProperty("payProfileTypeDef", payType);
            payTypes.add(type);
        }
        d.add("PayProfileTypeList", payTypes);
        if (shop.has("freeShippingOver")) d.add("FreeShippingAmount", shop.get("freeShippingOver"));
        JsonArray tags = new JsonArray();
        if (shop.has("itemTags")) for (JsonElement g : shop.getAsJsonArray("itemTags")) {
            for (JsonElement k : g.getAsJsonObject().getAsJsonArray("keys")) {
                if (contains(k.getAsJsonObject().getAsJsonArray("salePageIds"), id)) tags.add(k.getAsJsonObject().get("keyDisplayName"));
            }
        }
        d.add("SmartTags", tags);
    }

    /** Adds qty pieces of a shop's sale page to the logged-in member's cart (one line a sale page). */
    static Answer addCartItem(Request r) {
        JsonObject m = caller(r);
        JsonObject o = new JsonObject();
        JsonObject page = byId(shopOf(r).getAsJsonArray("salePages"), "id", r.params.get("salePageId"));
        if (m == null || page == null || !is(m, "shopId", r, "shopId")) {
            o.addProperty("ReturnCode", "API0002");
            o.addProperty("Message", m == null ? "not logged in" : "no sale page " + r.params.get("salePageId"));
            return new Answer(200, o);
        }
        int qty = Integer.parseInt(r.params.getOrDefault("qty", "1"));
        if (!m.has("cart")) m.add("cart", new JsonArray());
        JsonObject line = byId(m.getAsJsonArray("cart"), "salePageId", r.params.get("salePageId"));
        if (line == null) {
            line = new JsonObject();
            line.add("salePageId", page.get("id"));
            line.addProperty("qty", 0);
            m.getAsJsonArray("cart").add(line);
        }
        line.addProperty("qty", line.get("qty").getAsInt() + qty);
        o.addProperty("ReturnCode", "API0001");
        o.addProperty("Message", "");
        return new Answer(200, o);
    }

    // ---- coupon module (Rx CouponService) and the member's shop coupons ----
    static {
        REST.put("GET /api/ecoupon/member-copies", (r, tail) -> memberCouponCopies(r));
        REST.put("POST /api/ecoupon/exchange-point", (r, tail) -> exchangePoint(r));
        REST.put("GET /api/shop-coupon/mine", (r, tail) -> myShopCoupons(r));
        GRAPHQL.put("CouponListPage", ShopServer::couponListPage);
    }

    // ---- coupon products page (ApiService.getECouponProductCategoryList / getECouponProductList):
    // a coupon applies to its "salePageIds", or without them to all of the shop's sale pages ----
    static {
        REST.put("GET /api/ecoupon/product-categories", (r, tail) -> couponProductCategories(r));
        REST.put("GET /api/ecoupon/products", (r, tail) -> couponProducts(r));
    }

    /** The sale pages a coupon applies to, in the shop's order, or null for no such coupon. */
    static java.util.List<JsonObject> couponSalePages(JsonObject shop, String couponId) {
        JsonObject c = ecoupon(shop, "id", couponId);
        if (c == null) return null;
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("salePages")) {
            JsonObject s = e.getAsJsonObject();
            if (!c.has("salePageIds") || c.getAsJsonArray("salePageIds").contains(s.get("id"))) found.add(s);
        }
        return found;
    }

    /** "All" (id 0, the default), then each of the shop's categories that holds a product of the coupon. */
    static Answer couponProductCategories(Request r) {
        JsonObject shop = shopOf(r);
        java.util.List<JsonObject> pages = couponSalePages(shop, r.params.get("eCouponId"));
        if (pages == null) return fail(404, "API1404", "No coupon " + r.params.get("eCouponId"));
        JsonArray list = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("CategoryId", 0);
        all.addProperty("CategoryName", "All");
        list.add(all);
        for (JsonElement e : shop.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (pages.stream().noneMatch(s -> cat.getAsJsonArray("salePageIds").contains(s.get("id")))) continue;
            JsonObject o = new JsonObject();
            o.add("CategoryId", cat.get("id"));
            o.add("CategoryName", cat.get("name"));
            list.add(o);
        }
        return ok(list);
    }

    /** One page (start, count) of a coupon's products; sortType 1 by price up, 2 by price down, else the shop's order. */
    static Answer couponProducts(Request r) {
        JsonObject shop = shopOf(r);
        java.util.List<JsonObject> pages = couponSalePages(shop, r.params.get("eCouponId"));
        if (pages == null) return fail(404, "API1404", "No coupon " + r.params.get("eCouponId"));
        java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(s -> s.get("price").getAsDouble());
        String sort = r.params.getOrDefault("sortType", "0");
        if (sort.equals("1")) pages.sort(byPrice);
        if (sort.equals("2")) pages.sort(byPrice.reversed());
        JsonArray list = new JsonArray();
        pages.stream().skip(Long.parseLong(r.params.getOrDefault("start", "0"))).limit(Long.parseLong(r.params.getOrDefault("count", "20"))).forEach(s -> {
            JsonObject o = new JsonObject();
            o.add("SalePageId", s.get("id"));
            o.add("Title", s.get("title"));
            o.add("Price", s.get("price"));
            o.add("SuggestPrice", s.has("suggestPrice") ? s.get("suggestPrice") : s.get("price"));
            o.addProperty("IsSoldOut", s.has("soldOut") && s.get("soldOut").getAsBoolean());
            list.add(o);
        });
        JsonObject d = new JsonObject();
        d.addProperty("TotalCount", pages.size());
        d.add("ProductList", list);
        return ok(d);
    }

    // ---- point-exchange e-coupons (CouponService.getECouponPointList) ----
    static {
        REST.put("GET /api/ecoupon/point-exchange-list", (r, tail) -> pointExchangeCoupons(r));
    }

    /** The shop's e-coupons that have a point price, in the e-coupon API's form (PascalCase fields, dates as TorlanixDate). */
    static Answer pointExchangeCoupons(Request r) {
        JsonObject shop = shopOf(r);
        if (shop == null) return fail(404, "API1404", "Unknown shop");
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("ecoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("exchangePoints")) continue;
            JsonObject o = new JsonObject();
            o.add("Id", c.get("id"));
            o.add("TypeDef", c.get("couponType"));
            o.add("DiscountPrice", c.get("discountPrice"));
            o.add("StartDateTime", pointExchangeDate(c.get("startDateTime")));
            o.add("EndDateTime", pointExchangeDate(c.get("endDateTime")));
            o.addProperty("IsOffline", !"Online".equals(c.get("channel").getAsString()));
            o.addProperty("IsOnline", !"Offline".equals(c.get("channel").getAsString()));
            o.add("ExchangePointCost", c.get("exchangePoints"));
            o.addProperty("CouponTotalCount", c.has("totalCount") ? c.get("totalCount").getAsInt() : 0);
            o.add("TicketDisplayText", c.get("name"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", "API0001");
        o.add("shopECouponList", list);
        return new Answer(200, o);
    }

    static JsonObject pointExchangeDate(JsonElement millis) {
        JsonObject d = new JsonObject();
        d.addProperty("timezone", "UTC");
        d.addProperty("timeStamp", millis.getAsString());
        d.addProperty("format", "");
        return d;
    }

    /** The shop's store coupon list page: the feed of all its shop coupons, as JSON text. */
    static Answer couponListPage(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null) return gqlData("page", null, "Shop " + v.get("shopId") + " not found");
        Request q = new Request("GET", "/", Map.of("__shop", v.get("shopId").getAsString()), null);
        JsonArray feed = new JsonArray();
        for (JsonElement c : shop.getAsJsonArray("coupons")) {
            feed.add(shopCouponDetail(q, c.getAsJsonObject().get("id").getAsString()).body().getAsJsonObject().getAsJsonArray("feed").get(0));
        }
        JsonObject feedPage = new JsonObject(), page = new JsonObject();
        feedPage.add("feed", feed);
        page.addProperty("__typename", "CouponListPage");
        page.addProperty("couponListPage", feedPage.toString());
        return gqlData("page", page, null);
    }

    /** The member's copies of one e-coupon: its slave ids, used when the member has used it. */
    static Answer memberCouponCopies(Request r) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        JsonObject copy = held(m, "couponId", Long.parseLong(r.params.get("eCouponId")));
        JsonArray list = new JsonArray();
        if (copy != null) {
            JsonObject o = new JsonObject();
            o.add("SlaveId", copy.get("slaveId"));
            o.addProperty("IsUsed", copy.has("used") && copy.get("used").getAsBoolean());
            list.add(o);
        }
        return ok(list);
    }

    /** Exchanges the member's reward points (the sum of their entries) for a coupon that has a point price. */
    static Answer exchangePoint(Request r) {
        JsonObject m = caller(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        JsonObject c = ecoupon(shopOf(r), "id", r.params.get("eCouponId"));
        if (c == null) return fail(404, "API1404", "No such coupon");
        if (!c.has("exchangePoints")) return fail(200, "API0003", "Not a point-exchange coupon");
        int balance = 0;
        if (m.has("rewardPoints")) for (JsonElement e : m.getAsJsonArray("rewardPoints")) balance += e.getAsJsonObject().get("Point").getAsInt();
        if (balance < c.get("exchangePoints").getAsInt()) return fail(200, "API0004", "Not enough points");
        return collectCoupon(r, c);
    }

    /** The shop coupons the logged-in member holds, in the PHP coupon API's feed form, 20 a page. */
    static Answer myShopCoupons(Request r) {
        if (caller(r) == null) return fail(401, "API2001", "Not logged in");
        int page = Integer.parseInt(r.params.getOrDefault("page", "1"));
        JsonObject shop = shop(Integer.parseInt(r.params.getOrDefault("__shop", "0")));
        if (shop == null) return fail(404, "API1404", "Unknown shop");
        JsonArray feed = new JsonArray(), coupons = shop.getAsJsonArray("coupons");
        for (int i = (page - 1) * 20; i >= 0 && i < Math.min(coupons.size(), page * 20); i++) {
            JsonElement item = shopCouponDetail(r, coupons.get(i).getAsJsonObject().get("id").getAsString()).body();
            feed.add(item.getAsJsonObject().getAsJsonArray("feed").get(0));
        }
        JsonObject o = new JsonObject();
        o.add("feed", feed);
        return new Answer(200, o);
    }

    // ---- Px retail store page notice (com.torlanix.px.PxStoreService): GET api/px/retail-store/{storeId}/popup
    // answers the chosen store's "popup" of the shop's data, or a disabled notice when it has none.
    static {
        REST.put("GET /api/px/retail-store/", (r, tail) -> retailStorePopup(r, tail));
    }

    static Answer retailStorePopup(Request r, String tail) {
        String[] parts = tail.split("/");
        JsonObject store = byId(shopOf(r).getAsJsonArray("stores"), "LocationId", parts[0]);
        if (store == null || parts.length != 2 || !parts[1].equals("popup")) return notFound("retail store " + tail);
        JsonObject popup = new JsonObject();
        popup.addProperty("Enabled", false);
        return new Answer(200, store.has("popup") ? store.getAsJsonObject("popup") : popup);
    }

    // ---- Welcome page language task (app.welcomepage.LanguageSettingsTask): GET cdn/app/available-language
    // answers the shop's "localeSettings" (languages, currencies, sales market) as availableData;
    // its remote-config sync (syncRemoteConfig): GET cdn/app/remote-config answers the shop's "remoteConfig".
    static {
        REST.put("GET /cdn/app/available-language", (r, tail) -> {
            JsonObject o = new JsonObject();
            if (shopOf(r).has("localeSettings")) o.add("availableData", shopOf(r).get("localeSettings"));
            return new Answer(200, o);
        });
        REST.put("GET /cdn/app/remote-config", (r, tail) -> appInfoField(r, "remoteConfig"));
    }

    // --- Home (CMS pages) ---

    /** This server's host and port: the shop's own web host, as the app is set to it. */
    static String self = "127.0.0.1:18089";

    /**
     * A CMS page with its product modules filled in: each module's salePageIds become its data, the shop's sale pages as
     * products; a picture's link given as a path (naviTargetPath) is that page of the shop's own site, this server.
     */
    static JsonObject cmsPage(JsonObject shop, JsonObject page) {
        JsonObject out = page.deepCopy();
        if (!out.has("Modules")) return out;
        for (JsonElement m : out.getAsJsonArray("Modules")) {
            JsonObject module = m.getAsJsonObject();
            if (module.has("data") && module.get("data").isJsonArray()) for (JsonElement d : module.getAsJsonArray("data")) {
                JsonObject material = d.isJsonObject() ? d.getAsJsonObject() : null;
                if (material != null && material.has("naviTargetPath")) material.addProperty("naviTargetUrl", "https://" + self + material.remove("naviTargetPath").getAsString());
            }
            if (module.has("boardIds")) module.add("data", staffBoardCards(shop, module.getAsJsonArray("boardIds")));
            if (!module.has("salePageIds")) continue;
            JsonArray products = new JsonArray();
            for (JsonElement id : module.getAsJsonArray("salePageIds")) {
                JsonObject sp = byId(shop.getAsJsonArray("salePages"), "id", id.getAsString());
                if (sp != null) products.add(cmsProduct(sp));
            }
            module.add("data", products);
        }
        return out;
    }

    /** A sale page as a CMS module's product. */
    static JsonObject cmsProduct(JsonObject sp) {
        JsonObject p = new JsonObject();
        p.add("salePageId", sp.get("id"));
        for (String f : new String[] {"title", "price", "suggestPrice", "priceDisplayType", "pairsPrice", "pairsPoints"}) {
            if (sp.has(f)) p.add(f, sp.get(f));
        }
        p.addProperty("imgUrl", sp.has("imageUrl") ? sp.get("imageUrl").getAsString() : "");
        return p;
    }

    // ---- quick checkout: the order info of the member's cart of one order type (orderCode, a
    // ServiceType value), its payment URL and the payment page; the checkout's id names member, shop, type and total ----
    static {
        REST.put("GET /api/quick-checkout/order-info", (r, tail) -> quickCheckoutInfo(r));
        REST.put("POST /api/quick-checkout/payment-url", (r, tail) -> quickCheckoutPaymentUrl(r));
        REST.put("GET /Pay/QuickCheckout", (r, tail) -> quickCheckoutPayPage(r));
        REST.put("GET /Pay/Finish", (r, tail) -> quickCheckoutFinishPage(r));
    }

    /** The member's cart lines whose sale page is of [type], each with title, quantity and subtotal, and their count and total. */
    static JsonObject quickCheckoutCart(JsonObject m, JsonObject shop, String type) {
        JsonArray lines = new JsonArray();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        int count = 0;
        if (m.has("cart")) for (JsonElement e : m.getAsJsonArray("cart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", line.get("salePageId").getAsString());
            if (page == null || !page.get("serviceType").getAsString().equalsIgnoreCase(type)) continue;
            java.math.BigDecimal sub = page.get("price").getAsBigDecimal().multiply(line.get("qty").getAsBigDecimal());
            JsonObject l = new JsonObject();
            l.add("title", page.get("title"));
            l.add("qty", line.get("qty"));
            l.addProperty("subtotal", sub);
            lines.add(l);
            total = total.add(sub);
            count += line.get("qty").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.add("lines", lines);
        o.addProperty("count", count);
        o.addProperty("total", total);
        o.addProperty("id", "QC-" + m.get("id").getAsString() + "-" + shop.get("id").getAsString() + "-" + type + "-" + total.toPlainString());
        return o;
    }

    static Answer quickCheckoutInfo(Request r) {
        JsonObject m = caller(r), shop = shopOf(r);
        if (m == null || !is(m, "shopId", r, "shopId")) return new Answer(200, result("API7003", "Please log in to check out", JsonNull.INSTANCE));
        String type = r.params.getOrDefault("orderCode", "Normal");
        JsonObject cart = quickCheckoutCart(m, shop, type), d = new JsonObject();
        d.add("melnoLorId", cart.get("id"));
        JsonObject pay = shop.getAsJsonArray("payShipping").get(0).getAsJsonObject();
        JsonObject shipping = new JsonObject(), method = new JsonObject(), summary = new JsonObject(), invoice = new JsonObject();
        shipping.add("shippingType", pay.get("ShippingType"));
        shipping.add("receiverName", m.get("name"));
        shipping.add("receiverPhone", m.get("phone"));
        for (JsonElement e : data.getAsJsonArray("addressBooks")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("memberId").getAsInt() == m.get("id").getAsInt()) { shipping.add("receiverAddress", a.get("address")); break; }
        }
        d.add("shippingInfo", shipping);
        method.add("payType", pay.get("PayType"));
        method.add("displayName", pay.get("DisplayName"));
        d.add("paymentMethod", method);
        String carrier = m.has("carrierCodes") && m.getAsJsonObject("carrierCodes").has(shop.get("id").getAsString())
            ? m.getAsJsonObject("carrierCodes").get(shop.get("id").getAsString()).getAsString() : null;
        invoice.addProperty("invoiceType", carrier == null ? "Paper" : "Carrier");
        invoice.addProperty("carrierCode", carrier);
        d.add("invoiceInfo", invoice);
        if (type.equalsIgnoreCase("RetailStore") && m.has("selectedStoreId")) {
            JsonObject store = byId(shop.getAsJsonArray("stores"), "LocationId", m.get("selectedStoreId").getAsString());
            JsonObject info = new JsonObject();
            info.add("storeId", m.get("selectedStoreId"));
            if (store != null) info.add("storeName", store.get("Name"));
            d.add("storeInfo", info);
        }
        // The shop's shipping fee, taken off again from its free-shipping total on.
        java.math.BigDecimal total = cart.get("total").getAsBigDecimal(), fee = shop.has("quickCheckoutShippingFee") ? shop.get("quickCheckoutShippingFee").getAsBigDecimal() : java.math.BigDecimal.ZERO;
        boolean free = shop.has("freeShippingOver") && total.compareTo(shop.get("freeShippingOver").getAsBigDecimal()) >= 0;
        summary.add("productCount", cart.get("count"));
        JsonArray titles = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("lines")) titles.add(e.getAsJsonObject().get("title").getAsString() + " x " + e.getAsJsonObject().get("qty").getAsInt());
        summary.add("productTitles", titles);
        summary.addProperty("totalPrice", total);
        summary.addProperty("shippingFee", fee);
        if (free) summary.addProperty("shippingFeeDiscount", fee);
        summary.addProperty("totalPayment", total.add(free ? java.math.BigDecimal.ZERO : fee));
        summary.addProperty("checkoutHint", "Paid with " + pay.get("DisplayName").getAsString() + ", delivered as your last order was");
        d.add("orderSummary", summary);
        if (cart.get("count").getAsInt() == 0) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Your cart holds nothing of this kind to check out");
            d.add("error", error);
        }
        return new Answer(200, result("API0001", "", d));
    }

    /** The payment page of a quick checkout that still matches the member's cart (API0009); else what the member has to do first. */
    static Answer quickCheckoutPaymentUrl(Request r) {
        JsonObject m = caller(r);
        String id = r.json == null || !r.json.has("melnoLorId") ? "" : r.json.get("melnoLorId").getAsString();
        String[] parts = id.split("-", 5);
        if (m == null || parts.length != 5 || !parts[1].equals(m.get("id").getAsString()))
            return new Answer(200, result("API7003", "This checkout is not yours", JsonNull.INSTANCE));
        JsonObject shop = shop(Integer.parseInt(parts[2]));
        if (parts[3].equalsIgnoreCase("RetailStore") && !m.has("selectedStoreId"))
            return new Answer(200, result("API7004", "Choose the store to pick up at", JsonNull.INSTANCE));
        if (shop == null || !quickCheckoutCart(m, shop, parts[3]).get("id").getAsString().equals(id))
            return new Answer(200, result("API7001", "Your cart has changed, please check it again", JsonNull.INSTANCE));
        // the shop's pay type of the quick checkout (its first) paid by card needs a card the member has bound
        if (shop.getAsJsonArray("payShipping").get(0).getAsJsonObject().get("PayType").getAsString().equals("CreditCard") && !hasCreditCard(m))
            return new Answer(200, result("API7002", "Add a credit card to pay by card", JsonNull.INSTANCE));
        JsonObject d = new JsonObject();
        d.addProperty("appPaymentUrl", "/Pay/QuickCheckout?melnoLorId=" + java.net.URLEncoder.encode(id, StandardCharsets.UTF_8));
        return new Answer(200, result("API0009", "", d));
    }

    static boolean hasCreditCard(JsonObject m) {
        for (JsonElement u : data.getAsJsonObject("wallet").getAsJsonArray("users")) if (u.getAsJsonObject().get("memberId").getAsLong() == m.get("id").getAsLong())
            for (JsonElement e : u.getAsJsonObject().getAsJsonArray("paymentMethods")) if (e.getAsJsonObject().get("payType").getAsString().equals("CreditCard")) return true;
        return false;
    }

    /** The payment page: what the quick checkout named by melnoLorId pays for (the member known by the page's AUTH cookie). */
    static Answer quickCheckoutPayPage(Request r) {
        JsonObject m = caller(r);
        String[] parts = r.params.getOrDefault("melnoLorId", "").split("-", 5);
        JsonObject shop = parts.length == 5 ? shop(Integer.parseInt(parts[2])) : null;
        StringBuilder body = new StringBuilder();
        if (m == null || shop == null || !parts[1].equals(m.get("id").getAsString())) body.append("<p>This checkout is not yours</p>\n");
        else {
            JsonObject cart = quickCheckoutCart(m, shop, parts[3]);
            body.append("<ul>\n");
            for (JsonElement e : cart.getAsJsonArray("lines"))
                body.append("<li>").append(esc(e.getAsJsonObject().get("title").getAsString())).append(" x ").append(e.getAsJsonObject().get("qty").getAsInt()).append("</li>\n");
            body.append("</ul>\n<p>Pay ").append(cart.get("total").getAsBigDecimal().toPlainString()).append("</p>\n");
            // the shop's payment apps: each link hands the checkout and its total to the app
            if (shop.has("paymentApps")) for (JsonElement e : shop.getAsJsonArray("paymentApps")) {
                JsonObject app = e.getAsJsonObject();
                String link = app.get("url").getAsString() + "?orderCode=" + java.net.URLEncoder.encode(cart.get("id").getAsString(), StandardCharsets.UTF_8)
                    + "&amount=" + cart.get("total").getAsBigDecimal().toPlainString();
                body.append("<p><a href=\"").append(esc(link)).append("\">Pay with ").append(esc(app.get("name").getAsString())).append("</a></p>\n");
            }
            // a pay type that needs no payer here (paid on delivery): its link places the order on the finish page
            for (JsonElement e : shop.getAsJsonArray("payShipping")) if (e.getAsJsonObject().get("PayType").getAsString().equals("CashOnDelivery"))
                body.append("<p><a href=\"https://").append(self).append("/Pay/Finish?melnoLorId=").append(java.net.URLEncoder.encode(cart.get("id").getAsString(), StandardCharsets.UTF_8))
                    .append("\">").append(esc(e.getAsJsonObject().get("DisplayName").getAsString())).append("</a></p>\n");
        }
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>Quick checkout payment</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    /**
     * The finish page of a quick checkout paid on delivery: while its id still matches the member's cart of its type, each
     * line becomes an order (with the checkout's id) and leaves the cart; then, and on a later visit, it names the orders
     * placed, what is to pay on delivery and links the member's orders (the order waits for its payment: PaymentWaitingToPay).
     */
    static Answer quickCheckoutFinishPage(Request r) {
        JsonObject m = caller(r);
        String id = r.params.getOrDefault("melnoLorId", "");
        String[] parts = id.split("-", 5);
        JsonObject shop = parts.length == 5 ? shop(Integer.parseInt(parts[2])) : null;
        StringBuilder body = new StringBuilder();
        JsonObject purchase = null;
        if (m == null || shop == null || !parts[1].equals(m.get("id").getAsString())) body.append("<p>This checkout is not yours</p>\n");
        else {
            if (quickCheckoutCart(m, shop, parts[3]).get("id").getAsString().equals(id)) {
                purchase = checkoutPurchase(m, shop, id, parts);
                JsonArray left = new JsonArray();
                if (!m.has("orders")) m.add("orders", new JsonArray());
                for (JsonElement e : m.getAsJsonArray("cart")) {
                    JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", e.getAsJsonObject().get("salePageId").getAsString());
                    if (page == null || !page.get("serviceType").getAsString().equalsIgnoreCase(parts[3])) { left.add(e); continue; }
                    JsonObject order = new JsonObject();
                    order.add("salePageId", page.get("id"));
                    order.add("title", page.get("title"));
                    order.add("qty", e.getAsJsonObject().get("qty"));
                    order.addProperty("purchasedAt", System.currentTimeMillis());
                    order.addProperty("checkoutId", id);
                    m.getAsJsonArray("orders").add(order);
                }
                m.add("cart", left);
            }
            StringBuilder placed = new StringBuilder();
            if (m.has("orders")) for (JsonElement e : m.getAsJsonArray("orders")) if (id.equals(e.getAsJsonObject().has("checkoutId") ? e.getAsJsonObject().get("checkoutId").getAsString() : null))
                placed.append("<li>").append(esc(e.getAsJsonObject().get("title").getAsString())).append(" x ").append(e.getAsJsonObject().get("qty").getAsInt()).append("</li>\n");
            if (placed.length() == 0) body.append("<p>Your cart has changed, please check it again</p>\n");
            else body.append("<h1>Thank you for your order</h1>\n<ul>\n").append(placed).append("</ul>\n<p>Pay ").append(esc(parts[4])).append(" on delivery</p>\n<p><a href=\"https://")
                .append(self).append("/V2/TradesOrder/TradesOrderList?shopId=").append(parts[2]).append("&amp;err=PaymentWaitingToPay\">My orders</a></p>\n");
        }
        // the order just placed goes to the app's analytics through the cart page's bridge, where the page has one
        if (purchase != null) body.append("<script>\nvar b = window.TorlanixApp; if (b) b.Tracking(JSON.stringify({eventType: 'EcommercePurchase', data: ")
            .append(purchase).append(", requestCode: 'EcommercePurchase'}));\n</script>\n");
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>Order placed</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    /** The purchase a checkout paid on delivery places, as the cart page's analytics send it (EcommercePurchase): its sale pages, totals, pay and shipping type. */
    static JsonObject checkoutPurchase(JsonObject m, JsonObject shop, String id, String[] parts) {
        JsonArray items = new JsonArray();
        int qty = 0;
        for (JsonElement e : m.getAsJsonArray("cart")) {
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", e.getAsJsonObject().get("salePageId").getAsString());
            if (page == null || !page.get("serviceType").getAsString().equalsIgnoreCase(parts[3])) continue;
            JsonObject item = new JsonObject();
            item.add("salePageId", page.get("id"));
            item.add("title", page.get("title"));
            item.add("price", page.get("price"));
            item.add("qty", e.getAsJsonObject().get("qty"));
            items.add(item);
            qty += e.getAsJsonObject().get("qty").getAsInt();
        }
        JsonObject d = new JsonObject();
        d.add("salePageList", items);
        d.addProperty("totalQty", qty);
        d.addProperty("isUsedCoupon", false);
        d.addProperty("shippingFee", 0);
        d.addProperty("totalPayment", new java.math.BigDecimal(parts[4]));
        for (JsonElement e : shop.getAsJsonArray("payShipping")) if (e.getAsJsonObject().get("PayType").getAsString().equals("CashOnDelivery")) {
            d.add("payTypeName", e.getAsJsonObject().get("PayType"));
            d.add("shippingTypeName", e.getAsJsonObject().get("ShippingType"));
        }
        d.addProperty("transactionId", id);
        return d;
    }

    // ---- payments: the member's orders page (the trades-order page a payment app's link opens) ----
    static {
        REST.put("GET /V2/TradesOrder/TradesOrderList", (r, tail) -> tradesOrderPage(r));
    }

    /** The logged-in member's orders, newest first: title and purchase date. */
    static Answer tradesOrderPage(Request r) {
        JsonObject m = caller(r);
        StringBuilder body = new StringBuilder("<h1>My orders</h1>\n");
        if (m == null) body.append("<p>Please log in</p>\n");
        else {
            java.util.List<JsonObject> orders = new java.util.ArrayList<>();
            if (m.has("orders")) for (JsonElement e : m.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
            orders.sort((a, b) -> Long.compare(b.get("purchasedAt").getAsLong(), a.get("purchasedAt").getAsLong()));
            body.append("<ul>\n");
            for (JsonObject o : orders)
                body.append("<li>").append(esc(o.get("title").getAsString())).append(", ")
                    .append(java.time.Instant.ofEpochMilli(o.get("purchasedAt").getAsLong()).atZone(java.time.ZoneOffset.UTC).toLocalDate()).append("</li>\n");
            body.append("</ul>\n");
        }
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>My orders</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    // ---- member zone: the regular-order row's page (BrireDexFragment), the member's orders that repeat ----
    static {
        REST.put("GET /V2/MyAccount/RegularOrderList", (r, tail) -> regularOrderPage(r));
    }

    /** The logged-in member's regular orders (those with a `regularOrder` plan), newest first: title, period, deliveries, start. */
    static Answer regularOrderPage(Request r) {
        JsonObject m = caller(r);
        StringBuilder body = new StringBuilder("<h1>My regular orders</h1>\n");
        if (m == null) body.append("<p>Please log in</p>\n");
        else {
            java.util.List<JsonObject> orders = new java.util.ArrayList<>();
            if (m.has("orders")) for (JsonElement e : m.getAsJsonArray("orders"))
                if (e.getAsJsonObject().has("regularOrder")) orders.add(e.getAsJsonObject());
            orders.sort((a, b) -> Long.compare(b.get("purchasedAt").getAsLong(), a.get("purchasedAt").getAsLong()));
            if (orders.isEmpty()) body.append("<p>No regular orders</p>\n");
            body.append("<ul>\n");
            for (JsonObject o : orders) {
                JsonObject plan = o.getAsJsonObject("regularOrder");
                body.append("<li>").append(esc(o.get("title").getAsString())).append(", every ").append(plan.get("everyDays").getAsInt())
                    .append(" days, ").append(plan.get("times").getAsInt()).append(" deliveries from ")
                    .append(java.time.Instant.ofEpochMilli(o.get("purchasedAt").getAsLong()).atZone(java.time.ZoneOffset.UTC).toLocalDate()).append("</li>\n");
            }
            body.append("</ul>\n");
        }
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>My regular orders</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    // ---- member zone: the virtual-product pages (VirtualProductWebViewFragment), GET V2/VirtualProduct/{EVoucherList|NFTList|EVoucherDescription|NFTDescription} ----
    static {
        REST.put("GET /V2/VirtualProduct/", (r, tail) -> virtualProductPage(r, tail));
    }

    /** The logged-in member's `virtualProducts` of the list's kind (EVoucher, NFT): title, code and last day, and a link to the kind's description. */
    static Answer virtualProductPage(Request r, String page) {
        if (page.endsWith("Description")) return virtualProductDescription(r, page.substring(0, page.length() - 11));
        if (!page.endsWith("List")) return new Answer(404, result("API9404", "No such page: " + page, JsonNull.INSTANCE));
        String type = page.substring(0, page.length() - 4);
        JsonObject m = caller(r);
        StringBuilder body = new StringBuilder("<h1>My ").append(type.equals("NFT") ? "NFTs" : "e-vouchers").append("</h1>\n");
        if (m == null) body.append("<p>Please log in</p>\n");
        else {
            body.append("<ul>\n");
            if (m.has("virtualProducts")) for (JsonElement e : m.getAsJsonArray("virtualProducts")) {
                JsonObject v = e.getAsJsonObject();
                if (!v.get("type").getAsString().equals(type)) continue;
                body.append("<li>").append(esc(v.get("title").getAsString())).append(", ").append(esc(v.get("code").getAsString())).append(", until ")
                    .append(java.time.Instant.ofEpochMilli(v.get("until").getAsLong()).atZone(java.time.ZoneOffset.UTC).toLocalDate()).append("</li>\n");
            }
            body.append("</ul>\n");
        }
        JsonObject about = virtualProductAbout(r, type);
        if (about != null) body.append("<p><a href=\"https://").append(self).append("/V2/VirtualProduct/").append(type).append("Description?shopId=")
            .append(r.params.get("shopId")).append("\">").append(esc(about.get("title").getAsString())).append("</a></p>\n");
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>" + type + "</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    /** The shop's `virtualProductDescriptions` entry of a kind (EVoucher, NFT); null when it has none. */
    static JsonObject virtualProductAbout(Request r, String type) {
        JsonObject all = shopOf(r).getAsJsonObject("virtualProductDescriptions");
        return all == null ? null : all.getAsJsonObject(type);
    }

    /** The shop's description of a kind of virtual product (`virtualProductDescriptions`): its title and paragraphs. */
    static Answer virtualProductDescription(Request r, String type) {
        JsonObject about = virtualProductAbout(r, type);
        if (about == null) return new Answer(404, result("API9404", "No description of " + type, JsonNull.INSTANCE));
        StringBuilder body = new StringBuilder("<h1>").append(esc(about.get("title").getAsString())).append("</h1>\n");
        for (JsonElement e : about.getAsJsonArray("text")) body.append("<p>").append(esc(e.getAsString())).append("</p>\n");
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>" + esc(about.get("title").getAsString()) + "</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    // ---- member zone: the invoice and credit-card rows' pages (MyInvoiceBooksFragment, MyCreditCardsFragment) ----
    static {
        REST.put("GET /V2/MyAccount/InvoiceList", (r, tail) -> myAccountPage(r, "My invoices", m -> {
            // one e-invoice an order, to the member's carrier: the order's sale page and its price, newest first
            JsonObject shop = shop(m.get("shopId").getAsInt());
            java.util.List<JsonObject> orders = new java.util.ArrayList<>();
            if (m.has("orders")) for (JsonElement e : m.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
            orders.sort((a, b) -> Long.compare(b.get("purchasedAt").getAsLong(), a.get("purchasedAt").getAsLong()));
            java.util.List<String> lines = new java.util.ArrayList<>();
            JsonElement carrier = m.has("carrierCodes") ? m.getAsJsonObject("carrierCodes").get(shop.get("id").getAsString()) : null;
            for (JsonObject o : orders) {
                JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", o.get("salePageId").getAsString());
                lines.add(o.get("title").getAsString() + ", " + java.time.Instant.ofEpochMilli(o.get("purchasedAt").getAsLong()).atZone(java.time.ZoneOffset.UTC).toLocalDate()
                    + ", " + (page == null ? "-" : page.get("price").getAsBigDecimal().toPlainString()) + (carrier == null ? "" : " to carrier " + carrier.getAsString()));
            }
            return lines;
        }));
        REST.put("GET /V2/MyAccount/CreditCardList", (r, tail) -> myAccountPage(r, "My credit cards", m -> {
            // the credit cards the member's wallet user has bound
            java.util.List<String> lines = new java.util.ArrayList<>();
            for (JsonElement u : data.getAsJsonObject("wallet").getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("memberId").getAsLong() != m.get("id").getAsLong()) continue;
                for (JsonElement e : u.getAsJsonObject().getAsJsonArray("paymentMethods")) {
                    JsonObject pm = e.getAsJsonObject(), card = pm.getAsJsonObject("payTypeData");
                    if (!pm.get("payType").getAsString().equals("CreditCard")) continue;
                    lines.add(card.get("cardBrand").getAsString() + " **** " + card.get("lastFour").getAsString() + ", " + card.get("issuer").getAsString()
                        + (pm.get("isDefault").getAsBoolean() ? " (default)" : ""));
                }
            }
            return lines;
        }));
    }

    // ---- member zone: the change-password row's page (MemberzonChangePasswordFragment): a form that posts back here ----
    static {
        REST.put("GET /V2/MyAccount/ChangePassword", (r, tail) -> changePasswordPage(r, ""));
        REST.put("POST /V2/MyAccount/ChangePassword", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null || !m.has("password") || !m.get("password").getAsString().equals(r.params.get("password")))
                return changePasswordPage(r, "The password is wrong");
            String next = r.params.getOrDefault("newPassword", "");
            if (next.length() < 6) return changePasswordPage(r, "The new password needs 6 characters or more");
            m.addProperty("password", next);
            return changePasswordPage(r, "Your password is changed");
        });
    }

    static Answer changePasswordPage(Request r, String note) {
        StringBuilder body = new StringBuilder("<h1>Change password</h1>\n");
        if (caller(r) == null) body.append("<p>Please log in</p>\n");
        else {
            if (!note.isEmpty()) body.append("<p>").append(esc(note)).append("</p>\n");
            body.append("<form method=\"post\"><input type=\"password\" name=\"password\" placeholder=\"Password\">")
                .append("<input type=\"password\" name=\"newPassword\" placeholder=\"New password\"><button>Change</button></form>\n");
        }
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>Change password</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    /** A member page titled [title] listing what [lines] makes of the logged-in member; logged out: "Please log in". */
    static Answer myAccountPage(Request r, String title, java.util.function.Function<JsonObject, java.util.List<String>> lines) {
        JsonObject m = caller(r);
        StringBuilder body = new StringBuilder("<h1>").append(esc(title)).append("</h1>\n");
        if (m == null) body.append("<p>Please log in</p>\n");
        else {
            body.append("<ul>\n");
            for (String line : lines.apply(m)) body.append("<li>").append(esc(line)).append("</li>\n");
            body.append("</ul>\n");
        }
        JsonObject o = new JsonObject();
        o.addProperty("__html", "<!DOCTYPE html><html><head><title>" + esc(title) + "</title></head><body>\n" + body + "</body></html>\n");
        return new Answer(200, o);
    }

    // ---- loyalty points: a point movement's order (OrderDetailClickListener's TradesOrderDetailRedirect, MyTradesOrderDetailV2Fragment) ----
    static {
        REST.put("GET /V2/LoyaltyPoint/TradesOrderDetailRedirect", (r, tail) -> myAccountPage(r, "Order detail", m -> {
            // the member's point movement of the order: its number, what was bought, where and when, the points it gave
            java.util.List<String> lines = new java.util.ArrayList<>();
            for (JsonElement e : m.getAsJsonObject("memberZone").getAsJsonArray("pointMovements")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("orderId") || !p.get("orderId").getAsString().equals(r.params.get("orderId"))) continue;
                lines.add("Order " + p.get("orderId").getAsString());
                lines.add(p.get("description").getAsString());
                lines.add(p.get("displayForOccurType").getAsString() + ", " + p.get("occurInfo").getAsString() + ", "
                    + java.time.Instant.ofEpochMilli(p.get("at").getAsLong()).atZone(java.time.ZoneOffset.UTC).toLocalDate());
                lines.add((p.get("points").getAsBigDecimal().signum() > 0 ? "+" : "") + p.get("points").getAsBigDecimal().toPlainString() + " points");
            }
            return lines;
        }));
    }

    // ---- web cart (ShoppingCartV2Activity): GET shoppingcart/index?shopId= is the cart's web page,
    // GET api/cart/preview its lines as JSON; both from the logged-in member's cart in that shop ----
    static {
        REST.put("GET /shoppingcart/index", (r, tail) -> cartPage(r));
        REST.put("GET /api/cart/preview", (r, tail) -> cartPreview(r));
    }

    /** The member's cart lines in the shop asked for (sale page, title, price, quantity); none when logged out. */
    static JsonArray cartLines(Request r) {
        JsonObject m = caller(r), shop = shopOf(r);
        JsonArray lines = new JsonArray();
        if (m == null || !is(m, "shopId", r, "shopId") || !m.has("cart")) return lines;
        for (JsonElement e : m.getAsJsonArray("cart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", line.get("salePageId").getAsString());
            if (page == null) continue;
            JsonObject o = new JsonObject();
            o.add("salePageId", line.get("salePageId"));
            o.add("title", page.get("title"));
            o.add("price", page.get("price"));
            o.add("qty", line.get("qty"));
            lines.add(o);
        }
        return lines;
    }

    /** The cart's lines as the page's analytics send them: sale page id, price, quantity. */
    static JsonArray cartItems(Request r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : cartLines(r)) {
            JsonObject l = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("id", l.get("salePageId").getAsString());
            item.add("price", l.get("price"));
            item.add("quantity", l.get("qty"));
            items.add(item);
        }
        return items;
    }

    static Answer cartPreview(Request r) {
        JsonObject shop = new JsonObject(), data = new JsonObject();
        shop.addProperty("shopId", shopOf(r).get("id").getAsInt());
        shop.add("salePageList", cartLines(r));
        JsonArray shops = new JsonArray();
        shops.add(shop);
        data.add("shopList", shops);
        return new Answer(200, result("API0001", "", data));
    }

    /**
     * The cart page: each line with its subtotal, the total, and the buttons that talk to the app
     * through its bridge (window.TorlanixApp): close the cart, pay with Google Pay; and the checkout paid on delivery.
     */
    static Answer cartPage(Request r) {
        StringBuilder rows = new StringBuilder();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        int qty = 0;
        for (JsonElement e : cartLines(r)) {
            JsonObject l = e.getAsJsonObject();
            java.math.BigDecimal sub = l.get("price").getAsBigDecimal().multiply(l.get("qty").getAsBigDecimal());
            total = total.add(sub);
            qty += l.get("qty").getAsInt();
            rows.append("<li data-sale-page='").append(l.get("salePageId").getAsString()).append("'>")
                .append(esc(l.get("title").getAsString())).append(" x ").append(l.get("qty").getAsInt())
                .append(" = ").append(sub.toPlainString()).append("</li>\n");
        }
        String body = (caller(r) == null ? "<p>Please log in to see your cart</p>\n"
                : rows.length() == 0 ? "<p>Your cart is empty</p>\n" : "<ul>\n" + rows + "</ul>\n")
            + "<p id='total'>Total " + total.toPlainString() + " (" + qty + " items)</p>\n";
        // the shop's pay type paid on delivery checks out each order type the cart holds: its finish page places the order
        StringBuilder checkout = new StringBuilder();
        if (rows.length() > 0) {
            JsonObject m = caller(r), shop = shopOf(r);
            java.util.Set<String> types = new java.util.LinkedHashSet<>();
            for (JsonElement e : shop.getAsJsonArray("salePages")) types.add(e.getAsJsonObject().get("serviceType").getAsString());
            for (String type : types) {
                JsonObject cart = quickCheckoutCart(m, shop, type);
                if (cart.get("count").getAsInt() > 0) for (JsonElement e : shop.getAsJsonArray("payShipping")) if (e.getAsJsonObject().get("PayType").getAsString().equals("CashOnDelivery"))
                    checkout.append("<p><a href=\"https://").append(self).append("/Pay/Finish?melnoLorId=").append(java.net.URLEncoder.encode(cart.get("id").getAsString(), StandardCharsets.UTF_8))
                        .append("\">").append(esc(e.getAsJsonObject().get("DisplayName").getAsString() + (type.equals("Normal") ? "" : " (" + type + ")"))).append("</a></p>\n");
            }
        }
        String html = "<!DOCTYPE html><html><head><title>Shopping cart</title></head><body>\n" + body + checkout
            + "<button onclick=\"app('TriggerApp','CloseWebView',{})\">Close</button>\n"
            + "<button onclick=\"app('TriggerApp','GooglePay',{totalAmount:" + total.toPlainString() + "})\">Pay with Google Pay</button>\n"
            + cartPaymentApps(r, total)
            + "<script>\nfunction app(method, type, data) { var b = window.TorlanixApp;"
            + " return b ? b[method](JSON.stringify({eventType: type, data: data, requestCode: type})) : null; }\n"
            + "function TriggerWeb(json) { var p = JSON.parse(decodeURIComponent(json));"
            + " if (p.eventType === 'GoBack') { return JSON.stringify({handled: false}); } return null; }\n"
            + "app('SetApp','HeaderBackAction',{icon:'Close',action:'NativeBack'});\n"
            + "app('Tracking','CartViewed',{totalPayment:" + total.toPlainString() + ",totalQty:" + qty + "});\n"
            + "app('Tracking','Cart',{cartItems:" + cartItems(r) + "});\n</script>\n"
            + "</body></html>\n";
        JsonObject o = new JsonObject();
        o.addProperty("__html", html);
        return new Answer(200, o);
    }

    /** The shop's payment apps for a cart that holds something: each link hands the cart's total to the app. */
    static String cartPaymentApps(Request r, java.math.BigDecimal total) {
        StringBuilder links = new StringBuilder();
        if (caller(r) != null && total.signum() > 0 && shopOf(r).has("paymentApps")) for (JsonElement e : shopOf(r).getAsJsonArray("paymentApps")) {
            JsonObject app = e.getAsJsonObject();
            links.append("<p><a href=\"").append(esc(app.get("url").getAsString() + "?amount=" + total.toPlainString())).append("\">Pay with ")
                .append(esc(app.get("name").getAsString())).append("</a></p>\n");
        }
        return links.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    // ---- misc and wallet: the member's wallet setting, the debug menu's and scanner's calls ----
    /** The shop's sale page whose barcode is the one scanned: its title, the barcode, and its page's link. */
    static Answer scannedProduct(Request r) {
        String code = r.params.getOrDefault("barcode", "");
        for (JsonElement e : shopOf(r).getAsJsonArray("salePages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.has("barcode") && page.get("barcode").getAsString().equals(code)) {
                JsonObject o = new JsonObject();
                o.add("productName", page.get("title"));
                o.addProperty("internationalCode", code);
                o.addProperty("onlineStoreId", "https://" + self + "/SalePage/Index/" + page.get("id").getAsString());
                return new Answer(200, o);
            }
        }
        return notFound("product with barcode " + code);
    }

    /** The shop's member display settings; walletSettingData names the wallet for a member the wallet knows. */
    static Answer memberDisplaySettings(Request r) {
        JsonObject o = shopOf(r).getAsJsonObject("memberZone").getAsJsonObject("displaySettings").deepCopy();
        JsonObject m = caller(r);
        boolean known = false;
        for (JsonElement e : wallet().getAsJsonArray("users")) {
            known |= m != null && e.getAsJsonObject().get("memberId").getAsInt() == m.get("id").getAsInt();
        }
        JsonObject w = new JsonObject();
        w.addProperty("isEnabled", known);
        w.addProperty("walletName", wallet().getAsJsonObject("theme").get("walletName").getAsString());
        w.addProperty("publishableKey", wallet().get("publishableKey").getAsString());
        o.add("walletSettingData", w);
        return ok(o);
    }

    /** The shop's own app build (GET /appgen/{code}/public/{shopId}/apk/android_app_{code}{shopId}.apk): the shop's
     *  apkVersion as the file's content; a shop without one, or another file name, is not found. */
    static { REST.put("GET /appgen/", (r, tail) -> apkBuild(tail)); }
    static Answer apkBuild(String tail) {
        String[] part = tail.split("/");
        JsonObject shop = part.length == 5 && part[3].equals("apk") && part[2].matches("\\d+") ? shop(Integer.parseInt(part[2])) : null;
        if (shop == null || !shop.has("apkVersion") || !part[4].equals("android_app_" + part[0] + part[2] + ".apk")) return notFound("app build " + tail);
        JsonObject o = new JsonObject();
        o.addProperty("__html", shop.get("name").getAsString() + " app " + shop.get("apkVersion").getAsString() + " (" + part[4] + ")");
        return new Answer(200, o);
    }

    /** The shop's custom-UI pages by key (GET cdn/app/custom-ui?shopId=): the welcome page saves each for its views. */
    static { REST.put("GET /cdn/app/custom-ui", (r, tail) -> new Answer(200, shopOf(r).has("customUI") ? shopOf(r).get("customUI") : new JsonObject())); }

    /** The sidebar's start-up data (Android_getSidebar): the shop's sidebar settings, its listed coupons and e-coupons valid now,
     *  its categories, introduction and activities. */
    static { GRAPHQL.put("Android_getSidebar", ShopServer::sidebarData); }
    static Answer sidebarData(JsonObject v) {
        JsonObject shop = shop(v.get("shopId").getAsInt());
        if (shop == null) return gqlData("cmsSidebarInfo", null, "No shop " + v.get("shopId"));
        JsonObject d = new JsonObject();
        d.add("cmsSidebarInfo", shop.has("sidebar") ? shop.get("sidebar") : JsonNull.INSTANCE);
        JsonArray coupons = new JsonArray(), ecoupons = new JsonArray(), categories = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsString().equals("list") && validNow(c)) coupons.add(typed("Coupon", c, "id", "title", "code", "startDateTime", "endDateTime"));
        }
        for (JsonElement e : shop.getAsJsonArray("ecoupons")) {
            if (validNow(e.getAsJsonObject())) ecoupons.add(typed("ECoupon", e.getAsJsonObject(), "id", "name", "discountPrice", "startDateTime", "endDateTime"));
        }
        if (shop.has("categories")) for (JsonElement e : shop.getAsJsonArray("categories")) {
            categories.add(typed("Category", e.getAsJsonObject(), "id", "name", "parentId"));
        }
        d.add("couponList", coupons);
        d.add("shopECouponList", ecoupons);
        d.add("shopCategoryListV2", categories);
        d.add("shopIntroduction", shop.has("introduction") ? shop.getAsJsonObject("introduction").get("Introduction") : JsonNull.INSTANCE);
        d.add("activityList", shop.has("activities") ? shop.get("activities") : new JsonArray());
        JsonObject o = new JsonObject();
        o.add("data", d);
        return new Answer(200, o);
    }

    // ---- member zone: the gifts a reward-point activity's points buy, and exchanging one ----
    static {
        REST.put("GET /api/reward-gift/list", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            String id = r.params.getOrDefault("rewardPointId", "");
            JsonArray gifts = new JsonArray();
            for (JsonElement e : shopOf(r).getAsJsonArray("rewardGifts")) {
                if (e.getAsJsonObject().get("RewardPointId").getAsString().equals(id)) gifts.add(e);
            }
            return new Answer(200, gifts);
        });
        REST.put("POST /api/reward-gift/exchange", (r, tail) -> {
            JsonObject m = caller(r);
            if (m == null) return new Answer(401, result("API2001", "Not logged in", JsonNull.INSTANCE));
            JsonObject activity = byId(m.getAsJsonArray("rewardPoints"), "RewardPointId", r.params.getOrDefault("rewardPointId", ""));
            JsonObject gift = byId(shopOf(r).getAsJsonArray("rewardGifts"), "GiftId", r.params.getOrDefault("giftId", ""));
            if (activity == null || gift == null) return notFound("reward gift " + r.params.get("giftId"));
            int cost = gift.get("Point").getAsInt(), left = activity.get("Point").getAsInt();
            if (cost > left) return fail(400, "API5101", "Not enough reward points");
            // The exchange is one more movement of the activity's points.
            activity.addProperty("Point", left - cost);
            JsonObject detail = new JsonObject(), date = new JsonObject();
            date.addProperty("timezone", "+08:00");
            date.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
            date.addProperty("format", "");
            detail.addProperty("Title", "Exchanged for " + gift.get("Name").getAsString());
            detail.addProperty("Point", -cost);
            detail.add("DateTime", date);
            activity.getAsJsonArray("details").add(detail);
            JsonObject o = activity.deepCopy();
            o.remove("details");
            return new Answer(200, o);
        });
    }

    // ---- cart part: the shop's shopping-info page, the native cart, its coupon picker and checkout ----
    static {
        REST.put("GET /V2/Shop/ShoppingInfo", (r, tail) -> shoppingInfoPage(r));
        REST.put("GET /api/cart/v4", (r, tail) -> cartV4(r, null));
        REST.put("POST /api/cart/v4/coupons", (r, tail) -> cartV4(r, r.params.getOrDefault("couponIds", "")));
        REST.put("POST /api/cart/v4/coupon-code", (r, tail) -> cartCouponCode(r));
        REST.put("POST /api/cart/v4/pay-process", (r, tail) -> payProcess(r));
    }

    /**
     * Pays for the member's cart (in the member's shop): an empty cart is refused; otherwise the payment goes to a payment
     * service this stand-in is not, so it answers that the payment of the cart's total (less its
     * coupon) was not completed.
     */
    static Answer payProcess(Request r) {
        JsonObject m = caller(r);
        if (m != null) r.params.putIfAbsent("shopId", m.get("shopId").getAsString());
        JsonObject cart = cartV4(r, null).body().getAsJsonObject();
        if (!"API0001".equals(cart.get("ReturnCode").getAsString())) return new Answer(200, cart);
        JsonObject data = cart.getAsJsonObject("Data").getAsJsonObject("shoppingCartData");
        java.math.BigDecimal total = data.get("couponDiscount").getAsBigDecimal().negate();
        for (JsonElement e : data.getAsJsonArray("talmeRiaList").get(0).getAsJsonObject().getAsJsonArray("salePageList"))
            total = total.add(e.getAsJsonObject().get("totalPayment").getAsBigDecimal());
        JsonObject o = new JsonObject();
        boolean empty = data.getAsJsonArray("talmeRiaList").get(0).getAsJsonObject().getAsJsonArray("salePageList").size() == 0;
        o.addProperty("ReturnCode", empty ? "API3002" : "API3001");
        o.addProperty("Message", empty ? "Your cart is empty" : "The payment of " + total.toPlainString() + " was not completed");
        return new Answer(200, o);
    }

    /**
     * The member's cart (v4): its lines with their totals, the shop's online coupons that are running
     * (a Gift coupon is given with the order; one whose minimum spend the cart misses says so), the
     * coupon applied and its discount. [apply] (comma-separated coupon ids, empty: none) applies the
     * first one when the cart can use it.
     */
    static Answer cartV4(Request r, String apply) {
        JsonObject m = caller(r), shop = shopOf(r);
        if (m == null) return fail(401, "API2001", "Not logged in");
        java.math.BigDecimal subtotal = java.math.BigDecimal.ZERO;
        JsonArray pages = new JsonArray();
        for (JsonElement e : cartLines(r)) {
            JsonObject l = e.getAsJsonObject(), p = new JsonObject();
            java.math.BigDecimal sub = l.get("price").getAsBigDecimal().multiply(l.get("qty").getAsBigDecimal());
            subtotal = subtotal.add(sub);
            p.add("salePageId", l.get("salePageId"));
            p.add("title", l.get("title"));
            p.add("qty", l.get("qty"));
            p.addProperty("totalPayment", sub);
            pages.add(p);
        }
        if (apply != null) {
            String first = apply.split(",")[0].trim();
            JsonObject c = first.isEmpty() ? null : byId(cartCoupons(shop), "id", first);
            if (!first.isEmpty() && (c == null || !cartCouponError(c, subtotal).isEmpty() || "Gift".equals(c.get("couponType").getAsString())))
                return fail(200, "API1302", "Coupon " + first + " can't be used with this cart");
            if (c == null) m.remove("cartCouponId"); else m.addProperty("cartCouponId", c.get("id").getAsLong());
        }
        long selected = m.has("cartCouponId") ? m.get("cartCouponId").getAsLong() : 0;
        JsonArray coupons = new JsonArray();
        java.math.BigDecimal discount = java.math.BigDecimal.ZERO;
        for (JsonElement e : cartCoupons(shop)) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            String error = cartCouponError(c, subtotal);
            boolean on = c.get("id").getAsLong() == selected && error.isEmpty();
            if (on) discount = c.get("discountPrice").getAsBigDecimal().min(subtotal);
            o.add("couponId", c.get("id"));
            o.add("sellerId", shop.get("id"));
            o.add("title", c.get("name"));
            o.add("type", c.get("couponType"));
            o.addProperty("rule", c.has("memberTierList") ? "Given with the order to members of tier " + c.get("memberTierList").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString() : "");
            o.addProperty("errorMessage", error);
            o.addProperty("isSelected", on);
            coupons.add(o);
        }
        JsonObject group = new JsonObject(), data = new JsonObject(), cart = new JsonObject();
        group.add("salePageList", pages);
        JsonArray groups = new JsonArray();
        groups.add(group);
        data.add("talmeRiaList", groups);
        data.add("eCouponList", coupons);
        data.addProperty("couponDiscount", discount);
        JsonArray payTypes = new JsonArray();
        for (JsonElement e : shop.has("payShipping") ? shop.getAsJsonArray("payShipping") : new JsonArray()) {
            JsonObject p = new JsonObject();
            p.add("statisticsTypeDef", e.getAsJsonObject().get("PayType"));
            p.add("displayName", e.getAsJsonObject().get("DisplayName"));
            payTypes.add(p);
        }
        JsonObject checkoutType = new JsonObject();
        checkoutType.add("displayPayTypeList", payTypes);
        data.add("checkoutType", checkoutType);
        cart.add("shoppingCartData", data);
        return ok(cart);
    }

    /** The shop's coupons a cart may show: online and running now. */
    static JsonArray cartCoupons(JsonObject shop) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : shop.getAsJsonArray("ecoupons")) {
            JsonObject c = e.getAsJsonObject();
            if ("Online".equals(c.get("channel").getAsString()) && c.get("startDateTime").getAsLong() <= now && now < c.get("endDateTime").getAsLong()) out.add(c);
        }
        return out;
    }

    /** Why a cart of [subtotal] can't use coupon [c] (its minimum spend), or "" when it can. */
    static String cartCouponError(JsonObject c, java.math.BigDecimal subtotal) {
        if (c.has("eCouponUsingMinPrice") && subtotal.compareTo(c.get("eCouponUsingMinPrice").getAsBigDecimal()) < 0)
            return "Spend " + c.get("eCouponUsingMinPrice").getAsString() + " or more to use it";
        return "";
    }

    /** Applies the coupon whose code the member typed: one of the cart's coupons, else the server's refusal. */
    static Answer cartCouponCode(Request r) {
        String code = r.params.getOrDefault("code", "").trim();
        for (JsonElement e : cartCoupons(shopOf(r))) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("campaignCode").getAsString().equalsIgnoreCase(code) && !"Gift".equals(c.get("couponType").getAsString()))
                return cartV4(r, c.get("id").getAsString());
        }
        return fail(200, "API1301", "The coupon code " + code + " is not valid");
    }

    /** The shop's shopping information: its pay and delivery ways, the free-shipping threshold and customer service. */
    static Answer shoppingInfoPage(Request r) {
        JsonObject shop = shopOf(r);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><title>Shopping information</title></head><body>\n<h1>")
            .append(esc(shop.get("name").getAsString())).append("</h1>\n<h2>Payment and delivery</h2>\n<ul>\n");
        for (JsonElement e : shop.has("payShipping") ? shop.getAsJsonArray("payShipping") : new JsonArray())
            b.append("<li>").append(esc(e.getAsJsonObject().get("DisplayName").getAsString())).append("</li>\n");
        b.append("</ul>\n");
        if (shop.has("freeShippingOver")) b.append("<p>Free shipping over ").append(shop.get("freeShippingOver").getAsString()).append("</p>\n");
        b.append("<h2>Customer service</h2>\n<ul>\n");
        for (JsonElement e : shop.has("customerServices") ? shop.getAsJsonArray("customerServices") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            b.append("<li><a href='").append(esc(c.get("link").getAsString())).append("'>").append(esc(c.get("name").getAsString()))
                .append("</a> ").append(esc(c.get("displayTime").getAsString())).append("</li>\n");
        }
        JsonObject o = new JsonObject();
        o.addProperty("__html", b.append("</ul>\n</body></html>\n").toString());
        return new Answer(200, o);
    }

    // ---- the older shop home page (api/shop/home-layout): the shop's "shopHome" modules,
    // each filled from the shop's data: banners and titles as layout templates, sale pages as product
    // templates, the hot-sale ranking, recommended sale pages, and the shop's articles, albums, videos ----
    static {
        REST.put("GET /api/shop/home-layout", (r, tail) -> shopHomeLayout(shopOf(r)));
    }

    static Answer shopHomeLayout(JsonObject shop) {
        JsonArray modules = new JsonArray();
        for (JsonElement e : shop.has("shopHome") ? shop.getAsJsonArray("shopHome") : new JsonArray()) {
            JsonObject def = e.getAsJsonObject(), m = new JsonObject();
            String type = def.get("type").getAsString();
            for (String k : new String[] {"type", "title", "config", "seeMoreLink"}) if (def.has(k)) m.add(k, def.get(k));
            JsonArray templates = new JsonArray(), salePages = new JsonArray(), infoModules = new JsonArray();
            if (def.has("banners")) for (JsonElement b : def.getAsJsonArray("banners")) {
                JsonObject banner = b.getAsJsonObject().deepCopy(), picture = new JsonObject();
                picture.add("fullUrl", banner.remove("picture"));
                banner.add("picturePath", picture);
                templates.add(banner);
            }
            if (type.equals("Title")) {
                JsonObject t = new JsonObject();
                t.add("title", def.get("title"));
                if (def.has("displayDef")) t.add("displayDef", def.get("displayDef"));
                templates.add(t);
            }
            if (def.has("salePageIds")) for (JsonElement id : def.getAsJsonArray("salePageIds")) {
                JsonObject page = byId(shop.getAsJsonArray("salePages"), "id", id.getAsString());
                if (page == null) continue;
                String pic = page.has("picUrl") ? page.get("picUrl").getAsString() : "https://img.torlanix.test/" + shop.get("id") + "/" + page.get("id") + ".jpg";
                JsonObject t = new JsonObject(), picture = new JsonObject(), sp = new JsonObject();
                picture.addProperty("fullUrl", pic);
                t.add("id", page.get("id"));
                t.add("title", page.get("title"));
                t.add("price", page.get("price"));
                t.add("picturePath", picture);
                t.addProperty("picWidth", 640);
                t.addProperty("picHeight", 640);
                t.addProperty("link", "https://shop.torlanix.test/SalePage/Index/" + page.get("id"));
                templates.add(t);
                sp.add("SalePageId", page.get("id"));
                sp.add("Title", page.get("title"));
                sp.addProperty("PicUrl", pic);
                sp.add("Price", page.get("price"));
                if (page.has("suggestPrice")) sp.add("SuggestPrice", page.get("suggestPrice"));
                salePages.add(sp);
            }
            if (type.equals("HotSale")) {
                JsonObject v = new JsonObject();
                v.add("shopId", shop.get("id"));
                JsonArray ranking = hotSaleRankingList(v).body().getAsJsonObject().getAsJsonObject("data").getAsJsonArray("hotSaleRankingList");
                JsonArray top = new JsonArray();
                for (int i = 0; i < Math.min(ranking.size(), def.has("top") ? def.get("top").getAsInt() : ranking.size()); i++) top.add(ranking.get(i));
                m.add("hotSales", top);
            }
            if (def.has("content")) for (String[] kind : new String[][] {{"articles", "Article"}, {"albums", "Album"}, {"videos", "Video"}}) {
                if (!def.get("content").getAsString().contains(kind[0]) || !shop.has(kind[0])) continue;
                for (JsonElement c : shop.getAsJsonArray(kind[0])) {
                    JsonObject item = c.getAsJsonObject(), info = new JsonObject();
                    info.add("ModuleTitle", item.has("Title") ? item.get("Title") : item.get("title"));
                    if (item.has("ImageUrl")) info.add("MainPicURL", item.get("ImageUrl"));
                    if (item.has("Photos") && item.getAsJsonArray("Photos").size() > 0)
                        info.add("MainPicURL", item.getAsJsonArray("Photos").get(0).getAsJsonObject().get("Url"));
                    info.addProperty("InfoModuleTypeDesc", kind[1]);
                    infoModules.add(info);
                }
            }
            if (!type.equals("ProductRecommend")) m.add("templates", templates);
            if (type.equals("ProductRecommend")) m.add("salePages", salePages);
            if (type.equals("Recommendation")) m.add("infoModules", infoModules);
            modules.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("modules", modules);
        return new Answer(200, o);
    }

    // ---- search (the search page and its result list): GET api/search/hot-keywords gives the shop's
    // popular keywords (the titles of its sale pages, those in the most categories first);
    // api/search/suggests?keyword= the sale-page titles that hold the typed text (case ignored);
    // api/search/sale-pages?keyword=&categoryId=&orderBy=&startIndex=&count= one page of the sale pages
    // whose title holds the keyword (of the shippingType's service type and in the category or its sub-categories
    // when they are given; orderBy as
    // the category lists), their total, and the categories that hold any of them with their counts ----
    static {
        REST.put("GET /api/search/hot-keywords", (r, tail) -> {
            JsonObject shop = shopOf(r);
            java.util.List<JsonObject> pages = searchPages(shop, "");
            pages.sort((a, b) -> Integer.compare(searchCategoryCount(shop, b), searchCategoryCount(shop, a)));
            JsonArray list = new JsonArray();
            for (JsonObject page : pages) {
                JsonObject o = new JsonObject();
                o.add("keyword", page.get("title"));
                list.add(o);
            }
            return new Answer(200, list);
        });
        REST.put("GET /api/search/suggests", (r, tail) -> {
            JsonArray list = new JsonArray();
            for (JsonObject page : searchPages(shopOf(r), r.params.getOrDefault("keyword", ""))) list.add(page.get("title"));
            return new Answer(200, list);
        });
        REST.put("GET /api/search/sale-pages", (r, tail) -> searchSalePages(r));
    }

    /** The shop's sale pages whose title holds [keyword] (case ignored), in the shop's order. */
    static java.util.List<JsonObject> searchPages(JsonObject shop, String keyword) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        String k = keyword.trim().toLowerCase(java.util.Locale.ROOT);
        if (shop.has("salePages")) for (JsonElement e : shop.getAsJsonArray("salePages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("title").getAsString().toLowerCase(java.util.Locale.ROOT).contains(k)) found.add(page);
        }
        return found;
    }

    static int searchCategoryCount(JsonObject shop, JsonObject page) {
        int n = 0;
        if (shop.has("categories")) for (JsonElement c : shop.getAsJsonArray("categories"))
            if (contains(c.getAsJsonObject().getAsJsonArray("salePageIds"), page.get("id").getAsString())) n++;
        return n;
    }

    /** Whether the category [categoryId] or one below it holds the sale page [id]. */
    static boolean searchCategoryHolds(JsonArray all, int categoryId, String id) {
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            int cid = c.get("id").getAsInt();
            if (cid == categoryId && contains(c.getAsJsonArray("salePageIds"), id)) return true;
            if (c.has("parentId") && c.get("parentId").getAsInt() == categoryId && searchCategoryHolds(all, cid, id)) return true;
        }
        return false;
    }

    static Answer searchSalePages(Request r) {
        JsonObject shop = shopOf(r);
        JsonArray all = shop.has("categories") ? shop.getAsJsonArray("categories") : new JsonArray();
        java.util.List<JsonObject> found = searchPages(shop, r.params.getOrDefault("keyword", ""));
        String shippingType = r.params.getOrDefault("shippingType", "");
        if (!shippingType.isEmpty()) found.removeIf(p -> !p.has("serviceType") || !p.get("serviceType").getAsString().equals(shippingType));
        JsonArray categories = new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            int count = 0;
            for (JsonObject page : found) if (searchCategoryHolds(all, c.get("id").getAsInt(), page.get("id").getAsString())) count++;
            if (count == 0) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("name", c.get("name"));
            o.addProperty("count", count);
            o.add("children", new JsonArray());
            categories.add(o);
        }
        String categoryId = r.params.get("categoryId");
        if (categoryId != null && !categoryId.isEmpty()) found.removeIf(p -> !searchCategoryHolds(all, Integer.parseInt(categoryId), p.get("id").getAsString()));
        String orderBy = r.params.getOrDefault("orderBy", "");
        if (orderBy.equals("PriceLowToHigh")) found.sort(java.util.Comparator.comparing(p -> p.get("price").getAsBigDecimal()));
        if (orderBy.equals("PriceHighToLow")) found.sort((a, b) -> b.get("price").getAsBigDecimal().compareTo(a.get("price").getAsBigDecimal()));
        if (orderBy.equals("Newest")) found.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        int start = Integer.parseInt(r.params.getOrDefault("startIndex", "0"));
        int end = Math.min(found.size(), start + Integer.parseInt(r.params.getOrDefault("count", "20")));
        JsonArray pages = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject o = new JsonObject();
            o.add("id", found.get(i).get("id"));
            o.add("title", found.get(i).get("title"));
            o.add("price", found.get(i).get("price"));
            pages.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", found.size());
        o.add("salePages", pages);
        o.add("categories", categories);
        return new Answer(200, o);
    }
}
