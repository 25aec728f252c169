/*
 * Declares the Retrofit endpoint interface for the app's server, where each method maps one script
 * or search path to an ApiCall typed with the model its response is parsed into. Relative paths
 * resolve against the base URL of the Retrofit instance that builds the interface, while three
 * methods carry absolute URLs that bypass it. Form-encoded methods send plain string fields, and
 * multipart methods send RequestBody values as named text parts followed by file parts the caller
 * has already built. getPromptStatus and cancelProcess both key on prompt_id, and
 * getBrataTroStatus and cancelBrataTro both key on sticker_id.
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface StickerApi {
    /**
     * Interface fields are implicitly public static final, so helper is one fixed reference to
     * ApiClient.INSTANCE, reachable as StickerApi.helper and set when the interface is
     * initialized.
     */
    ApiClient helper = ApiClient.INSTANCE;

    /**
     * With no parameters and no body annotation, Retrofit sends this POST with an empty body.
     */
    @POST("package_list_v2.php")
    ApiCall<PackageList> getPackageList();

    /**
     * prompt_id is URL-encoded into the form body, while the Authorization value travels as a
     * header; Retrofit leaves the header out when the argument is null.
     */
    @FormUrlEncoded
    @POST("cancel_process.php")
    ApiCall<CancelPrompt> cancelProcess(@Header("Authorization") String authorization, @Field("prompt_id") String prompt_id);

    /**
     * Takes the same Authorization header and prompt_id pair as cancelProcess, but the response is
     * parsed as GetPromptStatus instead of CancelPrompt.
     */
    @FormUrlEncoded
    @POST("get_prompt_status.php")
    ApiCall<GetPromptStatus> getPromptStatus(@Header("Authorization") String authorization, @Field("prompt_id") String prompt_id);

    /**
     * The fixed limit=50 stays in the path and Retrofit appends q, key and pos after it, dropping
     * any null value; for example q "cat", key "k" and pos null give search?&limit=50&q=cat&key=k.
     */
    @GET("search?&limit=50")
    ApiCall<TenorDetails> searchTenorGifs(@Query("q") String q,@Query("key") String Key,@Query("pos") String pos);

    /**
     * The three RequestBody values become parts named user_id, user_key and image_id, while the
     * unnamed part is added unchanged, so it must already carry its own Content-Disposition name
     * and file body.
     */
    @Multipart
    @POST("pack_image_edit.php")
    ApiCall<CommonModel> editPackImage(@Part("user_id") RequestBody RequestBody, @Part("user_key") RequestBody RequestBody2, @Part("image_id") RequestBody RequestBody3, @Part() MultipartBody.Part category_image_array);

    @FormUrlEncoded
    @POST("mac_category_detaillist_v3.php")
    ApiCall<EmojiDataModelObject> getMacCategoryDetailList(@Field("type") String type);

    /**
     * id and uid go as separate form fields, and a null value leaves its field out of the body
     * rather than sending an empty one.
     */
    @FormUrlEncoded
    @POST("person_status.php")
    ApiCall<PersonStatus> getPersonStatus(@Field("id") String id,@Field("uid") String uid);

    /**
     * Empty-body POST, like getPackageList.
     */
    @POST("sample_avatar.php")
    ApiCall<SampleAvatar> getSampleAvatar();

    /**
     * Parts are written in parameter order: fourteen named text parts, then each element of
     * category_image_array, then each element of category_image_tray_array. An empty array adds no
     * parts, and the two arrays are told apart only by the names their own parts carry.
     */
    @Multipart
    @POST("pack_share_animated.php")
    ApiCall<PackShareResponse> sharePackAnimated(@Part("user_id") RequestBody RequestBody, @Part("user_key") RequestBody RequestBody2,@Part("publisher_name") RequestBody RequestBody3,@Part("c_name") RequestBody RequestBody4,@Part("is_public") RequestBody RequestBody5,@Part("tags") RequestBody RequestBody6,@Part("appversion") RequestBody RequestBody7,@Part("device") RequestBody RequestBody8,@Part("country_code") RequestBody RequestBody9,@Part("version") RequestBody RequestBody10,@Part("unique_key") RequestBody RequestBody11,@Part("private_key") RequestBody RequestBody12,@Part("is_animated") RequestBody RequestBody13,@Part("community_id") RequestBody RequestBody14,@Part() MultipartBody.Part[] category_image_array,@Part() MultipartBody.Part[] category_image_tray_array);

    /**
     * GET whose only query parameter is key, appended to the relative path categories.
     */
    @GET("categories")
    ApiCall<TenorCategory> getTenorCategories(@Query("key") String key);

    /**
     * Sends user_id and uid as form fields, and the response is parsed as the same CommonModel
     * returned by the other delete, edit, report and download calls here.
     */
    @FormUrlEncoded
    @POST("user_delete.php")
    ApiCall<CommonModel> deleteUser(@Field("user_id") String user_id,@Field("uid") String uid);

    /**
     * Ten named text parts precede a single unnamed file part; the is_animated part is filled from
     * the isAnimated argument.
     */
    @Multipart
    @POST("pack_add.php")
    ApiCall<PackAddModel> addPack(@Part("user_id") RequestBody RequestBody, @Part("user_key") RequestBody RequestBody2, @Part("publisher_name") RequestBody publisher_name, @Part("c_name") RequestBody c_name, @Part("is_public") RequestBody is_public, @Part("tags") RequestBody tags, @Part("is_animated") RequestBody isAnimated, @Part("device") RequestBody device, @Part("Country Code") RequestBody country_code, @Part("version") RequestBody version, @Part() MultipartBody.Part category_array);

    /**
     * The unnamed file part follows the name and display_name parts, and each part's Content-Type
     * comes from the media type of the RequestBody passed in.
     */
    @Multipart
    @POST("edit_profile.php")
    ApiCall<CommonModel> editProfile(@Part("user_id") RequestBody RequestBody, @Part("user_key") RequestBody RequestBody2 , @Part("name") RequestBody RequestBody3, @Part("display_name") RequestBody RequestBody4,@Part() MultipartBody.Part category_array);

    /**
     * Takes the same single type field as getMacCategoryDetailList, but the response is parsed as
     * EmojiListModel.
     */
    @FormUrlEncoded
    @POST("shapes_category_list.php")
    ApiCall<EmojiListModel> getShapesCategoryList(@Field("type") String type);

    /**
     * unique_key picks the entry, and device, country_code and version go alongside it as plain
     * form fields.
     */
    @FormUrlEncoded
    @POST("community_detail_code.php")
    ApiCall<StickerDetailModel> getCommunityDetail(@Field("unique_key") String unique_key,@Field("device") String device,@Field("country_code") String country_code,@Field("version") String version);

    /**
     * Because parts follow parameter order, the file part is written before the device, version
     * and country_code text parts.
     */
    @Multipart
    @POST("add_face_sticker.php")
    ApiCall<AddFacetStickerModel> addBrataTro(@Part() MultipartBody.Part category_image_array, @Part("device") RequestBody device, @Part("version") RequestBody version, @Part("country_code") RequestBody country_code);

    /**
     * Mixes an Authorization header with three form fields, and only the fields go into the
     * URL-encoded body.
     */
    @FormUrlEncoded
    @POST("add_prompt_iphone.php")
    ApiCall<PromptModel> addPrompt(@Header("Authorization") String authorization, @Field("device") String device, @Field("country_code") String country_code, @Field("prompt_name") String prompt_name);

    /**
     * Plain GET with no parameters.
     */
    @GET("best_random_100_stickerlist.php")
    ApiCall<RandomStickerList> getRandomStickerList();

    /**
     * page_number is a String, so the caller formats the page index itself. Retrofit URL-encodes
     * search, so spaces or symbols in the query are escaped in the body rather than splitting it.
     */
    @FormUrlEncoded
    @POST("ok_best_sticker_search.php")
    ApiCall<StickerModelList> searchStickers(@Field("search") String search, @Field("device") String device,@Field("appversion") String appversion, @Field("country_code") String country_code, @Field("version") String version,@Field("page_number") String page_number);

    /**
     * An absolute URL here makes Retrofit ignore the base URL, so changing the base URL does not
     * move this call.
     */
    @FormUrlEncoded
    @POST("https://api.example/api_v3//app_pop.php")
    ApiCall<PopUp> getPopUp(@Field("device") String device, @Field("country_code") String country_code, @Field("version") String version);

    /**
     * Thirteen named parts precede the image array. Compared with sharePackAnimated, it adds
     * pack_id, drops appversion and community_id, and sends one image array instead of two.
     */
    @Multipart
    @POST("pack_share.php")
    ApiCall<PackShareResponse> sharePack(@Part("user_id") RequestBody RequestBody, @Part("user_key") RequestBody RequestBody2,@Part("publisher_name") RequestBody RequestBody3,@Part("c_name") RequestBody RequestBody4,@Part("is_public") RequestBody RequestBody5,@Part("tags") RequestBody RequestBody6,@Part("device") RequestBody RequestBody7,@Part("country_code") RequestBody RequestBody8,@Part("version") RequestBody RequestBody9,@Part("unique_key") RequestBody RequestBody10,@Part("private_key") RequestBody RequestBody11, @Part("pack_id") RequestBody RequestBody12,@Part("is_animated") RequestBody RequestBody13,@Part() MultipartBody.Part[] category_array);

    /**
     * Plain GET with no parameters.
     */
    @GET("prompt_suggestions_listing.php")
    ApiCall<PromptAISuggestion> getPromptSuggestions();

    /**
     * category_id is the only form field.
     */
    @FormUrlEncoded
    @POST("prompt_list_v2.php")
    ApiCall<PromptList> getPromptList(@Field("category_id") String category_id);

    /**
     * download_type travels with the device, country_code and version fields, and the response is
     * parsed as a CommonModel.
     */
    @FormUrlEncoded
    @POST("community_download.php")
    ApiCall<CommonModel> downloadCommunityPack(@Field("id") String id,@Field("device") String device, @Field("country_code") String country_code,@Field("version") String version,@Field("download_type") String download_type);

    /**
     * Names the pack by pack_id together with the user_id and user_key pair.
     */
    @FormUrlEncoded
    @POST("pack_detail.php")
    ApiCall<PackDetail> getPackDetail(@Field("user_id") String user_id, @Field("user_key") String user_key,@Field("pack_id") String pack_id);


    /**
     * Absolute URL, so the base URL does not apply. Ten named text parts are written first, then
     * each element of category_image_array.
     */
    @Multipart
    @POST("https://api.example/api_v3//community_add.php")
    ApiCall<ShareCommunityResponse> addCommunity(@Part("c_name") RequestBody RequestBody3,@Part("publisher_name") RequestBody RequestBody4,@Part("is_public") RequestBody RequestBody5,@Part("tags") RequestBody RequestBody6,@Part("unique_key") RequestBody RequestBody10,@Part("private_key") RequestBody RequestBody11,@Part("community_id") RequestBody RequestBody14,@Part("device") RequestBody RequestBody7,@Part("country_code") RequestBody RequestBody8,@Part("version") RequestBody RequestBody9,@Part() MultipartBody.Part[] category_image_array);

    /**
     * Takes two unnamed file parts, category_array then pack_avatar; Retrofit skips either one
     * when it is null, so a text-only edit can pass null for both.
     */
    @Multipart
    @POST("pack_edit.php")
    ApiCall<PackAddModel> editPack(@Part("user_id") RequestBody requestBody, @Part("user_key") RequestBody requestBody2, @Part("pack_id") RequestBody requestBody3, @Part("publisher_name") RequestBody requestBody4, @Part("c_name") RequestBody requestBody5, @Part("is_public") RequestBody requestBody6, @Part("device") RequestBody requestBody7, @Part() MultipartBody.Part category_array, @Part() MultipartBody.Part pack_avatar);

    /**
     * user_id and user_key are the only fields.
     */
    @FormUrlEncoded
    @POST("pack_list.php")
    ApiCall<StickerPackList> getPackList(@Field("user_id") String user_id, @Field("user_key") String user_key);

    /**
     * Plain GET with no parameters.
     */
    @GET("sticker_text_list.php")
    ApiCall<TextBackgroundObject> getStickerTextList();

    /**
     * Takes the same id and uid form fields as getPersonStatus.
     */
    @FormUrlEncoded
    @POST("person_avatar.php")
    ApiCall<GeneratedAvatar> getPersonAvatar(@Field("id") String id, @Field("uid") String uid);

    /**
     * Each element of the List becomes its own part, in list order, between the name and style
     * parts, and an empty list sends no image parts. Authorization goes in the header, not the
     * multipart body.
     */
    @Multipart
    @POST("add_person_v2.php")
    ApiCall<AddPerson> addPerson(@Header("Authorization") String authorization,@Part("name") RequestBody RequestBody,@Part List<MultipartBody.Part> category_image_array,@Part("style") RequestBody style,@Part("variation") RequestBody variation,@Part("package_id") RequestBody package_id,@Part("purchase_key") RequestBody purchase_key
            ,@Part("purchase_order") RequestBody purchase_order,@Part("category_id") RequestBody category_id,@Part("device_type") RequestBody device_type,@Part("prompt_ids") RequestBody prompt_ids,@Part("country_id") RequestBody country_id,
                                 @Part("version_name") RequestBody versionName);

    /**
     * Empty-body POST.
     */
    @POST("category_list.php")
    ApiCall<Category> getCategory();

    /**
     * One unnamed file part follows the user_id, user_key and pack_id text parts.
     */
    @Multipart
    @POST("add_pack_images.php")
    ApiCall<PackImageAdd> addPackImages(@Part("user_id") RequestBody user_id, @Part("user_key") RequestBody user_key, @Part("pack_id") RequestBody pack_id , @Part() MultipartBody.Part category_array);

    /**
     * Plain GET with no parameters.
     */
    @GET("template.php")
    ApiCall<TemplateModel> getTemplate();

    /**
     * Keeps the same fixed limit=50 as searchTenorGifs and appends key and pos, but sends no q.
     */
    @GET("featured?&limit=50")
    ApiCall<TenorDetails> getFeaturedGifs(@Query("key") String key,@Query("pos") String pos);

    /**
     * Plain GET with no parameters.
     */
    @GET("tags_list.php")
    ApiCall<TagModel> getTagsList();

    /**
     * Only pack_id is sent, with no user fields.
     */
    @FormUrlEncoded
    @POST("report_pack.php")
    ApiCall<CommonModel> reportPack(@Field("pack_id") String pack_id);

    /**
     * Sends five form fields: the user pair plus pack_id, unique_key and private_key.
     */
    @FormUrlEncoded
    @POST("pack_delete.php")
    ApiCall<CommonModel> deletePack(@Field("user_id") String user_id, @Field("user_key") String user_key, @Field("pack_id") String pack_id,@Field("unique_key") String unique_key,@Field("private_key") String private_key);

    /**
     * Takes the same sticker_id form field as cancelBrataTro.
     */
    @FormUrlEncoded
    @POST("get_face_sticker_status.php")
    ApiCall<GetStatusBrataTro> getBrataTroStatus(@Field("sticker_id") String stickerId);

    /**
     * profile_image_url is sent as a string field, not uploaded as a file part.
     */
    @FormUrlEncoded
    @POST("registration.php")
    ApiCall<Registration> register(@Field("name") String name, @Field("email_address") String email_address,@Field("profile_image_url") String profile_image_url,@Field("uuid") String uuid,@Field("type") String type);

    /**
     * category_id is the only form field.
     */
    @FormUrlEncoded
    @POST("category_based_pack_list.php")
    ApiCall<CategoryDetailList> getCategoryPackList(@Field("category_id") String category_id);

    /**
     * likeCommunityPack and unlikeCommunityPack take identical fields and both return
     * PackLikeUnlike, so only the script path differs.
     */
    @FormUrlEncoded
    @POST("likeCommunityPack.php")
    ApiCall<PackLikeUnlike> likeCommunityPack(@Field("user_id") String userId, @Field("user_key") String userKey,@Field("pack_id") String packId);

    /**
     * Mirrors likeCommunityPack field for field.
     */
    @FormUrlEncoded
    @POST("unlikeCommunityPack.php")
    ApiCall<PackLikeUnlike> unlikeCommunityPack(@Field("user_id") String userId, @Field("user_key") String userKey,@Field("pack_id") String packId);

    /**
     * The user_id and user_key pair are the only fields.
     */
    @FormUrlEncoded
    @POST("view_profile.php")
    ApiCall<ViewProfile> getViewProfile(@Field("user_id") String userId, @Field("user_key") String userKey);

    /**
     * image_id is sent together with pack_id and the user pair.
     */
    @FormUrlEncoded
    @POST("image_delete.php")
    ApiCall<CommonModel> deletePackImage(@Field("user_id") String user_id, @Field("user_key") String user_key, @Field("pack_id") String pack_id, @Field("image_id") String image_id);

    /**
     * Unlike searchStickers, it sends no page_number or appversion field.
     */
    @FormUrlEncoded
    @POST("search.php")
    ApiCall<CommunityObject> searchCommunity(@Field("search") String search,@Field("device") String device, @Field("country_code") String country_code,@Field("version") String version);


    /**
     * Sends only page_number and country_code, as strings formatted by the caller.
     */
    @FormUrlEncoded
    @POST("home_v4.php")
    ApiCall<ExploreModel> getHomeExplore(@Field("page_number") String page_number, @Field("country_code") String country_code);

    /**
     * page_number is sent as the last of four form fields.
     */
    @FormUrlEncoded
    @POST("community_list.php")
    ApiCall<CommunityObject> getCommunityList(@Field("device") String device,@Field("country_code") String country_code,@Field("version") String version,@Field("page_number") String page_number);

    /**
     * Absolute URL, so the base URL does not apply. It adds is_animated and a second tray array to
     * the community_add fields, and the tray parts are written after every image part.
     */
    @Multipart
    @POST("https://api.example/api_v3//community_add_animated.php")
    ApiCall<ShareCommunityResponse> addAnimatedCommunity(@Part("c_name") RequestBody RequestBody3,@Part("publisher_name") RequestBody RequestBody4,@Part("is_public") RequestBody RequestBody5,@Part("tags") RequestBody RequestBody6,@Part("unique_key") RequestBody RequestBody10,@Part("private_key") RequestBody RequestBody11,@Part("community_id") RequestBody RequestBody14,@Part("device") RequestBody RequestBody7,@Part("country_code") RequestBody RequestBody8,@Part("version") RequestBody RequestBody9,@Part("is_animated") RequestBody RequestBody15,@Part() MultipartBody.Part[] category_image_array,@Part() MultipartBody.Part[] category_image_tray_array);

    /**
     * Sends three form fields: device, country_code and version.
     */
    @FormUrlEncoded
    @POST("tabs_list.php")
    ApiCall<TabModel> getTabsList(@Field("device") String device,@Field("country_code") String country_code,@Field("version") String version);

    /**
     * Plain GET with no parameters.
     */
    @GET("emoji_list.php")
    ApiCall<EmojiObject> getEmojiList();

    /**
     * sticker_id is the only form field.
     */
    @FormUrlEncoded
    @POST("cancel_face_sticker.php")
    ApiCall<CancelBrataTro> cancelBrataTro(@Field("sticker_id") String stickerId);

}
