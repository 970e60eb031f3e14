/*
 * Holds the delivery-address screen's three LiveData results and builds the delivery-fee request.
 * fetchDeliveryFee puts the chosen location, the static restaurant ids, the cart total and the
 * cart area id into one query URL. It posts an idle result first and then the outcome to
 * deliveryFeeResult. savedLocationResult and feeDetailsResult are filled by SavedLocationCallback
 * and DeliveryFeeCallback, which are given this instance.
 */
package app.delivery.address.fee;

import com.melvalin.client.fragment.FragmentCart;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import app.business.model.LocationDTO;
import app.cart.payload.CartPayloadBuilder;
import app.data.result.Result2;
import app.data.result.ResultMessageBody;
import app.db.CartDatabase;
import app.order.checkout.fees.DeliveryFee;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFeeViewModel extends ViewModel {

        public final MutableLiveData<Result2<DeliveryFee>> deliveryFeeResult
                = new MutableLiveData<>();
        public final MutableLiveData<Result2<LocationDTO>> savedLocationResult
                = new MutableLiveData<>();

        public final MutableLiveData<Result2<ResultMessageBody>> feeDetailsResult
                = new MutableLiveData<>();

        public final ApiService api;
        public final CartDatabase sessionStore;
        public final String countryCode;
        public final String appVersion;
        /**
         * Changes only after a 200 response, so it holds the location of the last fee that
         * succeeded, not the last one asked for.
         */
        public LocationDTO lastRequestedLocation;

        public DeliveryFeeViewModel(ApiService api,
                                    CartDatabase sessionStore,
                                    String countryCode,
                                    String appVersion
                                   ) {
            this.api = api;
            this.sessionStore = sessionStore;
            this.countryCode = countryCode;
            this.appVersion = appVersion;
        }

        /**
         * Nothing here blocks, and the result arrives later on deliveryFeeResult. Example: ids [5,
         * 7], a total rendered as 20.0, areaId "3", lat 1.5 and lon 2.5 give baseUrl +
         * "api/orders/delivery-fee?userLatitude=1.5&userLongitude=2.5&restaurantId=5&restaurantId=7&foodPrice=20.0&restaurantAreaId=3&isUpsell=false".
         */
        public void fetchDeliveryFee(LocationDTO location) {
            String baseUrl = AppUtils.baseUrl;
            StringBuilder param = new StringBuilder();
            // Builds one restaurantId pair per id, joined by '&'. For [5, 7] this gives
            // "restaurantId=5&restaurantId=7", and for a null or empty list it gives an empty
            // string.
            if (AppUtils.restaurantIds != null && !AppUtils.restaurantIds.isEmpty()) {
                for(int i = 0; i< AppUtils.restaurantIds.size(); i++){
                    if(param.length() ==0) {
                        param = new StringBuilder("restaurantId=" + AppUtils.restaurantIds.get(i));
                    }
                    else{
                        param = new StringBuilder(param + "&restaurantId=" + AppUtils.restaurantIds.get(i));
                    }
                }
            }
            // The cart total is worked out from the cart database at the time of the call, so
            // later cart changes need a new fetch.
            String foodPrice = "foodPrice=" + CartPayloadBuilder.calculateCartTotal(sessionStore);
            // A null or empty static area id falls back to restaurantAreaId=0.
            String restaurantTiming = FragmentCart.areaId != null && !FragmentCart.areaId.isEmpty() ? "restaurantAreaId="+ FragmentCart.areaId : "restaurantAreaId=0";


            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("api/orders/delivery-fee");
            urlBuilder.append("?userLatitude=");
            urlBuilder.append(location.getLatitude());
            urlBuilder.append("&userLongitude=");
            urlBuilder.append(location.getLongitude());
            urlBuilder.append("&");
            urlBuilder.append(param);
            urlBuilder.append("&");
            urlBuilder.append(foodPrice);
            urlBuilder.append("&");
            urlBuilder.append(restaurantTiming);
            urlBuilder.append("&isUpsell=false");

            // Passes an absolute URL to the call, so the service is expected to take the whole
            // request URL as a parameter.
            String versionParam = (baseUrl + urlBuilder);

            String finalVersionParam = versionParam;
            // Posting idle first clears any earlier fee for observers before this request's
            // outcome replaces it.
            deliveryFeeResult.postValue(Result2.idleResult());
            api.getMembership(finalVersionParam, countryCode, appVersion).enqueue(new Callback<DeliveryFee>() {
                @Override
                public void onResponse(Call<DeliveryFee> call, Response<DeliveryFee> response) {
                    // Only an exact 200 with a body counts as success; other 2xx codes go to the
                    // error branch.
                    if (response.code() == 200 && response.body() != null) {
                        lastRequestedLocation = location;
                        deliveryFeeResult.postValue(Result2.success(response.body()));
                    } else {
                        deliveryFeeResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), response.code())));
                    }
                }

                @Override
                public void onFailure(Call<DeliveryFee> call, Throwable t) {
                    // Network-level failures have no response to parse, so the default error is
                    // posted.
                    deliveryFeeResult.postValue(Result2.fromError(Result2.defaultError()));
                }
            });
        }
    }
