/*
 * Each method forwards its arguments, unchanged and in the order received, to the same method on
 * target() and returns the ApiCall it gets back. Nothing is checked, copied or converted, so null
 * values reach the target exactly as passed, and an exception thrown by target() or its method
 * reaches the caller unchanged. target() is asked afresh on every call and the forwarder keeps no
 * state, so in ApiClient each request uses whichever service is current and a new baseUrl takes
 * effect on the next call.
 */
package app.network;

import app.call.ApiCall;

import com.zennevik.minovan.avatar.model.AddPerson;
import com.zennevik.minovan.avatar.model.Category;
import com.zennevik.minovan.avatar.model.GeneratedAvatar;
import com.zennevik.minovan.avatar.model.PackageList;
import com.zennevik.minovan.avatar.model.PersonStatus;
import com.zennevik.minovan.avatar.model.PromptList;
import com.zennevik.minovan.avatar.model.SampleAvatar;
import com.zennevik.minovan.editor.model.EmojiDataModelObject;
import com.zennevik.minovan.editor.model.EmojiListModel;
import com.zennevik.minovan.editor.model.EmojiObject;
import com.zennevik.minovan.editor.model.TemplateModel;
import com.zennevik.minovan.editor.model.TenorCategory;
import com.zennevik.minovan.editor.model.TenorDetails;
import com.zennevik.minovan.editor.model.TextBackgroundObject;
import com.zennevik.minovan.model.AddFacetStickerModel;
import com.zennevik.minovan.model.CancelBrataTro;
import com.zennevik.minovan.model.CancelPrompt;
import com.zennevik.minovan.model.CategoryDetailList;
import com.zennevik.minovan.model.CommonModel;
import com.zennevik.minovan.model.CommunityObject;
import com.zennevik.minovan.model.ExploreModel;
import com.zennevik.minovan.model.GetPromptStatus;
import com.zennevik.minovan.model.GetStatusBrataTro;
import com.zennevik.minovan.model.PackAddModel;
import com.zennevik.minovan.model.PackDetail;
import com.zennevik.minovan.model.PackImageAdd;
import com.zennevik.minovan.model.PackLikeUnlike;
import com.zennevik.minovan.model.PackShareResponse;
import com.zennevik.minovan.model.PopUp;
import com.zennevik.minovan.model.PromptAISuggestion;
import com.zennevik.minovan.model.PromptModel;
import com.zennevik.minovan.model.RandomStickerList;
import com.zennevik.minovan.model.Registration;
import com.zennevik.minovan.model.ShareCommunityResponse;
import com.zennevik.minovan.model.StickerDetailModel;
import com.zennevik.minovan.model.StickerModelList;
import com.zennevik.minovan.model.StickerPackList;
import com.zennevik.minovan.model.TabModel;
import com.zennevik.minovan.model.TagModel;
import com.zennevik.minovan.model.ViewProfile;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A StickerApi that hands every call to {@link #target()}. ApiClient extends it instead of delegating to a
 * proxy: making a proxy of StickerApi initialises the interface, whose {@code helper} reads
 * ApiClient.INSTANCE before it is set.
 */
public abstract class StickerApiForwarder implements StickerApi {
    /**
     * Supplies the StickerApi that receives each call; it runs once per forwarded call, so it must
     * not return this object, or the forward would loop back here without end. ApiClient returns
     * its lazily built Retrofit service.
     */
    protected abstract StickerApi target();

    @Override
    public ApiCall<PackageList> getPackageList() {
        return target().getPackageList();
    }

    /**
     * authorization comes before prompt_id, as in getPromptStatus; both are Strings, so the types
     * cannot catch a swapped pair.
     */
    @Override
    public ApiCall<CancelPrompt> cancelProcess(String authorization, String prompt_id) {
        return target().cancelProcess(authorization, prompt_id);
    }

    /**
     * A status that is polled runs target() on every poll, so a service rebuilt between polls is
     * picked up.
     */
    @Override
    public ApiCall<GetPromptStatus> getPromptStatus(String authorization, String prompt_id) {
        return target().getPromptStatus(authorization, prompt_id);
    }

    /**
     * Key is capitalised here and pos comes last; a null pos is passed on as null.
     */
    @Override
    public ApiCall<TenorDetails> searchTenorGifs(String q, String Key, String pos) {
        return target().searchTenorGifs(q, Key, pos);
    }

    /**
     * Three RequestBody fields, then the single image part; the first parameter's name is the same
     * as its type.
     */
    @Override
    public ApiCall<CommonModel> editPackImage(RequestBody RequestBody, RequestBody RequestBody2, RequestBody RequestBody3, MultipartBody.Part category_image_array) {
        return target().editPackImage(RequestBody, RequestBody2, RequestBody3, category_image_array);
    }

    @Override
    public ApiCall<EmojiDataModelObject> getMacCategoryDetailList(String type) {
        return target().getMacCategoryDetailList(type);
    }

    /**
     * PollRunnable calls this through ApiClient.api with serverId and serverUid turned into
     * Strings by toString().
     */
    @Override
    public ApiCall<PersonStatus> getPersonStatus(String id, String uid) {
        return target().getPersonStatus(id, uid);
    }

    @Override
    public ApiCall<SampleAvatar> getSampleAvatar() {
        return target().getSampleAvatar();
    }

    /**
     * Fourteen RequestBody fields, then two Part arrays; the image array comes before the tray
     * array, and since both have the same type, a swap would go unnoticed.
     */
    @Override
    public ApiCall<PackShareResponse> sharePackAnimated(RequestBody RequestBody, RequestBody RequestBody2, RequestBody RequestBody3, RequestBody RequestBody4, RequestBody RequestBody5, RequestBody RequestBody6, RequestBody RequestBody7, RequestBody RequestBody8, RequestBody RequestBody9, RequestBody RequestBody10, RequestBody RequestBody11, RequestBody RequestBody12, RequestBody RequestBody13, RequestBody RequestBody14, MultipartBody.Part[] category_image_array, MultipartBody.Part[] category_image_tray_array) {
        return target().sharePackAnimated(RequestBody, RequestBody2, RequestBody3, RequestBody4, RequestBody5, RequestBody6, RequestBody7, RequestBody8, RequestBody9, RequestBody10, RequestBody11, RequestBody12, RequestBody13, RequestBody14, category_image_array, category_image_tray_array);
    }

    /**
     * key is lowercase here, while searchTenorGifs names it Key; either way it is one String
     * passed by position.
     */
    @Override
    public ApiCall<TenorCategory> getTenorCategories(String key) {
        return target().getTenorCategories(key);
    }

    @Override
    public ApiCall<CommonModel> deleteUser(String user_id, String uid) {
        return target().deleteUser(user_id, uid);
    }

    /**
     * Ten RequestBody fields, the first two named RequestBody and RequestBody2, then one
     * category_array Part, eleven arguments in all.
     */
    @Override
    public ApiCall<PackAddModel> addPack(RequestBody RequestBody, RequestBody RequestBody2, RequestBody publisher_name, RequestBody c_name, RequestBody is_public, RequestBody tags, RequestBody isAnimated, RequestBody device, RequestBody country_code, RequestBody version, MultipartBody.Part category_array) {
        return target().addPack(RequestBody, RequestBody2, publisher_name, c_name, is_public, tags, isAnimated, device, country_code, version, category_array);
    }

    /**
     * Four RequestBody fields and one Part, passed on by position.
     */
    @Override
    public ApiCall<CommonModel> editProfile(RequestBody RequestBody, RequestBody RequestBody2, RequestBody RequestBody3, RequestBody RequestBody4, MultipartBody.Part category_array) {
        return target().editProfile(RequestBody, RequestBody2, RequestBody3, RequestBody4, category_array);
    }

    /**
     * Takes the same single type String as getMacCategoryDetailList but returns an EmojiListModel.
     */
    @Override
    public ApiCall<EmojiListModel> getShapesCategoryList(String type) {
        return target().getShapesCategoryList(type);
    }

    /**
     * unique_key, then device, country_code and version, the three that also end searchCommunity,
     * getPopUp and getTabsList.
     */
    @Override
    public ApiCall<StickerDetailModel> getCommunityDetail(String unique_key, String device, String country_code, String version) {
        return target().getCommunityDetail(unique_key, device, country_code, version);
    }

    /**
     * The image Part comes first and the RequestBody fields follow as device, version,
     * country_code, unlike the String methods, where country_code comes before version.
     */
    @Override
    public ApiCall<AddFacetStickerModel> addBrataTro(MultipartBody.Part category_image_array, RequestBody device, RequestBody version, RequestBody country_code) {
        return target().addBrataTro(category_image_array, device, version, country_code);
    }

    /**
     * Four Strings, with authorization first and prompt_name last.
     */
    @Override
    public ApiCall<PromptModel> addPrompt(String authorization, String device, String country_code, String prompt_name) {
        return target().addPrompt(authorization, device, country_code, prompt_name);
    }

    @Override
    public ApiCall<RandomStickerList> getRandomStickerList() {
        return target().getRandomStickerList();
    }

    /**
     * Six Strings in the order search, device, appversion, country_code, version, page_number;
     * appversion and version are separate slots, and page 2 is passed as the text "2".
     */
    @Override
    public ApiCall<StickerModelList> searchStickers(String search, String device, String appversion, String country_code, String version, String page_number) {
        return target().searchStickers(search, device, appversion, country_code, version, page_number);
    }

    @Override
    public ApiCall<PopUp> getPopUp(String device, String country_code, String version) {
        return target().getPopUp(device, country_code, version);
    }

    /**
     * Thirteen RequestBody fields and one Part array, one field fewer than sharePackAnimated and
     * no tray array.
     */
    @Override
    public ApiCall<PackShareResponse> sharePack(RequestBody RequestBody, RequestBody RequestBody2, RequestBody RequestBody3, RequestBody RequestBody4, RequestBody RequestBody5, RequestBody RequestBody6, RequestBody RequestBody7, RequestBody RequestBody8, RequestBody RequestBody9, RequestBody RequestBody10, RequestBody RequestBody11, RequestBody RequestBody12, RequestBody RequestBody13, MultipartBody.Part[] category_array) {
        return target().sharePack(RequestBody, RequestBody2, RequestBody3, RequestBody4, RequestBody5, RequestBody6, RequestBody7, RequestBody8, RequestBody9, RequestBody10, RequestBody11, RequestBody12, RequestBody13, category_array);
    }

    @Override
    public ApiCall<PromptAISuggestion> getPromptSuggestions() {
        return target().getPromptSuggestions();
    }

    /**
     * category_id has the same name as in getCategoryPackList but gives a different result type.
     */
    @Override
    public ApiCall<PromptList> getPromptList(String category_id) {
        return target().getPromptList(category_id);
    }

    /**
     * download_type comes last, after id and the device, country_code, version trio.
     */
    @Override
    public ApiCall<CommonModel> downloadCommunityPack(String id, String device, String country_code, String version, String download_type) {
        return target().downloadCommunityPack(id, device, country_code, version, download_type);
    }

    /**
     * user_id, user_key, pack_id is the order that deletePack, deletePackImage and addPackImages
     * also begin with.
     */
    @Override
    public ApiCall<PackDetail> getPackDetail(String user_id, String user_key, String pack_id) {
        return target().getPackDetail(user_id, user_key, pack_id);
    }

    /**
     * The numbered names are not in numeric order (RequestBody14 comes before RequestBody7); each
     * goes through in declared order, so a value's position, not its number, decides which
     * StickerApi parameter it fills.
     */
    @Override
    public ApiCall<ShareCommunityResponse> addCommunity(RequestBody RequestBody3, RequestBody RequestBody4, RequestBody RequestBody5, RequestBody RequestBody6, RequestBody RequestBody10, RequestBody RequestBody11, RequestBody RequestBody14, RequestBody RequestBody7, RequestBody RequestBody8, RequestBody RequestBody9, MultipartBody.Part[] category_image_array) {
        return target().addCommunity(RequestBody3, RequestBody4, RequestBody5, RequestBody6, RequestBody10, RequestBody11, RequestBody14, RequestBody7, RequestBody8, RequestBody9, category_image_array);
    }

    /**
     * Seven RequestBody fields, then two single Parts, category_array before pack_avatar; the
     * types would not catch a swap, and each file would be sent in the other's slot.
     */
    @Override
    public ApiCall<PackAddModel> editPack(RequestBody requestBody, RequestBody requestBody2, RequestBody requestBody3, RequestBody requestBody4, RequestBody requestBody5, RequestBody requestBody6, RequestBody requestBody7, MultipartBody.Part category_array, MultipartBody.Part pack_avatar) {
        return target().editPack(requestBody, requestBody2, requestBody3, requestBody4, requestBody5, requestBody6, requestBody7, category_array, pack_avatar);
    }

    /**
     * Only the user_id and user_key pair, with no pack id.
     */
    @Override
    public ApiCall<StickerPackList> getPackList(String user_id, String user_key) {
        return target().getPackList(user_id, user_key);
    }

    @Override
    public ApiCall<TextBackgroundObject> getStickerTextList() {
        return target().getStickerTextList();
    }

    /**
     * id before uid, the same pair as getPersonStatus; PollRunnable's kind 5 poll calls it with
     * GeneratedAvatarActivity's serverId and serverUid.
     */
    @Override
    public ApiCall<GeneratedAvatar> getPersonAvatar(String id, String uid) {
        return target().getPersonAvatar(id, uid);
    }

    /**
     * Thirteen arguments of mixed kinds: an authorization String, one RequestBody, a List of image
     * Parts rather than an array, then ten RequestBody fields; the forwarder passes on the same
     * list object.
     */
    @Override
    public ApiCall<AddPerson> addPerson(String authorization, RequestBody RequestBody, List<MultipartBody.Part> category_image_array, RequestBody style, RequestBody variation, RequestBody package_id, RequestBody purchase_key, RequestBody purchase_order, RequestBody category_id, RequestBody device_type, RequestBody prompt_ids, RequestBody country_id, RequestBody versionName) {
        return target().addPerson(authorization, RequestBody, category_image_array, style, variation, package_id, purchase_key, purchase_order, category_id, device_type, prompt_ids, country_id, versionName);
    }

    @Override
    public ApiCall<Category> getCategory() {
        return target().getCategory();
    }

    /**
     * Here the user and pack ids are RequestBody fields, not Strings as in getPackDetail, followed
     * by one Part.
     */
    @Override
    public ApiCall<PackImageAdd> addPackImages(RequestBody user_id, RequestBody user_key, RequestBody pack_id, MultipartBody.Part category_array) {
        return target().addPackImages(user_id, user_key, pack_id, category_array);
    }

    @Override
    public ApiCall<TemplateModel> getTemplate() {
        return target().getTemplate();
    }

    /**
     * key then pos, the last two of searchTenorGifs's three arguments, without the query.
     */
    @Override
    public ApiCall<TenorDetails> getFeaturedGifs(String key, String pos) {
        return target().getFeaturedGifs(key, pos);
    }

    @Override
    public ApiCall<TagModel> getTagsList() {
        return target().getTagsList();
    }

    /**
     * Only pack_id is sent; no user identifiers go with it.
     */
    @Override
    public ApiCall<CommonModel> reportPack(String pack_id) {
        return target().reportPack(pack_id);
    }

    /**
     * Five Strings: the user_id, user_key, pack_id triple, then unique_key and private_key.
     */
    @Override
    public ApiCall<CommonModel> deletePack(String user_id, String user_key, String pack_id, String unique_key, String private_key) {
        return target().deletePack(user_id, user_key, pack_id, unique_key, private_key);
    }

    /**
     * stickerId is camelCase, as in cancelBrataTro.
     */
    @Override
    public ApiCall<GetStatusBrataTro> getBrataTroStatus(String stickerId) {
        return target().getBrataTroStatus(stickerId);
    }

    /**
     * Five Strings ending with uuid and type; profile_image_url is passed as text, not as a file
     * part.
     */
    @Override
    public ApiCall<Registration> register(String name, String email_address, String profile_image_url, String uuid, String type) {
        return target().register(name, email_address, profile_image_url, uuid, type);
    }

    @Override
    public ApiCall<CategoryDetailList> getCategoryPackList(String category_id) {
        return target().getCategoryPackList(category_id);
    }

    /**
     * likeCommunityPack and unlikeCommunityPack take the same three camelCase Strings and return
     * PackLikeUnlike, so only the method chosen sets which request is made.
     */
    @Override
    public ApiCall<PackLikeUnlike> likeCommunityPack(String userId, String userKey, String packId) {
        return target().likeCommunityPack(userId, userKey, packId);
    }

    @Override
    public ApiCall<PackLikeUnlike> unlikeCommunityPack(String userId, String userKey, String packId) {
        return target().unlikeCommunityPack(userId, userKey, packId);
    }

    /**
     * The user pair, in camelCase here but the same order as getPackList.
     */
    @Override
    public ApiCall<ViewProfile> getViewProfile(String userId, String userKey) {
        return target().getViewProfile(userId, userKey);
    }

    /**
     * image_id follows the usual user and pack triple.
     */
    @Override
    public ApiCall<CommonModel> deletePackImage(String user_id, String user_key, String pack_id, String image_id) {
        return target().deletePackImage(user_id, user_key, pack_id, image_id);
    }

    /**
     * search, then the device, country_code, version trio, the same shape as getCommunityDetail
     * with unique_key.
     */
    @Override
    public ApiCall<CommunityObject> searchCommunity(String search, String device, String country_code, String version) {
        return target().searchCommunity(search, device, country_code, version);
    }

    /**
     * page_number comes first here, but last in getCommunityList and searchStickers.
     */
    @Override
    public ApiCall<ExploreModel> getHomeExplore(String page_number, String country_code) {
        return target().getHomeExplore(page_number, country_code);
    }

    @Override
    public ApiCall<CommunityObject> getCommunityList(String device, String country_code, String version, String page_number) {
        return target().getCommunityList(device, country_code, version, page_number);
    }

    /**
     * The same ten numbered RequestBody fields as addCommunity plus RequestBody15, then the image
     * array before the tray array.
     */
    @Override
    public ApiCall<ShareCommunityResponse> addAnimatedCommunity(RequestBody RequestBody3, RequestBody RequestBody4, RequestBody RequestBody5, RequestBody RequestBody6, RequestBody RequestBody10, RequestBody RequestBody11, RequestBody RequestBody14, RequestBody RequestBody7, RequestBody RequestBody8, RequestBody RequestBody9, RequestBody RequestBody15, MultipartBody.Part[] category_image_array, MultipartBody.Part[] category_image_tray_array) {
        return target().addAnimatedCommunity(RequestBody3, RequestBody4, RequestBody5, RequestBody6, RequestBody10, RequestBody11, RequestBody14, RequestBody7, RequestBody8, RequestBody9, RequestBody15, category_image_array, category_image_tray_array);
    }

    @Override
    public ApiCall<TabModel> getTabsList(String device, String country_code, String version) {
        return target().getTabsList(device, country_code, version);
    }

    @Override
    public ApiCall<EmojiObject> getEmojiList() {
        return target().getEmojiList();
    }

    /**
     * Takes the same single stickerId as getBrataTroStatus and returns a CancelBrataTro.
     */
    @Override
    public ApiCall<CancelBrataTro> cancelBrataTro(String stickerId) {
        return target().cancelBrataTro(stickerId);
    }
}
