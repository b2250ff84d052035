/*
 * Holds one mutable request object and many immutable nested data classes for server replies and a
 * few records that are built locally. These cover categories, login and registration, parcels, bus
 * tickets and seats, hotel rooms and checkout, and notifications. A caller sets the RequestModel
 * fields it needs before the request is built, and reply objects nest inside each other, for
 * example HistoryReqRespo to Arr to OptionArr, SeatArr and TicketArr. The only state is each
 * RequestModel instance's own fields and the companion constant. Reply wrappers carry an Int
 * error, and all except BusDataRespo also carry error_msg.
 */
package com.obdatix.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Mutable holder with every field a nullable String defaulting to null, so a caller sets only the
 * fields its request uses. Counts, amounts, ids and flags are text too and must be parsed or
 * formatted by the caller.
 * Nested classes are not inner, so each is built without an instance of RequestModel.
 */
@Keep
class RequestModel {

    /**
     * CATEGORY_ID is a plain val, not const, so Kotlin reads it as RequestModel.CATEGORY_ID while
     * Java goes through the Companion getter. Its text is the same as its own name. Code does not
     * link it to the category_id field.
     */
    companion object {
        val CATEGORY_ID="CATEGORY_ID"
    }
    /**
     * Nothing in this class clears its fields. When an instance is reused for a second request,
     * the values from the first use stay in place unless they are set back to null.
     */
    var dt: String? = null
    var type_of_request: String? = null
    var  name: String? = null
    var  address: String? = null
    var  phone: String? = null
    var  c_phone: String? = null
    var  company: String? = null
    /**
     * date_from and date_to are plain text, so their format and the check that one is not after
     * the other are left to the caller. Comparing two such strings with compareTo orders them by
     * character, which matches date order only for a fixed-width year-month-day form.
     */
    var  date_from: String? = null
    var  date_to: String? = null
    /**
     * Numbers travel as text. A caller holding an Int writes 2.toString() to get "2". Reading it
     * back with toIntOrNull gives null for blank or non-digit text instead of throwing.
     */
    var  all_rooms: String? = null
    /**
     * num_ticket and return_num_ticket form an outbound and return pair. The same pairing runs
     * through ticket_id, selected_seats, deposit, sub_total, bus_id and company_id, each with a
     * return_ twin, and is_return sits beside them as text.
     */
    var  num_ticket: String? = null
    var  return_num_ticket: String? = null
    var  no_passengers: String? = null
    var  room_adults: String? = null
    var  room_children: String? = null
    var  id: String? = null
    var  bus_id: String? = null
    var transaction_id: String? = null
    var  return_bus_id: String? = null
    var  title: String? = null
    var  code: String? = null
    var  fname: String? = null
    var  lname: String? = null
    var  email: String? = null
    /**
     * dial_code and phone_iso2 sit beside phone. The sender_ and receiver_ groups each have their
     * own pair, so the two parties are filled independently and nothing copies one into the other.
     */
    var  dial_code: String? = null
    var  phone_iso2: String? = null
    var  sender_dial_code: String? = null
    var  sender_phone_iso2: String? = null
    var  receiver_phone_iso2: String? = null
    var  receiver_dial_code: String? = null
    var   sender_phone: String? = null
    var  sender_name: String? = null
    var  sender_email: String? = null
    /**
     * There are four separate password fields here: password, sender_password, c_password and
     * login_password. Each is an independent String, and setting one leaves the others unchanged.
     */
    var  sender_password: String? = null
    var  sender_address: String? = null
    var  receiver_phone: String? = null
    var  receiver_name: String? = null
    var  receiver_address: String? = null
    /**
     * Amount fields are text, so arithmetic needs parsing first. "10.50".toBigDecimal() plus
     * "2.00".toBigDecimal() gives 12.50, but adding the strings with + joins them into
     * "10.502.00".
     */
    var  tax: String? = null
    var  total: String? = null
    var  zip: String? = null
    var  country: String? = null
    var  state: String? = null
    var  city: String? = null
    var  password: String? = null
    var  ticket_id: String? = null
    var  return_ticket_id: String? = null
    var  extras: String? = null
    var  selected_seats: String? = null
    var  return_selected_seats: String? = null
    /**
     * The is_ fields hold flags as text. This class never reads them, so the spelling of yes and
     * no is fixed only by whatever writes and reads them.
     */
    var  is_return: String? = null
    var  is_hire_bus: String? = null
    var  deposit: String? = null
    var  return_deposit: String? = null
    var  hid: String? = null
    var  com_id: String? = null
    var  hotel_id: String? = null
    var  room_id: String? = null
    var  cid: String? = null
    var  remarks: String? = null
     var payment_method: String? = null
    var  amount: String? = null
    var  local: String? = null
    var  sub_total: String? = null
    var  guests: String? = null
    var  return_sub_total: String? = null
    /**
     * The card expiry is split into cc_exp_month and cc_exp_year here. The ParcelData and Arr
     * replies instead carry a single cc_exp typed Any.
     */
    var  cc_type: String? = null
    var  cc_num: String? = null
    var  cc_exp_month: String? = null
    var  cc_exp_year: String? = null
    var  cc_code: String? = null
    /**
     * The c_ fields run alongside the unprefixed ones. The Arr and HotelHistory replies return c_
     * properties with matching names, such as c_address, c_city, c_zip and c_notes.
     */
    var  c_email: String? = null
    var  c_password: String? = null
    var  is_register: String? = null
    var  create_an_account: String? = null
    var  date: String? = null
    var  oneway: String? = null
    var  return_date: String? = null
    var  voucher_code: String? = null
    var  update_profile: String? = null
    var  forgot_email: String? = null
    var  is_register_company: String? = null
    var  login_email: String? = null
    var  login_password: String? = null
    /**
     * There are four country-related fields: country, country_code, country_id and c_country.
     * CountryArr offers id, name, alpha_2 and alpha_3, and nothing here fixes which form each
     * field takes.
     */
    var  country_code: String? = null
    var  is_login: String? = null
    var  fcm_token: String? = null
    var   full_name: String? = null
    var  type_id: String? = null
    var  country_id: String? = null
    var  city_id: String? = null
    var  customer_id: String? = null
    var  c_name: String? = null
    var  c_fname: String? = null
    var  c_address: String? = null
     var  c_country: String? = null
     var  c_state: String? = null
     var  c_city: String? = null
     var  c_zip: String? = null
     var  c_notes: String? = null
    var  c_arrival: String? = null
    var send_parcel: String? = null
    var  pickup_id: String? = null
    /**
     * category_id is an ordinary instance field, separate from the companion's CATEGORY_ID.
     */
    var  category_id: String? = null
    var company_id: String? = null
    var  notifi_id: String? = null
    var return_id: String? = null
    var step_preview: String? = null
    var  return_company_id: String? = null
    /**
     * error is an Int, so status checks compare numbers, not text. If Gson builds these objects,
     * it skips the constructor, so a key missing from the reply leaves a property declared
     * non-null, such as categoryarray, holding null.
     */
    data class CategoriesRespo(
        val categoryarray: List<Categoryarray>,
        val error: Int,
        val error_msg: String
    )

    /**
     * CommonResponse carries only the status pair. As a data class, two instances with the same
     * code and message are equal.
     */
    data class CommonResponse(
        val error: Int,
        val error_msg: String
    )

    // Nested data classes model server replies and a category entry.
    data class Categoryarray(
        val id: String,
        val image: Drawable,
        val name: String
    )

    /**
     * booking_id is a String here but an Int in BookParcelRespo. Moving a value between the two
     * needs toString or toInt.
     */
    data class SaveBookingRespo(
    val error: Int,
    val error_msg: String,
    val booking_id: String
    )

    /**
     * total_unread is an Int, so it can be compared or shown without parsing, unlike the count
     * fields that RequestModel keeps as text.
     */
    data class NotificationCountRespo(
        val error: Int,
        val total_unread: Int,
        val error_msg: String
    )

    /**
     * RegistrationRespo has all the user_ fields of LoginRespo plus customer_id. Because they are
     * different classes, an instance of one is never equal to an instance of the other, even with
     * matching values.
     */
    data class RegistrationRespo(
        val error: Int, val error_msg: String,
        val customer_id: String,
        val user_id: String,
        val user_email: String,
        val user_fname: String,
        val user_lname: String,
        val user_phone: String,
        val user_dial_code: String,
        val user_phone_iso2: String,
        val user_company: String,
        val user_address: String,
        val user_zip: String,
        val user_city: String,
        val user_state: String,
        val user_country: String,
        val user_reg_date: String
    )

    /**
     * Constructor property order sets the componentN order. Destructuring val (a, b) = respo gives
     * user_id then error here, but error then error_msg in RegistrationRespo.
     */
    data class LoginRespo(
        val user_id: String,
        val error: Int,
        val error_msg: String,
        val user_email: String,
        val user_fname: String,
        val user_lname: String,
        val user_phone: String,
        val user_dial_code: String,
        val user_phone_iso2: String,
        val user_company: String,
        val user_address: String,
        val user_zip: String,
        val user_city: String,
        val user_state: String,
        val user_country: String,
        val user_reg_date: String
    )

    /**
     * A name-based mapper such as Gson matches the property name advisorarray against the reply
     * key. The element class name Advisersarray plays no part in that match.
     */
    data class AdvisersListRespo(
        val advisorarray: List<Advisersarray>,
        val error: Int,
        val error_msg: String
    )

    /**
     * rating is the only Float. onlineoffline, chat, audio, video, readingcount and year stay
     * text, so tests on them compare strings or parse first.
     */
    data class Advisersarray(
        val id: String,
        val screen_name: String,
        val service_name: String,
        val onlineoffline: String,
        val chat: String,
        val audio: String,
        val video: String,
        val rating: Float,
        val readingcount: String,
        val year: String,
        val screen_image: String
    )

    /**
     * from_location_arr and to_location_arr have identical element shapes but different element
     * classes. An item from one list cannot be passed where the other type is expected without
     * copying it field by field.
     */
    data class FromLocationRespo(
        val company_arr: List<CompanyArr>,
        val customer_arr: List<CustomerArr>,
        val error: Int,
        val error_msg: String,
        val from_location_arr: List<FromLocationArr>,
        val to_location_arr: List<ToLocationArr>
    )

    /**
     * CompanyArr carries two separate identifiers, company_id and id. Nothing here says which one
     * other requests take.
     */
    data class CompanyArr(
        val company_id: String,
        val id: String,
        val name: String
    )

    /**
     * CustomerData below has the same field names, but here title and zip are Any, while
     * CustomerData types them as String.
     */
    data class CustomerArr(
        val address: Any,
        val city: String,
        val company: Any,
        val country: String,
        val created: String,
        val dial_code: String,
        val email: String,
        val fname: String,
        val id: String,
        val ip: String,
        val lname: String,
        val password: String,
        val phone: String,
        val phone_iso2: String,
        val state: String,
        val status: String,
        val title: Any,
        val zip: Any
    )

    /**
     * FromLocationArr and ToLocationArr have the same fields. Data class equality also checks the
     * class, so a FromLocationArr never equals a ToLocationArr.
     */
    data class FromLocationArr(
        val id: String,
        val name: String,
        val status: String
    )

    /**
     * ToLocationArr is also the element type of ToLocationRespo.location_data, so one class serves
     * two replies.
     */
    data class ToLocationArr(
        val id: String,
        val name: String,
        val status: String
    )

    // Option values carried as read-only properties.
    data class OptionArr(
        val o_admin_email_cancel: String,
        val o_admin_email_cancel_message: Any,
        val o_admin_email_cancel_subject: Any,
        val o_admin_email_confirmation: String,
        val o_admin_email_confirmation_message: Any,
        val o_admin_email_confirmation_subject: Any,
        val o_admin_email_new_hire: String,
        val o_admin_email_new_hire_message: Any,
        val o_admin_email_new_hire_subject: Any,
        val o_admin_email_new_parcel: String,
        val o_admin_email_new_parcel_message: Any,
        val o_admin_email_new_parcel_subject: Any,
        val o_admin_email_new_reply: String,
        val o_admin_email_new_reply_message: Any,
        val o_admin_email_new_reply_subject: Any,
        val o_admin_email_new_ticket: String,
        val o_admin_email_new_ticket_message: Any,
        val o_admin_email_new_ticket_subject: Any,
        val o_admin_email_payment: String,
        val o_admin_email_payment_message: Any,
        val o_admin_email_payment_subject: Any,
        val o_admin_sms_confirmation_message: Any,
        val o_admin_sms_payment_message: Any,
        val o_allow_authorize: String,
        val o_allow_bank: String,
        val o_allow_cash: String,
        val o_allow_creditcard: String,
        val o_allow_ecash: String,
        val o_allow_ecash_info: Any,
        val o_allow_edahab: String,
        val o_allow_edahab_info: Any,
        val o_allow_hellocash: String,
        val o_allow_hellocash_info: Any,
        val o_allow_mpesa: String,
        val o_allow_mpesa_info: Any,
        val o_allow_paypal: String,
        val o_allow_sahal: String,
        val o_allow_sahal_info: Any,
        val o_allow_zaad: String,
        val o_allow_zaad_info: Any,
        val o_authorize_md5_hash: Any,
        val o_authorize_merchant_id: Any,
        val o_authorize_timezone: String,
        val o_authorize_transkey: Any,
        val o_bank_account: Any,
        val o_bf_include_address: String,
        val o_bf_include_captcha: String,
        val o_bf_include_city: String,
        val o_bf_include_company: String,
        val o_bf_include_country: String,
        val o_bf_include_email: String,
        val o_bf_include_fname: String,
        val o_bf_include_lname: String,
        val o_bf_include_notes: String,
        val o_bf_include_phone: String,
        val o_bf_include_state: String,
        val o_bf_include_title: String,
        val o_bf_include_zip: String,
        val o_booking_status: String,
        val o_content: Any,
        val o_currency: String,
        val o_deposit_payment: String,
        val o_email_cancel: String,
        val o_email_cancel_message: Any,
        val o_email_cancel_subject: Any,
        val o_email_confirmation: String,
        val o_email_confirmation_message: Any,
        val o_email_confirmation_subject: Any,
        val o_email_notify: String,
        val o_email_notify_message: Any,
        val o_email_notify_subject: Any,
        val o_email_payment: String,
        val o_email_payment_message: Any,
        val o_email_payment_subject: Any,
        val o_image_name: String,
        val o_image_path: String,
        val o_min_hour: String,
        val o_parcel_template: Any,
        val o_payment_disable: String,
        val o_payment_status: String,
        val o_paypal_address: String,
        val o_sms_confirmation_message: Any,
        val o_tax_payment: String,
        val o_terms: Any,
        val o_thank_you_page: String,
        val o_theme: String,
        val o_ticket_template: Any
    )

    /**
     * amount and amount_formatted are independent Strings, and nothing here derives one from the
     * other. A changed amount therefore needs a matching amount_formatted as well.
     */
    data class ParcelAmountRespo(

        val amount: String,
        val amount_formatted: String,
        val error: Int,
        val error_msg: String
    )

    /**
     * The list is declared non-null, but an absent reply key can still leave it null under the
     * parser behaviour noted on CategoriesRespo.
     */
    data class ParcelTypeRespo(

        val error: Int,
        val error_msg: String,
        val parcel_type_arr: List<ParcelTypeArr>
    )

    data class ParcelTypeArr(
        val id: String,
        val name: String
    )

    /**
     * discount, recurring, start_date, end_date, seats_map and set_seats_count all arrive as text.
     * Seat counting or date checks need parsing first.
     */
    data class BusArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val depart_arrive: String,
        val departure_time: String,
        val discount: String,
        val end_date: String,
        val id: String,
        val recurring: String,
        val route: String,
        val route_id: String,
        val seats_map: String,
        val set_seats_count: String,
        val start_date: String
    )

    /**
     * Here the option_arr key maps to a list of PaymethodArr. In Arr and BusTicketArr, the same
     * name maps to a single OptionArr object.
     */
    data class PaymentMethodRespo(
        val error: Int,
        val error_msg: String,

        val option_arr: List<PaymethodArr>
    )

    /**
     * txn_status is text, so checks against it are string comparisons.
     */
    data class PaymethodArr(
        val id: String,
        val name: String,
        val txn_status: String
    )

    /**
     * booking_id is an Int here, while logged and payment are text values whose meaning this class
     * does not fix.
     */
    data class BookParcelRespo(
        val booking_id: Int,
        val error: Int,
        val error_msg: String,
        val logged: String,
        val payment: String
    )

    /**
     * Paginator's pages value is already an Int and can drive a loop directly. Its total arrives
     * as text, so "42".toInt() is needed before comparing it with a list size.
     */
    data class ParcelHistoryRespo(
        val error: Int,
        val error_msg: String,
        val paginator: Paginator,
        val parcel_data: List<ParcelData>
    )

    /**
     * pages and total use different types. A reply with "total":"0" still parses, and toInt then
     * gives 0.
     */
    data class Paginator(
        val pages: Int,
        val total: String
    )

    /**
     * Properties typed Any have no declared shape, so check the runtime type before using them.
     * Amount, weight and times are Strings, so doing arithmetic or ordering on them needs parsing.
     * ParcelData is immutable and needs every argument. Fields typed Any take a value of any type
     * but still reject null. Equality compares all fields.
     */
    data class ParcelData(
        val amount: String,
        val arrival_time: String,
        val bus_id: String,
        val bus_info: String,
        val cc_code: Any,
        val cc_exp: Any,
        val cc_num: Any,
        val cc_type: Any,
        val company_id: String,
        val company_name: String,
        val created: String,
        val customer_id: String,
        val date_time: String,
        val departure_time: String,
        val dt: String,
        val from_location: String,
        val height: Any,
        val id: String,
        val ip: String,
        val length: Any,
        val payment_method: String,
        val payment_status: String,
        val pickup_id: String,
        val processed_on: Any,
        val receiver_address: String,
        val receiver_city: Any,
        val receiver_country: Any,
        val receiver_dial_code: String,
        val receiver_name: String,
        val receiver_phone: String,
        val receiver_phone_iso2: String,
        val receiver_state: Any,
        val receiver_zip: Any,
        val remarks: Any,
        val return_id: String,
        val route: String,
        val route_info: Any,
        val sender_address: String,
        val sender_city: Any,
        val sender_country: Any,
        val sender_dial_code: String,
        val sender_email: String,
        val sender_name: String,
        val sender_phone: String,
        val sender_phone_iso2: String,
        val sender_state: Any,
        val sender_zip: Any,
        val status: String,
        val to_location: String,
        val transaction_id: Any,
        val txn_id: Any,
        val type_id: String,
        val type_name: String,
        val uuid: String,
        val weight: String,
        val width: Any
    )

    /**
     * HistoryReqRespo shares Paginator with ParcelHistoryRespo, so paging code can handle both the
     * same way.
     */
    data class HistoryReqRespo(
        val arr: List<Arr>,
        val error: Int,
        val error_msg: String,
        val paginator: Paginator
    )

    /**
     * Each row embeds a full OptionArr plus its own seat_arr and ticket_arr lists. Equality
     * between two rows therefore compares all of these nested values too.
     */
    data class Arr(
        val back_id: String,
        val booking_date: String,
        val booking_datetime: String,
        val booking_route: String,
        val booking_time: String,
        val bus_id: String,
        val c_address: Any,
        val c_city: Any,
        val c_company: Any,
        val c_country: Any,
        val c_email: Any,
        val c_fname: String,
        val c_lname: Any,
        val c_notes: Any,
        val c_phone: String,
        val c_state: Any,
        val c_title: String,
        val c_zip: Any,
        val cc_code: Any,
        val cc_exp: Any,
        val cc_num: Any,
        val cc_type: Any,
        val code: Any,
        val company_id: String,
        val created: String,
        val customer_id: String,
        val deposit: String,
        val dial_code: String,
        val id: String,
        val ip: String,
        val is_return: String,
        val is_sent: String,
        val option_arr: OptionArr,
        val payment_method: String,
        val phone_iso2: String,
        val pickup_id: String,
        val processed_on: Any,
        val return_date: Any,
        val return_id: String,
        val seat_arr: List<SeatArr>,
        val status: String,
        val stop_datetime: String,
        val sub_total: String,
        val tax: String,
        val ticket_arr: List<TicketArr>,
        val total: String,
        val transaction_id: Any,
        val txn_id: Any,
        val uuid: String
    )

    /**
     * SeatArr links a seat to a booking and a ticket through booking_id and ticket_id, and to a
     * stretch of the route through its start and end location ids. All of these are text.
     */
    @Keep
    data class SeatArr(
        val booking_id: String,
        val end_location_id: String,
        val is_return: String,
        val name: String,
        val seat_id: String,
        val start_location_id: String,
        val ticket_id: String
    )

    /**
     * TicketArr also serves as the element type of PriceArr.ticket_arr, so the same class appears
     * in history rows and in booking prices. qty and amount need parsing before any
     * multiplication.
     */
    @Keep
    data class TicketArr(
        val amount: String,
        val booking_id: String,
        val is_return: String,
        val qty: String,
        val ticket: String,
        val ticket_id: String
    )

    @Keep
    data class HotelCityesRespo(

        @SerializedName("featured_room_arr")
        val featured_room_arr: List<FeaturedRoomArr>,

        @SerializedName("city_arr")
        val city_arr: List<CityArr>,
        val error: Int,
        val error_msg: String
    )

    /**
     * CityArr is also the element type of HotelRegRespo.city_arr.
     */
    @Keep
    data class CityArr(
        val id: String,
        val name: String
    )

    /**
     * There is one price property per weekday, all text. Choosing a day's price means mapping the
     * day to one of the seven properties in code, for example with a when over DayOfWeek. adults,
     * children, max_people and cnt are text here but Int in RoomArr.
     */
    @Keep
    data class FeaturedRoomArr(
        val id: String,
        val calendar_id: String,
        val adults: String,
        val children: String,
        val max_people: String,
        val cnt: String,
        val name: String,
        val description: String,
        val hotel_name: String,
        val address: String,
        val city_id: String,
        val image: String,
        val price_mon: String,
        val price_tue: String,
        val price_wed: String,
        val price_thu: String,
        val price_fri: String,
        val price_sat: String,
        val price_sun: String
    )

    /**
     * hotel_arr holds HotelArr entries, which share most of their fields with CalendarArr.
     */
    @Keep
    data class SearchHotelRoomsRespo(
        val error: Int,
        val error_msg: String,
        val hotel_arr: List<HotelArr>
    )

    // Request/response models: hotel, room list, room and room-creation records.
    data class RoomsListRespo(val error: Int, val error_msg: String, val room_arr: List<RoomArr>)

    /**
     * iselected is the only var in these records. As a constructor property it takes part in
     * equals, hashCode and copy, so toggling it changes equality and the hash. gallery allows null
     * elements, while alt, large and medium do not.
     */
    data class RoomArr(
        val adults: Int,
        val alt: List<Any>,
        val calendar_id: String,
        val children: Int,
        val cnt: Int,
        val description: String,
        val gallery: List<Any?>,
        val id: String,
        val image: Any,
        val large: List<Any>,
        val max_bookings: Int,
        val max_people: Int,
        val medium: List<Any>,
        val name: String,
        val price_from: Double,
        val real_price_from: Int,
        val unavailable_cnt: Int
        ,var iselected:Boolean=true
    )

    /**
     * adults and childrens are java.util.ArrayList, and the data class keeps the list references
     * it is given. Mutating a list after construction changes this object's equality and hash, and
     * nothing ties the two lists' sizes together.
     */
    data class RoomsCreationModel(val rooms: String, val adults: ArrayList<Int>, val childrens: ArrayList<Int>, val price: Double)

    /**
     * image, lat and lng are Any. Under Gson, a JSON number placed into Any comes back as a Double
     * and a quoted value as a String, so callers check the runtime type before converting.
     */
    data class HotelArr(val address: String, val city_id: String, val email: String, val id: String, val image: Any, val is_featured: String, val lat: Any, val lng: Any, val name: String, val phone: String, val user_id: String)

    /**
     * amount is an Int, while the occupancy fields stay text.
     */
    data class BookRoomArr(
        val adults: String,
        val amount: Int,
        val calendar_id: String,
        val children: String,
        val cnt: String,
        val id: String,
        val max_people: String,
        val name: String
    )

    /**
     * per, price and status are text, and thumb is Any. Pricing an extra needs price parsed and
     * per compared as a string.
     */
    data class ExtraArr(
        val calendar_id: String,
        val id: String,
        val name: String,
        val per: String,
        val price: String,
        val status: String,
        val thumb: Any
    )

    /**
     * Like RoomsCreationModel but without rooms. The same mutable-list caveat applies to adults
     * and childrens.
     */
    data class BusTicketCreatationModel(
        val adults: ArrayList<Int>,
        val childrens: ArrayList<Int>,
        val price: Double
    )

    /**
     * nights is an Int. session_prices carries the numeric and pre-formatted totals.
     */
    data class BookNowRespo(
            val error: Int,
            val error_msg: String,
            val extra_arr: List<ExtraArr>,
            val nights: Int,
            val room_arr: List<BookRoomArr>,
            val session_prices: SessionPrices
    )

    // Nested data classes for session prices, room price stacks and the check-out response.
    data class SessionPrices(
        val deposit: Double,
        val deposit_f: String,
        val discount: Int,
        val discount_f: String,
        val extra_price: Int,
        val extra_price_f: String,
        val room_price: Int,
        val room_price_f: String,
        val rooms_price_stack: List<RoomsPriceStack>,
        val security: Int,
        val security_f: String,
        val tax: Int,
        val tax_f: String,
        val total: Int,
        val total_f: String
    )

    /**
     * Each entry holds whole-number values. Summing the amounts of two entries, 80 and 120, gives
     * 200, and nothing here checks that sum against room_price.
     */
    data class RoomsPriceStack(
        val adults: Int,
        val amount: Int,
        val children: Int,
        val room: Int
    )

    /**
     * terms_body is a String here but Any in CalendarArr. extra_arr is List<Any>, unlike the typed
     * ExtraArr list in BookNowRespo.
     */
    data class CheckOutRespo(
        val bank_account: Any,
        val calendar_arr: CalendarArr,
        val country_arr: List<CountryArr>,
        val error: Int,
        val error_msg: String,
        val terms_body: String,
        val extra_arr: List<Any>,
        val payment_titles: PaymentTitles,
        val prices: Prices,
        val room_arr: List<CheckOutRoomArr>,
        val selected_hotel_id: String
    )

    /**
     * CalendarArr shares address, city_id, email, id, image, is_featured, lat, lng, phone and
     * user_id with HotelArr. It lacks name and adds terms_body and terms_url.
     */
    data class CalendarArr(
        val address: String,
        val city_id: String,
        val email: String,
        val id: String,
        val image: Any,
        val is_featured: String,
        val lat: Any,
        val lng: Any,
        val phone: String,
        val terms_body: Any,
        val terms_url: Any,
        val user_id: String
    )

    /**
     * Each country arrives with both alpha_2 and alpha_3 codes beside its id. ProfileCountryArr
     * carries a different shape, with country_title.
     */
    data class CountryArr(
    val alpha_2: String,
    val alpha_3: String,
    val id: String,
    val name: String,
    val status: String
)

    /**
     * PaymentTitles has a single cash title.
     */
    data class PaymentTitles(
        val cash: String
    )

    /**
     * Prices has the same fields as SessionPrices apart from the element type of
     * rooms_price_stack. deposit is a Double, while every other amount is an Int.
     */
    data class Prices(
        val deposit: Double,
        val deposit_f: String,
        val discount: Int,
        val discount_f: String,
        val extra_price: Int,
        val extra_price_f: String,
        val room_price: Int,
        val room_price_f: String,
        val rooms_price_stack: List<RoomsPriceStackCheckout>,
        val security: Int,
        val security_f: String,
        val tax: Int,
        val tax_f: String,
        val total: Int,
        val total_f: String
    )

    /**
     * CheckOutRoomArr matches BookRoomArr minus amount, with every field as text.
     */
    data class CheckOutRoomArr(
        val adults: String,
        val calendar_id: String,
        val children: String,
        val cnt: String,
        val id: String,
        val max_people: String,
        val name: String
    )

    /**
     * RoomsPriceStackCheckout has the same fields as RoomsPriceStack, but as a separate class the
     * two never compare equal.
     */
    data class RoomsPriceStackCheckout(
        val adults: Int,
        val amount: Int,
        val children: Int,
        val room: Int
    )

    /**
     * The booking is identified by the text booking_uuid, not by a numeric id.
     */
    data class PlaceOrderRespo(
        val booking_uuid: String,
        val error: Int,
        val error_msg: String
    )

    /**
     * Several lists are List<Any>, so their elements need a runtime type check. ticket_columns is
     * the only numeric layout value here.
     */
    data class CheckBusTicketAvailRespo(
        val booked_seat_arr: List<Any>,
        val booking_period: List<BookingPeriod>,
        val bus_arr: List<BusTicketArr>,
        val return_bus_arr: List<RetrunBusTicketArr>,
        val bus_type_arr: List<Any>,
        val error: Int,
        val error_msg: String,
        val from_location: String,
        val seat_arr: List<Any>,
        val selected_seat_arr: List<Any>,
        val ticket_columns: Int,
        val to_location: String
    )

    /**
     * bus_id is an Int here but a String in BusTicketArr.id. Matching them needs a conversion, so
     * bus_id 7 is compared as "7" via toString.
     */
    data class BookingPeriod(
        val arrival_time: String,
        val bus_id: Int,
        val departure_time: String
    )

    // MODEL CLASS --- BUS MODULE
    data class BusTicketArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val company_name: String,
        val depart_arrive: String,
        val departure_time: String,
        val discount: String,
        val duration: String,
        val end_date: String,
        val from_to: String,
        val hours: Int,
        val id: String,
        val locations: List<Location>,
        val minutes: Int,
        val option_arr: OptionArr,
        val recurring: String,
        val route: String,
        val route_id: String,
        val seat_avail_arr: List<String>,
        val seats_available: Int,
        val seats_map: String,
        val set_seats_count: String,
        val start_date: String,
        val ticket_arr: List<TicketBusArr>

    )

    /**
     * Every field is Any, so each value needs a runtime type check before use.
     */
    data class ReturnHotelArr(
        val adult: Any,
        val book_id: Any,
        val children_ages: Any,
        val depart_arrive: Any,
        val end_date: Any,
        val id: Any,
        val start_date: Any,
        val tag: Any
    )

    /**
     * RetrunBusTicketArr has exactly the same fields as BusTicketArr. Code written for one type
     * does not accept the other without a conversion.
     */
    data class RetrunBusTicketArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val company_name: String,
        val depart_arrive: String,
        val departure_time: String,
        val discount: String,
        val duration: String,
        val end_date: String,
        val from_to: String,
        val hours: Int,
        val id: String,
        val locations: List<Location>,
        val minutes: Int,
        val option_arr: OptionArr,
        val recurring: String,
        val route: String,
        val route_id: String,
        val seat_avail_arr: List<String>,
        val seats_available: Int,
        val seats_map: String,
        val set_seats_count: String,
        val start_date: String,
        val ticket_arr: List<TicketBusArr>
    )

    /**
     * order is text, so sorting by it directly puts "10" before "2". Sorting with sortedBy {
     * it.order.toInt() } gives 2 then 10.
     */
    data class Location(
        val arrival_time: Any,
        val city_id: String,
        val content: String,
        val departure_time: String,
        val order: String,
        val route_id: String
    )

    /**
     * Most price parts here are Any, while price and seat_type are String.
     */
    data class TicketBusArr2(
        val base_price: Any,
        val deposit: Any,
        val id: String,
        val partial_payment: Any,
        val price: String,
        val remaining_deposit: Any,
        val remaining_price: Any,
        val seat_type: String,
        val service_fee: Any
    )

    /**
     * TicketBusArr has the same fields as TicketArrX below, and seats_count is Any in both.
     */
    data class TicketBusArr(val bus_id: String, val company_id: String, val discount: String, val from_location_id: String, val is_return: String, val price: String, val seats_count: Any, val ticket: String, val ticket_id: String, val to_location_id: String)

    /**
     * booked_seat_arr is List<String>, while ReturnSeatActionRespo types its counterpart as
     * List<Any>.
     */
    data class SeatActionRespo(val booked_seat_arr: List<String>, val bus_arr: SeatActionBusArr, val bus_type_arr: BusTypeArr, val error: Int, val error_msg: String, val seat_arr: List<SeatActionSeatArr>)

    /**
     * SeatActionBusArr has the same fields as ReturnBusArr.
     */
    data class SeatActionBusArr(val arrival_time: String, val bus_type_id: String, val company_id: String, val departure_time: String, val discount: String, val end_date: String, val id: String, val recurring: String, val route_id: String, val set_seats_count: String, val start_date: String)

    /**
     * seats_count and seats_map are text, and BusTypeArr has the same shape as ReturnBusTypeArr.
     */
    data class BusTypeArr(val company_id: String, val id: String, val seats_count: String, val seats_map: String, val status: String)

    /**
     * left, top, width and height are text. Placing a seat needs parsing, for example
     * "40".toInt(), with toIntOrNull to guard against blank values.
     */
    data class SeatActionSeatArr(
        val bus_type_id: String,
        val height: String,
        val id: String,
        val left: String,
        val name: String,
        val top: String,
        val width: String
    )

    /**
     * The outbound and return parts use the same classes, DetailBusArr, PriceArr and TicketArrX.
     * The seat lists use two separate classes, and each wallet _info field is Any.
     */
    data class BookingDetailsRespo(
        val bus_arr: DetailBusArr,
        val price_arr: PriceArr,
        val return_price_arr: PriceArr,
        val country_arr: List<CountryArr>,
        val ecash_info: Any,
        val edahab_info: Any,
        val error: Int,
        val error_msg: String,
        val from_location: String,
        val hellocash_info: Any,
        val is_return: String,
        val mpesa_info: Any,
        val return_bus_arr: DetailBusArr,
        val return_from_location: String,
        val return_selected_seat_arr: List<SelectedReturnedSeatArr>,
        val return_to_location: String,
        val sahal_info: Any,
        val selected_seat_arr: List<SelectedSeatArr>,
        val terms_conditions: String,
        val ticket_arr: List<TicketArrX>,
        val return_ticket_arr: List<TicketArrX>,
        val to_location: String,
        val zaad_info: Any
    )

    /**
     * BoardingCountRespo is a plain class, so it has no generated equals, hashCode, toString or
     * copy. Two instances with the same contents are not equal. The trailing comma after the last
     * parameter is allowed.
     */
    class BoardingCountRespo(
        val error: Int,
        val error_msg: String,
        val boarding_point_arr: List<BoardingPoint>,
        val boarding_point_arr_return: List<BoardingPoint>,

        )

    // No caller reads a boarding point's fields, so none are declared.
    class BoardingPoint

    /**
     * MeetPointArr and DropPointArr each hold only a name. Like the other twin pairs, they are
     * separate classes.
     */
    data class MeetPointArr(
        val name: String
    )

    data class DropPointArr(
        val name: String
    )

    /**
     * seat_id is an Int here but a String in SeatArr. Matching a selection to a seat therefore
     * needs a conversion.
     */
    data class SelectedSeatArr(
        val name: String,
        val seat_id: Int
    )

    /**
     * SelectedReturnedSeatArr has the same fields as SelectedSeatArr, kept as its own type for the
     * return list.
     */
    data class SelectedReturnedSeatArr(
        val name: String,
        val seat_id: Int
    )

    /**
     * PriceArr uses the _format suffix where SessionPrices and Prices use _f. Its numbers are
     * Ints, so fractional values do not fit.
     */
    data class PriceArr(
        val deposit: Int,
        val deposit_format: String,
        val sub_total: Int,
        val sub_total_format: String,
        val tax: Int,
        val tax_format: String,
        val ticket_arr: List<TicketArr>,
        val total: Int,
        val total_format: String
    )

    /**
     * DetailBusArr adds route_title and duration to the fields that SeatActionBusArr carries.
     */
    data class DetailBusArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val departure_time: String,
        val discount: String,
        val duration: String,
        val end_date: String,
        val id: String,
        val recurring: String,
        val route_id: String,
        val route_title: String,
        val set_seats_count: String,
        val start_date: String
    )

    /**
     * public is already Kotlin's default visibility, so it changes nothing here.
     */
    public data class ReturnSeatActionRespo(
        val booked_return_seat_arr: List<Any>,
        val bus_arr: ReturnBusArr,
        val error: Int,
        val error_msg: String,
        val return_bus_type_arr: ReturnBusTypeArr,
        val return_seat_arr: List<ReturnSeatArr>
    )

    /**
     * ReturnBusArr has the same fields as SeatActionBusArr.
     */
    data class ReturnBusArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val departure_time: String,
        val discount: String,
        val end_date: String,
        val id: String,
        val recurring: String,
        val route_id: String,
        val set_seats_count: String,
        val start_date: String
    )

    /**
     * ReturnBusTypeArr has the same shape as BusTypeArr.
     */
    data class ReturnBusTypeArr(
        val company_id: String,
        val id: String,
        val seats_count: String,
        val seats_map: String,
        val status: String
    )

    /**
     * TicketArrX has the same fields as TicketBusArr.
     */
    data class TicketArrX(
        val bus_id: String,
        val company_id: String,
        val discount: String,
        val from_location_id: String,
        val is_return: String,
        val price: String,
        val seats_count: Any,
        val ticket: String,
        val ticket_id: String,
        val to_location_id: String
    )

    /**
     * ReturnSeatArr has the same fields as SeatActionSeatArr, with its layout values also kept as
     * text.
     */
    data class ReturnSeatArr(
        val bus_type_id: String,
        val height: String,
        val id: String,
        val left: String,
        val name: String,
        val top: String,
        val width: String
    )

    /**
     * country_arr uses ProfileCountryArr, not CountryArr, so its entries carry country_title and
     * no alpha codes.
     */
    data class CustomerProfileRespo(
        val country_arr: List<ProfileCountryArr>,
        val customer_data: CustomerData,
        val error: Int,
        val error_msg: String
    )

    /**
     * title and zip are String here, while CustomerArr types them as Any.
     */
    data class CustomerData(
        val address: Any,
        val city: String,
        val company: Any,
        val country: String,
        val created: String,
        val dial_code: String,
        val email: String,
        val fname: String,
        val id: String,
        val ip: String,
        val lname: String,
        val password: String,
        val phone: String,
        val phone_iso2: String,
        val state: String,
        val status: String,
        val title: String,
        val zip: String
    )

    /**
     * hotel_history has no paginator, unlike the parcel and bus history replies.
     */
    data class HotelHistoryReq(
        val error: Int,
        val error_msg: String,
        val hotel_history: List<HotelHistory>
    )

    /**
     * The money fields are text, extras is List<Any>, and rooms nests the Room records.
     * payment_titles uses PaymentTitlesHistory, not PaymentTitles.
     */
    data class HotelHistory(
        val c_address: String,
        val c_arrival: String,
        val c_city: String,
        val c_company: Any,
        val c_country: String,
        val c_departure: String,
        val c_email: String,
        val c_name: String,
        val c_notes: String,
        val c_phone: String,
        val c_state: String,
        val c_title: Any,
        val c_zip: String,
        val calendar_id: String,
        val client_id: String,
        val created: String,
        val date_from: String,
        val date_to: String,
        val deposit: String,
        val discount: String,
        val extra_price: String,
        val extras: List<Any>,
        val id: String,
        val ip: String,
        val locale_id: String,
        val payment_method: String,
        val payment_titles: PaymentTitlesHistory,
        val processed_on: Any,
        val room_price: String,
        val rooms: List<Room>,
        val security: String,
        val status: String,
        val tax: String,
        val total: String,
        val txn_id: Any,
        val uuid: String,
        val voucher: Any
    )

    /**
     * ProfileCountryArr has only id and country_title. The trailing comma is allowed.
     */
    data class ProfileCountryArr(
        val id: String,
        val country_title: String,
    )

    /**
     * PaymentTitlesHistory has the same single field as PaymentTitles but is a separate class.
     */
    data class PaymentTitlesHistory(
        val cash: String,
    )

    /**
     * roomId is an Int, while the counts and price are Strings. The empty body adds no members.
     */
    data class RoomModelData(val roomId: Int, val noOfAdults: String, val noOfchild: String, val price: String) {

    }

    /**
     * Room has both room_id and room_number_id, two separate identifiers, and all of its fields
     * are text.
     */
    data class Room(
        val adults: String,
        val booking_id: String,
        val children: String,
        val cnt: String,
        val id: String,
        val name: String,
        val price: String,
        val room_id: String,
        val room_number_id: String
    )

    /**
     * HotelRegRespo reuses CityArr, so its city entries share a type with HotelCityesRespo.
     */
    data class HotelRegRespo(
        val city_arr: List<CityArr>,
        val error: Int,
        val error_msg: String
    )

    /**
     * notification_data holds NotificationDatum entries, and the unread count comes from
     * NotificationCountRespo instead.
     */
    data class NotificationsRespo(
        val error: Int,
        val error_msg: String,
        val notification_data: List<NotificationDatum>
    )

    /**
     * created_at is text, so ordering entries by time needs parsing unless the text has a
     * fixed-width, year-first form.
     */
    data class NotificationDatum(
        val id: String,
        val user_id: String,
        val title: String,
        val message: String,
        val created_at: String
    )

    /**
     * ApplyPromoRespo has the same two fields as CommonResponse, but equality also checks the
     * class, so an instance of one never equals an instance of the other.
     */
    data class ApplyPromoRespo(
        val error: Int,
        val error_msg: String
    )

    /**
     * Besides location_data, this reply carries announcement fields and a mobile_number, all as
     * text.
     */
    data class ToLocationRespo(
        val announcement_content: String,
        val announcement_image: String,
        val announcement_title: String,
        val error: Int,
        val error_msg: String,
        val location_data: List<ToLocationArr>,
        val mobile_number: String
    )

    /**
     * BusDataRespo is the only reply wrapper here without error_msg, so only the numeric error is
     * available.
     */
    data class BusDataRespo(
        val bus_arr: List<SendParceBusArr>,
        val error: Int
    )

    /**
     * Each SendParceBusArr has an id, a status and a title, all as text.
     */
    data class SendParceBusArr(
        val id: String,
        val status: String,
        val title: String
    )
}
