/*
 * Gathers fixed key strings, date formatting helpers and process-wide mutable lists in one class
 * that cannot be instantiated from outside. Each static date helper builds a fresh
 * SimpleDateFormat, pins it to UTC and formats either the current instant or the instant one day
 * later, so results follow the UTC calendar rather than the device's. The list state lives in
 * static fields, but its getters and setters are instance methods reached through INSTANCE, so
 * every caller reads and mutates the same lists. The nested SharedPref and Config classes each
 * hold one string value and one INSTANCE in the same way.
 */
package com.obdatix.utilsHelper;

import android.util.Log;

import com.obdatix.model.NoOfAdultsReq;
import com.obdatix.model.NoOfChildReq;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("WeakerAccess")
public final class Constants {

    /**
     * This is the single instance. The private constructor prevents any others. The list getters
     * and setters are reached through it; the date helpers are static.
     */
    public static  final Constants INSTANCE = new Constants();

    public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    public final static String USERPHONEISO2="user_phone_iso2";
    public static final String COUNTRY_CODE = "country_code";
    public static final String PHONE_NUMBER = "phone_number";

    /**
     * Each of these is only a fixed string value, so renaming a value changes the key that any
     * code using the constant writes and reads.
     */
    public static final String COMID = "COMID";
    public static final String BUS_ID = "bus_id";
    public static final String RETURN_BUS_ID = "return_bus_id";
    public static final String PICKUP_ID = "pickup_id";
    public static final String IS_RETURN = "is_return";
    public static final String RETURN_ID = "return_id";
    public static final String RCOMID = "RCOMID";
    public static final String DATE = "date";
    public static final String RETURN_DATE = "return_date";
    public static final String NOOFGUESTS = "no_of_guests";
    public static final String NO_OF_SEATS = "no_of_seats";
    public static final String NO_OF_SELECTED_SEATS = "no_of_selected_seats";
    public static final String NO_OF_RETURNED_SEATS = "no_of_returned_seats";
    public static final String NO_OF_RETURNED_SELECTED_SEATS = "no_of_return_selected_seats";
    public static final String RETURNED_NO_OF_SEATS = "return_no_of_seats";
    public static final String TICKET_ID = "ticket_id";
    public static final String RETURN_TICKET_ID = "return_ticket_id";
    public static final String HOTEL_ID = "hotel_id";
    public static final String HOTEL_NAME = "hotel_name";
    public static final String HOTEL_ADDRESS = "hotel_address";
    public static final String CHECKINDATE = "check_in_date";
    public static final String CHECKOUTDATE = "check_out_date";
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_ADULTS = "room_adults";
    public static final String ROOM_CHILD = "room_child";
    public static final String USER_NAME = "user_name";
    public static final String USER_FNAME = "user_fname";
    public static final String USER_LNAME = "user_lname";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_REG_DATE = "user_reg_date";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_CITY = "user_city";
    public static final String USER_STATE = "user_state";
    public static final String USER_COUNTRY = "user_country";
    public static final String USER_ZIP = "user_zip";
    public static final String USER_COMPANY = "user_company";
    public static final String PROMO_CODE = "promo_code";
    public static final String SELECTED_CITY_ID = "selected_city_id";
    public static final String ISFEATURED = "ISFEATURED";
    public static final String ISUSERLOGIN = "ISUSERLOGIN";
     public static final String USER_ID = "user_id";


    /**
     * These are SimpleDateFormat patterns applied in the default locale, so EEEE and MMM give
     * localized names, and "dd" gives a two-digit day of month such as "07".
     */
    public static final String DATE_FORMAT_2 = "dd-MM-yyyy";
    public static final String CURRENTDAY_FORMAT = "dd";
    public static final String CURRENTDAYOFWEEK_FORMAT = "EEEE";
    public static final String CURRENTMONTH_FORMAT = "MMM";
    public static final String CURRENTYEAR_FORMAT = "yyyy";


    public static final String myPreferences = "the7thSensePref";

    private Constants() {}

    /**
     * Formats the current instant in UTC, so near midnight the result can differ from the device's
     * local date: at 01:00 local time in a zone three hours ahead of UTC, it returns the previous
     * day's date.
     */
    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_2);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(Calendar.getInstance().getTime());
    }

    public static String getCurrentDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CURRENTDAY_FORMAT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(Calendar.getInstance().getTime());
    }

    public static String getCurrentDayOfWeek() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CURRENTDAYOFWEEK_FORMAT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(Calendar.getInstance().getTime());
    }

    public static String getCurrentMonth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CURRENTMONTH_FORMAT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(Calendar.getInstance().getTime());
    }

    public static String getCurrentYear() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CURRENTYEAR_FORMAT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Calendar.add rolls over month and year ends, so the last day of December yields the first of
     * January of the next year; the shifted instant is then formatted in UTC like the current-day
     * helpers.
     */
    public static String getTomorrowDate(){

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_2);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        return dateFormat.format(calendar.getTime());
    }
    /**
     * Returns only tomorrow's day of month in UTC, so on the 31st it returns "01", not "32",
     * because the addition happens on the full calendar before formatting.
     */
    public static String getNextDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CURRENTDAY_FORMAT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        return dateFormat.format(calendar.getTime());
    }

    /**
     * Gives tomorrow's weekday name in UTC and the default locale, with the same near-midnight
     * offset from local time as getCurrentDayOfWeek.
     */
    public static String getNextDayOfWeek(){

        SimpleDateFormat dateFormat = new SimpleDateFormat(CURRENTDAYOFWEEK_FORMAT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        return dateFormat.format(calendar.getTime());
    }


    /**
     * Parses with the first pattern and reformats with the second, both in the device's default
     * time zone rather than UTC. If the text does not match the first pattern, the ParseException
     * is printed and the empty string is returned, so callers must treat "" as failure. For
     * example, converting from "dd-MM-yyyy" to "EEEE" yields the weekday name of that day.
     */
    public static String convertStringDateToAnotherStringDate(String stringdate, String stringdateformat, String neededdateformat){
        String dateStr = "";
        SimpleDateFormat formatterOld = new SimpleDateFormat(stringdateformat);
        SimpleDateFormat formatterNew = new SimpleDateFormat(neededdateformat);
        Date date = null;
        try {
            date = formatterOld.parse(stringdate);
            dateStr = formatterNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        return dateStr;
    }


    /**
     * Holds the key string for the selected language; the private constructor leaves INSTANCE as
     * the only object.
     */
    public static final class SharedPref{

       public static final String LANGUAGE = "selected_language";
       public static final SharedPref INSTANCE = new SharedPref();

       private SharedPref() {}

    }


    public static final class Config{

       public static final Config INSTANCE = new Config();
       private static final String DEFAULT_URL = "https://travel.example/";

       private Config() {}

       /**
        * Instance accessor for the constant base URL, so it is read as
        * Config.INSTANCE.getDEFAULT_URL().
        */
       public String getDEFAULT_URL() {
           return DEFAULT_URL;
       }

    }


    //ARRAYLIST FOR NO OF GUESTS

    public static ArrayList<String> noOfAdults = new ArrayList<>();

    /**
     * Returns the live static list, not a copy, so adding to the result changes what every other
     * caller sees.
     */
    public ArrayList<String> getNoOfAdults() {
        return noOfAdults;
    }
    /**
     * Replaces the reference rather than copying contents: lists fetched before the call still
     * point at the old list, and later changes to the passed list show up here.
     */
    public void setNoOfAdults(ArrayList<String> noOfAdults) {
        Constants.noOfAdults = noOfAdults;
    }

    //ARRAYLIST FOR NO OF ADULT IDENTIFIERS

    private static ArrayList<String> noOfAdultsIdentifer = new ArrayList<>();


    /**
     * Unlike the other lists, this one is private, so these accessors are the only way in; the
     * same shared-reference rules apply.
     */
    public ArrayList<String> getNoOfAdultsIdentifer() {
        return noOfAdultsIdentifer;
    }

    public void setNoOfAdultsIdentifer(ArrayList<String> noOfAdultsIdentifer) {
        Constants.noOfAdultsIdentifer = noOfAdultsIdentifer;
    }


    //ARRAYLIST FOR NO OF KIDS

    public static ArrayList<String> noOfChild = new ArrayList<>();


    public ArrayList<String> getNoOfChild() {
        return noOfChild;
    }
    public void setNoOfChild(ArrayList<String> noOfChild) {
        Constants.noOfChild = noOfChild;
    }


    //ARRAYLIST FOR EXTRAS DATA Id's

    public static ArrayList<String> extrasDataList = new ArrayList<>();


    /**
     * Follows the same sharing rules as the other lists: the getter returns the shared list, and
     * the setter swaps it out.
     */
    public ArrayList<String> getExtrasDataList() {
        return extrasDataList;
    }


    public void setExtrasDataList(ArrayList<String> extrasDataList) {
        Constants.extrasDataList = extrasDataList;
    }


    /**
     * Joins items with commas by appending one after each item and then deleting the last comma,
     * so ["a","b"] builds "a,b," and returns "a,b". An empty list returns "", a null element
     * appears as "null", and a null list throws from the loop.
     */
    public String getCommonSeperatedString(ArrayList<String> items) {
        StringBuffer sb = new StringBuffer();

        for(String item : items){

            sb.append(item).append(",");
        }

        // drop the trailing separator, if any
        int lastComma = sb.lastIndexOf(",");
        // This guard is needed for the empty case, where lastIndexOf returns -1 and deleteCharAt
        // would throw.
        if (lastComma >= 0) {
            sb.deleteCharAt(lastComma);
        }

        return sb.toString();
    }

    //ArrayList for NoOfAdults request object's

    public static ArrayList<NoOfAdultsReq> noOfAdultReqList = new ArrayList<>();


    /**
     * Holds NoOfAdultsReq objects and is returned by reference, like the string lists.
     */
    public ArrayList<NoOfAdultsReq> getNoOfAdultReqList() {
        return noOfAdultReqList;
    }

    public void setNoOfAdultReqList(ArrayList<NoOfAdultsReq> noOfAdultReqList) {
        Constants.noOfAdultReqList = noOfAdultReqList;
    }



    //ArrayList for NoOfChild request object's
    public static ArrayList<NoOfChildReq> noOfChildReqList = new ArrayList<>();


    public ArrayList<NoOfChildReq> getNoOfChildReqList() {
        return noOfChildReqList;
    }


    /**
     * As with the adult request list, the setter swaps the shared reference, and the getter above
     * exposes that same list.
     */
    public void setNoOfChildReqList(ArrayList<NoOfChildReq> noOfChildReqList) {
        Constants.noOfChildReqList = noOfChildReqList;
    }

  /**
   * Logs at debug level under the fixed tag "TAG", so every message sent through here shares one
   * filter tag.
   */
  public static void showLog(String msg) {
    Log.d("TAG", msg);
  }
}
