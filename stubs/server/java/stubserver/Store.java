/* The stand-in backend's state (see StubServer): users, sticker packs and their images, the jobs behind the
 * AI prompt / face-sticker / avatar screens, uploaded files, and the catalogues the editor screens read.
 * Loaded from the plain files in stubs/server/data and changed only in memory. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {
    public static final class User {
        public String id, name, displayName, email, profileImage, uuid, type, key, credit, created;
    }

    public static final class Image {
        public final int id;
        public String path;

        Image(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public static final class Pack {
        public int id;
        /** The owning user's id; "" for packs only known to the community. */
        public String owner = "";
        public String name = "", publisher = "", tags = "", isPublic = "1", isAnimated = "0";
        public String uniqueKey = "", privateKey = "", icon = "", tray = "", categoryId = "";
        /** Listed in community_list / search / categories. */
        public boolean community;
        public final List<Image> images = new ArrayList<>();
        public int downloads, views, reports;
        public final Set<String> likes = new LinkedHashSet<>();

        /** The pack's picture: its tray icon, else its icon, else its first sticker. */
        String cover() {
            if (!tray.isEmpty()) return tray;
            if (!icon.isEmpty()) return icon;
            return images.isEmpty() ? "" : images.get(0).path;
        }

        boolean listed() {
            return community && "1".equals(isPublic);
        }
    }

    /** One AI request (kind "prompt", "face" or "person") that advances one stage per status poll. */
    public static final class Job {
        public String kind, uid, auth, name = "", input = "", categoryId = "", created, completed = "";
        public int id, stage, variation;
        public boolean cancelled;
        public final List<String> promptIds = new ArrayList<>();
        public final List<String> inputs = new ArrayList<>();
        /** Result image paths by slot (one for prompt / face, "promptId#n" for a person's avatars). */
        public final Map<String, String> outputs = new LinkedHashMap<>();
    }

    final File dataDir;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Integer, Pack> packs = new LinkedHashMap<>();
    public final Map<Integer, Job> jobs = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final JsonArray categories, banners, popups, shapes, emojiParts, suggestions;
    final JsonObject templates, emoji, textBackgrounds, avatar, tenor;
    private int nextUserId = 1, nextPackId = 1, nextImageId = 1, nextJobId = 1, nextUpload = 1;
    private final SecureRandom random = new SecureRandom();

    Store(File dataDir) {
        this.dataDir = dataDir;
        categories = Json.read(dataDir, "categories.json").getAsJsonArray();
        banners = Json.read(dataDir, "banners.json").getAsJsonArray();
        popups = Json.read(dataDir, "popup.json").getAsJsonArray();
        templates = Json.read(dataDir, "templates.json").getAsJsonObject();
        emoji = Json.read(dataDir, "emoji.json").getAsJsonObject();
        shapes = Json.read(dataDir, "shapes.json").getAsJsonArray();
        emojiParts = Json.read(dataDir, "emoji_parts.json").getAsJsonArray();
        textBackgrounds = Json.read(dataDir, "text_backgrounds.json").getAsJsonObject();
        suggestions = Json.read(dataDir, "prompt_suggestions.json").getAsJsonArray();
        avatar = Json.read(dataDir, "avatar.json").getAsJsonObject();
        tenor = Json.read(dataDir, "tenor.json").getAsJsonObject();
        for (JsonElement e : Json.read(dataDir, "users.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = Json.str(o, "id");
            u.name = Json.str(o, "name");
            u.displayName = Json.str(o, "display_name");
            u.email = Json.str(o, "email_address");
            u.profileImage = Json.str(o, "profile_image");
            u.uuid = Json.str(o, "uuid");
            u.type = Json.str(o, "type");
            u.key = Json.str(o, "user_key");
            u.credit = Json.str(o, "credit");
            u.created = Json.str(o, "created_date");
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
        }
        for (JsonElement e : Json.read(dataDir, "packs.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Pack p = new Pack();
            p.id = o.get("id").getAsInt();
            p.owner = Json.str(o, "owner");
            p.name = Json.str(o, "name");
            p.publisher = Json.str(o, "publisher");
            p.tags = Json.str(o, "tags");
            p.categoryId = Json.str(o, "category_id");
            p.isAnimated = Json.str(o, "is_animated");
            p.isPublic = Json.str(o, "is_public");
            p.uniqueKey = Json.str(o, "unique_key");
            p.privateKey = Json.str(o, "private_key");
            p.tray = Json.str(o, "tray_image");
            p.icon = Json.str(o, "icon_image");
            p.community = o.get("community").getAsBoolean();
            p.downloads = o.get("downloads").getAsInt();
            p.views = o.get("views").getAsInt();
            for (JsonElement img : o.getAsJsonArray("images")) p.images.add(new Image(nextImageId++, img.getAsString()));
            packs.put(p.id, p);
            nextPackId = Math.max(nextPackId, p.id + 1);
        }
    }

    User user(String id, String key) {
        User u = users.get(id);
        return u != null && !key.isEmpty() && key.equals(u.key) ? u : null;
    }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.key = token(32);
        u.credit = "0";
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    Pack pack(String id) {
        try {
            return packs.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Pack packByKey(String uniqueKey) {
        for (Pack p : packs.values()) {
            if (!uniqueKey.isEmpty() && p.uniqueKey.equals(uniqueKey)) return p;
        }
        return null;
    }

    Pack newPack() {
        Pack p = new Pack();
        p.id = nextPackId++;
        p.uniqueKey = token(10);
        p.privateKey = token(24);
        packs.put(p.id, p);
        return p;
    }

    public Image newImage(Pack p, String path) {
        Image img = new Image(nextImageId++, path);
        p.images.add(img);
        return img;
    }

    Job newJob(String kind) {
        Job j = new Job();
        j.kind = kind;
        j.id = nextJobId++;
        j.uid = token(16);
        j.created = now();
        jobs.put(j.id, j);
        return j;
    }

    Job job(String kind, String id) {
        try {
            Job j = jobs.get(Integer.parseInt(id.trim()));
            return j != null && j.kind.equals(kind) ? j : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Keeps an uploaded or generated file and returns its seed-style path ("files/up/..."). */
    String putFile(String name, byte[] data) {
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty() || safe.startsWith(".")) safe = "file" + safe;
        String rel = "up/" + (nextUpload++) + "-" + safe;
        uploads.put(rel, data);
        return "files/" + rel;
    }

    /** A served file by its path under files/: an upload, else a seed file. */
    byte[] file(String rel) {
        if (rel.contains("..")) return null;
        byte[] up = uploads.get(rel);
        return up != null ? up : StubServer.readFile(new File(new File(dataDir, "files"), rel));
    }

    String token(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
