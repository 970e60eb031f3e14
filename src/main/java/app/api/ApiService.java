/*
 * Declares the client's HTTP endpoints as a Retrofit interface. Each method builds one request
 * whose full address comes from its @Url argument, with fixed headers from annotations plus
 * per-call header values, and returns an unexecuted Call that the caller runs with execute() or
 * enqueue(). The methods share no state and this code imposes no call order, so any sequencing,
 * such as getting a token before the authenticated calls, is up to callers. Responses are typed
 * either as raw Gson trees (JsonObject, JsonArray, JsonElement) or as app model classes, so the
 * configured converter must turn each JSON body into the declared type.
 */
package app.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.data.result.ResultMessageBody;
import g.k.a.b0.addcredit.AddCreditCardResponse;
import app.business.model.CheckoutAppSettings;
import app.business.model.LocationDTO;
import app.business.model.RecentLocation;
import app.business.model.UpdateAddressNote;
import app.coupon.Coupon;
import app.order.checkout.fees.DeliveryFee;
import app.order.checkout.fees.OrderCheckoutBody;
import app.model.api.HomeData;
import app.model.api.StoresItem;
import app.product.model.MarketCategoriesItem;
import app.product.model.ProductDeal;
import app.model.request.RegistrationRequest;
import g.k.a.b0.response.LegacyResponse;
import app.wallet.BusinessCoupon;
import app.cards.model.CreditCard;
import app.altaza.replacement.model.ProductApproval;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method needs
 * exactly one HTTP-method annotation and an annotation on every parameter. A missing or
 * conflicting annotation is only reported when that method is first invoked on the proxy, not at
 * compile time. A returned Call can run only once; retrying needs clone().
 */
public interface ApiService {

    /**
     * Sends no Authorization header. If Country-Code or Accept-Language is passed as null,
     * Retrofit omits that header rather than sending an empty value. The top-level JSON array is
     * converted element by element into StoresItem.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<List<StoresItem>> listRegions(@Url String url,
                                       @Header("Accept-Language") String language,
                                       @Header("Country-Code") String countryCode);

    /**
     * The token string is sent verbatim as the Authorization value, so any scheme prefix must
     * already be in it. The body is parsed as a JsonObject, so a top-level JSON array would fail
     * conversion and reach the failure path.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getProfile(@Url String url,
                                @Header("Authorization") String token,
                                @Header("Accept-Language") String language);

    /**
     * Same request shape as getProfile; only the url decides which resource is read.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getAccountInfo(@Url String url,
                                    @Header("Authorization") String token,
                                    @Header("Accept-Language") String language);

    /**
     * DELETE with no body. A non-2xx status does not throw: it yields a Response whose body() is
     * null and whose errorBody() holds the server's reply, so callers must check isSuccessful()
     * before using the JsonObject.
     */
    @DELETE
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> deleteAccount(@Url String url,
                                   @Header("Authorization") String authToken,
                                   @Header("Accept-Language") String defaultLocale);

    /**
     * The response must be a top-level JSON array; each element is converted into a CreditCard, so
     * the element fields have to match that model.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<List<CreditCard>> listOrders(@Url String url,
                                      @Header("Authorization") String authToken,
                                      @Header("Accept-Language") String defaultLocale);

    /**
     * Elements are converted into LocationDTO, the same type addLocation both sends and receives.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<List<LocationDTO>> listItems(@Url String url,
                                  @Header("Authorization") String authToken,
                                  @Header("Accept-Language") String defaultLocale);

    /**
     * Unauthenticated GET; Accept-Language is its only per-call header.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getSettings(@Url String url,
                                 @Header("Accept-Language") String defaultLocale);

    @DELETE
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> removeItem(@Url String url,
                                @Header("Authorization") String authToken,
                                @Header("Accept-Language") String defaultLocale);

    /**
     * Typed response: the JSON is converted into a ProductDeal instead of being returned as a
     * tree, so callers read model fields rather than JSON keys.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ProductDeal> getCart(@Url String url,
                               @Header("Authorization") String authToken,
                               @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getWallet(@Url String url,
                               @Header("Authorization") String authToken,
                               @Header("Accept-Language") String defaultLocale);

    /**
     * The response body is converted into a Coupon.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<Coupon> getCheckoutSummary(@Url String url,
                                               @Header("Authorization") String authToken,
                                               @Header("Accept-Language") String defaultLocale);

    /**
     * The RegistrationRequest argument is serialized by the configured converter into the JSON
     * body. No Authorization header is sent with this POST.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> createOrder(@Url String url,
                                 @Body RegistrationRequest registrationRequest,
                                 @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getStatus(@Url String url,
                               @Header("Accept-Language") String defaultLocale);

    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> updateAddress(@Url String url,
                                   @Body RequestBody body,
                                   @Header("Authorization") String authToken,
                                   @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getCoupons(@Url String url,
                                    @Header("Accept-Language") String defaultLocale);

    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> placeOrder(@Url String url,
                                @Header("Authorization") String authToken,
                                @Header("Accept-Language") String defaultLocale);

    /**
     * Same caller-built body contract as updateAddress, but sent with POST. The reply comes back
     * as an untyped JsonObject for the caller to read.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> saveAddress(@Url String url,
                               @Body RequestBody body,
                               @Header("Authorization") String authToken,
                               @Header("Accept-Language") String defaultLocale);

    /**
     * PUT with no body parameter, so the request body is empty and only the url and the headers
     * reach the server.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> updateProfile(@Url String url,
                                   @Header("Authorization") String token,
                                   @Header("Accept-Language") String language);

    /**
     * Returns ResultMessageBody instead of a JSON tree, sharing that result model with the
     * bodiless PUT and DELETE calls later in the interface.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> updatePreferences(@Url String url,
                                              @Header("Authorization") String token,
                                              @Header("Accept-Language") String language);

    /**
     * Another bodiless POST. Each invocation creates a new Call, and running it sends a new
     * request, because a Call instance itself cannot be executed twice.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> confirmOrder(@Url String url,
                                  @Header("Authorization") String authToken,
                                  @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> fetchReceipt(@Url String url,
                              @Header("Authorization") String authToken,
                              @Header("Accept-Language") String defaultLocale);

    /**
     * LocationDTO is both the serialized request body and the converted response type, so the
     * reply is a new object produced by the converter, not the instance passed in.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<LocationDTO> addLocation(@Url String url,
                                  @Body LocationDTO body,
                                  @Header("Authorization") String authToken,
                                  @Header("Accept-Language") String defaultLocale);

    /**
     * Differs from listRegions only by the added Authorization header; both convert the array into
     * StoresItem elements.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<List<StoresItem>> listCountryRegions(@Url String url,
                                       @Header("Authorization") String token,
                                       @Header("Accept-Language") String language,
                                       @Header("Country-Code") String countryCode);

    /**
     * Declared as JsonArray, so a 2xx reply must have a JSON array at top level; an object-shaped
     * payload would fail parsing.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonArray> listFavorites(@Url String url,
                                 @Header("Authorization") String token,
                                 @Header("Accept-Language") String language);

    /**
     * Array elements are converted into BusinessCoupon.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<List<BusinessCoupon>> listPromotions(@Url String url,
                                       @Header("Authorization") String authToken,
                                       @Header("Accept-Language") String defaultLocale);

    /**
     * Converted into LegacyResponse, the type that getHistory, getShipment and uploadFile also
     * return, so a change to that model affects all four calls.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<LegacyResponse> getDeliveryOptions(@Url String url,
                                            @Header("Authorization") String authToken,
                                            @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getNotifications(@Url String url,
                                 @Header("Accept-Language") String defaultLocale);

    /**
     * Unauthenticated, like getSettings, getTerms and getFaq. These calls send only
     * Accept-Language beyond the fixed headers.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getAppConfig(@Url String url,
                                  @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<LegacyResponse> getHistory(@Url String url,
                                    @Header("Authorization") String authToken,
                                    @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getUserSummary(@Url String url,
                                    @Header("Authorization") String authToken,
                                    @Header("Accept-Language") String defaultLocale);

    /**
     * The ProductApproval argument is serialized as the JSON body, and the reply is converted into
     * a ResultMessageBody.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> submitSurvey(@Url String url,
                                         @Body ProductApproval body,
                                         @Header("Authorization") String authToken,
                                         @Header("Accept-Language") String defaultLocale);

    /**
     * Bodiless PUT: the server sees only the url and the headers, so any values must be encoded in
     * the url, including its query string.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> changePassword(@Url String url,
                                    @Header("Authorization") String authToken,
                                    @Header("Accept-Language") String defaultLocale);

    /**
     * Converted into HomeData. getDeliverySlots returns the same type but also sends
     * Authorization.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<HomeData> getBranches(@Url String url,
                                    @Header("Accept-Language") String defaultLocale,
                                    @Header("Country-Code") String countryCode);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getLocations(@Url String url,
                                  @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonArray> listBookings(@Url String url,
                                 @Header("Authorization") String authToken,
                                 @Header("Accept-Language") String defaultLocale);

    /**
     * DELETE with an empty body; the url alone identifies the target.
     */
    @DELETE
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> cancelBooking(@Url String url,
                                   @Header("Authorization") String authToken,
                                   @Header("Accept-Language") String defaultLocale);

    @DELETE
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> removeFavorite(@Url String url,
                                    @Header("Authorization") String authToken,
                                    @Header("Accept-Language") String defaultLocale);

    /**
     * Unauthenticated and array-typed: the reply must be a top-level JSON array.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonArray> listCategories(@Url String url,
                              @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getVoucher(@Url String url,
                                 @Header("Authorization") String authToken,
                                 @Header("Accept-Language") String defaultLocale);

    /**
     * Declared as JsonElement, so either a JSON object or an array at top level parses. Callers
     * must check isJsonArray() or isJsonObject() before calling getAsJsonArray() or
     * getAsJsonObject(), or a cast exception follows.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonElement> searchItems(@Url String url,
                                   @Header("Accept-Language") String defaultLocale,
                                   @Header("Country-Code") String countryCode);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getHome(@Url String url,
                             @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonArray> listBanners(@Url String url,
                                @Header("Accept-Language") String defaultLocale);

    /**
     * The response body is converted into DeliveryFee.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<DeliveryFee> getMembership (@Url String url,
                                                 @Header("Authorization") String authToken,
                                                 @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getFaq(@Url String url,
                                         @Header("Accept-Language") String defaultLocale);

    /**
     * The response body is converted into MarketCategoriesItem.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<MarketCategoriesItem> getPoints(@Url String url,
                                   @Header("Authorization") String authToken,
                                   @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<LegacyResponse> getShipment(@Url String url,
                               @Header("Authorization") String authToken,
                               @Header("Accept-Language") String defaultLocale);

    /**
     * Like searchItems, it accepts any top-level JSON shape, but it also sends the Authorization
     * token alongside Country-Code.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonElement> searchProducts(@Url String url,
                               @Header("Authorization") String authToken,
                               @Header("Accept-Language") String defaultLocale,
                               @Header("Country-Code") String countryCode);

    /**
     * Unauthenticated bodiless POST. Retrofit sends an empty body, and the only per-call header is
     * Accept-Language.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> requestReset(@Url String url,
                                     @Header("Accept-Language") String defaultLocale);

    /**
     * The response body is converted into AddCreditCardResponse.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<AddCreditCardResponse> getCouponDetail(@Url String url,
                                         @Header("Authorization") String authToken,
                                         @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonArray> listRecommendations(@Url String url,
                                   @Header("Authorization") String authToken,
                                   @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getOrderDetail(@Url String url,
                                    @Header("Authorization") String authToken,
                                    @Header("Accept-Language") String defaultLocale);

    /**
     * Returns JsonElement like searchItems, so the caller chooses between object and array
     * handling at runtime.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonElement> getTracking(@Url String url,
                                             @Header("Authorization") String authToken,
                                             @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonArray> listHistory(@Url String url,
                               @Header("Authorization") String authToken,
                               @Header("Accept-Language") String defaultLocale);

    /**
     * Caller-built RequestBody passed through unchanged, as with updateAddress and saveAddress.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> reorder(@Url String url,
                                 @Body RequestBody body,
                                 @Header("Authorization") String authToken,
                                 @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonArray> listTags(@Url String url,
                            @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<HomeData> getDeliverySlots(@Url String url,
                                @Header("Authorization") String authToken,
                                @Header("Accept-Language") String defaultLocale,
                                @Header("Country-Code") String countryCode);

    /**
     * The response body is converted into CheckoutAppSettings.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<CheckoutAppSettings> getCompanyInfo(@Url String url,
                               @Header("Authorization") String authToken,
                               @Header("Accept-Language") String defaultLocale);

    /**
     * Bodiless PUT whose reply is converted into ResultMessageBody.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> resendCode(@Url String url,
                                 @Header("Authorization") String authToken,
                                 @Header("Accept-Language") String defaultLocale);

    @POST
    Call<LegacyResponse> uploadFile(@Url String url,
                              @Body OrderCheckoutBody body,
                              @HeaderMap Map<String,String> headers);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getTerms(@Url String url,
                              @Header("Accept-Language") String defaultLocale);

    /**
     * Returns JsonElement while getTerms returns JsonObject, so of the two only this one tolerates
     * a top-level array.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonElement> getPrivacy(@Url String url,
                                      @Header("Accept-Language") String defaultLocale);

    /**
     * Bodiless POST that carries only the token and language headers. Nothing here clears the
     * token on the client side.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> logout(@Url String url,
                                @Header("Authorization") String authToken,
                                @Header("Accept-Language") String defaultLocale);

    /**
     * Serializes an UpdateAddressNote as the PUT body and returns the reply as an untyped
     * JsonObject.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> updateCart(@Url String url,
                                    @Body UpdateAddressNote body,
                                    @Header("Authorization") String authToken,
                                    @Header("Accept-Language") String defaultLocale);

    /**
     * Same request shape and result type as updatePreferences.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> updateContact(@Url String url,
                                        @Header("Authorization") String token,
                                        @Header("Accept-Language") String language);

    /**
     * The response body is converted into RecentLocation.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<RecentLocation> getVersion(@Url String url,
                                           @Header("Authorization") String authToken,
                                           @Header("Accept-Language") String defaultLocale);

    @DELETE
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> deleteAddress(@Url String url,
                                            @Header("Authorization") String authToken,
                                            @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getNotices(@Url String url,
                                    @Header("Authorization") String authToken,
                                    @Header("Accept-Language") String defaultLocale);

    /**
     * A GET whose reply is converted into ResultMessageBody, a result type otherwise used here
     * only by PUT, POST and DELETE calls.
     */
    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> getLatestOrder(@Url String url,
                                  @Header("Authorization") String authToken,
                                  @Header("Accept-Language") String defaultLocale);

    @GET
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> getMessages(@Url String url,
                                 @Header("Authorization") String authToken,
                                 @Header("Accept-Language") String defaultLocale);

    /**
     * Caller-serialized RequestBody sent as a POST, with no conversion by Retrofit.
     */
    @POST
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<JsonObject> createReview(@Url String url,
                                  @Body RequestBody binding,
                                  @Header("Authorization") String authToken,
                                  @Header("Accept-Language") String defaultLocale);

    /** Saved cards: delete, rename, and the two make-default endpoints (the url carries the input). */
    @DELETE
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> deleteCreditCard(@Url String url,
                                             @Header("Authorization") String authToken,
                                             @Header("Accept-Language") String defaultLocale);

    /**
     * Bodiless PUT returning ResultMessageBody. A non-2xx status arrives as a Response with a null
     * body(), not as an exception.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> updateCardName(@Url String url,
                                           @Header("Authorization") String authToken,
                                           @Header("Accept-Language") String defaultLocale);

    /**
     * Bodiless PUT with the same headers and result type as updateCardName.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> setDefaultPaymentMethod(@Url String url,
                                                    @Header("Authorization") String authToken,
                                                    @Header("Accept-Language") String defaultLocale);

    /**
     * Same request shape as setDefaultPaymentMethod, differing only in the url the caller passes.
     */
    @PUT
    @Headers({"Content-Type: application/json", "Platform: Android", "Platform-Version: 15.0"})
    Call<ResultMessageBody> setDefaultCreditCard(@Url String url,
                                                 @Header("Authorization") String authToken,
                                                 @Header("Accept-Language") String defaultLocale);
}
