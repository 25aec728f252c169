/* The stand-in backend's endpoints (see StubServer): one method per StickerApi path, each reading the request
 * fields StickerApi sends, working on the Store and answering JSON in the shape of the app's Gson models
 * (com.zennevik.minovan.model, .editor.model, .avatar.model), field names spelt as those models spell them. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import stubserver.StubServer.Part;
import stubserver.StubServer.Request;
import stubserver.Store.Image;
import stubserver.Store.Job;
import stubserver.Store.Pack;
import stubserver.Store.User;

final class Api {
    static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    static final int COMMUNITY_PAGE = 100, STICKER_PAGE = 100, HOME_PAGE = 3;
    /** Stages of an avatar job, shown as person_status.php's status_list. */
    static final String[] PERSON_STEPS = {"Photos uploaded", "Training on your photos", "Generating avatars", "Finishing your avatars"};

    private final Store store;
    private final Map<String, Function<Request, Reply>> routes = new LinkedHashMap<>();

    Api(Store store) {
        this.store = store;
        // users
        routes.put("registration.php", this::register);
        routes.put("user_delete.php", this::deleteUser);
        routes.put("view_profile.php", this::viewProfile);
        routes.put("edit_profile.php", this::editProfile);
        // the user's own packs
        routes.put("pack_add.php", this::addPack);
        routes.put("pack_share.php", r -> sharePack(r, false));
        routes.put("pack_share_animated.php", r -> sharePack(r, true));
        routes.put("add_pack_images.php", this::addPackImage);
        routes.put("pack_image_edit.php", this::editPackImage);
        routes.put("image_delete.php", this::deletePackImage);
        routes.put("pack_edit.php", this::editPack);
        routes.put("pack_delete.php", this::deletePack);
        routes.put("pack_list.php", this::packList);
        routes.put("pack_detail.php", this::packDetail);
        // community
        routes.put("community_add.php", r -> addCommunity(r, false));
        routes.put("community_add_animated.php", r -> addCommunity(r, true));
        routes.put("community_list.php", this::communityList);
        routes.put("community_detail_code.php", this::communityDetail);
        routes.put("community_download.php", this::communityDownload);
        routes.put("category_based_pack_list.php", this::categoryPackList);
        routes.put("home_v4.php", this::home);
        routes.put("best_random_100_stickerlist.php", this::randomPacks);
        routes.put("ok_best_sticker_search.php", this::searchStickers);
        routes.put("search.php", this::searchCommunity);
        routes.put("tags_list.php", this::tags);
        routes.put("tabs_list.php", this::tabs);
        routes.put("likeCommunityPack.php", r -> like(r, true));
        routes.put("unlikeCommunityPack.php", r -> like(r, false));
        routes.put("report_pack.php", this::reportPack);
        routes.put("app_pop.php", this::popUp);
        // editor catalogues
        routes.put("template.php", r -> ok(Json.withUrls(store.templates, r.base)));
        routes.put("emoji_list.php", r -> ok(Json.withUrls(store.emoji, r.base)));
        routes.put("sticker_text_list.php", r -> ok(Json.withUrls(store.textBackgrounds, r.base)));
        routes.put("shapes_category_list.php", r -> ok(obj("categories", byType(store.shapes, r))));
        routes.put("mac_category_detaillist_v3.php", r -> ok(obj("categories", byType(store.emojiParts, r))));
        routes.put("prompt_suggestions_listing.php", r -> ok(obj("suggestions_prompts", Json.withUrls(store.suggestions, r.base))));
        // AI prompt stickers
        routes.put("add_prompt_iphone.php", this::addPrompt);
        routes.put("get_prompt_status.php", this::promptStatus);
        routes.put("cancel_process.php", this::cancelPrompt);
        // face stickers
        routes.put("add_face_sticker.php", this::addFaceSticker);
        routes.put("get_face_sticker_status.php", this::faceStickerStatus);
        routes.put("cancel_face_sticker.php", this::cancelFaceSticker);
        // avatars
        routes.put("sample_avatar.php", r -> ok(obj("avatar", Json.withUrls(store.avatar.get("samples"), r.base))));
        routes.put("category_list.php", r -> ok(obj("categories", Json.withUrls(store.avatar.get("categories"), r.base))));
        routes.put("prompt_list_v2.php", this::avatarPrompts);
        routes.put("package_list_v2.php", r -> ok(obj("packages", Json.withUrls(store.avatar.get("packages"), r.base))));
        routes.put("add_person_v2.php", this::addPerson);
        routes.put("person_status.php", this::personStatus);
        routes.put("person_avatar.php", this::personAvatar);
        // Tenor-style GIF calls
        routes.put("search", r -> tenorSearch(r, r.get("q")));
        // Tenor's featured call returns trending GIFs. Here it is the search filter run with an
        // empty query, so it returns every stored GIF in stored order.
        routes.put("featured", r -> tenorSearch(r, ""));
        routes.put("categories", this::tenorCategories);
    }

    /** The endpoint names this server answers, for the record. */
    Set<String> endpoints() {
        return routes.keySet();
    }

    Reply handle(Request r) {
        Function<Request, Reply> route = routes.get(r.path);
        if (route == null) return new Reply(404, obj("status", 0, "message", "Unknown endpoint: " + r.path));
        return route.apply(r);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    /** For replies whose model has no status field: an HTTP error the app's error path shows. */
    static Reply fail(int code, String message) {
        return new Reply(code, obj("status", 0, "message", message));
    }

    private User user(Request r) {
        return store.user(r.get("user_id"), r.get("user_key"));
    }

    /** The pack if it exists and belongs to the user. */
    private Pack ownPack(User u, String packId) {
        Pack p = store.pack(packId);
        return p != null && u != null && u.id.equals(p.owner) ? p : null;
    }

    private static String clean(String s) {
        return s == null || s.equals("null") ? "" : s.trim();
    }

    private static String flag(String s, String dflt) {
        s = clean(s).toLowerCase(Locale.ROOT);
        if (s.equals("1") || s.equals("true")) return "1";
        if (s.equals("0") || s.equals("false")) return "0";
        return dflt;
    }

    private String save(Part p) {
        return store.putFile(p.filename.isEmpty() ? p.name + ".bin" : p.filename, p.data);
    }

    private static boolean isTray(Part p) {
        return p.name.startsWith("i_image") || p.name.startsWith("tray");
    }

    private static boolean isIcon(Part p) {
        return p.name.startsWith("icon");
    }

    /** Sets icon / tray from named parts and returns the remaining (sticker image) parts. */
    private List<Part> takeIcons(Request r, Pack p) {
        List<Part> stickers = new ArrayList<>();
        for (Part part : r.files) {
            if (isTray(part)) p.tray = save(part);
            else if (isIcon(part)) p.icon = save(part);
            else stickers.add(part);
        }
        return stickers;
    }

    private void replaceImages(Pack p, List<Part> parts) {
        if (parts.isEmpty()) return;
        p.images.clear();
        for (Part part : parts) store.newImage(p, save(part));
    }

    /** A category whose name is one of the pack's tags, so shared packs show up under it. */
    private String categoryFor(Pack p) {
        for (String tag : p.tags.split(",")) {
            for (JsonElement c : store.categories) {
                if (!tag.trim().isEmpty() && Json.str(c.getAsJsonObject(), "name").equalsIgnoreCase(tag.trim())) {
                    return Json.str(c.getAsJsonObject(), "id");
                }
            }
        }
        return p.categoryId;
    }

    private static int page(Request r) {
        try {
            return Math.max(0, Integer.parseInt(r.get("page_number")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Listed packs, newest first. */
    private List<Pack> listed() {
        List<Pack> out = new ArrayList<>();
        for (Pack p : store.packs.values()) if (p.listed()) out.add(p);
        Collections.reverse(out);
        return out;
    }

    /** Every word of the query occurs in the pack's name, publisher or tags (an empty query matches all). */
    private static boolean matches(Pack p, String query) {
        String text = (p.name + " " + p.publisher + " " + p.tags).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
            if (!word.isEmpty() && !text.contains(word)) return false;
        }
        return true;
    }

    private List<String> imageUrls(Request r, Pack p) {
        List<String> out = new ArrayList<>();
        for (Image img : p.images) out.add(Json.url(r.base, img.path));
        return out;
    }

    private List<Map<String, Object>> images(Request r, Pack p, String imageKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Image img : p.images) out.add(obj("id", String.valueOf(img.id), imageKey, Json.url(r.base, img.path)));
        return out;
    }

    /** MixStickerPackModel */
    private Map<String, Object> mixPack(Request r, Pack p) {
        return obj("id", String.valueOf(p.id), "name", p.name, "publisher", p.publisher, "unique_key", p.uniqueKey,
                "type", "community", "image", Json.url(r.base, p.cover()), "is_animated", p.isAnimated);
    }

    /** StickerPackData */
    private Map<String, Object> packData(Request r, Pack p) {
        List<String> urls = imageUrls(r, p);
        return obj("id", String.valueOf(p.id), "image", Json.url(r.base, p.cover()), "is_animated", p.isAnimated,
                "name", p.name, "publisher", p.publisher, "sticker_count", String.valueOf(urls.size()),
                "stickers", urls, "sticker_thumb", new ArrayList<>(urls.subList(0, Math.min(5, urls.size()))),
                "type", "community", "unique_key", p.uniqueKey);
    }

    /** StickerDetail / CategoryDetailList for one seed category. */
    private Map<String, Object> categoryDetail(Request r, JsonObject c, List<Map<String, Object>> packs) {
        return obj("color", Json.str(c, "color"), "height", Json.str(c, "height"), "id", Json.str(c, "id"),
                "image", Json.url(r.base, Json.str(c, "image")), "layout", Json.str(c, "layout"),
                "layout_type", Json.str(c, "layout_type"), "name", Json.str(c, "name"), "stickerpack", packs,
                "type", Json.str(c, "type"), "url", Json.str(c, "url"));
    }

    private List<Map<String, Object>> categoryPacks(Request r, String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Pack p : listed()) if (p.categoryId.equals(categoryId)) out.add(packData(r, p));
        return out;
    }

    // ---------------------------------------------------------------- users

    /** Registration: name, email_address, profile_image_url, uuid, type. Finds the user by uuid (else email) or makes one. */
    private Reply register(Request r) {
        String uuid = clean(r.get("uuid")), email = clean(r.get("email_address")), type = clean(r.get("type"));
        if (uuid.isEmpty() && email.isEmpty()) {
            return ok(obj("id", "", "status", 0, "message", "uuid or email_address is required", "user_key", "", "type", type));
        }
        User found = null;
        for (User u : store.users.values()) {
            if (!uuid.isEmpty() ? uuid.equals(u.uuid) : email.equalsIgnoreCase(u.email)) found = u;
        }
        boolean isNew = found == null;
        User u = isNew ? store.newUser() : found;
        if (isNew) {
            u.uuid = uuid;
            u.type = type;
            u.displayName = clean(r.get("name"));
        }
        if (!clean(r.get("name")).isEmpty()) u.name = clean(r.get("name"));
        if (!email.isEmpty()) u.email = email;
        if (u.profileImage == null || u.profileImage.isEmpty()) u.profileImage = clean(r.get("profile_image_url"));
        return ok(obj("id", u.id, "status", 1, "message", isNew ? "Registered successfully" : "Logged in successfully",
                "user_key", u.key, "type", u.type == null ? "" : u.type));
    }

    /** user_delete.php: user_id, uid (the user's key or uuid). Deletes the user and their packs that are not in the community. */
    private Reply deleteUser(Request r) {
        User u = store.users.get(r.get("user_id"));
        String uid = r.get("uid");
        if (u == null || uid.isEmpty() || !(uid.equals(u.key) || uid.equals(u.uuid))) {
            return ok(obj("status", 0, "message", "Invalid user"));
        }
        store.users.remove(u.id);
        store.packs.values().removeIf(p -> u.id.equals(p.owner) && !p.community);
        for (Pack p : store.packs.values()) {
            p.likes.remove(u.id);
            if (u.id.equals(p.owner)) p.owner = "";
        }
        return ok(obj("status", 1, "message", "Account deleted"));
    }

    private Reply viewProfile(Request r) {
        User u = user(r);
        if (u == null) return fail(401, "Invalid user");
        return ok(obj("id", u.id, "name", clean(u.name), "display_name", clean(u.displayName), "email_address", clean(u.email),
                "profile_image", Json.url(r.base, clean(u.profileImage)), "credit", clean(u.credit), "created_date", clean(u.created)));
    }

    /** edit_profile.php: user_id, user_key, name, display_name and the image part (empty or missing: no picture). */
    private Reply editProfile(Request r) {
        User u = user(r);
        if (u == null) return ok(obj("status", 0, "message", "Invalid user"));
        if (!r.get("name").isEmpty()) u.name = r.get("name");
        if (!r.get("display_name").isEmpty()) u.displayName = r.get("display_name");
        u.profileImage = r.files.isEmpty() ? "" : save(r.files.get(0));
        return ok(obj("status", 1, "message", "Profile updated"));
    }

    // ---------------------------------------------------------------- the user's packs

    private static Map<String, Object> packAddModel(int status, String message, Pack p) {
        return obj("status", status, "message", message, "pack_id", p == null ? "" : String.valueOf(p.id),
                "unique_key", p == null ? "" : p.uniqueKey, "private_key", p == null ? "" : p.privateKey);
    }

    /** pack_add.php: a new pack of the user's from its details and the parts sent (icon / tray / sticker images). */
    private Reply addPack(Request r) {
        User u = user(r);
        if (u == null) return ok(packAddModel(0, "Invalid user", null));
        if (r.get("c_name").isEmpty()) return ok(packAddModel(0, "Pack name is required", null));
        Pack p = store.newPack();
        p.owner = u.id;
        p.name = r.get("c_name");
        p.publisher = r.get("publisher_name").isEmpty() ? clean(u.name) : r.get("publisher_name");
        p.isPublic = flag(r.get("is_public"), "1");
        p.tags = r.get("tags");
        p.isAnimated = flag(r.get("is_animated"), "0");
        p.categoryId = categoryFor(p);
        for (Part part : takeIcons(r, p)) store.newImage(p, save(part));
        return ok(packAddModel(1, "Pack created", p));
    }

    /**
     * pack_share.php / pack_share_animated.php: backs a whole pack up. The pack named by pack_id
     * (community_id for the animated call) is updated when it is the user's and the private_key fits;
     * otherwise a new pack is made. Sticker parts replace the pack's images.
     */
    private Reply sharePack(Request r, boolean animated) {
        User u = user(r);
        if (u == null) return ok(obj("status", 0, "message", "Invalid user", "pack_id", ""));
        String id = r.get(animated ? "community_id" : "pack_id");
        Pack p = id.isEmpty() ? null : store.pack(id);
        if (p != null) {
            if (!u.id.equals(p.owner)) return ok(obj("status", 0, "message", "This pack belongs to another user", "pack_id", id));
            if (!r.get("private_key").isEmpty() && !r.get("private_key").equals(p.privateKey)) {
                return ok(obj("status", 0, "message", "Wrong private key", "pack_id", id));
            }
        } else {
            p = store.newPack();
            p.owner = u.id;
            String key = r.get("unique_key"), priv = r.get("private_key");
            if (!key.isEmpty() && store.packByKey(key) == null && !priv.isEmpty()) {
                p.uniqueKey = key;
                p.privateKey = priv;
            }
        }
        if (!r.get("c_name").isEmpty()) p.name = r.get("c_name");
        if (!r.get("publisher_name").isEmpty()) p.publisher = r.get("publisher_name");
        if (p.publisher.isEmpty()) p.publisher = clean(u.name);
        p.isPublic = flag(r.get("is_public"), p.isPublic);
        if (!r.get("tags").isEmpty()) p.tags = r.get("tags");
        p.isAnimated = flag(r.get("is_animated"), animated ? "1" : p.isAnimated);
        p.categoryId = categoryFor(p);
        replaceImages(p, takeIcons(r, p));
        return ok(obj("status", 1, "message", "Pack backed up with " + p.images.size() + (p.images.size() == 1 ? " sticker" : " stickers"), "pack_id", String.valueOf(p.id)));
    }

    /** add_pack_images.php: user_id, user_key, pack_id and one "c_image" part; answers the new image_id. */
    private Reply addPackImage(Request r) {
        User u = user(r);
        if (u == null) return ok(obj("status", 0, "message", "Invalid user", "image_id", 0));
        Pack p = ownPack(u, r.get("pack_id"));
        if (p == null) return ok(obj("status", 0, "message", "Pack not found", "image_id", 0));
        if (r.files.isEmpty()) return ok(obj("status", 0, "message", "No image sent", "image_id", 0));
        Image img = store.newImage(p, save(r.files.get(0)));
        return ok(obj("status", 1, "message", "Sticker added (" + p.images.size() + " in pack)", "image_id", img.id));
    }

    /** pack_image_edit.php: user_id, user_key, image_id and one image part replacing that sticker. */
    private Reply editPackImage(Request r) {
        User u = user(r);
        if (u == null) return ok(obj("status", 0, "message", "Invalid user"));
        if (r.files.isEmpty()) return ok(obj("status", 0, "message", "No image sent"));
        for (Pack p : store.packs.values()) {
            if (!u.id.equals(p.owner)) continue;
            for (Image img : p.images) {
                if (String.valueOf(img.id).equals(r.get("image_id"))) {
                    img.path = save(r.files.get(0));
                    return ok(obj("status", 1, "message", "Sticker updated"));
                }
            }
        }
        return ok(obj("status", 0, "message", "Sticker not found"));
    }

    /** image_delete.php: user_id, user_key, pack_id, image_id. */
    private Reply deletePackImage(Request r) {
        User u = user(r);
        if (u == null) return ok(obj("status", 0, "message", "Invalid user"));
        Pack p = ownPack(u, r.get("pack_id"));
        if (p == null) return ok(obj("status", 0, "message", "Pack not found"));
        boolean removed = p.images.removeIf(img -> String.valueOf(img.id).equals(r.get("image_id")));
        return ok(removed ? obj("status", 1, "message", "Sticker deleted (" + p.images.size() + " left)")
                : obj("status", 0, "message", "Sticker not found"));
    }

    /** pack_edit.php: user_id, user_key, pack_id, publisher_name, c_name, is_public, device, icon_image and tray_image parts. */
    private Reply editPack(Request r) {
        User u = user(r);
        if (u == null) return ok(packAddModel(0, "Invalid user", null));
        Pack p = ownPack(u, r.get("pack_id"));
        if (p == null) return ok(packAddModel(0, "Pack not found", null));
        if (!r.get("publisher_name").isEmpty()) p.publisher = r.get("publisher_name");
        if (!r.get("c_name").isEmpty()) p.name = r.get("c_name");
        p.isPublic = flag(r.get("is_public"), p.isPublic);
        for (Part part : r.files) {
            if (isTray(part)) p.tray = save(part);
            else if (isIcon(part)) p.icon = save(part);
        }
        return ok(packAddModel(1, "Pack updated", p));
    }

    /** pack_delete.php: user_id, user_key, pack_id, unique_key, private_key (each key, when sent, must fit). */
    private Reply deletePack(Request r) {
        User u = user(r);
        if (u == null) return ok(obj("status", 0, "message", "Invalid user"));
        Pack p = ownPack(u, r.get("pack_id"));
        if (p == null) return ok(obj("status", 0, "message", "Pack not found"));
        if ((!r.get("unique_key").isEmpty() && !r.get("unique_key").equals(p.uniqueKey))
                || (!r.get("private_key").isEmpty() && !r.get("private_key").equals(p.privateKey))) {
            return ok(obj("status", 0, "message", "Wrong pack key"));
        }
        store.packs.remove(p.id);
        return ok(obj("status", 1, "message", "Pack deleted"));
    }

    /** pack_list.php: the user's packs as StickerPackList. */
    private Reply packList(Request r) {
        User u = user(r);
        if (u == null) return fail(401, "Invalid user");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pack p : store.packs.values()) {
            if (!u.id.equals(p.owner)) continue;
            list.add(obj("c_images", images(r, p, "image"), "icon_image", Json.url(r.base, p.icon), "id", String.valueOf(p.id),
                    "is_animated", p.isAnimated, "name", p.name, "private_key", p.privateKey, "publisher", p.publisher,
                    "tray_image", Json.url(r.base, p.tray), "unique_key", p.uniqueKey, "is_public", p.isPublic,
                    "imessage_flag", "0", "whatsapp_flag", "1"));
        }
        return ok(obj("stickerpack", list));
    }

    /** pack_detail.php: user_id, user_key, pack_id. The owner gets the private key; others only see listed packs, without it. */
    private Reply packDetail(Request r) {
        User u = user(r);
        Pack p = store.pack(r.get("pack_id"));
        boolean owner = p != null && u != null && u.id.equals(p.owner);
        if (p == null || !(owner || p.listed())) return fail(404, "Pack not found");
        Map<String, Object> d = obj("c_name", p.name, "community_images", images(r, p, "image"),
                "icon_image", Json.url(r.base, p.icon), "id", String.valueOf(p.id), "is_animated", p.isAnimated,
                "is_public", p.isPublic, "private_key", owner ? p.privateKey : "", "publisher_name", p.publisher,
                "tags", p.tags, "tray_image", Json.url(r.base, p.tray), "unique_key", p.uniqueKey);
        return ok(obj("Community_detail", List.of(d)));
    }

    // ---------------------------------------------------------------- community

    private static Map<String, Object> shareCommunity(int status, String message, Pack p) {
        return obj("status", status, "message", message, "community_id", p == null ? "" : String.valueOf(p.id),
                "unique_key", p == null ? "" : p.uniqueKey, "private_key", p == null ? "" : p.privateKey);
    }

    /**
     * community_add.php / community_add_animated.php: lists a pack in the community. A pack named by
     * community_id (or unique_key) whose private_key fits is updated; otherwise a new community pack is made
     * from the "c_image[]" parts ("i_image[]" is the tray icon of an animated pack).
     */
    private Reply addCommunity(Request r, boolean animated) {
        String priv = r.get("private_key");
        Pack p = store.pack(r.get("community_id"));
        if (p == null) p = store.packByKey(r.get("unique_key"));
        if (p != null && (priv.isEmpty() || !priv.equals(p.privateKey))) p = null;
        List<Part> stickers = new ArrayList<>();
        for (Part part : r.files) if (!isTray(part) && !isIcon(part)) stickers.add(part);
        if (p == null && stickers.isEmpty()) return ok(shareCommunity(0, "Add stickers before sharing the pack", null));
        if (r.get("c_name").isEmpty() && p == null) return ok(shareCommunity(0, "Pack name is required", null));
        boolean isNew = p == null;
        if (isNew) p = store.newPack();
        if (!r.get("c_name").isEmpty()) p.name = r.get("c_name");
        if (!r.get("publisher_name").isEmpty()) p.publisher = r.get("publisher_name");
        if (!r.get("tags").isEmpty()) p.tags = r.get("tags");
        p.isPublic = flag(r.get("is_public"), p.isPublic);
        p.isAnimated = animated ? flag(r.get("is_animated"), "1") : "0";
        p.community = true;
        p.categoryId = categoryFor(p);
        replaceImages(p, takeIcons(r, p));
        return ok(shareCommunity(1, isNew ? "Pack added to the community" : "Community pack updated", p));
    }

    /** community_list.php: device, country_code, version, page_number (0-based, 100 a page, the size the app pages at), newest first. */
    private Reply communityList(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Pack p : slice(listed(), page(r), COMMUNITY_PAGE)) out.add(mixPack(r, p));
        return ok(obj("stickerpack", out));
    }

    /** community_detail_code.php: the pack with this unique_key (a share code) as StickerDetailModel; counts a view. */
    private Reply communityDetail(Request r) {
        Pack p = store.packByKey(r.get("unique_key"));
        if (p == null) return fail(404, "No pack with this code");
        p.views++;
        return ok(obj("id", String.valueOf(p.id), "c_name", p.name, "publisher_name", p.publisher, "tags", p.tags,
                "unique_key", p.uniqueKey, "downlaod_count", String.valueOf(p.downloads), "view_count", String.valueOf(p.views),
                "icon_image", Json.url(r.base, p.icon.isEmpty() ? p.cover() : p.icon), "tray_image", Json.url(r.base, p.cover()),
                "is_animated", p.isAnimated, "Community_images", imageUrls(r, p)));
    }

    /** community_download.php: id, device, country_code, version, download_type; counts a download. */
    private Reply communityDownload(Request r) {
        Pack p = store.pack(r.get("id"));
        if (p == null) return ok(obj("status", 0, "message", "Pack not found"));
        p.downloads++;
        return ok(obj("status", 1, "message", "Downloaded " + p.downloads + (p.downloads == 1 ? " time" : " times")));
    }

    private Reply categoryPackList(Request r) {
        for (JsonElement e : store.categories) {
            JsonObject c = e.getAsJsonObject();
            if (Json.str(c, "id").equals(r.get("category_id"))) return ok(categoryDetail(r, c, categoryPacks(r, Json.str(c, "id"))));
        }
        return fail(404, "No such category");
    }

    /** home_v4.php: page_number (0-based), country_code. Banners on page 0, then three categories a page that have packs. */
    private Reply home(Request r) {
        int page = page(r);
        List<Map<String, Object>> banners = new ArrayList<>();
        if (page == 0) {
            for (JsonElement e : store.banners) {
                JsonObject b = e.getAsJsonObject();
                String action = Json.str(b, "action_value");
                if ("1".equals(Json.str(b, "inttype"))) {
                    // a pack banner opens the pack by its share code, so it follows the stored pack
                    Pack p = store.pack(Json.str(b, "pack_id"));
                    if (p == null || !p.listed()) continue;
                    action = p.uniqueKey;
                }
                banners.add(obj("id", Json.str(b, "id"), "name", Json.str(b, "name"), "inttype", Json.str(b, "inttype"),
                        "intnm", Json.str(b, "intnm"), "device", Json.str(b, "device"), "category_nm", Json.str(b, "category_nm"),
                        "b_image", Json.url(r.base, Json.str(b, "b_image")), "action_value", action, "min_version", Json.str(b, "min_version")));
            }
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        for (JsonElement e : store.categories) {
            JsonObject c = e.getAsJsonObject();
            List<Map<String, Object>> packs = categoryPacks(r, Json.str(c, "id"));
            if (!packs.isEmpty()) sections.add(categoryDetail(r, c, packs));
        }
        return ok(obj("banners", banners, "sticker_detail", slice(sections, page, HOME_PAGE)));
    }

    /** best_random_100_stickerlist.php: up to 100 listed packs in random order. */
    private Reply randomPacks(Request r) {
        List<Pack> packs = listed();
        Collections.shuffle(packs, new Random());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Pack p : packs.subList(0, Math.min(100, packs.size()))) {
            List<String> urls = imageUrls(r, p);
            out.add(obj("id", String.valueOf(p.id), "image", Json.url(r.base, p.cover()), "is_animated", p.isAnimated,
                    "name", p.name, "publisher", p.publisher, "sticker_count", String.valueOf(urls.size()),
                    "sticker_thumb", new ArrayList<>(urls.subList(0, Math.min(5, urls.size()))), "stickers", urls,
                    "unique_key", p.uniqueKey));
        }
        return ok(obj("best_random", out));
    }

    /** ok_best_sticker_search.php: search, page_number (0-based, 100 a page): single stickers of matching listed packs. */
    private Reply searchStickers(Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Pack p : listed()) {
            if (!matches(p, r.get("search"))) continue;
            for (Image img : p.images) all.add(obj("c_image", Json.url(r.base, img.path), "id", String.valueOf(img.id)));
        }
        return ok(obj("stickerpack", slice(all, page(r), STICKER_PAGE)));
    }

    /** search.php: search, device, country_code, version: listed packs whose name, publisher or tags hold every word. */
    private Reply searchCommunity(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Pack p : listed()) if (matches(p, r.get("search"))) out.add(mixPack(r, p));
        return ok(obj("stickerpack", out));
    }

    /** tags_list.php: the tags of listed packs, most used first. */
    private Reply tags(Request r) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Pack p : listed()) {
            for (String t : p.tags.split(",")) {
                String tag = t.trim().toLowerCase(Locale.ROOT);
                if (!tag.isEmpty()) count.merge(tag, 1, Integer::sum);
            }
        }
        List<String> tags = new ArrayList<>(count.keySet());
        tags.sort((a, b) -> count.get(b) - count.get(a));
        return ok(obj("tags", tags));
    }

    /** tabs_list.php: one home tab per category that has listed packs. */
    private Reply tabs(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : store.categories) {
            JsonObject c = e.getAsJsonObject();
            if (categoryPacks(r, Json.str(c, "id")).isEmpty()) continue;
            out.add(obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "search_term", Json.str(c, "name").toLowerCase(Locale.ROOT)));
        }
        return ok(obj("tabs", out));
    }

    /** likeCommunityPack.php / unlikeCommunityPack.php: user_id, user_key, pack_id; one like per user. */
    private Reply like(Request r, boolean like) {
        User u = user(r);
        String action = like ? "like" : "unlike";
        if (u == null) return ok(obj("action", action, "message", "Please login to like packs", "status", 0));
        Pack p = store.pack(r.get("pack_id"));
        if (p == null) return ok(obj("action", action, "message", "Pack not found", "status", 0));
        if (like) p.likes.add(u.id);
        else p.likes.remove(u.id);
        return ok(obj("action", action, "message", (like ? "Pack liked" : "Pack unliked") + " (" + p.likes.size()
                + (p.likes.size() == 1 ? " like)" : " likes)"), "status", 1));
    }

    private Reply reportPack(Request r) {
        Pack p = store.pack(r.get("pack_id"));
        if (p == null) return ok(obj("status", 0, "message", "Pack not found"));
        p.reports++;
        return ok(obj("status", 1, "message", "Thanks, the pack was reported"));
    }

    /** app_pop.php: device, country_code, version. Pop-ups for this device whose min_version the version reaches. */
    private Reply popUp(Request r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : store.popups) {
            JsonObject o = e.getAsJsonObject();
            String device = Json.str(o, "device");
            if (!device.isEmpty() && !device.equals("all") && !device.equalsIgnoreCase(r.get("device"))) continue;
            if (number(r.get("version"), Integer.MAX_VALUE) < number(Json.str(o, "min_version"), 0)) continue;
            out.add(Json.withUrls(o, r.base, "device", "min_version"));
        }
        return ok(obj("Popup", out));
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Catalogue entries whose "type" is the request's type, without the type key. */
    private JsonArray byType(JsonArray all, Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (Json.str(e.getAsJsonObject(), "type").equals(r.get("type"))) out.add(Json.withUrls(e, r.base, "type"));
        }
        return out;
    }

    // ---------------------------------------------------------------- AI prompt stickers

    /** add_prompt_iphone.php: Authorization header; device, country_code, prompt_name. */
    private Reply addPrompt(Request r) {
        String prompt = r.get("prompt_name");
        if (prompt.isEmpty()) return ok(obj("message", "Please describe the sticker", "prompt_id", 0, "status", 0));
        Job j = store.newJob("prompt");
        j.auth = r.authorization;
        j.name = prompt;
        return ok(obj("message", "Your sticker is being made", "prompt_id", j.id, "status", 1));
    }

    private Job promptJob(Request r) {
        Job j = store.job("prompt", r.get("prompt_id"));
        // a prompt made with an Authorization value is only answered to that value
        return j != null && (j.auth.isEmpty() || j.auth.equals(r.authorization)) ? j : null;
    }

    /** get_prompt_status.php: process_status "0" queued, "1" drawing, "2" done (output set), "3" cancelled; one step per poll. */
    private Reply promptStatus(Request r) {
        Job j = promptJob(r);
        if (j == null) return ok(obj("output", "", "process_status", "", "prompt_id", r.get("prompt_id"), "prompt_name", "", "status", 0));
        String status = j.cancelled ? "3" : String.valueOf(j.stage);
        if (!j.cancelled && j.stage == 2 && !j.outputs.containsKey("0")) {
            j.outputs.put("0", store.putFile("prompt-" + j.id + ".png", Images.generated(j.name, false)));
            j.completed = Store.now();
        }
        String output = j.outputs.containsKey("0") ? Json.url(r.base, j.outputs.get("0")) : "";
        if (!j.cancelled && j.stage < 2) j.stage++;
        return ok(obj("output", output, "process_status", status, "prompt_id", String.valueOf(j.id), "prompt_name", j.name, "status", 1));
    }

    /** cancel_process.php: stops a prompt that is not done yet. */
    private Reply cancelPrompt(Request r) {
        Job j = promptJob(r);
        if (j == null) return ok(obj("output", "", "message", "No such request", "process_status", "", "prompt_id", r.get("prompt_id"), "prompt_name", "", "status", 0));
        if (j.outputs.containsKey("0")) {
            return ok(obj("output", Json.url(r.base, j.outputs.get("0")), "message", "The sticker is already made", "process_status", "2",
                    "prompt_id", String.valueOf(j.id), "prompt_name", j.name, "status", 0));
        }
        j.cancelled = true;
        return ok(obj("output", "", "message", "Request cancelled", "process_status", "3", "prompt_id", String.valueOf(j.id),
                "prompt_name", j.name, "status", 1));
    }

    // ---------------------------------------------------------------- face stickers

    /** add_face_sticker.php: one "input_image" part, device, version, country_code. */
    private Reply addFaceSticker(Request r) {
        if (r.files.isEmpty()) return ok(obj("id", 0, "message", "Please choose a photo", "status", 0, "uid", ""));
        Job j = store.newJob("face");
        Part part = r.files.get(0);
        j.input = save(part);
        j.inputs.add(j.input);
        return ok(obj("id", j.id, "message", "Your face sticker is being made", "status", 1, "uid", j.uid));
    }

    private Map<String, Object> brataTro(Request r, Job j, String status) {
        return obj("completed_date", j.completed, "created_date", j.created, "input_image", Json.url(r.base, j.input),
                "live_id", "live_" + j.id, "output_image", j.outputs.containsKey("0") ? Json.url(r.base, j.outputs.get("0")) : "",
                "output_warning", j.outputs.containsKey("warning") ? "No face found, the whole photo was used" : "",
                "process_status", status, "sticker_id", String.valueOf(j.id), "uid", j.uid);
    }

    /** get_face_sticker_status.php: sticker_id. process_status "0" queued, "1" cutting out, "2" done, "3" cancelled; one step per poll. */
    private Reply faceStickerStatus(Request r) {
        Job j = store.job("face", r.get("sticker_id"));
        if (j == null) {
            Map<String, Object> empty = obj("completed_date", "", "created_date", "", "input_image", "", "live_id", "", "output_image", "",
                    "output_warning", "", "process_status", "", "sticker_id", r.get("sticker_id"), "uid", "");
            return ok(obj("face_sticker", empty, "message", "No such face sticker", "status", 0));
        }
        String status = j.cancelled ? "3" : String.valueOf(j.stage);
        if (!j.cancelled && j.stage == 2 && !j.outputs.containsKey("0")) {
            byte[] cut = Images.faceCut(store.file(j.input.substring("files/".length())));
            if (cut == null) {
                // the photo could not be read (e.g. WebP): a drawn face stands in for it
                cut = Images.generated("face " + j.id, true);
                j.outputs.put("warning", "");
            }
            j.outputs.put("0", store.putFile("face-" + j.id + ".png", cut));
            j.completed = Store.now();
        }
        Map<String, Object> face = brataTro(r, j, status);
        if (!j.cancelled && j.stage < 2) j.stage++;
        return ok(obj("face_sticker", face, "message", status.equals("2") ? "Face sticker ready"
                : status.equals("3") ? "Face sticker cancelled" : "Face sticker in progress", "status", 1));
    }

    /** cancel_face_sticker.php: sticker_id. */
    private Reply cancelFaceSticker(Request r) {
        Job j = store.job("face", r.get("sticker_id"));
        if (j == null) return ok(obj("id", r.get("sticker_id"), "live_id", "", "message", "No such face sticker", "process_status", "", "status", 0));
        if (j.outputs.containsKey("0")) {
            return ok(obj("id", String.valueOf(j.id), "live_id", "live_" + j.id, "message", "The sticker is already made", "process_status", "2", "status", 0));
        }
        j.cancelled = true;
        return ok(obj("id", String.valueOf(j.id), "live_id", "live_" + j.id, "message", "Face sticker cancelled", "process_status", "3", "status", 1));
    }

    // ---------------------------------------------------------------- avatars

    /** prompt_list_v2.php: category_id; the avatar prompts of that category (a top-level array). */
    private Reply avatarPrompts(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.avatar.getAsJsonArray("prompts")) {
            String cat = Json.str(e.getAsJsonObject(), "category_id");
            if (r.get("category_id").isEmpty() || cat.equals(r.get("category_id"))) out.add(Json.withUrls(e, r.base, "category_id"));
        }
        return ok(out);
    }

    private JsonObject avatarPrompt(String id) {
        for (JsonElement e : store.avatar.getAsJsonArray("prompts")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * add_person_v2.php: Authorization; name, photo parts, style, variation, package_id, purchase_key, purchase_order,
     * category_id, device_type, prompt_ids (ids in any separated form), country_id, version_name.
     */
    private Reply addPerson(Request r) {
        if (r.files.isEmpty()) return ok(obj("message", "Please add at least one photo", "status", 0, "uid", "", "id", 0));
        if (r.get("name").isEmpty()) return ok(obj("message", "Please give the person a name", "status", 0, "uid", "", "id", 0));
        Job j = store.newJob("person");
        j.auth = r.authorization;
        j.name = r.get("name");
        j.categoryId = r.get("category_id");
        j.variation = number(r.get("variation"), 2);
        for (String id : r.get("prompt_ids").split("[^A-Za-z0-9]+")) {
            if (!id.isEmpty() && avatarPrompt(id) != null) j.promptIds.add(id);
        }
        if (j.promptIds.isEmpty()) {
            for (JsonElement e : store.avatar.getAsJsonArray("prompts")) {
                JsonObject p = e.getAsJsonObject();
                if (j.categoryId.isEmpty() || Json.str(p, "category_id").equals(j.categoryId)) j.promptIds.add(Json.str(p, "id"));
            }
        }
        for (Part part : r.files) j.inputs.add(save(part));
        return ok(obj("message", "Photos uploaded, your avatars are on the way", "status", 1, "uid", j.uid, "id", j.id));
    }

    private Job personJob(Request r) {
        Job j = store.job("person", r.get("id"));
        return j != null && j.uid.equals(r.get("uid")) ? j : null;
    }

    /** Makes the avatar images that are due at this stage, variation per prompt: half the prompts at "3", all at "4". */
    private void renderAvatars(Job j) {
        int ready = j.stage >= 4 ? j.promptIds.size() : j.stage == 3 ? (j.promptIds.size() + 1) / 2 : 0;
        for (int i = 0; i < ready; i++) {
            for (int n = 0; n < j.variation; n++) {
                String slot = j.promptIds.get(i) + "#" + n;
                if (!j.outputs.containsKey(slot)) {
                    j.outputs.put(slot, store.putFile("avatar-" + j.id + "-" + slot.replace('#', '-') + ".png",
                            Images.generated(j.name + "/" + slot, true)));
                }
            }
        }
        if (j.stage >= 4 && j.completed.isEmpty()) j.completed = Store.now();
    }

    /** person_status.php: id, uid. processStatus "0".."4" (4 = done), with one status_list row per step; one step per poll. */
    private Reply personStatus(Request r) {
        Job j = personJob(r);
        if (j == null) return ok(obj("name", "", "status", 0, "processStatus", "", "status_list", List.of(), "time_remaining", ""));
        renderAvatars(j);
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int i = 0; i < PERSON_STEPS.length; i++) {
            int step = i + 1;
            String s = step < j.stage || j.stage >= PERSON_STEPS.length ? "2" : step == j.stage ? "1" : "0";
            steps.add(obj("message", PERSON_STEPS[i], "status", s));
        }
        int left = Math.max(0, PERSON_STEPS.length - j.stage) * 5;
        Map<String, Object> body = obj("name", j.name, "status", 1, "processStatus", String.valueOf(j.stage), "status_list", steps,
                "time_remaining", left == 0 ? "Done" : left + " min");
        if (j.stage < 4) j.stage++;
        return ok(body);
    }

    /** person_avatar.php: id, uid. The avatars made so far, one entry per prompt; also moves the job a step on. */
    private Reply personAvatar(Request r) {
        Job j = personJob(r);
        if (j == null) return fail(404, "No such person");
        renderAvatars(j);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : j.promptIds) {
            List<String> urls = new ArrayList<>();
            for (int n = 0; n < j.variation; n++) {
                String path = j.outputs.get(id + "#" + n);
                if (path != null) urls.add(Json.url(r.base, path));
            }
            JsonObject prompt = avatarPrompt(id);
            list.add(obj("display_name", prompt == null ? id : Json.str(prompt, "display_name"), "images", urls));
        }
        Map<String, Object> body = obj("processStatus", String.valueOf(j.stage), "person_avatar", list);
        if (j.stage < 4) j.stage++;
        return ok(body);
    }

    // ---------------------------------------------------------------- Tenor-style GIFs

    private static final String[] FORMATS = {"gif", "gifpreview", "loopedmp4", "mediumgif", "mp4", "nanogif", "nanogifpreview",
            "nanomp4", "nanowebm", "nanowebp_transparent", "nanowebppreview_transparent", "tinygif", "tinygifpreview", "tinymp4",
            "tinywebm", "tinywebp_transparent", "tinywebppreview_transparent", "webm", "webp", "webp_transparent", "webppreview_transparent"};

    /** One TenorDetails.Result; the stub has one rendition per GIF, so every media format names it. */
    private Map<String, Object> tenorResult(Request r, JsonObject g) {
        String file = Json.str(g, "file");
        String url = Json.url(r.base, file);
        byte[] data = store.file(file.substring("files/".length()));
        List<Integer> dims = List.of(g.get("width").getAsInt(), g.get("height").getAsInt());
        Map<String, Object> formats = new LinkedHashMap<>();
        // Every format carries the same URL, dims and size. In Tenor each format is a separate
        // file with its own size. No media_filter parameter is read, so all of these formats
        // always come back.
        for (String f : FORMATS) formats.put(f, obj("dims", dims, "preview", url, "size", data == null ? 0 : data.length, "url", url));
        List<String> tags = new ArrayList<>();
        for (JsonElement t : g.getAsJsonArray("tags")) tags.add(t.getAsString());
        return obj("content_description", Json.str(g, "title"), "content_description_source", "", "created", g.get("created").getAsDouble(),
                "flags", List.of(), "hasaudio", false, "id", Json.str(g, "id"), "itemurl", url, "media_formats", formats,
                "tags", tags, "title", Json.str(g, "title"), "url", url);
    }

    /** search (q) and featured: pos is the offset to start at, limit the page size; next is the following offset or "". */
    private Reply tenorSearch(Request r, String query) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.tenor.getAsJsonArray("gifs")) {
            JsonObject g = e.getAsJsonObject();
            StringBuilder text = new StringBuilder(Json.str(g, "title"));
            for (JsonElement t : g.getAsJsonArray("tags")) text.append(' ').append(t.getAsString());
            String lower = text.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            // Tenor ranks results by relevance. Here a GIF is kept only if every query word occurs
            // in its title or tags, as a case-insensitive substring, and hits stay in stored
            // order.
            for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) all &= word.isEmpty() || lower.contains(word);
            if (all) hits.add(g);
        }
        int pos = Math.max(0, number(r.get("pos"), 0));
        // Tenor defaults limit to 20 and caps it at 50. Here limit defaults to 50 with no upper
        // bound, and pos is read as a plain numeric offset into the hits.
        int limit = Math.max(1, number(r.get("limit"), 50));
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = pos; i < Math.min(hits.size(), pos + limit); i++) results.add(tenorResult(r, hits.get(i)));
        String next = pos + limit < hits.size() ? String.valueOf(pos + limit) : "";
        return ok(obj("locale", Json.str(store.tenor, "locale"), "next", next, "results", results));
    }

    /** categories: one category per tag of the stored GIFs, pictured by the first GIF with it. */
    private Reply tenorCategories(Request r) {
        Set<String> seen = new LinkedHashSet<>();
        List<Map<String, Object>> tags = new ArrayList<>();
        // Tenor's categories call returns its own curated categories. Here the categories are
        // built from the tags of the stored GIFs instead.
        for (JsonElement e : store.tenor.getAsJsonArray("gifs")) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement t : g.getAsJsonArray("tags")) {
                String tag = t.getAsString();
                if (!seen.add(tag)) continue;
                tags.add(obj("image", Json.url(r.base, Json.str(g, "file")), "name", "#" + tag,
                        "path", "search?q=" + tag.replace(' ', '+'), "searchterm", tag));
            }
        }
        return ok(obj("locale", Json.str(store.tenor, "locale"), "tags", tags));
    }
}
