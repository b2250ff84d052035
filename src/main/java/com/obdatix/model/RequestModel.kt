package com.obdatix.model

/**
 * Mutable holder with every field a nullable String defaulting to null, so a caller sets only the
 * fields its request uses. Counts, amounts, ids and flags are text too and must be parsed or
 * formatted by the caller.
 */
class RequestModel {

    companion object {
        /**
         * A plain val rather than const, so Java callers read it through the Companion getter. Its
         * value is the same text as its name.
         */
        val CATEGORY_ID="CATEGORY_ID"
    }
    var dt: String? = null
    var type_of_request: String? = null
    var  name: String? = null
    var  address: String? = null
    var  phone: String? = null
    var  c_phone: String? = null
    var  company: String? = null
    var  date_from: String? = null
    var  date_to: String? = null
    var  all_rooms: String? = null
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
    var  dial_code: String? = null
    var  phone_iso2: String? = null
    var  sender_dial_code: String? = null
    var  sender_phone_iso2: String? = null
    var  receiver_phone_iso2: String? = null
    var  receiver_dial_code: String? = null
    var   sender_phone: String? = null
    var  sender_name: String? = null
    var  sender_email: String? = null
    var  sender_password: String? = null
    var  sender_address: String? = null
    var  receiver_phone: String? = null
    var  receiver_name: String? = null
    var  receiver_address: String? = null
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
     * Yes/no flags such as this one and oneway are Strings, not Booleans, so they are compared as
     * text.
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
    var  cc_type: String? = null
    var  cc_num: String? = null
    var  cc_exp_month: String? = null
    var  cc_exp_year: String? = null
    var  cc_code: String? = null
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
    var  category_id: String? = null
    var company_id: String? = null
    var  notifi_id: String? = null
    var return_id: String? = null
    var step_preview: String? = null
    var  return_company_id: String? = null
    /**
     * Nested, not inner, so it can be built without a RequestModel instance. Unlike the outer
     * fields, its properties are non-null.
     */
    data class CategoriesRespo(
        val categoryarray: List<Categoryarray>,
        val error: Int,
        val error_msg: String
    )

    /**
     * Same error and error_msg pair as CategoriesRespo, without a payload.
     */
    data class CommonResponse(
        val error: Int,
        val error_msg: String
    )
}
