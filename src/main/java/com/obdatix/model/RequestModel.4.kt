package com.obdatix.model

/**
 * Every property is a nullable var defaulting to null, so an instance starts empty and callers set
 * only the fields a given request needs; anything unset stays null.
 */
class RequestModel {
    var name: String? = null
    var email: String? = null
    var password: String? = null
    var zip: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var company_id: String? = null
    var title: String? = null
    var fname: String? = null
    var lname: String? = null
    var company: String? = null
    var phone: String? = null
    var dial_code: String? = null
    var phone_iso2: String? = null
    var id: String? = null

    /**
     * All six fields are non-null constructor parameters, so every one must be supplied to build
     * an instance.
     */
    data class FromLocationRespo(
        val company_arr: List<CompanyArr>,
        val customer_arr: List<CustomerArr>,
        val error: Int,
        val error_msg: String,
        val from_location_arr: List<FromLocationArr>,
        val to_location_arr: List<ToLocationArr>
    )

    data class CompanyArr(
        val company_id: String,
        val id: String,
        val name: String
    )

    /**
     * Address, company, title and zip are typed Any, so they hold whatever value type is assigned;
     * reading them as text needs a cast or toString().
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

    data class FromLocationArr(
        val id: String,
        val name: String,
        val status: String
    )

    /**
     * Same shape as FromLocationArr but a distinct type, so a list of one cannot be used where the
     * other is expected without mapping each element.
     */
    data class ToLocationArr(
        val id: String,
        val name: String,
        val status: String
    )

    /**
     * Every o_allow_* and o_bf_include_* switch is a String, not a Boolean, so callers compare its
     * text rather than test it directly; the *_message, *_subject and *_info fields are Any.
     */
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
        val o_email_cancel: String
    )
}
