/* Data and endpoint logic of the stand-in backend (see BackendServer); JSON follows the app's Kotlin models. */
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Res;
import com.google.gson.*;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;

final class Store {

    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final transient Res res;

        Fail(int code, JsonElement body) {
            super(null, null, false, false);
            res = Res.json(code, body);
        }
    }

    record Item(int id, String type, String title, int minutes, int n, JsonObject show) {} // an episode or a trailer

    static final class User {
        int id;
        String email, first = "", last = "", gender, dob, phone, password;
        Integer countryId, plan, bundle;
        Instant until;
        final Set<String> favs = new LinkedHashSet<>();
        final LinkedList<Integer> history = new LinkedList<>();
        final Map<String, String> devices = new LinkedHashMap<>();
        final Map<Integer, Instant> owned = new LinkedHashMap<>();
    }

    final JsonObject data;
    final String base;
    final Map<Integer, JsonObject> shows = new LinkedHashMap<>(), people = new LinkedHashMap<>(),
            countries = new LinkedHashMap<>(), bundles = new LinkedHashMap<>(), plans = new LinkedHashMap<>();
    final Map<Integer, Item> items = new HashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>(), logins = new HashMap<>(), fails = new HashMap<>(), imageIds = new HashMap<>();
    final Map<String, String> pins = new HashMap<>(), lastSent = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();

    Store(String text, int port) {
        base = "http://localhost:" + port + "/";
        data = new JsonParser().parse(text.replace("http://localhost:8071/", base)).getAsJsonObject();
        String[] keys = {"tv_shows", "people", "countries", "subscription_bundles", "available_subscriptions"};
        List<Map<Integer, JsonObject>> maps = List.of(shows, people, countries, bundles, plans);
        for (int i = 0; i < keys.length; i++)
            for (JsonElement e : data.getAsJsonArray(keys[i])) maps.get(i).put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonObject s : shows.values())
            for (String k : new String[]{"episodes", "trailers"}) {
                int n = 0;
                for (JsonElement e : s.getAsJsonArray(k)) {
                    JsonArray a = e.getAsJsonArray();
                    items.put(a.get(0).getAsInt(), new Item(a.get(0).getAsInt(), k.equals("episodes") ? "EPISODE" : "TRAILER",
                            a.get(1).getAsString(), a.get(2).getAsInt(), ++n, s));
                }
            }
    }

    synchronized String lastPin(String number) { return lastSent.get(normalize(number)); }

    synchronized Res handle(Req r) {
        try {
            if (!r.path.matches("/v[12]/.+")) throw fail(404, "path", "not found");
            if (BackendServer.requireUpdate) throw new Fail(412, obj("code", 120));
            String p = r.path.substring(4).replaceAll("/+$", ""), m = r.method, l = r.lang;
            String[] s = p.split("/");
            if (m.equals("GET")) {
                switch (p) {
                    case "labels": return ok(obj("labels", list(data.getAsJsonObject("labels").entrySet(), e -> obj("key", e.getKey(), "value", loc(e.getValue(), l)))));
                    case "countries": return ok(obj("countries", list(countries.values(), c -> country(c, l))));
                    case "countries/current": return ok(country(countries.values().stream().filter(c -> c.has("current")).findFirst().get(), l));
                    case "featured/popular_tv_shows": return ok(featured("popular_tv_shows", "label_popular_tv_shows", "PORTRAIT", "TV_SHOW", l));
                    case "featured/popular_people": return ok(featured("popular_people", "label_popular_people", "SQUARE", "ASSOCIATE", l));
                    case "favorites": return ok(favorites(need(r), l));
                    case "search": return ok(search(r.query.get("q[name_cont]"), l));
                    case "play_history": return ok(obj("play_history", list(need(r).history, id -> ref(id, l))));
                    case "products/owned": return ok(obj("owned", list(validOwned(need(r)), id -> obj("id", id, "valid_until", need(r).owned.get(id).toString()))));
                    case "products/tvod": return ok(obj("products", list(validOwned(need(r)), id -> showViewable(shows.get(id), l))));
                    case "products/svod": return ok(obj("products", list(svod(need(r)), id -> showViewable(shows.get(id), l))));
                    case "play": return play(r);
                    case "subscriptions/bundles": return ok(obj("subscription_bundles", bundleList(user(r), l)));
                    case "subscriptions/available": return ok(obj("available_subscriptions",
                            list(plans.values(), pl -> obj("id", pl.get("id"), "name", loc(pl.get("name"), l), "sku", pl.get("sku")))));
                    case "subscriptions/current": return ok(current(need(r), l));
                    default:
                }
                if (s.length == 2 && s[0].equals("screens")) return ok(screen(s[1], l));
                if (s.length == 2 && s[0].equals("collections")) return ok(obj("viewable_items", refs(collection(s[1]), l)));
                if (s.length == 3 && p.startsWith("subscriptions/bundles/")) return ok(obj("viewable_items", refs(get(bundles, s[2]).getAsJsonArray("tv_shows"), l)));
                if (s.length == 2 && s[0].equals("tv_shows")) return ok(tvShow(get(shows, s[1]), l));
                if (s.length == 2 && s[0].equals("associates")) return ok(associate(get(people, s[1]), l));
                if (s.length == 2 && s[0].equals("users")) return ok(userJson(self(r, s[1]), r));
            } else if (m.equals("POST")) {
                switch (p) {
                    case "sms_authentication/send_verification_pin":
                    case "sms_authentication/resend_pin": return sendPin(body(r));
                    case "sms_authentication/login": return smsLogin(r);
                    case "users/facebook_sign_in": return social(r, "facebook");
                    case "users/google_sign_in": return social(r, "google");
                    case "favorites": return addFavorite(r);
                    case "devices": return device(r);
                    case "orders/google_play": return order(r);
                    case "subscriptions/select_bundle": return selectBundle(r);
                    default:
                }
            } else if (m.equals("PUT")) {
                if (p.equals("users/password")) return password(r);
                if (s.length == 2 && s[0].equals("users")) return updateUser(r, self(r, s[1]));
            } else if (m.equals("DELETE") && p.equals("favorites")) {
                User u = need(r);
                String type = enumValue(r.query.get("resource_type"));
                int id = intValue(r.query.get("resource_id"), "resource_id");
                u.favs.remove(type + ":" + id);
                return ok(obj("resource_id", id, "resource_type", type));
            }
            throw fail(404, "path", "not found");
        } catch (Fail f) {
            return f.res;
        } catch (JsonParseException | IllegalStateException e) {
            return fail(400, "body", "is not valid JSON").res;
        }
    }

    static <T> JsonArray list(Iterable<T> src, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : src) a.add(f.apply(t));
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static Res ok(JsonElement e) { return Res.json(200, e); }

    /** {"errors":{field:[msg]}}, the shape the app parses (login, select_bundle). */
    static Fail fail(int code, String field, String msg) {
        JsonArray a = new JsonArray();
        a.add(msg);
        return new Fail(code, obj("errors", obj(field, a)));
    }

    static String str(JsonObject o, String k) { return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString(); }

    static JsonObject body(Req r) { return r.body.isBlank() ? new JsonObject() : new JsonParser().parse(r.body).getAsJsonObject(); }

    static JsonObject userParams(Req r) {
        JsonObject b = body(r);
        return b.has("user") && b.get("user").isJsonObject() ? b.getAsJsonObject("user") : new JsonObject();
    }

    static Integer num(String v) { return v != null && v.trim().matches("-?\\d{1,9}") ? Integer.valueOf(v.trim()) : null; }

    static int intValue(String v, String field) {
        Integer i = num(v);
        if (i == null) throw fail(422, field, "is invalid");
        return i;
    }

    static String enumValue(String v) {
        if (v != null && v.matches("ASSOCIATE|TV_SHOW|TRAILER|EPISODE")) return v;
        throw fail(422, "resource_type", "is invalid");
    }

    static JsonObject get(Map<Integer, JsonObject> m, String id) {
        JsonObject o = num(id) == null ? null : m.get(num(id));
        if (o == null) throw fail(404, "id", "not found");
        return o;
    }

    /** An [en, ar] pair gives the request's language; a plain string is the same in both. */
    static String loc(JsonElement e, String lang) {
        if (!e.isJsonArray()) return e.getAsString();
        JsonArray a = e.getAsJsonArray();
        return a.get(lang.equals("ar") && a.size() > 1 ? 1 : 0).getAsString();
    }

    String label(String key, String lang) {
        JsonObject ls = data.getAsJsonObject("labels");
        return ls.has(key) ? loc(ls.get(key), lang) : key;
    }

    JsonObject img(String url) {
        return obj("id", imageIds.computeIfAbsent(url, u -> imageIds.size() + 1), "original_url", url, "small_url", url, "large_url", url);
    }

    JsonArray imgList(JsonArray urls) { return list(urls, e -> img(e.getAsString())); }

    static String suffixed(String url, String suffix) { return url.replaceFirst("(\\.png)?$", suffix + ".png"); }

    JsonObject images(String url) {
        JsonObject o = new JsonObject();
        for (String t : new String[]{"landscape", "portrait", "square"}) o.add(t, list(List.of(t), x -> img(suffixed(url, "_" + x))));
        return o;
    }

    /** additional_actions; their titles are the labels list_item_context_menu_details/_play/_add_to_favorites. */
    JsonArray actions(int id, String type, String lang, String... acts) {
        return list(List.of(acts), a -> obj("title", label("list_item_context_menu_" + (a.startsWith("L") ? "details" : a.startsWith("P") ? "play"
                : "add_to_favorites"), lang), "resource_id", id, "resource_type", type, "action", a));
    }

    JsonObject viewable(String type, int id, String p1, String p2, String p3, JsonArray actions, String image,
                                String monetization, int parent, String quality) {
        return obj("resource_id", id, "resource_type", type, "p1", p1, "p2", p2, "p3", p3, "additional_actions", actions,
                "additional_images", images(image),
                "metadata", obj("monetization_type", monetization, "parent_id", String.valueOf(parent), "video_quality", quality));
    }

    JsonObject showViewable(JsonObject s, String lang) {
        int id = s.get("id").getAsInt();
        JsonArray acts = actions(id, "TV_SHOW", lang, "LOAD_DETAILS_SCREEN", "PLAY", "ADD_TO_FAVORITES");
        return viewable("TV_SHOW", id, str(s, "name"), str(s, "genre"), str(s, "rating"), acts, str(s, "image"),
                str(s, "monetization_type"), id, str(s, "video_quality"));
    }

    JsonObject personViewable(JsonObject a, String lang) {
        int id = a.get("id").getAsInt();
        JsonArray acts = actions(id, "ASSOCIATE", lang, "LOAD_DETAILS_SCREEN", "ADD_TO_FAVORITES");
        return viewable("ASSOCIATE", id, str(a, "name"), str(a, "role"), "", acts, str(a, "image"), "FREE", id, "");
    }

    /** Episodes and trailers (the app adds their PLAY menu entry itself); parent_id is the TV show. */
    JsonObject itemViewable(Item it, String lang) {
        int showId = it.show().get("id").getAsInt();
        JsonArray acts = actions(showId, "TV_SHOW", lang, "LOAD_DETAILS_SCREEN");
        String p3 = (it.type().equals("EPISODE") ? "E" + it.n() + " · " : "") + it.minutes() + " min";
        return viewable(it.type(), it.id(), it.title(), str(it.show(), "name"), p3, acts, suffixed(str(it.show(), "image"), "_" + it.id()),
                it.type().equals("TRAILER") ? "FREE" : str(it.show(), "monetization_type"), showId, str(it.show(), "video_quality"));
    }

    /** A viewable for any data.json id (unique across shows, people, episodes, trailers). */
    JsonObject ref(int id, String lang) {
        return shows.containsKey(id) ? showViewable(shows.get(id), lang) : people.containsKey(id) ? personViewable(people.get(id), lang)
                : itemViewable(items.get(id), lang);
    }

    JsonArray refs(JsonArray ids, String lang) { return list(ids, e -> ref(e.getAsInt(), lang)); }

    JsonArray collection(String name) {
        JsonObject c = data.getAsJsonObject("collections");
        if (!c.has(name)) throw fail(404, "collection", "not found");
        return c.getAsJsonArray(name);
    }

    JsonObject component(int id, String type, String path, String title, int preview, String imageType,
                                 String resourceType, JsonArray items, String lang) {
        // selectable stays false: the app marks bundle rows selectable itself (PaymentFragment, PurchasedFragment).
        return obj("id", id, "component_type", type, "path", path, "title", title, "expand_title", label("button_show_all_modular_cell", lang),
                "preview_length", preview, "image_type", imageType, "resource_type", resourceType, "viewable_items", items, "selectable", false);
    }

    JsonObject country(JsonObject c, String lang) {
        JsonArray ops = list(c.getAsJsonArray("country_operators"), e -> {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("images", imgList(o.getAsJsonArray("images")));
            return o;
        });
        return obj("id", c.get("id"), "iso_name", c.get("iso_name"), "name", loc(c.get("name"), lang),
                "phone_prefix", c.get("phone_prefix"), "images", imgList(c.getAsJsonArray("images")), "country_operators", ops);
    }

    /** "inline" components carry their items; others have viewable_items null so the app loads the path. */
    JsonObject screen(String id, String lang) {
        JsonObject screens = data.getAsJsonObject("screens");
        if (!screens.has(id)) throw fail(404, "screen", "not found");
        return obj("id", id, "name", label("tab_" + id, lang), "components", list(screens.getAsJsonArray(id), e -> {
            JsonObject c = e.getAsJsonObject();
            String path = str(c, "path");
            return component(c.get("id").getAsInt(), str(c, "component_type"), path, label(str(c, "title"), lang), c.get("preview_length").getAsInt(),
                    str(c, "image_type"), str(c, "resource_type"),
                    c.get("inline").getAsBoolean() ? refs(collection(path.substring(path.lastIndexOf('/') + 1)), lang) : null, lang);
        }));
    }

    JsonObject featured(String key, String titleKey, String imageType, String resourceType, String lang) {
        String name = data.getAsJsonObject("featured").get(key).getAsString();
        return component(0, "COLLECTION", "/collections/" + name, label(titleKey, lang), 5, imageType, resourceType, refs(collection(name), lang), lang);
    }

    /** Case-insensitive name match; a LIST group per resource type with hits. */
    JsonObject search(String q, String lang) {
        JsonArray groups = new JsonArray(), tv = new JsonArray(), ppl = new JsonArray();
        String needle = q == null ? "" : q.replace('+', ' ').trim().replaceAll("\\s+", " ").toLowerCase();
        if (!needle.isEmpty()) {
            for (JsonObject s : shows.values()) if (str(s, "name").toLowerCase().contains(needle)) tv.add(showViewable(s, lang));
            for (JsonObject a : people.values()) if (str(a, "name").toLowerCase().contains(needle)) ppl.add(personViewable(a, lang));
        }
        if (tv.size() > 0) groups.add(component(0, "LIST", "", label("label_tv_shows", lang), tv.size(), "LANDSCAPE", "TV_SHOW", tv, lang));
        if (ppl.size() > 0) groups.add(component(0, "LIST", "", label("label_people", lang), ppl.size(), "SQUARE", "ASSOCIATE", ppl, lang));
        return obj("search", groups);
    }

    List<Item> showItems(JsonObject s, String type) {
        List<Item> l = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray(type.equals("EPISODE") ? "episodes" : "trailers")) l.add(items.get(e.getAsJsonArray().get(0).getAsInt()));
        return l;
    }

    JsonObject tvShow(JsonObject s, String lang) {
        return obj("id", s.get("id"), "sku", s.get("sku"), "name", s.get("name"), "description", s.get("description"),
                "store_identifier", s.get("store_identifier"), "images", list(List.of(str(s, "image")), u -> img(suffixed(u, "_landscape"))),
                "episodes", list(showItems(s, "EPISODE"), it -> itemViewable(it, lang)), "seasons", new JsonArray(),
                "trailers", list(showItems(s, "TRAILER"), it -> itemViewable(it, lang)), "creators", refs(s.getAsJsonArray("creators"), lang),
                "cast", refs(s.getAsJsonArray("cast"), lang), "rating", s.get("rating"), "additional_images", images(str(s, "image")));
    }

    JsonObject associate(JsonObject a, String lang) {
        JsonArray tv = new JsonArray();
        for (JsonObject s : shows.values())
            if (s.getAsJsonArray("cast").contains(a.get("id")) || s.getAsJsonArray("creators").contains(a.get("id"))) tv.add(showViewable(s, lang));
        return obj("id", a.get("id"), "sku", "", "name", a.get("name"), "role", a.get("role"), "description", a.get("biography"),
                "images", list(List.of(str(a, "image")), u -> img(suffixed(u, "_square"))), "tv_shows", tv, "additional_images", images(str(a, "image")));
    }

    User user(Req r) {
        Integer id = tokens.get(r.token);
        if (id != null && BackendServer.blockedUsers.contains(id)) throw new Fail(412, obj("code", 170, "metadata", obj()));
        return id == null ? null : users.get(id);
    }

    User need(Req r) {
        User u = user(r);
        if (u == null) throw new Fail(401, obj("error", "You need to sign in or sign up before continuing."));
        return u;
    }

    User self(Req r, String id) {
        User u = need(r);
        if (!Objects.equals(num(id), u.id)) throw fail(403, "id", "is not yours");
        return u;
    }

    /** spree_api_key is the request's token. */
    JsonObject userJson(User u, Req r) {
        return obj("id", u.id, "spree_api_key", r.token, "email", u.email, "first_name", u.first, "gender", u.gender, "date_of_birth", u.dob,
                "last_name", u.last, "country", u.countryId == null ? null : country(countries.get(u.countryId), r.lang), "phone_number", u.phone);
    }

    /** Signs in the user bound to key (created on first use) with a new token. */
    Res signIn(String key, Req r, User fresh) {
        User u = users.get(logins.getOrDefault(key, -1));
        if (u == null) {
            u = fresh;
            u.id = users.size() + 1;
            users.put(u.id, u);
            logins.put(key, u.id);
        }
        r.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(r.token, u.id);
        return ok(userJson(u, r));
    }

    /** Digits only, one leading 0 removed, as LoginFirstStepFragment sends it. */
    static String normalize(String n) {
        String d = n == null ? "" : n.replaceAll("[^0-9]", "");
        return d.length() > 1 && d.startsWith("0") ? d.substring(1) : d;
    }

    JsonObject smsCountry(JsonObject b) {
        JsonObject c = countries.get(num(str(b, "country_id")));
        if (c == null || str(c, "iso_name").equals("Other")) throw fail(422, "country_id", "is invalid");
        return c;
    }

    /** LoginFirstStepFragment's check: operator prefix, one of its lengths, no forbidden digit run. */
    static boolean validNumber(JsonObject country, String n) {
        if (n.matches(".*(12345|00000|11111|22222|33333|44444|55555|66666|77777|88888|99999).*")) return false;
        for (JsonElement e : country.getAsJsonArray("country_operators"))
            for (String pre : str(e.getAsJsonObject(), "phone_prefixes").split(","))
                if (n.startsWith(pre) && Arrays.asList(str(e.getAsJsonObject(), "no_of_digits").split(",")).contains("" + n.length())) return true;
        return false;
    }

    Res sendPin(JsonObject b) {
        JsonObject c = smsCountry(b);
        String n = normalize(str(b, "mobile_number")), pin = String.format("%04d", rnd.nextInt(10000));
        if (!validNumber(c, n)) throw fail(422, "mobile_number", "is invalid");
        pins.put(n, pin);
        lastSent.put(n, pin);
        fails.remove(n);
        System.out.println("[sms] " + n + ": " + pin);
        return ok(obj("resend_timer", data.get("resend_timer_minutes").getAsLong()));
    }

    Res smsLogin(Req r) {
        JsonObject b = body(r), c = smsCountry(b);
        String n = normalize(str(b, "mobile_number")), expected = pins.get(n);
        if (expected == null || !expected.equals(String.valueOf(str(b, "pin")).trim())) {
            if (expected != null && fails.merge(n, 1, Integer::sum) >= 5) {
                pins.remove(n);
                throw fail(422, "sms_retry_limit_reached", "Too many wrong codes, ask for a new one.");
            }
            throw fail(422, "pin", "invalid");
        }
        pins.remove(n);
        User u = new User();
        u.phone = n;
        u.countryId = c.get("id").getAsInt();
        return signIn("sms:" + u.countryId + ":" + n, r, u);
    }

    Res social(Req r, String provider) {
        String token = str(body(r), "token");
        if (token == null || token.isBlank()) throw fail(422, "token", "can't be blank");
        User u = new User();
        u.email = token.contains("@") ? token.trim() : provider + "_" + Integer.toHexString(token.trim().hashCode()) + "@users.example";
        return signIn(provider + ":" + token.trim(), r, u);
    }

    Res updateUser(Req r, User u) {
        JsonObject p = userParams(r);
        String dob = str(p, "date_of_birth"), gender = str(p, "gender"), cid = str(p, "country_id");
        if (dob != null && !dob.matches("(\\d{4}-\\d\\d-\\d\\d)?")) throw fail(422, "date_of_birth", "is invalid");
        if (gender != null && !gender.matches("M|F")) throw fail(422, "gender", "is invalid");
        if (cid != null && !countries.containsKey(num(cid))) throw fail(422, "country_id", "is invalid");
        if (dob != null) u.dob = dob;
        if (gender != null) u.gender = gender;
        if (cid != null) u.countryId = num(cid);
        if (str(p, "first_name") != null) u.first = str(p, "first_name");
        if (str(p, "last_name") != null) u.last = str(p, "last_name");
        if (str(p, "phone_number") != null) u.phone = str(p, "phone_number");
        return ok(userJson(u, r));
    }

    /** A user without a password yet may set one with any old_password. */
    Res password(Req r) {
        User u = need(r);
        JsonObject p = userParams(r);
        if (u.password != null && !u.password.equals(str(p, "old_password"))) throw fail(422, "old_password", "is invalid");
        String nw = str(p, "new_password");
        if (nw == null || nw.length() < 6) throw fail(422, "new_password", "is too short");
        u.password = nw;
        return ok(userJson(u, r));
    }

    Res device(Req r) {
        User u = need(r);
        JsonObject b = body(r);
        String uid = b.has("uid") ? str(b, "uid") : r.deviceUid, name = b.has("name") ? str(b, "name") : r.deviceName;
        if (uid == null || uid.isBlank()) throw fail(422, "uid", "can't be blank");
        u.devices.put(uid, String.valueOf(name));
        return Res.json(201, obj("name", name, "uid", uid));
    }

    /** A group per resource type; TV_SHOW and ASSOCIATE always (the app adds favourites into them). */
    JsonObject favorites(User u, String lang) {
        JsonArray groups = new JsonArray();
        String[][] types = {{"TV_SHOW", "label_tv_shows", "LANDSCAPE"}, {"ASSOCIATE", "label_people", "SQUARE"},
                {"EPISODE", "label_episodes", "LANDSCAPE"}, {"TRAILER", "label_trailers", "LANDSCAPE"}};
        for (int i = 0; i < types.length; i++) {
            String[] t = types[i];
            JsonArray a = new JsonArray();
            for (String f : u.favs) if (f.startsWith(t[0] + ":")) a.add(ref(Integer.parseInt(f.substring(t[0].length() + 1)), lang));
            if (a.size() > 0 || i < 2) groups.add(component(0, "COLLECTION", "", label(t[1], lang), 10, t[2], t[0], a, lang));
        }
        return obj("favorites", groups);
    }

    Res addFavorite(Req r) {
        User u = need(r);
        JsonObject b = body(r);
        String type = enumValue(str(b, "resource_type"));
        int id = intValue(str(b, "resource_id"), "resource_id");
        boolean exists = type.equals("TV_SHOW") ? shows.containsKey(id) : type.equals("ASSOCIATE") ? people.containsKey(id)
                : items.containsKey(id) && items.get(id).type().equals(type);
        if (!exists) throw fail(404, "resource_id", "not found");
        u.favs.add(type + ":" + id);
        return Res.json(201, obj("resource_id", id, "resource_type", type));
    }

    static boolean live(Instant until) { return until != null && until.isAfter(Instant.now()); }

    List<Integer> validOwned(User u) {
        List<Integer> l = new ArrayList<>();
        u.owned.forEach((id, until) -> { if (live(until)) l.add(id); });
        return l;
    }

    /** The selected bundle's TV shows while the subscription is valid. */
    List<Integer> svod(User u) {
        List<Integer> l = new ArrayList<>();
        if (live(u.until) && u.bundle != null) for (JsonElement e : bundles.get(u.bundle).getAsJsonArray("tv_shows")) l.add(e.getAsInt());
        return l;
    }

    JsonObject bundle(JsonObject b, String lang) {
        JsonArray tv = refs(b.getAsJsonArray("tv_shows"), lang);
        JsonObject o = component(b.get("id").getAsInt(), "COLLECTION", "/subscriptions/bundles/" + b.get("id"), loc(b.get("name"), lang),
                tv.size(), "PORTRAIT", "TV_SHOW", tv, lang);
        o.addProperty("name", loc(b.get("name"), lang));
        return o;
    }

    /** All bundles, the user's current one first (MainActivity re-selects [0] as "the active bundle"). */
    JsonArray bundleList(User u, String lang) {
        Integer cur = u != null && live(u.until) ? u.bundle : null;
        List<JsonObject> l = new ArrayList<>(bundles.values());
        l.sort(Comparator.comparing(b -> b.get("id").getAsInt() != Objects.requireNonNullElse(cur, -1)));
        return list(l, b -> bundle(b, lang));
    }

    /** No subscription: all null (SubscriptionHandler/PurchasedFragment read valid_until == null as none). */
    JsonObject current(User u, String lang) {
        if (!live(u.until)) return obj("id", null, "name", null, "valid_until", null, "subscription_bundle", null);
        return obj("id", u.plan, "name", loc(plans.get(u.plan).get("name"), lang), "valid_until", u.until.toString(),
                "subscription_bundle", bundle(bundles.get(u.bundle), lang));
    }

    Res selectBundle(Req r) {
        User u = need(r);
        Integer id = num(str(body(r), "bundle_id"));
        if (id == null || !bundles.containsKey(id)) throw fail(422, "bundle_selection", "This bundle does not exist.");
        if (!live(u.until)) throw fail(422, "bundle_selection", "You need an active subscription to choose a bundle.");
        u.bundle = id;
        return ok(obj("bundle_id", id));
    }

    /** Refused unless acceptOrders(true); bundle_id > 0 subscribes, 0 rents TV show product_id. */
    Res order(Req r) {
        User u = need(r);
        JsonObject b = body(r);
        if (!BackendServer.acceptOrders) throw fail(422, "receipt_data", "The purchase could not be verified.");
        Integer product = num(str(b, "product_id")), bundleId = num(str(b, "bundle_id"));
        if (product == null || bundleId == null || bundleId < 0) throw fail(422, "product_id", "is invalid");
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        if (bundleId > 0) {
            if (!plans.containsKey(product)) throw fail(422, "product_id", "is not a subscription");
            if (!bundles.containsKey(bundleId)) throw fail(422, "bundle_id", "is invalid");
            u.plan = product;
            u.bundle = bundleId;
            u.until = now.plus(plans.get(product).get("days").getAsLong(), ChronoUnit.DAYS);
        } else {
            if (!shows.containsKey(product) || !"TRANSACTIONAL".equals(str(shows.get(product), "monetization_type")))
                throw fail(422, "product_id", "is not for rent");
            u.owned.put(product, now.plus(data.get("rental_hours").getAsLong(), ChronoUnit.HOURS));
        }
        return Res.json(201, obj("status", "accepted", "product_id", product, "bundle_id", bundleId));
    }

    /**
     * ID: an episode, a trailer (FREE) or a TV show (its first episode). The WebView (Accept: text/html) gets
     * the player page, or when refused a page whose text is the error JSON; Retrofit gets {"path"} or the JSON.
     * metadata names the TV show: PaymentFragment looks it up with v2/tv_shows/{resource_id}.
     */
    Res play(Req r) {
        Integer id = num(r.query.get("resource"));
        Item it = id == null ? null : shows.containsKey(id) ? showItems(shows.get(id), "EPISODE").get(0) : items.get(id);
        User u = user(r);
        int code = 0, showId = it == null ? 0 : it.show().get("id").getAsInt();
        String mt = it == null ? "" : it.type().equals("TRAILER") ? "FREE" : str(it.show(), "monetization_type");
        if (it == null) code = 404;
        else if (u == null) code = 401;
        else if (mt.equals("SUBSCRIPTION") && !svod(u).contains(showId)) code = live(u.until) ? 150 : 110; // 150: not in the bundle
        else if (mt.equals("TRANSACTIONAL") && !validOwned(u).contains(showId)) code = 130;
        if (code != 0) {
            JsonObject err = obj("code", code, "metadata", obj("resource_id", it == null ? id : showId, "resource_type", it == null ? "EPISODE" : "TV_SHOW"));
            int status = code < 400 ? 412 : code;
            return r.html ? Res.text(status, "text/html", BackendServer.GSON.toJson(err)) : Res.json(status, err);
        }
        u.history.remove(Integer.valueOf(it.id()));
        u.history.addFirst(it.id());
        String media = base + "media/" + it.id() + ".m3u8";
        if (!r.html) return ok(obj("path", media));
        return Res.text(200, "text/html", BackendServer.playerPage(str(it.show(), "name") + " - " + it.title(), media,
                suffixed(suffixed(str(it.show(), "image"), "_" + it.id()), "_landscape"), it.minutes() * 60));
    }
}
