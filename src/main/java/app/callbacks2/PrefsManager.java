/*
 * Every value lives in one private SharedPreferences file. Strings read as "" when absent, and
 * lists are stored whole as Gson JSON and decoded again on each read, so a caller edits the list
 * it got and saves it back, as toggleFavourite does. Only the local sticker packs are kept in
 * memory: loaded on first read, replaced by setStickerPacks and dropped by reset. Most public
 * methods are aliases that reach the same few keys.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennevik.minovan.avatar.model.Person;
import com.zennevik.minovan.model.CreatedPackModel;
import com.zennevik.minovan.model.MixStickerPackModel;
import com.zennevik.minovan.whatsappCode.StickerPack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one store: the signed-in user, the local WhatsApp packs, the created-pack records,
 * favourites, avatars and a few flags, kept in SharedPreferences (lists as Gson JSON). The
 * constructor publishes the instance through {@link PersonStore}, under every name the callers use.
 */
public final class PrefsManager {
    /**
     * Public so callers can use keys directly; requestInAppReview reads and writes rateCountKey
     * through it.
     */
    public final SharedPreferences prefs;
    public final String rateCountKey = "rate_count";
    public final String isFirebaseTopicSubscribeKey = "is_firebase_topic_subscribe";
    /**
     * Holds the same string as isFirebaseTopicSubscribeKey, so both names address one stored
     * value.
     */
    public final String firebaseTopicSubscribeKey = isFirebaseTopicSubscribeKey;
    public final String selectedAvatarKey = "selected_avatar";
    public final String userTypeKey = "user_type";
    public final String startKey = "start";
    public final String isAppOpenAdKey = "app_open_ad_shown";

    private static final String USER_ID = "user_id";
    private static final String USER_KEY = "user_key";
    private static final String USER_EMAIL = "user_email";
    private static final String STICKER_PACKS = "sticker_packs";
    private static final String CREATED_PACKS = "created_packs";
    private static final String FAVOURITES = "favourites";
    private static final String PERSONS = "persons";

    private final Gson gson = new Gson();
    /**
     * Null means not yet read from prefs; load and setStickerPacks fill it, reset clears it.
     */
    private ArrayList<StickerPack> stickerPacks;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("minovan_prefs", Context.MODE_PRIVATE);
        // Each new PrefsManager replaces the one PersonStore hands out, and PersonStore returns
        // null until this has run once.
        PersonStore.publish(this);
    }

    public SharedPreferences getPreferences() { return prefs; }

    /**
     * An absent key gives "", so getUserId and getUserKey are "" before sign-in;
     * SaveStickerCoroutine tests isNotEmpty for that.
     */
    private String string(String key) { return prefs.getString(key, ""); }
    /**
     * apply writes to disk in the background, but the in-memory value changes at once, so a read
     * right after sees it.
     */
    private void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    private void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

    /**
     * An absent key decodes "[]" to an empty list; stored JSON "null" or "" makes Gson return
     * null, which also becomes an empty list. Malformed JSON throws from Gson.
     */
    private <T> ArrayList<T> list(String key, Type type) {
        ArrayList<T> list = gson.fromJson(prefs.getString(key, "[]"), type);
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Overwrites the key with the whole list, so saving a partial list drops the rest.
     */
    private void putList(String key, List<?> list) { putString(key, gson.toJson(list)); }

    // ---- the signed-in user: its id and its key -------------------------------------------------
    public String getUserId() { return string(USER_ID); }
    /**
     * All the id getters and setters below share USER_ID.
     */
    public String userId() { return getUserId(); }
    public void setUserId(String id) { putString(USER_ID, id); }
    public String getId() { return getUserId(); }
    public void setId(String id) { setUserId(id); }
    public String getPersonId() { return getUserId(); }
    public String getLoginProfileId() { return getUserId(); }
    public String getPublisherId() { return getUserId(); }

    public String getUserKey() { return string(USER_KEY); }
    public void setUserKey(String key) { putString(USER_KEY, key); }
    /**
     * Despite its name, stores its argument as the user key.
     */
    public void saveString(String key) { setUserKey(key); }
    public String getToken() { return getUserKey(); }
    public String token() { return getUserKey(); }
    public String accessToken() { return getUserKey(); }
    public void setToken(String key) { setUserKey(key); }
    public String getLoginToken() { return getUserKey(); }
    /**
     * These name-like getters all return the stored user key, not a separate name.
     */
    public String getPersonName() { return getUserKey(); }
    public String getPublisherName() { return getUserKey(); }
    public String getUserName() { return getUserKey(); }
    public String getUsername() { return getUserKey(); }
    public void setUserName(String key) { setUserKey(key); }
    public String getUniqueKey() { return getUserKey(); }
    public String getPrivateKey() { return getUserKey(); }

    public void setUserEmail(String email) { putString(USER_EMAIL, email); }
    /**
     * The login type is stored under userTypeKey.
     */
    public String getLoginType() { return string(userTypeKey); }
    public void setLoginType(String type) { putString(userTypeKey, type); }

    // ---- flags ------------------------------------------------------------------------------------
    public boolean isStart() { return prefs.getBoolean(startKey, false); }
    public void setStart(boolean start) { putBoolean(startKey, start); }
    /**
     * Both pop-up values read as 0 until set.
     */
    public int getPopUpData() { return prefs.getInt("pop_up_data", 0); }
    public void setPopUpData(int id) { prefs.edit().putInt("pop_up_data", id).apply(); }
    public int getPopUpDataStatus() { return prefs.getInt("pop_up_data_status", 0); }
    public void setPopUpDataStatus(int id) { prefs.edit().putInt("pop_up_data_status", id).apply(); }
    public void setAdsRemoved(boolean removed) { putBoolean("ads_removed", removed); }
    public void setPremium(boolean premium) { putBoolean("premium", premium); }
    public void setPro(boolean pro) { putBoolean("pro", pro); }
    public void setButtonHidden(boolean hidden) { putBoolean("button_hidden", hidden); }
    public void setSettingsLoading(boolean loading) { putBoolean("settings_loading", loading); }
    public void setProgressHidden(boolean hidden) { putBoolean("progress_hidden", hidden); }
    public void setIsAppOpenAdShown(boolean shown) { putBoolean(isAppOpenAdKey, shown); }

    // ---- local WhatsApp packs (kept in memory between reset() and load()) ---------------------------
    public List<StickerPack> getStickerPacks() { return stickerPacks(); }

    /**
     * Returns the cached list itself: a caller's edits show in later reads here but reach prefs
     * only through setStickerPacks.
     */
    private ArrayList<StickerPack> stickerPacks() {
        if (stickerPacks == null) load();
        return stickerPacks;
    }

    public void setStickerPacks(List<StickerPack> packs) {
        // Copies packs into a new list, so later changes to the caller's list do not reach the
        // cache.
        stickerPacks = new ArrayList<>(packs);
        putList(STICKER_PACKS, stickerPacks);
    }

    public ArrayList<StickerPack> getAllPacks() { return stickerPacks(); }
    public ArrayList<StickerPack> getMyPacks() { return stickerPacks(); }

    /**
     * The next read then decodes the packs again from prefs, dropping unsaved edits to the cached
     * list.
     */
    public void reset() { stickerPacks = null; }

    public void load() { stickerPacks = list(STICKER_PACKS, new TypeToken<ArrayList<StickerPack>>() { }.getType()); }

    // ---- created-pack records -------------------------------------------------------------------------
    public List<CreatedPackModel> getCreatedPacks() {
        // Decoded anew on each call; changes last only when passed back to setCreatedPacks or
        // saveCreatedPacks.
        return list(CREATED_PACKS, new TypeToken<ArrayList<CreatedPackModel>>() { }.getType());
    }

    public void setCreatedPacks(List<CreatedPackModel> packs) { putList(CREATED_PACKS, packs); }
    public void saveCreatedPacks(List<CreatedPackModel> packs) { setCreatedPacks(packs); }

    // ---- favourite / liked community packs ------------------------------------------------------------
    public List<MixStickerPackModel> getFavourites() { return favourites(); }

    /**
     * A fresh list on each call: toggleFavourite reads it, adds or removes one pack by unique_key,
     * and saves it back.
     */
    private ArrayList<MixStickerPackModel> favourites() {
        return list(FAVOURITES, new TypeToken<ArrayList<MixStickerPackModel>>() { }.getType());
    }

    public void setFavourites(List<MixStickerPackModel> packs) { putList(FAVOURITES, packs); }
    public ArrayList<MixStickerPackModel> getFavouritePacks() { return favourites(); }
    public ArrayList<MixStickerPackModel> favoritePacks() { return favourites(); }
    public void saveFavourites(List<MixStickerPackModel> packs) { setFavourites(packs); }
    public void saveLikedPacks(List<MixStickerPackModel> packs) { setFavourites(packs); }

    // ---- avatar persons ---------------------------------------------------------------------------------
    public List<Person> getPersons() { return persons(); }

    /**
     * Like favourites, a fresh decode each time; edits need setPersons, savePersons or save.
     */
    private ArrayList<Person> persons() {
        return list(PERSONS, new TypeToken<ArrayList<Person>>() { }.getType());
    }

    public void setPersons(List<Person> persons) { putList(PERSONS, persons); }
    public void savePersons(List<Person> persons) { setPersons(persons); }
    public void save(List<Person> persons) { setPersons(persons); }
    public ArrayList<Person> getPeople() { return persons(); }
    public ArrayList<Person> getAvatars() { return persons(); }
}
