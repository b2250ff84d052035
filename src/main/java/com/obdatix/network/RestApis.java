/*
 * Declares the app's HTTP endpoints as a Retrofit interface over a PHP web service whose paths
 * start with system/, hbooking/ or admin/app_api/. Each method returns an unexecuted Call whose
 * response type is a nested class of RequestModel, so nothing is sent until the caller runs
 * execute or enqueue. Most POST methods send one RequestModel as the body, so that single class
 * carries the fields of many different requests. GET methods add @Query values after the fixed
 * query string already in each path, and every path is relative, so it resolves against the base
 * URL of the Retrofit instance that builds this interface.
 */
package com.obdatix.network;

import com.obdatix.model.RequestModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RestApis {
    /**
     * The trailing slash stays in the request path, and the RequestModel body is serialized by
     * whichever converter the Retrofit instance registers.
     */
    @POST("admin/app_api/advisorlist/")
    Call<RequestModel.AdvisersListRespo> advisorlist(@Body RequestModel request);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionExtras")
    Call<RequestModel.BookNowRespo> bookNowAction(@Body RequestModel request);

    /**
     * com_id=0 is fixed in the path's query string, so callers cannot send another value for it
     * here or in the other paths that embed com_id=0.
     */
    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionBookSendParcel&com_id=0")
    Call<RequestModel.BookParcelRespo> bookParcelReq(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionBusCheckout&com_id=0")
    Call<RequestModel.BookingDetailsRespo> bookingDetails(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionRegisterCompany")
    Call<RequestModel.CommonResponse> busCompanyReg(@Body RequestModel request);

    /**
     * Takes no arguments, so Retrofit sends this POST with an empty request body.
     */
    @POST("admin/app_api/categorylist/")
    Call<RequestModel.CategoriesRespo> categoryList();

    @GET("system/index.php?controller=pjWebserviceApp&action=pjActionBusCheck&local")
    Call<RequestModel.CheckBusTicketAvailRespo> checkBusTicket(@Query("pickup_id") String pickupId, @Query("return_id") String returnId, @Query("is_return") String isReturn, @Query("com_id") String comId, @Query("date") String date, @Query("return_date") String returnDate, @Query("company_id") String companyId, @Query("no_passengers") String noPassengers, @Query("local") String local);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionCheckout")
    Call<RequestModel.CheckOutRespo> checkOutAction(@Body RequestModel request);

    /**
     * The trailing slash sits inside the query string, so the server receives
     * action=pjActionLogin/ rather than pjActionLogin; customerregister and socialcustomerlogin do
     * the same.
     */
    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionLogin/")
    Call<RequestModel.LoginRespo> customerlogin(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionRegister/")
    Call<RequestModel.RegistrationRespo> customerregister(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionRemoveCustomerNotification")
    Call<RequestModel.CommonResponse> delNotification(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionAllCustomerNotification")
    Call<RequestModel.NotificationsRespo> fetchAllNotifications(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionProfile")
    Call<RequestModel.CustomerProfileRespo> fetchCustomerProfile(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionForgotPassword")
    Call<RequestModel.CommonResponse> forgetPasswordReq(@Body RequestModel request);

    @GET("system/index.php?controller=pjWebserviceApp&action=pjActionParcelLocation&com_id=0&customer_id&local")
    Call<RequestModel.FromLocationRespo> fromLocation(@Query("customer_id") String customerId, @Query("local") String local);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionHistory")
    Call<RequestModel.HistoryReqRespo> getHistoryReq(@Body RequestModel request);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionHotelHistory")
    Call<RequestModel.HotelHistoryReq> getHotelHistory(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionGetParcelPrices&com_id=0")
    Call<RequestModel.ParcelAmountRespo> getParcelAmount(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionGetBuses&com_id=0")
    Call<RequestModel.BusDataRespo> getParcelBus(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionParcelsHistory")
    Call<RequestModel.ParcelHistoryRespo> getParcelHistory(@Body RequestModel request);

    @GET("system/index.php?controller=pjWebserviceApp&action=pjActionGetPaymentMethods&local")
    Call<RequestModel.PaymentMethodRespo> getParcelPaymentMethod(@Query("company_id") String companyId, @Query("local") String local);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionGetParcelTypes&com_id=0")
    Call<RequestModel.ParcelTypeRespo> getParcelType(@Body RequestModel request);

    /**
     * Takes the same nine parameters as checkBusTicket plus bus_id, and differs from
     * getSeatsAction below only in its action value and response type; since every argument is a
     * String, callers must keep the declared order, because a swap still compiles.
     */
    @GET("system/index.php?controller=pjWebserviceApp&action=pjActionGetReturnSeats&local")
    Call<RequestModel.ReturnSeatActionRespo> getReturnSeatsAction(@Query("pickup_id") String pickupId, @Query("return_id") String returnId, @Query("is_return") String isReturn, @Query("com_id") String comId, @Query("date") String date, @Query("return_date") String returnDate, @Query("company_id") String companyId, @Query("no_passengers") String noPassengers, @Query("bus_id") String busId, @Query("local") String local);

    @GET("system/index.php?controller=pjWebserviceApp&action=pjActionGetSeats&local")
    Call<RequestModel.SeatActionRespo> getSeatsAction(@Query("pickup_id") String pickupId, @Query("return_id") String returnId, @Query("is_return") String isReturn, @Query("com_id") String comId, @Query("date") String date, @Query("return_date") String returnDate, @Query("company_id") String companyId, @Query("no_passengers") String noPassengers, @Query("bus_id") String busId, @Query("local") String local);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionSubmitHire")
    Call<RequestModel.CommonResponse> hireBusRequest(@Body RequestModel request);

    /**
     * Only local is passed; the response reuses FromLocationRespo, the same type that fromLocation
     * returns.
     */
    @GET("system/index.php?controller=pjWebserviceApp&action=pjActionHireBus&local")
    Call<RequestModel.FromLocationRespo> hirebusFromLocation(@Query("local") String local);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionSearch")
    Call<RequestModel.HotelCityesRespo> hotelCitiesreq(@Body RequestModel request);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionRooms")
    Call<RequestModel.RoomsListRespo> hotelroomsList(@Body RequestModel request);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionHotels")
    Call<RequestModel.SearchHotelRoomsRespo> hotelroomssearchResult(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionUnreadCustomerNotification")
    Call<RequestModel.NotificationCountRespo> notificationCount(@Body RequestModel request);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionProcessOrder")
    Call<RequestModel.PlaceOrderRespo> orderPlaceAction(@Body RequestModel request);

    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionApplyCode")
    Call<RequestModel.ApplyPromoRespo> pjActionApplyCode(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionSaveBooking")
    Call<RequestModel.SaveBookingRespo> saveBooking(@Body RequestModel request);

    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionSetNotification")
    Call<RequestModel.CommonResponse> setFirebaseToken(@Body RequestModel request);

    /**
     * Shares LoginRespo with customerlogin, so both login paths are parsed into the same response
     * type.
     */
    @POST("system/index.php?controller=pjWebserviceApp&action=pjActionSocialLogin/")
    Call<RequestModel.LoginRespo> socialcustomerlogin(@Body RequestModel request);

    @Multipart
    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionPartner")
    Call<RequestModel.HotelRegRespo> submitHotelReq(@Part("hb_partner") RequestBody hbPartner, @Part("lat") RequestBody lat, @Part("lng") RequestBody lng, @Part("name") RequestBody name, @Part("dial_code") RequestBody dialCode, @Part("phone_iso2") RequestBody phoneIso2, @Part("phone") RequestBody phone, @Part("city_id") RequestBody cityId, @Part("address") RequestBody address, @Part("email") RequestBody email, @Part("owner_name") RequestBody ownerName, @Part("owner_dial_code") RequestBody ownerDialCode, @Part("owner_phone_iso2") RequestBody ownerPhoneIso2, @Part("owner_phone") RequestBody ownerPhone, @Part("owner_password") RequestBody ownerPassword, @Part("owner_email") RequestBody ownerEmail, @Part("local") RequestBody local, @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("hbooking/index.php?controller=pjWebserviceApp&action=pjActionPartner")
    Call<RequestModel.HotelRegRespo> submitHotelReqforCity(@Field("hb_partner") String hbPartner, @Field("lat") String lat, @Field("lng") String lng, @Field("name") String name, @Field("dial_code") String dialCode, @Field("phone_iso2") String phoneIso2, @Field("phone") String phone, @Field("city_id") String cityId, @Field("address") String address, @Field("email") String email, @Field("owner_name") String ownerName, @Field("owner_dial_code") String ownerDialCode, @Field("owner_phone_iso2") String ownerPhoneIso2, @Field("owner_phone") String ownerPhone, @Field("owner_password") String ownerPassword, @Field("local") String local, @Field("image") String image);

    /**
     * Fixes locale=1, com_id=0 and is_hire_bus=0 in the path and leaves customer_id, pickup_id and
     * local bare; only pickup_id and local are then appended again with values, so customer_id is
     * sent with no value.
     */
    @GET("system/index.php?controller=pjWebserviceApp&action=pjActionGetLocations&locale=1&customer_id&com_id=0&is_hire_bus=0&pickup_id&local")
    Call<RequestModel.ToLocationRespo> toLocation(@Query("pickup_id") String pickupId, @Query("local") String local);
}
